package dash.manifest

import javax.xml.parsers.DocumentBuilderFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.w3c.dom.Element
import peer5.http.SdkState
import peer5.http.SdkTestState

/**
 * Rules the manifest rewrite rests on: ISO duration parts, the settings override, and the
 * SegmentList and no-target-height branches.
 */
class ManifestRulesTest {

    @Before
    fun setUp() = SdkTestState.reset()

    @After
    fun tearDown() = SdkTestState.reset()

    private fun dashConfig(delaySeconds: Double, strip: Boolean = false) =
        PlaylistManipulationConfig(false, true, false, delaySeconds, 0, 0, 0.0, false, strip, 0)

    @Test
    fun suffixedIntDropsTheUnitAndTruncates() {
        assertEquals(1, SuffixedIntParser.parseSuffixedInt("1.5S"))
        assertEquals(12, SuffixedIntParser.parseSuffixedInt("12M"))
        assertEquals(0, SuffixedIntParser.parseSuffixedInt(null))
        assertEquals(0, SuffixedIntParser.parseSuffixedInt(""))
    }

    @Test
    fun storedDelayOverridesTheServiceSettings() {
        val fromService = PlaylistManipulationConfig(true, true, true, 8.0, 3, 4, 20.0, true, true, 720)
        SdkState.filterConfig = fromService
        // No stored delay: the service's settings as they are
        assertSame(fromService, SettingsProvider().getSettings())

        // A delay chosen earlier replaces delaySeconds and turns automatic delay off
        SdkState.samplingRate = 18.0
        assertEquals(fromService.copy(shouldAutoDelay = false, delaySeconds = 18.0), SettingsProvider().getSettings())
    }

    @Test
    fun segmentListLosesItsNewestEntriesAndStartShiftsWithoutUsableTemplate() {
        SdkState.filterConfig = dashConfig(delaySeconds = 10.0, strip = true)
        val manifest = """
            <MPD type="dynamic" availabilityStartTime="2024-03-01T10:00:00+02:00">
              <Period>
                <AdaptationSet>
                  <SegmentTemplate media="x_${'$'}Number${'$'}.ts"/>
                  <Representation id="r1" width="640" height="360"/>
                  <Representation id="r2" width="1280" height="720"/>
                  <Representation id="r3" width="1920" height="1080"/>
                  <SegmentList duration="4">
                    <SegmentURL media="1.ts"/><SegmentURL media="2.ts"/><SegmentURL media="3.ts"/><SegmentURL media="4.ts"/>
                  </SegmentList>
                </AdaptationSet>
              </Period>
            </MPD>
        """.trimIndent()

        val out = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(DashManifestRewriter(SettingsProvider()).rewritePlaylist(manifest.toByteArray()).inputStream())
        fun ids(tag: String, attr: String): List<String> {
            val nodes = out.getElementsByTagName(tag)
            return (0 until nodes.length).map { (nodes.item(it) as Element).getAttribute(attr) }
        }

        // 10 s over 4 s segments: the 2 newest entries go
        assertEquals(listOf("1.ts", "2.ts"), ids("SegmentURL", "media"))
        // Without a target height, of more than two renditions the second narrowest stays
        assertEquals(listOf("r2"), ids("Representation", "id"))
        // The template has no startNumber, so the whole delay moves the start (written in UTC)
        assertEquals("2024-03-01T08:00:10.000Z", out.documentElement.getAttribute("availabilityStartTime"))
    }

    @Test
    fun durationWithoutTimePartGivesNoPresentationDelay() {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
            """<MPD suggestedPresentationDelay="P1D"><SegmentTemplate startNumber="50" duration="2"/></MPD>""".byteInputStream()
        )
        val rewriter = DashManifestRewriter(SettingsProvider())

        // "P1D" does not match the pattern, which needs the T part: no segments are skipped
        assertEquals(true, rewriter.applyPresentationDelay(doc, dashConfig(delaySeconds = 10.0)))
        assertEquals("50", (doc.getElementsByTagName("SegmentTemplate").item(0) as Element).getAttribute("startNumber"))
        assertFalse(rewriter.applyPresentationDelay(
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse("<MPD><SegmentTemplate duration=\"2\"/></MPD>".byteInputStream()),
            dashConfig(delaySeconds = 10.0)
        ))
    }
}
