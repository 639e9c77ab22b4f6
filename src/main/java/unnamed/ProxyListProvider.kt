/*
 * Builds the ordered list of proxies to try for a URL. An explicit proxy is returned alone. A URI
 * without a host gets only NO_PROXY. Otherwise the address's ProxySelector is asked, and a null or
 * empty answer falls back to NO_PROXY, so the list is never empty.
 */
package unnamed

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.internal.connection.RouteSelector
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

/** Proxies to try for [url], in order. */
internal class ProxyListProvider(val routeSelector: RouteSelector, val proxy: Proxy?, val url: HttpUrl) : Function0<List<Proxy>> {
    override fun invoke(): List<Proxy> {
        if (proxy != null) return listOf<Proxy>(proxy)
        val uri = url.toUri()
        return when {
            uri.host == null -> immutableListOf(Proxy.NO_PROXY)
            else -> {
                // The selector is asked only when the URI has a host.
                val proxiesOrNull = routeSelector.address.proxySelector.select(uri)
                when {
                    proxiesOrNull.isNullOrEmpty() -> immutableListOf(Proxy.NO_PROXY)
                    else -> proxiesOrNull.toImmutableList()
                }

            }
        }
    }
}
