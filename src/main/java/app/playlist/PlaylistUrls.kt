/*
 * Classifies manifest URLs by extension, which must be followed by ?, # or the string's end.
 */
package app.playlist

object PlaylistUrls {
    fun isMpd(url: String): Boolean {
        return Regex("""\.mpd(\?|#|$)""").containsMatchIn(url)
    }

    fun isM3u8(url: String): Boolean {
        return Regex("""\.m3u8(\?|#|$)""").containsMatchIn(url)
    }

    fun isManifestUrl(url: String): Boolean {
        return isM3u8(url) || isMpd(url)
    }
}
