/*
 * Rewrites a live DASH manifest so that playback sits further behind the live edge, and returns
 * non-live or disabled input unchanged. rewritePlaylist reads one settings snapshot, parses the
 * MPD into a DOM, and then runs up to three independent passes, chosen by substrings in the
 * manifest text: trimming SegmentTimeline entries, lowering startNumber, and dropping trailing
 * SegmentURLs. When enabled, keepSingleRepresentation runs first, and the string is re-serialized
 * so that the later substring checks see the stripped document. The timeline and number passes
 * call shiftAvailabilityStart, and toXmlString produces the final bytes.
 */
package dash.manifest

import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

class DashManifestRewriter(
    val playlistManipulationController: SettingsProvider,
) {

    /**
     * Returns the same input array when delaying is off or the MPD is not dynamic. Otherwise it
     * returns a freshly serialized document, even if no pass changed anything.
     */
    fun rewritePlaylist(originalPlaylist: ByteArray): ByteArray {
        val settings = playlistManipulationController.getSettings()

        if (settings.shouldDelayDash) {
            var manifest = String(originalPlaylist)

            // The replacement is made on the raw text before parsing, so both the DOM and the
            // later substring checks see PT2S. Only the exact text PT0S is affected.
            if (settings.shouldForceDashRefresh) {
                manifest = manifest.replace(
                    "minimumUpdatePeriod=\"PT0S\"",
                    "minimumUpdatePeriod=\"PT2S\""
                )
            }

            val documentBuilderFactory = DocumentBuilderFactory.newInstance()
            // The manifest comes from outside, so external entities and DTDs are not loaded
            try {
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
            } catch (_: ParserConfigurationException) {
            }
            val documentBuilder = documentBuilderFactory.newDocumentBuilder()
            // Malformed XML makes parse throw, and nothing here catches it, so the exception
            // reaches the caller.
            val document = documentBuilder.parse(InputSource(manifest.toByteArray().inputStream()))
            val nodeList: NodeList = document.getElementsByTagName("MPD")

            var isLive = false

            if (nodeList.length > 0) {
                val node = nodeList.item(0)
                // Only the first MPD element decides this; a missing MPD element or a missing type
                // attribute counts as not live.
                isLive = node.attributes.getNamedItem("type")?.nodeValue == "dynamic"
            }

            // The original bytes are returned, so the forced-refresh replacement is discarded for
            // static manifests.
            if (!isLive) return originalPlaylist

            if (settings.shouldStripDashRenditions) {
                keepSingleRepresentation(document, settings.nonStrippedDashRenditionTargetHeight)
                manifest = document.toXmlString()
            }

            // The passes are independent: a manifest containing both $Time$ and $Number$ runs
            // both, and availabilityStartTime can then be shifted twice.
            if (manifest.contains("\$Time\$")) {
                val segmentTemplates = document.getElementsByTagName("SegmentTemplate")
                // Holds the largest delay actually achieved by any template; this can exceed
                // delaySeconds when the last removed segment overshoots.
                var maxDelay = 0.0 // in seconds

                for (i in 0 until segmentTemplates.length) {
                    val segmentTemplate = segmentTemplates.item(i) as Element // always <SegmentTemplate>

                    // A missing timescale means 1.
                    val timescale = segmentTemplate.attributes.getNamedItem("timescale")?.nodeValue?.toDouble() ?: 1.0
                    // Measured in timescale ticks; for example, delaySeconds 10 with timescale
                    // 90000 gives 900000.
                    var lengthToRemove = settings.delaySeconds * timescale

                    // Precondition: each SegmentTemplate holds a SegmentTimeline, because the cast
                    // of a missing item fails.
                    val segmentTimeline =
                        segmentTemplate.getElementsByTagName("SegmentTimeline").item(0) as Element
                    val segments = mutableListOf<Element>() // always <S>
                    val nodes = segmentTimeline.getElementsByTagName("S")

                    for (j in 0 until nodes.length) {
                        segments.add(nodes.item(j) as Element)
                    }

                    // Works backwards from the last S entry and stops once enough time is removed
                    // or only minRemainingSegments entries remain in the list.
                    while (lengthToRemove > 0 && segments.size > settings.minRemainingSegments) {
                        val segment = segments.removeAt(segments.size - 1)

                        val segmentDuration = segment.getAttribute("d").toDouble()

                        // Remove repeated segments
                        var repeats = try {
                            segment.getAttribute("r").toInt()
                        } catch (_: Throwable) {
                            0
                        }

                        // Each pass consumes one occurrence, since r counts extra repeats. For
                        // example, with d=180000, r=2 and 400000 left, the remainder goes 220000,
                        // 40000, -140000 and r ends at -1, so all three occurrences are used.
                        while (repeats >= 0 && lengthToRemove > 0) {
                            lengthToRemove -= segmentDuration
                            repeats--
                        }

                        // A negative r is written back on purpose; the check below reads it to
                        // decide whether to drop the entry. An entry whose r was already negative
                        // skips the loop and is treated as fully consumed.
                        segment.setAttribute("r", repeats.toString())

                        val repeatsAfter = segment.attributes.getNamedItem("r").nodeValue

                        if (repeatsAfter.toDouble() < 0) {
                            // segments.size counts the entries still left after removeAt. The last
                            // remaining entry is kept with r=0 instead of being removed, and the
                            // loop ends.
                            if (segments.size > 1) {
                                segmentTimeline.removeChild(segment)
                            } else {
                                segment.setAttribute("r", "0")
                                break
                            }
                        }
                    }

                    // Achieved delay is the request minus the leftover. With a leftover of -140000
                    // at timescale 90000, 10 s becomes about 11.56 s.
                    maxDelay = max(
                        maxDelay,
                        settings.delaySeconds - (lengthToRemove / timescale)
                    )
                }

                // Called once, after all templates, with the largest achieved delay.
                shiftAvailabilityStart(document, maxDelay)
            }

            if (manifest.contains("\$Number\$")) {
                // Falls back to shifting availabilityStartTime by the full delay when no template
                // had a usable positive startNumber and duration.
                val applied = applyPresentationDelay(document, settings)

                if (!applied) {
                    shiftAvailabilityStart(document, settings.delaySeconds)
                }
            }

            if (manifest.contains("SegmentList")) {
                val segmentLists = document.getElementsByTagName("SegmentList")

                for (i in 0 until segmentLists.length) {
                    val segmentList = segmentLists.item(i) as Element

                    val duration = segmentList.getAttribute("duration")
                    val timescale = segmentList.getAttribute("timescale")
                    val divisor = if (timescale.isNotEmpty()) timescale.toDouble() else 1.0

                    val segmentDurationS = duration.toDouble() / divisor
                    // For example, a delay of 10 s with 4 s segments gives 2 URLs to drop.
                    var skipMax = Math.floor(settings.delaySeconds / segmentDurationS).toInt()
                    val segmentUrls = segmentList.getElementsByTagName("SegmentURL")

                    // The cap keeps at least one SegmentURL. With no SegmentURLs, skipMax becomes
                    // -1 and nothing is removed.
                    if (segmentUrls.length <= skipMax) skipMax = segmentUrls.length - 1

                    // Counting down keeps the indices valid while removals shrink the live
                    // NodeList.
                    for (j in segmentUrls.length - 1 downTo 0) {
                        if (skipMax <= 0) break
                        segmentList.removeChild(segmentUrls.item(j))
                        skipMax--
                    }
                }
            }

            return document.toXmlString().toByteArray()
        }

        return originalPlaylist
    }

    /**
     * Lowers startNumber on each SegmentTemplate that has a positive startNumber and a duration,
     * and reports whether any template was changed.
     */
    fun applyPresentationDelay(document: Document, settings: PlaylistManipulationConfig): Boolean {
        // Account for suggestedPresentationDelay in case it's smaller than target
        var suggested = ""

        try {
            val mpd = document.getElementsByTagName("MPD").item(0) as Element
            suggested = mpd.getAttribute("suggestedPresentationDelay")
        } catch (_: Throwable) {
        }

        val presentationDelay: Double
        if (suggested.isNotEmpty()) {
            // The T is required, so a value such as P1D does not match. Months count as 30 days
            // and years as 365, and fractions are truncated, so PT7.5S gives 7.
            val regex = """P([0-9.]+Y)?([0-9.]+M)?([0-9.]+D)?T([0-9.]+H)?([0-9.]+M)?([0-9.]+S)?"""
                .toRegex()
            val match = regex.matchEntire(suggested)

            var seconds = -1

            if (match != null) {
                val year = SuffixedIntParser.parseSuffixedInt(match.groups[1]?.value)
                val month = SuffixedIntParser.parseSuffixedInt(match.groups[2]?.value)
                val day = SuffixedIntParser.parseSuffixedInt(match.groups[3]?.value)
                val hour = SuffixedIntParser.parseSuffixedInt(match.groups[4]?.value)
                val minute = SuffixedIntParser.parseSuffixedInt(match.groups[5]?.value)
                val second = SuffixedIntParser.parseSuffixedInt(match.groups[6]?.value)

                seconds = year * 365 * 24 * 60 * 60 + month * 30 * 24 * 60 * 60 +
                        day * 24 * 60 * 60 + hour * 60 * 60 + minute * 60 + second
            }

            // A non-matching value becomes 0. Through min this gives a zero delay, yet templates
            // are still marked applied, which suppresses the fallback shift.
            if (seconds < 0) seconds = 0

            // The delay is capped by suggestedPresentationDelay: with a request of 10 s and PT6S
            // suggested, 6 s is used.
            presentationDelay = min(settings.delaySeconds, seconds.toDouble())
        } else {
            presentationDelay = settings.delaySeconds
        }

        val segmentTemplates = document.getElementsByTagName("SegmentTemplate")
        var applied = false

        for (i in 0 until segmentTemplates.length) {
            val segmentTemplate = segmentTemplates.item(i) as Element
            val startNumber = segmentTemplate.getAttribute("startNumber")
            if (startNumber.isEmpty()) continue
            // A non-integer startNumber makes toInt throw here.
            if (startNumber.toInt() <= 0) continue

            val duration = segmentTemplate.getAttribute("duration")
            val timescale = segmentTemplate.getAttribute("timescale")

            if (duration.isEmpty()) continue

            val segmentDurationS = if (timescale.isNotEmpty()) {
                duration.toDouble() / timescale.toDouble()
            } else {
                duration.toDouble()
            }

            // For example, duration 180000 at timescale 90000 is 2 s, so a 10 s delay skips 5 and
            // startNumber 100 becomes 95. The result never drops below 0.
            val skipCount = Math.floor(presentationDelay / segmentDurationS).toInt()

            segmentTemplate.setAttribute(
                "startNumber",
                max(0, startNumber.toInt() - skipCount).toString()
            )
            applied = true
        }

        return applied
    }

    fun shiftAvailabilityStart(document: Document, delaySeconds: Double) {
        // Assumes the root element is the MPD; getAttribute gives an empty string when the
        // attribute is absent, and the method then returns early.
        val availabilityStart: String? = document.documentElement.getAttribute("availabilityStartTime")
        if (availabilityStart.isNullOrEmpty()) return

        val calendar = Calendar.getInstance()
        // Fractional seconds are parsed separately and a zone offset such as Z is needed. The output adds
        // milliseconds, is written in UTC, and the shift is truncated to whole seconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

        // The fraction is captured before it is stripped, so ".25" adds 250 ms. Digits past the
        // millisecond are truncated.
        val fraction = Regex("\\.(\\d+)").find(availabilityStart)
        // A timestamp without a zone designator makes parse throw ParseException. XXX accepts Z.
        val date: Date = sdf.parse(availabilityStart.replace(Regex("\\.\\d+"), ""))
        calendar.time = date
        if (fraction != null) {
            calendar.add(Calendar.MILLISECOND, (("0." + fraction.groupValues[1]).toDouble() * 1000).toInt())
        }
        // Changing the zone after setting the time keeps the same instant; it only affects how the
        // fields are read.
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        // The shift is truncated toward zero, so 11.56 s adds 11 s.
        calendar.add(Calendar.SECOND, delaySeconds.toInt())

        document.documentElement.setAttribute(
            "availabilityStartTime",
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(calendar.time)
        )
    }

    /**
     * Only representations with a width or height are candidates, so others, such as audio, are
     * left alone. Candidates are pooled across all adaptation sets, so one survives document-wide.
     */
    fun keepSingleRepresentation(document: Document, nonStrippedDashRenditionTargetHeight: Int) {
        val representations: NodeList = document.getElementsByTagName("Representation")

        val list = mutableListOf<Node>()

        for (i in 0 until representations.length) {
            val item = representations.item(i)
            val width = getWidth(item)
            val height = getHeight(item)

            if (width != 0 || height != 0) {
                list.add(item)
            }
        }

        if (list.size > 1) {
            // Sorted by width, widest first, so the else branch and tie-breaking depend on this
            // order.
            list.sortWith(compareByDescending { item -> getWidth(item) })
        }

        if (list.isEmpty()) return

        val toKeep: Node = if (nonStrippedDashRenditionTargetHeight != 0) {
            var bestNode = list.first()
            var closestDiff = Int.MAX_VALUE

            for (item in list) {
                val height = getHeight(item)
                // A missing height is estimated as width × 9/16, for example 1280 gives 720.
                val itemHeight = if (height > 0) height else (getWidth(item).toDouble() / 16 * 9).toInt()

                val diff = abs(nonStrippedDashRenditionTargetHeight - itemHeight)
                // A strict comparison means ties keep the earlier, wider representation.
                if (diff < closestDiff) {
                    closestDiff = diff
                    bestNode = item
                }
            }
            bestNode
        } else {
            // Without a target, keeps the second narrowest when there are more than two, otherwise
            // the narrowest. For example, widths 1920, 1280 and 640 keep 1280.
            if (list.size > 2) list[list.size - 2] else list[list.size - 1]
        }

        for (item in list) {
            if (item != toKeep) {
                // Comparison is by reference, so only the chosen node survives.
                item.parentNode.removeChild(item)
            }
        }
    }

    /**
     * A missing attribute, a null from getNamedItem, or a non-integer value all yield 0.
     */
    fun getHeight(item: Node): Int {
        return try {
            item.attributes.getNamedItem("height").nodeValue.toInt()
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * Falls back to 0 in the same ways as getHeight, which keeps the filter and sort usable.
     */
    fun getWidth(item: Node): Int {
        return try {
            item.attributes.getNamedItem("width").nodeValue.toInt()
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * Serializes with a default identity Transformer, with no output properties set.
     */
    fun Document.toXmlString(): String {
        val source = DOMSource(this)
        val writer = StringWriter()
        val result = StreamResult(writer)

        val transformerFactory: TransformerFactory = TransformerFactory.newInstance()
        val transformer: Transformer = transformerFactory.newTransformer()

        transformer.transform(source, result)
        return writer.toString()
    }
}
