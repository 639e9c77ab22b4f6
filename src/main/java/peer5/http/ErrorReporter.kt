/*
 * Reports SDK errors to Sentry, subject to a minimum gap between reports, a server-supplied ignore
 * pattern and a sampling rate. Once one error is sent, errorReported blocks all later reports and
 * breadcrumbs. initialize must run first: it loads the stored last-report time, reads the customer
 * id and starts Sentry. reportError hands each candidate to a FilterLoader thread, which fetches
 * filter JSON into applyFilter and then runs a SentryReportTask that rechecks shouldReport,
 * captures the error and stores the report time. All state sits in this object's fields, shared
 * between the caller's thread and those worker threads.
 */
package peer5.http

import android.content.Context
import android.os.ConditionVariable
import android.util.Log
import com.soltetia.sdk.SDKError
import io.sentry.android.core.SentryAndroid
import io.sentry.core.Breadcrumb
import io.sentry.core.Sentry
import io.sentry.core.SentryLevel
import java.lang.ref.WeakReference
import org.json.JSONObject

object ErrorReporter {
    var ignoredErrorPattern: Regex? = null
    var initialized = false
    var samplingRate: Double? = null
    /**
     * Default gap between reports: 7*24*60*60*1000 = 604,800,000 ms, one week. applyFilter may
     * replace it with the filter's frequency.
     */
    var minReportIntervalMs = 7 * 24 * 60 * 60 * 1000L
    /**
     * Epoch millis of the last sent report, read back from the "p5-err" preferences. The starting
     * value of 0 lets a first report pass the interval check.
     */
    var lastReportTimeMillis = 0L
    var contextRef: WeakReference<Context>? = null
    /**
     * Set by SentryReportTask after a capture. Nothing in this object sets it back to false, so
     * reports and breadcrumbs stop for the rest of the process.
     */
    var errorReported = false
    /**
     * Null until a FilterLoader starts fetching, opened once a filter with an ignore pattern is
     * loaded, and reset to null when loading fails so that a later report retries.
     */
    var filterReady: ConditionVariable? = null
    var customerId: String = ""

    val dsnKeyChars = "SENTRY_PUBLIC_KEY".toCharArray()
    val sentryDsn = "https://${String(dsnKeyChars)}@oSENTRY_ORG_ID.ingest.sentry.io/SENTRY_PROJECT_ID"

    fun initialize(context: Context) {
        try {
            // Set before loadLastReportTime, which reads preferences through this reference.
            contextRef = WeakReference(context)
            if (!initialized) {
                loadLastReportTime()
                // Read before Sentry starts so it can become a tag; FilterLoader also uses it to
                // fetch the customer filter.
                customerId = UrlUtils.instance.readApiKey(context)
                SentryAndroid.init(context) {
                    // configure your options
                    it.isAnrEnabled = false
                    it.release = "com.meshcast.sdk.release@3.0.17"
                    it.environment = "release"
                    // With the uncaught exception handler off, only errors passed to reportError
                    // reach Sentry.
                    it.isEnableUncaughtExceptionHandler = false
                    it.isEnableNdk = false
                    it.dsn = sentryDsn
                }
                Sentry.setTag("customerId", customerId)
                initialized = true
            }
        } catch (t: Throwable) {
            if (SdkState.debugLogging) Log.d("Meshcast", "Error initializing sentry ${t.message}")
        }
    }

    fun reportJsonError(errorJson: String) {
        try {
            val json = JSONObject(errorJson)
            // A missing msg or errorStack key throws and is caught below, so nothing is reported.
            val msg = json["msg"] as String
            val throwable = Throwable(json["msg"] as String)
            // The throwable carries no Java stack. The stack from the JSON goes along as a warning
            // breadcrumb added just before the report.
            throwable.stackTrace = emptyArray()
            addBreadcrumb(json["errorStack"] as String, "warn")
            reportError(msg, throwable)
        } catch (t: Throwable) {
            if (SdkState.debugLogging) Log.d("Meshcast", "Failed parsing error ${t.message}")
        }
    }

    fun addBreadcrumbFromJson(jsonStr: String) {
        try {
            val json = JSONObject(jsonStr)
            addBreadcrumb(json.getString("msg"), json.getString("level"))
        } catch (t: Throwable) {
            if (SdkState.debugLogging) Log.d("Meshcast", "Error adding breadcrumb from json ${t.message}")
        }
    }
    fun addBreadcrumb(msg: String, level: String) {
        try {
            if (errorReported || !initialized) {
                return
            }
            val breadcrumb = Breadcrumb()
            breadcrumb.level = when (level) {
                "info" -> SentryLevel.INFO
                "warn" -> SentryLevel.WARNING
                else -> SentryLevel.DEBUG
            }
            breadcrumb.setMessage(msg)
            Sentry.addBreadcrumb(breadcrumb)
        } catch (t: Throwable) {
            if (SdkState.debugLogging) Log.d("Meshcast", "Error adding breadcrumb ${t.message}")
        }
    }

