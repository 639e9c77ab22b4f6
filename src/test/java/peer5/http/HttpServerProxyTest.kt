package peer5.http

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import app.playlist.FallbackPlaylistProcessor
import app.timing.RequestTimingsLogger
import app.timing.TimingRecorder
import com.soltetia.sdk.Peer5Main
import com.soltetia.sdk.Peer5Sdk
import dash.manifest.SettingsProvider
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The local HTTP proxy (HttpServer, ConnectionHandler, RequestProxy) wired as the main
 * provider wires it, answering players on 127.0.0.1. The upstream stream server is a
 * mockwebserver, also on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpServerProxyTest {

    private lateinit var upstream: MockWebServer
    private lateinit var server: HttpServer
    private lateinit var pool: ExecutorService
    private lateinit var proxy: RequestProxy

    private val webviewUnavailable = AtomicInteger()
    private val negativeJs = AtomicInteger()
    private val positiveJs = AtomicInteger()
    private val negativeEndings = AtomicInteger()

    private val segment = ByteArray(10_000) { (it % 251).toByte() }
    private val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\nseg1.ts\n#EXTINF:6.0,\nseg2.ts\n"

    @Before
    fun setUp() {
        SdkTestState.reset()
        upstream = MockWebServer()
        upstream.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/live/index.m3u8" -> MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(playlist)
                "/live/seg1.ts" -> MockResponse().setHeader("Content-Type", "video/mp2t").setBody(Buffer().write(segment))
                else -> MockResponse().setResponseCode(404)
            }
        }
        upstream.start(InetAddress.getByName("127.0.0.1"), 0)

        // The same parts and callbacks as Peer5Main.startProvider
        val recorder = TimingRecorder()
        val settings = SettingsProvider()
        val processors = FallbackPlaylistProcessor(settings, recorder)
        val timingsLogger = RequestTimingsLogger()
        proxy = RequestProxy(recorder)
        proxy.onWebviewRequest = { _, _, _ -> throw AssertionError("webview not set up") }
        proxy.onWebviewUnavailable = { webviewUnavailable.incrementAndGet() }
        proxy.onNegativeJSRequest = { negativeJs.incrementAndGet() }
        proxy.onPositiveJSRequest = { positiveJs.incrementAndGet() }

        pool = Executors.newCachedThreadPool()
        server = HttpServer()
        server.isDaemon = true
        val started = CountDownLatch(1)
        server.onStarted = {
            SdkState.localServerAddress = server.address
            started.countDown()
        }
        server.onConnection = { socket ->
            val handler = ConnectionHandler(socket, proxy, recorder, timingsLogger, processors, settings)
            handler.onNegativeRequestEnding = { negativeEndings.incrementAndGet() }
            handler.onDebugRequest = DebugActivator
            pool.execute(handler)
        }
        server.start()
        assertTrue(started.await(10, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() {
        pool.shutdownNow()
        upstream.shutdown()
        // also stops the server
        SdkTestState.reset()
    }

    private class Answer(val status: Int, val headers: Map<String, String>, val body: ByteArray)

    private fun get(url: String, userAgent: String = "TestPlayer/1.0"): Answer {
        val c = URL(url).openConnection() as HttpURLConnection
        c.setRequestProperty("User-Agent", userAgent)
        c.readTimeout = 15_000
        val status = c.responseCode
        val headers = c.headerFields.filterKeys { it != null }.mapKeys { it.key.lowercase() }.mapValues { it.value.first() }
        val body = (if (status < 400) c.inputStream else c.errorStream)?.readBytes() ?: ByteArray(0)
        c.disconnect()
        return Answer(status, headers, body)
    }

    private fun post(url: String, body: ByteArray): Int {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.readTimeout = 15_000
        c.setFixedLengthStreamingMode(body.size)
        c.outputStream.use { it.write(body) }
        return c.responseCode.also { c.disconnect() }
    }

    @Test
    fun playlistAndSegmentsAreServedThroughTheProxyWhenTheWebViewIsDown() {
        val playlistUrl = "http://127.0.0.1:${upstream.port}/live/index.m3u8"
        val local = SdkState.localServerAddress!!
        val upstreamDir = "127.0.0.1:${upstream.port}/live"

        // The player is given the proxy's URL for the playlist
        val localPlaylistUrl = Peer5Sdk.getPeer5StreamUrl(playlistUrl)
        assertEquals("$local/http/$upstreamDir/index.m3u8", localPlaylistUrl)

        val answer = get(localPlaylistUrl)
        assertEquals(200, answer.status)
        val expected = "#EXTM3U\r\n#EXT-X-TARGETDURATION:6\r\n#EXTINF:6.0,\r\n$local/http/$upstreamDir/seg1.ts\r\n" +
            "#EXTINF:6.0,\r\n$local/http/$upstreamDir/seg2.ts\r\n"
        assertEquals(expected, String(answer.body))
        // The length is that of the rewritten playlist, and the fetched URL is reported
        assertEquals(answer.body.size.toString(), answer.headers["content-length"])
        assertEquals(playlistUrl, answer.headers["x-peer-url"])

        // The upstream saw the player's user agent, and the webview was asked to wake up
        assertEquals("TestPlayer/1.0", upstream.takeRequest().getHeader("User-Agent"))
        assertTrue(webviewUnavailable.get() >= 1)

        // A segment from the rewritten playlist comes back byte for byte; an app-set user agent
        // replaces the player's
        Peer5Sdk.setUserAgent("ZenvelioApp/2.0")
        val seg = get("$local/http/$upstreamDir/seg1.ts")
        assertEquals(200, seg.status)
        assertArrayEquals(segment, seg.body)
        assertEquals("ZenvelioApp/2.0", upstream.takeRequest().getHeader("User-Agent"))

        // A failing upstream status on the native path ends the player's connection without an
        // answer (only a failure inside RequestProxy.fetch is answered with the status), and it
        // does not count as a failed webview request
        try {
            get("$local/http/$upstreamDir/seg2.ts")
            throw AssertionError("answered")
        } catch (expected: java.io.IOException) {
        }
        assertEquals("/live/seg2.ts", upstream.takeRequest().path)
        assertEquals(0, negativeEndings.get())
    }

    @Test
    fun webViewAnswerIsStreamedToThePlayerWithoutAnUpstreamFetch() {
        // The main provider receives "providerUp" when the SDK's service is reachable in the
        // webview; that sets SdkState.enabled (not created here, where it would start a proxy of its own)
        val main = Peer5Main()
        val config = JSONObject()
            .put("delaySeconds", 0).put("hlsMaxAutomaticDelay", 0)
            .put("shouldDelayHls", false).put("shouldDelayDash", false).put("shouldAutoDelay", false)
            .put("minRemainingSegments", 0).put("hlsSegmentsAfterPrune", 0)
            .put("shouldForceDashRefresh", false).put("shouldStripDashRenditions", false)
            .put("nonStrippedDashRenditionTargetHeight", 0)
        main.insert(Uri.parse("content://com.zenvelio.iptv.peer5.main/"), ContentValues().apply {
            put("eventName", "providerUp")
            put("value", config.toString())
        })
        assertTrue(SdkState.enabled)
        // No segments are sent natively first
        Peer5Sdk.bypassPeer5ForSegments(0)

        val fromPeers = "segment bytes from peers".toByteArray()
        val dataUrls = mutableListOf<String>()
        val postStatus = AtomicInteger()
        val posted = CountDownLatch(1)
        // Plays the webview's part: the response headers, then the body posted to the proxy's
        // data address
        proxy.onWebviewRequest = { info, requestId, dataUrl ->
            dataUrls += "$requestId $dataUrl"
            thread {
                proxy.forwardHeaders(
                    requestId, 200, info.url,
                    mutableMapOf("content-type" to "video/mp2t", "content-length" to fromPeers.size.toString())
                )
                postStatus.set(post(dataUrl, fromPeers))
                posted.countDown()
            }
        }

        val local = SdkState.localServerAddress!!
        val answer = get("$local/http/127.0.0.1:${upstream.port}/live/seg1.ts")

        val (requestId, dataUrl) = dataUrls.single().split(" ")
        assertEquals("$local/__p5__/$requestId", dataUrl)
        assertEquals(200, answer.status)
        assertEquals("video/mp2t", answer.headers["content-type"])
        assertArrayEquals(fromPeers, answer.body)
        assertEquals(0, upstream.requestCount)
        assertEquals(0, negativeJs.get())
        // The data request is answered once the player's copy is done, which also counts the
        // webview request as a success
        assertTrue(posted.await(10, TimeUnit.SECONDS))
        assertEquals(204, postStatus.get())
        // (counted right after the data request is released)
        val deadline = System.currentTimeMillis() + 5_000
        while (positiveJs.get() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(1, positiveJs.get())
    }

    @Test
    fun failedWebViewRequestFallsBackToTheUpstream() {
        SdkState.enabled = true
        Peer5Sdk.bypassPeer5ForSegments(0)
        proxy.onWebviewRequest = { _, requestId, _ ->
            thread { proxy.forwardError(requestId, "no peers") }
        }

        val answer = get("${SdkState.localServerAddress}/http/127.0.0.1:${upstream.port}/live/seg1.ts")

        assertEquals(200, answer.status)
        assertArrayEquals(segment, answer.body)
        assertEquals(1, upstream.requestCount)
        assertEquals(1, negativeJs.get())
        assertEquals(0, positiveJs.get())
    }
}
