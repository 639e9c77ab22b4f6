/*
 * Delays a live HLS media playlist by dropping its newest segments so playback starts further
 * behind the live edge. manipulate checks the settings and skips playlists with #EXT-X-ENDLIST. It
 * then parses the text with parse, picks a fixed or random delay, and counts back from the last
 * segment. It returns the lines above the chosen segment's tags, or the original bytes when no cut
 * point is found.
 */
package dash.manifest

import android.annotation.SuppressLint
import peer5.http.SdkLogger
import peer5.http.SdkState
import java.io.BufferedReader
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.text.Charsets
import kotlin.text.Regex

@SuppressLint("DefaultLocale")
class PlaylistManipulator(val controller: SettingsProvider, val random: RandomHolder) {

    fun manipulate(originalPlaylist: ByteArray): ByteArray {
        val config = controller.getSettings()
        // Disabled delay and finished playlists return the very same array, unparsed.
        if (!config.shouldDelayHls) return originalPlaylist
        val playlistString = try { originalPlaylist.toString(Charsets.UTF_8) } catch (e : UnsupportedEncodingException) { throw RuntimeException(e) }
        if (!isLive(playlistString)) return originalPlaylist
        val playlistData = parse(playlistString)

        // Example: with ten 6-second segments and a 30-second cap, delays run from 12 to 30.
        // possibleRandomDelays is 4, randomVariable is 0..9, and the steps 0..3 take 1, 2, 3 and 4
        // of those values. So the result is 12, 18, 24 or 30 with weights 1:2:3:4.
        val delaySeconds = if (config.shouldAutoDelay) {
            val segmentLengthSeconds = playlistData.totalSegmentsDurationMs / playlistData.segments.size / 1000.0
            val minRandomDelay = min(2 * segmentLengthSeconds , config.hlsMaxAutomaticDelay)
            val maxRandomDelay = min(playlistData.totalSegmentsDurationMs / 1000.0 , config.hlsMaxAutomaticDelay)
            val possibleRandomDelays = floor((maxRandomDelay - minRandomDelay) / segmentLengthSeconds + 1)
            // Inverts a triangular number, so longer delays (in whole segment steps) are picked more often
            val randomVariable = floor(RandomHolder.random.nextDouble() * ((possibleRandomDelays + 1) * possibleRandomDelays / 2))
            val calculatedRandomDelay = floor(0.5 * (sqrt(8.0 * randomVariable + 1.0) - 1.0)) * segmentLengthSeconds + minRandomDelay
            SdkState.samplingRate = calculatedRandomDelay
            calculatedRandomDelay
        } else config.delaySeconds

        // Sums durations backwards until the delay is covered. A 12-second delay over ten 6-second
        // segments stops at index 8.
        var destinationIndex = playlistData.segments.size
        var secondsSkipped = 0.0
        while (secondsSkipped < delaySeconds && destinationIndex > 0) {
            destinationIndex--
            secondsSkipped += playlistData.segments[destinationIndex].durationMs / 1000
        }
        // The cut never goes below minRemainingSegments; at or past the count, nothing is removed.
        destinationIndex = maxOf(destinationIndex, config.minRemainingSegments)
        if (destinationIndex >= playlistData.segments.size) return originalPlaylist
        val destinationUrl = playlistData.segments[destinationIndex].url
        // indexOf matches the first equal line, so a repeated URL cuts at its earliest occurrence.
        val destinationUrlLineIndex = playlistData.lines.indexOf(destinationUrl)
        if (destinationUrlLineIndex == -1) {
            SdkLogger.warnDebug("playlist manipulation error - can't find slicing point")
            return originalPlaylist
        }
        val startIndex = findSegmentStart(playlistData, destinationUrlLineIndex)
        if(startIndex == -1) return originalPlaylist

        try {
            // Keeps only the lines above the segment's tags and re-adds an empty last line, so a
            // trailing newline survives.
            var linesSubList = playlistData.lines.subList(0, startIndex)
            if (playlistData.lines.last().isEmpty() && linesSubList.last().isNotEmpty())
                linesSubList = linesSubList.plus("")

            return linesSubList.joinToString("\n").toByteArray(Charset.forName("UTF-8"))
        }
        catch (e : UnsupportedEncodingException) { throw RuntimeException(e) }
    }

    companion object {
        val extInfRegex = Regex("#EXTINF:([^,]+),")
    }

    fun parse(playlist: String): PlaylistData {
        val segments = ArrayList<PlaylistSegment>(playlist.length / 100)
        val lines = ArrayList<String>(playlist.length / 100)
        val reader = BufferedReader(StringReader(playlist))
        var line = reader.readLine()
        var totalDurationMs = 0.0
        var segmentDurationMs = 0.0
        while (line != null) {
            if (line.startsWith("#EXTINF")) {
                // The duration carries to the next URI line; a URI without its own #EXTINF reuses
                // it, and !! throws when no comma follows.
                segmentDurationMs = extInfRegex.find(line)!!.groupValues[1].toDouble() * 1000
            } else if (!line.isBlank() && !line.startsWith("#")) {
                segments.add(PlaylistSegment(segmentDurationMs, line))
                totalDurationMs += segmentDurationMs
            }
            lines.add(line)
            line = reader.readLine()
        }
        // readLine drops the empty text after a final newline, so it is recorded explicitly.
        if (playlist.endsWith("\n"))
            lines.add("")
        return PlaylistData(lines, segments, totalDurationMs)
    }

    fun isLive(playlistString: String): Boolean {
        return !playlistString.contains("#EXT-X-ENDLIST")
    }

    /**
     * Walks upward past tag lines and returns the index after the first URI or blank line. It
     * returns -1 when only tags lie above, as for the first segment.
     */
    fun findSegmentStart(data: PlaylistData, index: Int) : Int {
        for (i in index - 1 downTo 0) {
            val line = data.lines[i]
            if(!line.trim().startsWith("#")) return i + 1
        }

        return -1
    }
}
