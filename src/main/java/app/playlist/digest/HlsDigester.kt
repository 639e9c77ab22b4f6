/*
 * Rewrites HLS playlists so that every URI line points at the local server. digest splits the text
 * into lines, rewrites each one through rewriteHlsLine and rewriteUrl against the manifest's proxy
 * origin, and joins them again with CRLF. Data without #EXTM3U in its first 200 bytes is returned
 * as is. A malformed manifest URL leaves the lines unrewritten and reports the error.
 */
package app.playlist.digest

import android.annotation.SuppressLint
import android.util.Log
import peer5.http.SdkLogger
import peer5.http.SdkState
import java.net.MalformedURLException
import java.util.Locale
import kotlin.math.min

@SuppressLint("DefaultLocale")
internal class HlsDigester : PlaylistDigester() {

    override fun digest(playlistManifestUrl: String, data: ByteArray, localServerAddress: String): ByteArray {
        if (!isHlsManifest(data)) {
            return data
        }

        val all = data.toString(Charsets.UTF_8)
        val ln = all.reader().buffered()
        val lines = ArrayList<String>(1000)
        var line = ln.readLine()
        while (line != null) {
            lines.add(line)
            line = ln.readLine()
        }
        // keep the trailing newline when the lines are joined again
        val last = data.copyOfRange(data.size - 1, data.size).toString(Charsets.UTF_8)
        if (last == "\n") {
            lines.add("")
        }

        run {
            val digestedPlaylistManifestUrl = try {
                toProxyOrigin(playlistManifestUrl)
            } catch (e: MalformedURLException) {
                if (SdkState.debugLogging) {
                    Log.e("MeshSdk", "digest failed: invalid playlist URL\n" + Log.getStackTraceString(e))
                }
                // The callback runs only when one is set and debugEnabled is clear. The flag stays
                // true during the call and is reset to false in finally, whether or not the
                // callback throws.
                val callback = SdkLogger.errorCallback
                if (callback != null && !SdkLogger.debugEnabled) {
                    try {
                        SdkLogger.debugEnabled = true
                        callback("digest failed: invalid playlist URL", e)
                    } catch (callbackError: Throwable) {
                        if (SdkState.debugLogging) {
                            Log.e("MeshSdk", "error in onCapturedException " + Log.getStackTraceString(callbackError))
                        }
                    } finally {
                        SdkLogger.debugEnabled = false
                    }
                }
                // This leaves the block early, so the lines are still joined with CRLF below but
                // their URIs are not rewritten.
                return@run
            }
            for (i in lines.indices) {
                val l = lines[i]
                lines[i] = rewriteHlsLine(
                    line = l,
                    digestedPlaylistManifestUrl = digestedPlaylistManifestUrl,
                    localServerAddress = localServerAddress
                )
            }
        }
        // Every line ending, LF or CRLF in the input, comes out as CRLF.
        val d = lines.joinToString("\r\n")
        return d.toByteArray()
    }

    fun rewriteHlsLine(line: String, digestedPlaylistManifestUrl: String, localServerAddress: String): String {
        if (line.trim().isEmpty()) return line
        // Tag lines are kept whole, so URIs inside tag attributes are not rewritten; only bare URI
        // lines reach rewriteUrl.
        if (line.startsWith("#")) return line
        return rewriteUrl(line, digestedPlaylistManifestUrl, localServerAddress)
    }

    fun isHlsManifest(data: ByteArray): Boolean {
        val maxCheck = data.copyOfRange(0, min(200, data.size)).toString(Charsets.UTF_8).lowercase(Locale.getDefault())

        return maxCheck.contains("#extm3u")
    }

}