    fun reportError(msg: String, error: Throwable) {
        try {
            // Example: a report sent three days ago gives 259,200,000 ms, below the default
            // 604,800,000, so this error is ignored.
            val timeSinceLastReport = System.currentTimeMillis() - lastReportTimeMillis
            if (errorReported || !initialized || timeSinceLastReport < minReportIntervalMs) {
                if (SdkState.debugLogging) Log.d("Meshcast", "Ignoring error timeSinceLastReport:" + timeSinceLastReport + " initialized:" + initialized + " reportedError:" + errorReported + " - " + msg)
                return
            }
            // The filter may need network fetches and sleeps, so it is loaded on a new thread
            // before the task decides whether to report.
            val task = SentryReportTask(msg, error)
            val filterLoader = FilterLoader(task)
            Thread(filterLoader).start()
        } catch (t: Throwable) {
            if (SdkState.debugLogging) Log.d("Meshcast", "Failed reporting error: ${Log.getStackTraceString(t)}")
        }
    }

    fun shouldReport(error: SDKError): Boolean {
        if (errorReported) {
            return false
        }

        // The ignore pattern can match anywhere in the printed stack trace, not only in the
        // message.
        val stackTraceString = Log.getStackTraceString(error)

        val serverIgnoredRegex = ignoredErrorPattern
        if (serverIgnoredRegex != null && serverIgnoredRegex.containsMatchIn(stackTraceString)) {
            return false
        }

        // With no sampling rate every error passes. With 0.25, Math.random() lets about a quarter
        // through.
        return if (samplingRate != null) Math.random() <= samplingRate!! else true
    }

    class SentryReportTask (private val msg: String, private val error: Throwable) : () -> Unit {
        override fun invoke() {
            val sdkError = SDKError(msg, error)
            // The filter has been applied by this point, so this check sees the fetched pattern
            // and rate.
            if (shouldReport(sdkError)) {
                errorReported = true
                Sentry.captureException(sdkError)
                // Persisted so that the interval check still holds after a restart.
                lastReportTimeMillis = System.currentTimeMillis()
                try {
                    val context = contextRef?.get()
                    context?.getSharedPreferences("p5-err", Context.MODE_PRIVATE)
                            ?.edit()?.putLong("lastReportedErrorStamp", lastReportTimeMillis)?.apply()
                } catch (t: Throwable) {
                    if (SdkState.debugLogging) Log.d("Meshcast", "Failed loading stored error tracker state ${t.message}")
                }
                if (SdkState.debugLogging) Log.d("Meshcast", "Sent exception to Sentry: ${sdkError.message}")
            } else if (SdkState.debugLogging) {
                Log.d("Meshcast", "Skipping error due to filter/sampling/frequency '${msg}'")
            }
        }
    }

    fun applyFilter(json: JSONObject) {
        try {
            val sampling = json.getDouble("sampling")
            // Negative values and missing keys keep the previous setting. A customer filter
            // applied after the global one therefore overrides only the keys it contains.
            if (sampling >= 0) {
                samplingRate = sampling
            }
        } catch (t: Throwable) {}
        try {
            val frequency = json.getLong("frequency")
            if (frequency >= 0) {
                minReportIntervalMs = frequency
            }
        } catch (t: Throwable) {}

        try {
            val serverIgnore = json.getString("ignoredErrors")
            // FilterLoader needs a non-null pattern before it runs the report, so an empty
            // ignoredErrors still yields one.
            val regexTxt = if (serverIgnore.isNotEmpty()) serverIgnore else "^$" // matches nothing if empty filter
            ignoredErrorPattern = Regex(regexTxt)
        } catch (t: Throwable) {}
    }

    fun loadLastReportTime() {
        try {
            val context = contextRef?.get()
            context?.let {
                // A missing key gives 0, so with no stored report the interval check passes.
                lastReportTimeMillis = context.getSharedPreferences("p5-err", Context.MODE_PRIVATE)
                    .getLong("lastReportedErrorStamp", 0L)
            }
        } catch (t: Throwable) {
            if (SdkState.debugLogging) Log.d("Meshcast", "Failed loading stored error tracker state ${t.message}")
        }
    }
}
