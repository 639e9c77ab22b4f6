package app.playlist.digest

import java.net.URL

internal abstract class PlaylistDigester {

    abstract fun digest(playlistManifestUrl: String, data: ByteArray, localServerAddress: String): ByteArray

    fun toProxyOrigin(url: String): String {
        val manifestDirectory = url.substring(0, url.lastIndexOf('/'))
        return URL(manifestDirectory).toString()
            .replace("https://", "https/")
            .replace("http://", "http/")
    }

    /**
     * Absolute URLs go under the local server by scheme. Relative ones, without a leading ./, are
     * placed under the digested manifest directory, or under its origin when they start with /.
     */
    fun rewriteUrl(url: String, digestedPlaylistManifestUrl: String, localServerAddress: String): String {
        return if (url.startsWith("http://")) {
            "${localServerAddress}/http/${url.substring(7)}"
        } else if (url.startsWith("https://")) {
            val prefix = "${localServerAddress}/https/"
            "${prefix}${url.substring(8)}"
        } else {
            var u = url
            if (u.startsWith("./")) u = u.substring(2)
            if (u.startsWith("/")) "${localServerAddress}/${digestedPlaylistManifestUrl.split('/').take(2).joinToString("/")}${u}"
            else "${localServerAddress}/${digestedPlaylistManifestUrl}/${u}"
        }
    }
}
