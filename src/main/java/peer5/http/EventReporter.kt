package peer5.http

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import java.lang.ref.WeakReference

/**
 * Used to pass events to a content provider of the same application.
 */
class EventReporter {
    /**
     * Cached only after a successful lookup; a null result is retried on every call.
     */
    private var eventUri: Uri? = null
    /**
     * Held weakly so the reporter never keeps the context alive; once it is collected, events
     * return false.
     */
    private var context: WeakReference<Context>? = null
    /**
     * Matched as a suffix of provider authorities; an empty filter matches any authority.
     */
    var providerFilter: String = ""
        set(value) {
            // A cached URI was found with the old filter.
            if (field != value) eventUri = null
            field = value
        }

    /**
     * The authority suffix of the provider that events go to, such as "peer5.main" for the main
     * process's provider; the same value as providerFilter.
     */
    var processName: String
        get() = providerFilter
        set(value) {
            providerFilter = value
        }

    /**
     * Directs events to the provider whose authority ends with providerFilter, such as
     * "peer5.provider".
     */
    fun register(providerFilter: String) {
        this.providerFilter = providerFilter
    }

    /**
     * Sends an event, with the path appended to the provider URI (e.g. a request id), and tells
     * whether the provider received it.
     */
    fun send(eventName: String, eventValue: String, path: String?): Boolean =
        sendEventWithPath(eventName, eventValue, path)

    /**
     * Set the current context. Needs to be set at least once!
     */
    fun setContext(appContext: Context) {
        this.context = WeakReference(appContext)
    }

    /**
     * Send event to content provider.
     */
    fun sendEvent(eventName: String, eventValue: String) {
        sendEventWithPath(eventName, eventValue, null)
    }

    /**
     * Send event to content provider.
     */
    fun sendEventWithPath(eventName: String, eventValue: String, path: String?): Boolean {
        // swallow exceptions & failures
        try {
            val context = this.context?.get()
            if (context != null) {
                if (eventUri == null) {
                    eventUri = findProviderUri(context, providerFilter)
                }

                var uri = eventUri
                if (uri != null) {
                    if (path != null) {
                        uri = Uri.parse(uri.toString() + path)
                    }

                    if (SdkState.debugLogging) {
                        Log.v("Streamlet", "Send event to " + providerFilter + " (" + uri + "): " + eventName + " = " + eventValue)
                    }

                    // send event to content provider
                    val values = ContentValues()
                    values.put("eventName", eventName)
                    values.put("value", eventValue)

                    context.contentResolver.insert(uri, values)

                    // True means insert ran without throwing; every failure is swallowed and
                    // yields false.
                    return true
                }
            }
        } catch (ignored: Throwable) {
        }

        return false
    }

    private fun findProviderUri(context: Context, providerFilter: String): Uri? {
        // Scans every installed package's providers.
        val packages = context.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)

        for (packageInfo in packages) {
            val providers = packageInfo.providers

            if (providers != null) {
                for (provider in providers) {
                    if (provider.authority != null) {
                        // The first authority that matches and runs under this app's uid wins.
                        if (provider.authority.endsWith(providerFilter) &&
                            provider.applicationInfo.uid == context.applicationInfo.uid
                        ) {
                            return Uri.parse("content://" + provider.authority + "/")
                        }
                    }
                }
            }
        }

        return null
    }
}
