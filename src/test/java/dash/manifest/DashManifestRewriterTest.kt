package dash.manifest

import javax.xml.parsers.DocumentBuilderFactory
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.w3c.dom.Document
import org.w3c.dom.Element
import peer5.http.SdkState
import peer5.http.SdkTestState

/**
 * The live-delay rewrite of playlists, with the manipulation settings that the SDK stores in
 * SdkState.filterConfig when its service answers ("providerUp").
 */
class DashManifestRewriterTest {

    @Before
    fun setUp() = SdkTestState.reset()

    @After
    fun tearDown() = SdkTestState.reset()

    private fun config(
        delayHls: Boolean = false,
        delayDash: Boolean = false,
        autoDelay: Boolean = false,
        delaySeconds: Double = 0.0,
        minRemainingSegments: Int = 0,
        hlsMaxAutomaticDelay: Double = 0.0,
        forceDashRefresh: Boolean = false,
        stripDashRenditions: Boolean = false,
        targetHeight: Int = 0
    ) = PlaylistManipulationConfig(
        delayHls, delayDash, autoDelay, delaySeconds, minRemainingSegments, 0,
        hlsMaxAutomaticDelay, forceDashRefresh, stripDashRenditions, targetHeight
    )

    private fun parse(bytes: ByteArray): Document =
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bytes.inputStream())

    private fun Document.elements(tag: String): List<Element> {
        val nodes = getElementsByTagName(tag)
        return (0 until nodes.length).map { nodes.item(it) as Element }
    }

    /** A live manifest with a $Time$ timeline: 4 S entries covering 3 + 1 + 1 + 2 segments of 2 s. */
    private val liveTimeManifest = """
        <?xml version="1.0" encoding="UTF-8"?>
        <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="dynamic" profiles="urn:mpeg:dash:profile:isoff-live:2011"
             availabilityStartTime="2024-01-01T00:00:00Z" minimumUpdatePeriod="PT0S" minBufferTime="PT2S">
          <Period id="p0" start="PT0S">
            <AdaptationSet id="video" mimeType="video/mp4">
              <SegmentTemplate timescale="90000" initialization="v_${'$'}RepresentationID${'$'}_init.mp4" media="v_${'$'}RepresentationID${'$'}_${'$'}Time${'$'}.m4s">
                <SegmentTimeline>
                  <S t="0" d="180000" r="2"/>
                  <S d="180000"/>
                  <S d="180000"/>
                  <S d="180000" r="1"/>
                </SegmentTimeline>
              </SegmentTemplate>
              <Representation id="1080p" width="1920" height="1080" bandwidth="6000000"/>
              <Representation id="720p" width="1280" height="720" bandwidth="3000000"/>
              <Representation id="360p" width="640" height="360" bandwidth="800000"/>
            </AdaptationSet>
            <AdaptationSet id="audio" mimeType="audio/mp4">
              <Representation id="aac" bandwidth="128000"/>
            </AdaptationSet>
          </Period>
        </MPD>
    """.trimIndent()

    @Test
    fun liveTimelineManifestIsDelayedStrippedAndRefreshed() {
        SdkState.filterConfig = config(
            delayDash = true, delaySeconds = 5.0, minRemainingSegments = 2,
            forceDashRefresh = true, stripDashRenditions = true, targetHeight = 700
        )

        val out = parse(DashManifestRewriter(SettingsProvider()).rewritePlaylist(liveTimeManifest.toByteArray()))
        val mpd = out.documentElement

        // PT0S would make the player refetch without pause; it is raised to PT2S
        assertEquals("PT2S", mpd.getAttribute("minimumUpdatePeriod"))
        // Of the video renditions only the one nearest to 700 lines stays; audio has no size and stays
        assertEquals(listOf("720p", "aac"), out.elements("Representation").map { it.getAttribute("id") })
        // 5 s are taken from the newest end in whole segments: the last entry (2 segments, 4 s) and
        // one more segment (2 s), so 6 s are removed while 2 entries (minRemainingSegments) stay
        val entries = out.elements("S")
        assertEquals(2, entries.size)
        assertEquals("2", entries[0].getAttribute("r"))
        assertEquals("0", entries[0].getAttribute("t"))
        // The stream start moves by the 6 s actually removed, written in UTC with milliseconds
        assertEquals("2024-01-01T00:00:06.000Z", mpd.getAttribute("availabilityStartTime"))

        // a start time with fractions of a second moves the same way
        val fractional = liveTimeManifest.replace("2024-01-01T00:00:00Z", "2024-01-01T00:00:00.250Z").toByteArray()
        val shifted = parse(DashManifestRewriter(SettingsProvider()).rewritePlaylist(fractional)).documentElement
        assertEquals("2024-01-01T00:00:06.250Z", shifted.getAttribute("availabilityStartTime"))
    }

    @Test
    fun numberTemplateStartsEarlierByTheSuggestedPresentationDelay() {
        SdkState.filterConfig = config(delayDash = true, delaySeconds = 10.0)
        val manifest = """
            <?xml version="1.0"?>
            <MPD type="dynamic" availabilityStartTime="2024-01-01T00:00:00Z" suggestedPresentationDelay="PT6S">
              <Period id="1">
                <AdaptationSet>
                  <SegmentTemplate startNumber="100" duration="180000" timescale="90000" media="s_${'$'}Number${'$'}.m4s"/>
                  <Representation id="v" width="1280" height="720"/>
                </AdaptationSet>
              </Period>
            </MPD>
        """.trimIndent()

        val out = parse(DashManifestRewriter(SettingsProvider()).rewritePlaylist(manifest.toByteArray()))

        // The 10 s delay is capped by suggestedPresentationDelay (6 s): 3 segments of 2 s
        assertEquals("97", out.elements("SegmentTemplate").single().getAttribute("startNumber"))
        // startNumber was lowered, so the start time is not shifted as well
        assertEquals("2024-01-01T00:00:00Z", out.documentElement.getAttribute("availabilityStartTime"))
    }

    @Test
    fun staticManifestOrDelayOffIsReturnedAsIs() {
        val static = liveTimeManifest.replace("type=\"dynamic\"", "type=\"static\"").toByteArray()
        SdkState.filterConfig = config(delayDash = true, delaySeconds = 5.0, forceDashRefresh = true)
        assertArrayEquals(static, DashManifestRewriter(SettingsProvider()).rewritePlaylist(static))

        // without a type, a manifest is static
        val untyped = liveTimeManifest.replace(" type=\"dynamic\"", "").toByteArray()
        assertArrayEquals(untyped, DashManifestRewriter(SettingsProvider()).rewritePlaylist(untyped))

        val live = liveTimeManifest.toByteArray()
        SdkState.filterConfig = config(delayDash = false, delaySeconds = 5.0)
        assertArrayEquals(live, DashManifestRewriter(SettingsProvider()).rewritePlaylist(live))
    }

    /** A live HLS media playlist of six 6-second segments. */
    private val liveHls = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:100\n")
        for (i in 100..105) append("#EXTINF:6.000,\nseg$i.ts\n")
    }

    @Test
    fun liveHlsPlaylistDropsTheNewestSegmentsCoveringTheDelay() {
        SdkState.filterConfig = config(delayHls = true, delaySeconds = 12.0, minRemainingSegments = 2)

        val out = String(PlaylistManipulator(SettingsProvider(), RandomHolder()).manipulate(liveHls.toByteArray()))

        // seg104 and seg105 (12 s) are cut together with their #EXTINF lines; the newline at the end stays
        val expected = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:100\n")
            for (i in 100..103) append("#EXTINF:6.000,\nseg$i.ts\n")
        }
        assertEquals(expected, out)

        // A playlist that has ended (VOD) is never delayed
        val vod = (liveHls + "#EXT-X-ENDLIST\n").toByteArray()
        assertArrayEquals(vod, PlaylistManipulator(SettingsProvider(), RandomHolder()).manipulate(vod))
    }

    @Test
    fun automaticHlsDelayIsDrawnOnceThenKept() {
        SdkState.filterConfig = config(delayHls = true, autoDelay = true, hlsMaxAutomaticDelay = 30.0)
        val manipulator = PlaylistManipulator(SettingsProvider(), RandomHolder())

        val first = String(manipulator.manipulate(liveHls.toByteArray()))

        // Between 2 segments (12 s) and the 30 s cap, in whole segments; stored in SdkState.samplingRate
        val chosen = SdkState.samplingRate
        assertTrue("delay $chosen", chosen in listOf(12.0, 18.0, 24.0, 30.0))
        val kept = 6 - (chosen / 6).toInt()
        assertEquals((100 until 100 + kept).map { "seg$it.ts" }, first.lines().filter { it.startsWith("seg") })

        // SettingsProvider now hands out the stored delay with automatic delay off, so the next
        // playlist is cut at the same point
        val next = SettingsProvider().getSettings()
        assertEquals(chosen, next.delaySeconds, 0.0)
        assertEquals(false, next.shouldAutoDelay)
        assertEquals(first, String(manipulator.manipulate(liveHls.toByteArray())))
    }
}
