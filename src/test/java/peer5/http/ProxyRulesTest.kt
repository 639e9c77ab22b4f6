/*
 * Exercises the proxy's helpers one at a time with fixed inputs: UrlUtils mapping and copying,
 * CookieJar, StatusCodeException, ProxyMessages parsing, SdkState tokens and SdkLogger reporting.
 * Several of these keep their state on shared objects, so each test is framed by
 * SdkTestState.reset before and after.
 */
package peer5.http

import android.app.Application
import com.soltetia.sdk.Peer5Loader.Companion.StatusCodeException
import com.soltetia.sdk.Peer5Sdk
import com.soltetia.sdk.RemoteStreamClosed
import dash.manifest.PlaylistManipulationConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Rules the local proxy rests on: URL mapping both ways, copying with a length, cookies, status
 * codes, the messages between the two providers, and error reporting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyRulesTest {

    @Before
    fun setUp() = SdkTestState.reset()

    @After
    fun tearDown() = SdkTestState.reset()

    @Test
    fun urlMappingAndItsErrors() {
        val utils = UrlUtils.instance
        val reports = mutableListOf<String>()
        // Collects the tag of each captured error so the number of reports can be checked.
        SdkLogger.onCapturedException = { tag, _ -> reports += tag }

        // The scheme becomes the first path segment after the local base, followed by host:port,
        // path and query unchanged.
        assertEquals(
            "http://127.0.0.1:5000/http/host.example:8080/a/b.m3u8?x=1",
            utils.createLocalUrl("http://host.example:8080/a/b.m3u8?x=1", "http://127.0.0.1:5000")
        )
        // A URL that does not parse comes back unchanged, and the error is reported once
        assertEquals("not a url.m3u8", utils.createLocalUrl("not a url.m3u8", "http://127.0.0.1:5000"))
        // Exactly one tag, so the failing call was reported a single time.
        assertEquals(listOf("error in createLocalUrl"), reports)
        // The capture guard is cleared after the report, so later reports are not dropped.
        assertFalse(SdkLogger.isCapturingException)

        // restoreUrl is the reverse: the first segment turns back into the scheme.
        assertEquals("http://host.example:8080/a/b.m3u8?x=1", utils.restoreUrl("/http/host.example:8080/a/b.m3u8?x=1"))
        // Paths without a scheme part map to no URL
        assertEquals("", utils.restoreUrl("/ftp/host/a"))
        // The webview data address form, /__p5__/<id>, also maps to no URL.
        assertEquals("", utils.restoreUrl("/__p5__/3"))
    }

    @Test
    fun copyStopsAfterTheBufferThatReachesTheLength() {
        val data = ByteArray(20_000) { it.toByte() }
        val out = ByteArrayOutputStream()
        // With a limit of 10_000, two buffers give 8192 bytes, still short, so a third is read and
        // written: 12_288.
        UrlUtils.instance.copyStream(ByteArrayInputStream(data), out, 10_000)
        // Whole 4096-byte buffers are written: 3 of them
        assertEquals(12_288, out.size())

        val all = ByteArrayOutputStream()
        // A limit of -1 means no limit, so all 20_000 bytes are copied.
        UrlUtils.instance.copyStream(ByteArrayInputStream(data), all, -1)
        assertEquals(20_000, all.size())

        // A player that went away is told apart from other write errors
        val gone = object : OutputStream() {
            override fun write(b: Int) = throw IOException("Broken pipe")
            // Both write overloads throw, so the failure comes whichever one copyStream calls.
            override fun write(b: ByteArray, off: Int, len: Int) = throw IOException("Broken pipe")
        }
        try {
            UrlUtils.instance.copyStream(ByteArrayInputStream(data), gone, -1)
            // Reached only if copyStream returned; the Broken pipe IOException must surface as
            // RemoteStreamClosed instead.
            throw AssertionError("no exception")
        } catch (expected: RemoteStreamClosed) {
        }
    }

    @Test
    fun cookiesAreKeptPerUrl() {
        val jar = CookieJar()
        // Cookies set from the playlist URL are returned for a segment on the same host; their
        // order is not fixed, hence the set comparison.
        jar.setCookies("https://cdn.example.com/live/index.m3u8", "a=1; b=2")
        val cookies = jar.getCookies("https://cdn.example.com/live/seg1.ts")
        assertEquals(setOf("a=1", "b=2"), cookies.split("; ").toSet())
        // Another host and an empty URL both give an empty string rather than an error.
        assertEquals("", jar.getCookies("https://other.example.com/x"))
        assertEquals("", jar.getCookies(""))
    }

    @Test
    fun statusCodesOutsideHttpRangeBecome520() {
        assertEquals(404, StatusCodeException(IOException(), 404).statusCode)
        // 600 is kept as given, while 601 and 99 fall outside the accepted range and are replaced
        // by 520.
        assertEquals(600, StatusCodeException(IOException(), 600).statusCode)
        assertEquals(520, StatusCodeException(IOException(), 601).statusCode)
        assertEquals(520, StatusCodeException(IOException(), 99).statusCode)
    }

    @Test
    fun providerMessagesParse() {
        val messages = ProxyMessages.instance
        // delaySeconds is given as an int and hlsMaxAutomaticDelay as a double, yet both end up as
        // doubles in the config.
        val full = JSONObject()
            .put("delaySeconds", 12).put("hlsMaxAutomaticDelay", 30.5)
            .put("shouldDelayHls", true).put("shouldDelayDash", false).put("shouldAutoDelay", true)
            .put("minRemainingSegments", 3).put("hlsSegmentsAfterPrune", 5)
            .put("shouldForceDashRefresh", false).put("shouldStripDashRenditions", true)
            .put("nonStrippedDashRenditionTargetHeight", 720)
        // Whole and fractional numbers are both accepted for the delays
        assertEquals(
            PlaylistManipulationConfig(true, false, true, 12.0, 3, 5, 30.5, false, true, 720),
            messages.parseDelayConfig(full.toString())
        )
        // One missing or mistyped field: everything off
        full.remove("shouldDelayDash")
        // Parsing is all or nothing: no partial config is built from the remaining fields.
        assertEquals(PlaylistManipulationConfig.DEFAULT, messages.parseDelayConfig(full.toString()))
        assertEquals(PlaylistManipulationConfig.DEFAULT, messages.parseDelayConfig("not json"))

        val request = messages.parseRequest(
            """{"url":"https://cdn.example.com/s.ts","requestId":5,"responseAddress":"http://127.0.0.1:1/__p5__/5",""" +
                """"headers":{"user-agent":"P","x-n":1,"x-b":true}}"""
        )
        assertEquals("https://cdn.example.com/s.ts", request.url)
        assertEquals(5, request.requestId)
        assertEquals("http://127.0.0.1:1/__p5__/5", request.responseAddress)
        // Only string header values are kept
        assertEquals(mapOf("user-agent" to "P"), request.headers)
    }

    @Test
    fun segmentsBypassThePeersUpToTheTokenCapacity() {
        // A capacity of 1 allows one successful consumeToken, after which it returns false until
        // refilled.
        Peer5Sdk.bypassPeer5ForSegments(1)
        assertTrue(SdkState.consumeToken())
        assertFalse(SdkState.consumeToken())
        // Every accepted playlist refills the tokens (the SDK being ready)
        SdkState.localServerAddress = "http://127.0.0.1:5000"
        // Mapping a playlist URL refills the tokens to the capacity of 1, not beyond, as the next
        // two checks show.
        Peer5Sdk.getPeer5StreamUrl("https://cdn.example.com/live/index.m3u8")
        assertTrue(SdkState.consumeToken())
        assertFalse(SdkState.consumeToken())
    }

    @Test
    fun errorReportsDoNotReenterTheCallback() {
        val reports = mutableListOf<String>()
        // The callback itself reports again through both paths, to show the reentry guard drops
        // them.
        SdkLogger.errorCallback = { tag, _ ->
            reports += tag
            // A report from inside the callback is dropped
            SdkLogger.safeNotifyErrorReporter("nested", IOException())
            capture("nested capture", IOException())
        }
        SdkLogger.safeNotifyErrorReporter("first", IOException())
        capture("second", IOException())
        // Only the two outer reports arrive; the nested ones were dropped.
        assertEquals(listOf("first", "second"), reports)

        // A failing callback never reaches the caller, and the guard is cleared again
        SdkLogger.errorCallback = { _, _ -> throw IllegalStateException() }
        // Returns normally even though the callback throws.
        SdkLogger.safeNotifyErrorReporter("third", IOException())
        assertFalse(SdkLogger.isCapturingException)

        SdkLogger.errorCallback = null
        // With no callback set, the report returns without effect.
        SdkLogger.safeNotifyErrorReporter("none", IOException())
        assertNull(SdkLogger.onCapturedException)
    }
}
