/*
 * Rewrites DASH MPD manifests so that segment URLs resolve through the local server. digest
 * screens the bytes with isDashManifest, and rewriteDashManifest then writes the document out
 * again event by event from an XmlPullParser. The XML declaration is copied separately, BaseURL
 * text goes through rewriteUrl, and a BaseURL is added to the first Period when none exists. Any
 * exception while rewriting makes digest return the original bytes, and so does a second BaseURL
 * element.
 */
package app.playlist.digest

import android.annotation.SuppressLint
import peer5.http.SdkLogger
import java.util.ArrayDeque
import java.util.Locale
import kotlin.math.min
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

@SuppressLint("DefaultLocale")
internal class DashDigester : PlaylistDigester() {

    override fun digest(playlistManifestUrl: String, data: ByteArray, localServerAddress: String): ByteArray {
        if (!isDashManifest(data)) {
            return data
        }
        return try {
            rewriteDashManifest(
                data = data,
                digestedPlaylistManifestUrl = toProxyOrigin(playlistManifestUrl),
                localServerAddress = localServerAddress
            )
        } catch (ex: Throwable) {
            SdkLogger.warnDebug("Invalid DASH manifest detected at $playlistManifestUrl")
            data
        }
    }

    fun isDashManifest(data: ByteArray): Boolean {
        // Only the first 200 bytes are checked, case-insensitively, so any occurrence of "mpd"
        // there, even in a comment, counts as DASH.
        val maxCheck = data.copyOfRange(0, min(200, data.size)).toString(Charsets.UTF_8).lowercase(Locale.getDefault())

        return maxCheck.contains("mpd")
    }

    fun rewriteDashManifest(data: ByteArray, digestedPlaylistManifestUrl: String, localServerAddress: String): ByteArray {
        // the pull parser does not report the XML declaration, so it is copied from the raw bytes
        // use the xmlpull enumeration to read the document

        val sb = StringBuilder(data.size)
        // check for BOM so we can skip it
        var withoutBom = data
        // The UTF-8 byte order mark is three bytes that decode to U+FEFF; it is copied to the
        // output and stripped before parsing. isDashManifest has already required at least three
        // bytes.
        val header = data.copyOfRange(0, 3).toString(Charsets.UTF_8)
        if (header.startsWith('\uFEFF')) {
            sb.append('\uFEFF')
            withoutBom = data.copyOfRange(3, data.size)
        }

        val xmlHeading = readXmlDeclaration(withoutBom)
        sb.append(xmlHeading)

        val parser = XmlPullParserFactory.newInstance().newPullParser()
        // With namespaces off, prefixed names such as xlink:href keep their prefix and xmlns
        // declarations come back as ordinary attributes, so both are copied through verbatim.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(withoutBom.inputStream(), "UTF-8")

        val tags = ArrayDeque<String>(100)
        var foundBaseUrlInThisPeriod = false
        var currentPeriodStartIndex = -1
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    val tag = parser.name
                    if (tag == "BaseURL" && foundBaseUrlInThisPeriod) {
                        return data // a further BaseURL: leave the manifest untouched
                    }
                    val attrs = StringBuilder()
                    for (i in 0 until parser.attributeCount) {
                        // The parser hands back unescaped values, so they are escaped again; each
                        // attribute is followed by a space, giving output such as <MPD a="1" >.
                        attrs.append("${parser.getAttributeName(i)}=\"${escapeXml(parser.getAttributeValue(i))}\" ")
                    }
                    val attributes = attrs.toString()
                    // This reads one event ahead to tell whether the element is empty; continue
                    // skips the next() at the loop's end so that the event just read is still
                    // handled.
                    eventType = parser.next()
                    if (eventType != XmlPullParser.END_TAG) {
                        sb.append("<$tag $attributes>")
                        tags.push(tag)
                        continue // the event just read still has to be handled
                    }
                    // empty element: its END_TAG is skipped by the parser.next() below
                    sb.append("<$tag $attributes/>")
                }
                XmlPullParser.END_TAG -> {
                    val tag = parser.name
                    // The index is taken before "</Period>" is appended, so a BaseURL added later
                    // lands just inside the first Period.
                    if (tag == "Period" && currentPeriodStartIndex == -1) {
                        currentPeriodStartIndex = sb.length
                    }
                    sb.append("</$tag>")
                    // The stack holds only the non-empty elements that are still open, so each
                    // END_TAG must match its top; a mismatch throws, and digest falls back to the
                    // input.
                    if (tag != tags.peek()) throw IllegalStateException(
                        "current tag: <$tag> is different from " +
                                "the last seen tag: ${tags.peek()}"
                    )
                    tags.remove()
                }
                XmlPullParser.TEXT -> {
                    // Text must sit inside an open element; otherwise the !! throws and digest
                    // returns the input unchanged.
                    val lastTag = tags.peek()!!
                    val txt: String = if (lastTag == "BaseURL") {
                        val text = parser.text
                        rewriteUrl(text, digestedPlaylistManifestUrl, localServerAddress).also {
                            foundBaseUrlInThisPeriod = true
                        }
                    } else {
                        parser.text
                    }
                    sb.append(escapeXml(txt))
                }
            }
            // get the next event of the parser
            eventType = parser.next()
        }
        if (!foundBaseUrlInThisPeriod) {
            val digestedBaseUrl = rewriteUrl("",
                digestedPlaylistManifestUrl,
                localServerAddress)
            // With no Period end tag the index stays -1, insert throws, and digest returns the
            // original bytes.
            sb.insert(currentPeriodStartIndex, "<BaseURL>${digestedBaseUrl}</BaseURL>")
        }
        return sb.toString().toByteArray()
    }

    private fun escapeXml(s: String): String =
        s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    fun readXmlDeclaration(data: ByteArray): String {
        val reader = data.inputStream().bufferedReader()
        var headerLine = reader.readLine()
        // Only the first line can begin a declaration; if it is blank or starts otherwise, no
        // declaration is copied.
        if (headerLine.isBlank()) return ""
        if (!headerLine.startsWith("<?xml")) return ""

        // The greedy match runs to the last "?>" on the line.
        val declaration = Regex("""(<\?xml.*\?>)""").find(headerLine)?.groupValues?.get(1) ?: ""
        if (declaration.isNotEmpty()) return declaration

        // else the declaration spans several lines, read till its end
        val headerBuffer = StringBuilder()
        // The declaration spans several lines. Its lines are joined without separators up to and
        // including the first "?>".
        do {
            if (headerLine.contains("?>")) {
                return headerBuffer.append(Regex("""(^.*\?>)""").find(headerLine)?.groupValues?.get(1)).toString()
            }
            headerBuffer.append(headerLine)
            headerLine = reader.readLine()
        } while (true)
    }

}
