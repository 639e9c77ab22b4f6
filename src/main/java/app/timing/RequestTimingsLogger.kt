/*
 * Writes one request's timing events as a multi-line verbose log entry, and does nothing unless
 * SDK debug logging is on.
 */
package app.timing

import android.util.Log
import peer5.http.SdkState

open class RequestTimingsLogger {
  fun logTimings(requestTimings: RequestTimings, requestUrl: String) {
    if (!SdkState.debugLogging) {
      return
    }
    val report = StringBuilder()
    report.append("${"Timestamps for request "}${requestTimings.requestId}")
        .append(",")
        .append(requestUrl.substring(requestUrl.indexOf('/') + 1))
        .append("\n")

    // Each event goes on its own indented "timestamp,name" line, in list order.
    requestTimings.events.forEach {
      report.append("    ")
          .append(it.timestamp)
          .append(",")
          .append(it.name)
          .append("\n")
    }


    val logMessage = "RequestTimingsReporter $report"

    if (SdkState.debugLogging) {
      Log.v("MeshStream", logMessage)
    }
  }

}
