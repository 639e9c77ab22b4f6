/*
 * Loads the remote error filter and then runs a pending report callback. The first loader creates
 * ErrorReporter.filterReady and fetches the global filter. If a customer id is known, it then
 * fetches the customer filter, and it applies each filter through ErrorReporter.applyFilter. Later
 * loaders wait on that condition instead of fetching again. Opening the condition releases them,
 * and clearing it to null makes the next report start a fresh load.
 */
package peer5.http

import android.os.ConditionVariable
import android.util.Log
import java.net.URL
import org.json.JSONObject

class FilterLoader(val callback: () -> Unit): Runnable {
    override fun run() {
        try {
            if (ErrorReporter.filterReady != null) {
                // Waits up to 5000 * 60 = 300,000 ms, five minutes. If the condition is not opened
                // in time, the callback and its report are dropped.
                if (ErrorReporter.filterReady!!.block(5000 * 60 )) {
                    callback.invoke()
                }
            } else {
                ErrorReporter.filterReady = ConditionVariable()
                var retry = 3
                // retry-- > 0 starting at 3 allows three attempts. Each failure sleeps one minute,
                // so an unreachable server holds this thread for about three minutes.
                while (retry-- > 0) {
                    try {
                        val global = URL("https://sdk.meshcast.example/assets/android-filter.json").readText()
                        if (SdkState.debugLogging) Log.d("Meshcast", "Loaded global filter JSON $global")
                        ErrorReporter.applyFilter(JSONObject(global))
                    } catch (t: Throwable) {
                        if (SdkState.debugLogging) Log.d("Meshcast", "Error fetching filter (retries ${retry}): ${Log.getStackTraceString(t)}")
                        Thread.sleep(1000 * 60)
                        continue
                    }
                    // Applied after the global filter, so its keys override the global ones. A
                    // failed fetch leaves the global values in place.
                    if (ErrorReporter.customerId.isNotEmpty()) {
                        try {
                            val custom = URL("https://sdk.meshcast.example/assets/android-filter_${ErrorReporter.customerId}.json").readText()
                            if (SdkState.debugLogging) Log.d("Meshcast", "Loaded customer filter JSON $custom")
                            ErrorReporter.applyFilter(JSONObject(custom))
                        } catch (t: Throwable) {
                            // if not achievable proceed with global only
                        }
                    }
                    // If neither filter set a pattern, the condition stays closed and waiting
                    // loaders time out after five minutes.
                    if (ErrorReporter.ignoredErrorPattern != null) {
                        ErrorReporter.filterReady!!.open()
                        callback.invoke()
                    } else {
                        if (SdkState.debugLogging) Log.d("Meshcast", "Skipping callback, serverIgnoreRegex is empty after loading")
                    }
                    return
                }
                // Every global fetch failed; cleared so the next report tries loading again.
                ErrorReporter.filterReady = null
            }
        } catch (t: Throwable) {
            if (SdkState.debugLogging) Log.d("Meshcast", "Error loading filter: ${Log.getStackTraceString(t)}")
            // Cleared here as well, so later reports start a new load instead of waiting on this
            // one.
            ErrorReporter.filterReady = null
        }
    }

}
