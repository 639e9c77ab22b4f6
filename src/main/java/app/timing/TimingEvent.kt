/*
 * Holds a named timestamp and turns a flat JSON object, where each key is an event name and its
 * value a long, into a list of events.
 */
package app.timing

import org.json.JSONException
import org.json.JSONObject

data class TimingEvent(val name: String, val timestamp: Long) {
  companion object {
    @Throws(JSONException::class)
    fun parse(jsonString: String): List<TimingEvent> {
      val json: JSONObject = JSONObject(jsonString)
      val events = mutableListOf<TimingEvent>()
      val keys = json.keys()
      while ( keys.hasNext()) {
        val eventName  = keys.next()
        // getLong throws JSONException if a value cannot be read as a long. The list follows key
        // iteration order, not timestamp order.
        val timestamp = json.getLong(eventName)
        events.add(TimingEvent(eventName, timestamp))
      }

      return events
    }
  }
}
