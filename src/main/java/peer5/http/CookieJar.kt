/*
 * Keeps cookies per URI in a java.net.CookieManager: setCookies splits a header on "; " and stores
 * each piece as its own set-cookie entry, and getCookies reads back the cookies stored for a URL
 * and joins them with "; ".
 */
package peer5.http

import java.io.IOException
import java.net.CookieManager
import java.net.URI
import java.net.URISyntaxException

class CookieJar {
    val cookieManager = CookieManager()

    @Throws(IOException::class, URISyntaxException::class)
    fun setCookies(url: String, header: String?) {
        // A null or empty header leaves the store untouched.
        if (header.isNullOrEmpty()) {
            return
        }
        val uri = URI(url)
        for (value in header.split("; ")) {
            cookieManager.put(uri, mapOf("set-cookie" to listOf(value)))
        }
    }

    @Throws(IOException::class, URISyntaxException::class)
    fun getCookies(url: String): String {
        if (url.isEmpty()) {
            return ""
        }
        val cookies =  cookieManager.get(URI(url), emptyMap())
            .get("Cookie")
        // No stored cookies yields "" rather than an empty join.
        return if (cookies != null && cookies.size > 0) {
            cookies.joinToString("; ")
        } else {
            ""
        }
    }
}
