/*
 * Sends player UX events as JSON strings through an EventReporter bound to "peer5.provider".
 * Subclasses override name to label events with their player. setBufferLength feeds reportUXEvent
 * but sends only changes, tracking the last sent length per instance.
 */
package com.soltetia.sdk

import android.content.Context
import org.json.JSONObject
import peer5.http.EventReporter

open class Peer5UXPlugin(context: Context) {
    open val name: String = "generic"
    private val bridge = EventReporter().apply {
        providerFilter = "peer5.provider"
        setContext(context)
    }

    /**
     * Sends a JSON object with "player", "event" and "value" under "reportUX". Errors from
     * building or sending it are captured and not rethrown.
     */
    open fun reportUXEvent(event: String, value: String) {
        try {
            val uxEvent = JSONObject().apply {
                put("player", name)
                put("event", event)
                put("value", value)
            }

            bridge.sendEvent("reportUX", uxEvent.toString())
        } catch (t: Throwable) {
            onCapturedException("Error reporting UX event", t)
        }
    }

    private var lastBufferLength = -1
    private var bufferLength = -1

    /**
     * Negative lengths are ignored, zeros are ignored until the first positive report, and
     * repeated values are dropped. For example, calls with 0, 5, 5, 0 send only "5" and then "0".
     */
    open fun setBufferLength(bufferLength: Int) {
        if (bufferLength < 0) {
            return
        }

        try {
            if (lastBufferLength == -1 && bufferLength <= 0) {
                return
            }

            this.bufferLength = bufferLength
            if (bufferLength != lastBufferLength) {
                reportUXEvent("bufferLength", bufferLength.toString())
                lastBufferLength = this.bufferLength
            }
        } catch (t: Throwable) {
            onCapturedException("error updating buffer length", t)
        }
    }
}
