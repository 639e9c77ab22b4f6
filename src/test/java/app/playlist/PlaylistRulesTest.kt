package app.playlist

import android.app.Application
import app.playlist.digest.DashDigester
import app.playlist.digest.HlsDigester
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import peer5.http.SdkLogger
import peer5.http.SdkTestState

/**
 * Rules the digesting rests on: which URLs count as playlists, and when the digesters leave a
 * playlist as it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistRulesTest {

    private val local = "http://127.0.0.1:41234"

    @Before
    fun setUp() = SdkTestState.reset()

    @After
    fun tearDown() = SdkTestState.reset()

    @Test
    fun playlistUrlsAreRecognisedByExtensionBeforeQueryFragmentOrEnd() {
        assertTrue(PlaylistUrls.isManifestUrl("https://a.example/live/index.m3u8"))
        assertTrue(PlaylistUrls.isManifestUrl("https://a.example/live/index.m3u8?token=1"))
        assertTrue(PlaylistUrls.isManifestUrl("https://a.example/dash/manifest.mpd#t=10"))
        assertFalse(PlaylistUrls.isManifestUrl("https://a.example/live/index.m3u8x"))
        assertFalse(PlaylistUrls.isManifestUrl("https://a.example/index.mpd.bak"))
        assertFalse(PlaylistUrls.isManifestUrl("https://a.example/video.mp4"))
        assertTrue(PlaylistUrls.isMpd("https://a.example/m.mpd") && !PlaylistUrls.isM3u8("https://a.example/m.mpd"))
    }

    @Test
    fun dashDigesterLeavesUnusableManifestsAsTheyAre() {
        val digester = DashDigester()
        val url = "https://cdn.example.com/dash/manifest.mpd"

        // Not an MPD within its first 200 bytes
        val notMpd = "<html><body>error</body></html>".toByteArray()
        assertArrayEquals(notMpd, digester.digest(url, notMpd, local))

        // A second BaseURL: the rewrite is abandoned
        val twoBases = ("<MPD><Period><BaseURL>https://a.example/</BaseURL><AdaptationSet>" +
            "<BaseURL>v/</BaseURL></AdaptationSet></Period></MPD>").toByteArray()
        assertArrayEquals(twoBases, digester.digest(url, twoBases, local))

        // No Period to put the BaseURL in
        val noPeriod = "<MPD><ProgramInformation/></MPD>".toByteArray()
        assertArrayEquals(noPeriod, digester.digest(url, noPeriod, local))

        // Mismatched tags
        val broken = "<MPD><Period></MPD>".toByteArray()
        assertArrayEquals(broken, digester.digest(url, broken, local))
    }

    @Test
    fun hlsDigesterKeepsLinesWhenThePlaylistUrlHasNoScheme() {
        val reports = mutableListOf<String>()
        SdkLogger.errorCallback = { tag, _ -> reports += tag }
        val playlist = "#EXTM3U\n#EXTINF:6,\nseg1.ts\n".toByteArray()

        val out = String(HlsDigester().digest("cdn.example.com/live/index.m3u8", playlist, local))

        // Not rewritten, but still joined with CRLF; the failure goes to the error callback
        assertEquals("#EXTM3U\r\n#EXTINF:6,\r\nseg1.ts\r\n", out)
        assertEquals(listOf("digest failed: invalid playlist URL"), reports)

        // Data that is not an HLS playlist is returned untouched
        val notHls = "seg1.ts\n".toByteArray()
        assertArrayEquals(notHls, HlsDigester().digest("https://cdn.example.com/live/index.m3u8", notHls, local))
    }
}
