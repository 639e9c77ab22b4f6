package app.playlist

import android.app.Application
import app.timing.TimingRecorder
import com.soltetia.sdk.Peer5Main
import com.soltetia.sdk.Peer5Sdk
import dash.manifest.SettingsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import peer5.http.SdkState
import peer5.http.SdkTestState
import peer5.http.UrlUtils

/**
 * Playlists fetched through the local proxy are digested so that every segment is fetched
 * through the proxy too, and Peer5Sdk.getPeer5StreamUrl maps a playlist URL to the proxy once the
 * SDK is ready.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistProcessorTest {

    private val local = "http://127.0.0.1:41234"

    @Before
    fun setUp() = SdkTestState.reset()

    @After
    fun tearDown() = SdkTestState.reset()

    private fun process(url: String, body: String): String {
        // The local server's address, as the main provider stores it once its server listens
        SdkState.localServerAddress = local
        return String(PlaylistProcessor(SettingsProvider(), TimingRecorder()).processPlaylist(7, body.toByteArray(), url))
    }

    @Test
    fun hlsPlaylistSegmentsAreMappedToTheLocalProxy() {
        val playlist = "#EXTM3U\n" +
            "#EXT-X-TARGETDURATION:6\n" +
            "#EXT-X-KEY:METHOD=AES-128,URI=\"https://keys.example.com/k1\"\n" +
            "#EXTINF:6.0,\n" +
            "seg1.ts\n" +
            "#EXTINF:6.0,\n" +
            "./sub/seg2.ts?token=abc\n" +
            "#EXTINF:6.0,\n" +
            "http://other.example.com/seg3.ts\n" +
            "\n" +
            "#EXTINF:6.0,\n" +
            "https://cdn.example.com/abs/seg4.ts\n" +
            "#EXTINF:6.0,\n" +
            "/abs/seg5.ts\n"

        val out = process("https://cdn.example.com/live/chan1/index.m3u8?session=9", playlist)

        val expected = listOf(
            "#EXTM3U",
            "#EXT-X-TARGETDURATION:6",
            // Tag lines are left alone, URI attributes included
            "#EXT-X-KEY:METHOD=AES-128,URI=\"https://keys.example.com/k1\"",
            "#EXTINF:6.0,",
            // Relative URLs resolve against the playlist's directory, under the proxy by scheme
            "$local/https/cdn.example.com/live/chan1/seg1.ts",
            "#EXTINF:6.0,",
            "$local/https/cdn.example.com/live/chan1/sub/seg2.ts?token=abc",
            "#EXTINF:6.0,",
            "$local/http/other.example.com/seg3.ts",
            "",
            "#EXTINF:6.0,",
            "$local/https/cdn.example.com/abs/seg4.ts",
            "#EXTINF:6.0,",
            // A path from the root resolves against the playlist's origin
            "$local/https/cdn.example.com/abs/seg5.ts",
            ""
        )
        // Lines are joined with CRLF, and the final line break is kept
        assertEquals(expected.joinToString("\r\n"), out)
        // The proxy turns such a path back into the segment's own URL
        assertEquals(
            "https://cdn.example.com/live/chan1/seg1.ts",
            UrlUtils.instance.restoreUrl("/https/cdn.example.com/live/chan1/seg1.ts")
        )
    }

    @Test
    fun dashManifestGetsABaseUrlOnTheLocalProxy() {
        val mpd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
            "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\">" +
            "<Period id=\"1\"><AdaptationSet mimeType=\"video/mp4\">" +
            "<SegmentTemplate media=\"v_\$Number\$.m4s?a=1&amp;b=2\" startNumber=\"1\" duration=\"2\"/>" +
            "<Representation id=\"v1\" bandwidth=\"1000\"/>" +
            "</AdaptationSet></Period></MPD>"

        val out = process("https://cdn.example.com/dash/movie/manifest.mpd", mpd)

        // The declaration is kept and the BaseURL goes in at the end of the first Period
        assertTrue(out, out.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><MPD "))
        assertTrue(
            out,
            out.contains("<Representation id=\"v1\" bandwidth=\"1000\" /></AdaptationSet>" +
                "<BaseURL>$local/https/cdn.example.com/dash/movie/</BaseURL></Period>")
        )

        // Escaped characters in attribute values stay escaped
        assertTrue(out, out.contains("media=\"v_\$Number\$.m4s?a=1&amp;b=2\""))

        // An existing BaseURL is rewritten instead (start tags are written as "<name attributes >")
        val withBase = mpd.replace("<Period id=\"1\">", "<Period id=\"1\"><BaseURL>https://media.example.com/v/</BaseURL>")
        val out2 = process("https://cdn.example.com/dash/movie/manifest.mpd", withBase)
        assertTrue(out2, out2.contains("<Period id=\"1\" ><BaseURL >$local/https/media.example.com/v/</BaseURL>"))
        assertEquals(1, Regex("<BaseURL").findAll(out2).count())
    }

    @Test
    fun streamUrlIsUnchangedUntilTheLocalProxyRunsThenPointsAtIt() {
        val playlistUrl = "https://cdn.example.com/live/chan1/index.m3u8"
        assertFalse(Peer5Sdk.isReady())
        assertEquals(playlistUrl, Peer5Sdk.getPeer5StreamUrl(playlistUrl))

        // The main provider, as Android creates it from the manifest (auto-init), starts the local server
        Robolectric.setupContentProvider(Peer5Main::class.java, "com.zenvelio.iptv.peer5.main")
        val deadline = System.currentTimeMillis() + 10_000
        while (!Peer5Sdk.isReady() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(Peer5Sdk.isReady())

        val server = SdkState.localServerAddress!!
        assertTrue(server, Regex("""http://127\.0\.0\.1:\d+""").matches(server))
        assertEquals("$server/https/cdn.example.com/live/chan1/index.m3u8", Peer5Sdk.getPeer5StreamUrl(playlistUrl))
        // Only playlist URLs are mapped; anything else is handed back
        assertEquals("https://cdn.example.com/video.mp4", Peer5Sdk.getPeer5StreamUrl("https://cdn.example.com/video.mp4"))
    }
}
