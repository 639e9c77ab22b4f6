/*
 * Collects timing events per request id in a map guarded by one lock, so callers on different
 * threads can add events and later remove the whole set. Every method returns early when SDK debug
 * logging is off, so nothing is stored then. Entries stay until removeTimings takes them out.
 */
package app.timing

import peer5.http.SdkState

open class TimingRecorder {
  private val lock = Object()
  private val timingsById = mutableMapOf<Int, RequestTimings>()

  /**
   * Orders events by ascending timestamp.
   */
  class EventTimestampComparator : Comparator<TimingEvent> {
    override fun compare(first: TimingEvent, second: TimingEvent): Int {
      return first.timestamp.compareTo(second.timestamp)
    }
  }

  fun addEvent(requestId: Int, eventName: String) {
    addEventAt(requestId, eventName, System.currentTimeMillis())
  }

  fun addEventAt(requestId: Int, eventName: String, timestamp: Long) {
    if (!SdkState.debugLogging) {
      return
    }

    synchronized(lock) {

      val event = TimingEvent(eventName, timestamp)
      val timings = timingsById[requestId]
      // A single added event is appended at the end without sorting, so arrival order is kept.
      val newTimings = if (timings == null)
        RequestTimings(requestId, listOf(event))
      else RequestTimings(requestId, timings.events + event)

      timingsById[requestId] = newTimings
    }
  }

  /**
   * Add events for a given request ID.
   * If there are events already recorded for this request ID, then these new events will be merged and
   * sorted by ascending timestamp.
   */
  fun addEvents(requestId: Int, timingEvents: List<TimingEvent>) {
    if (!SdkState.debugLogging) {
      return
    }

    synchronized(lock) {
      val existingTimings = timingsById[requestId]
      if (existingTimings == null) {
        // A first batch is stored as given, without sorting.
        timingsById[requestId] = RequestTimings(requestId, timingEvents)
      } else {
        // Merged events are sorted, and sortWith is stable, so events with equal timestamps keep
        // existing-then-new order.
        val events = (existingTimings.events + timingEvents).toMutableList()
        if (events.size > 1) {
          events.sortWith(EventTimestampComparator())
        }
        timingsById[requestId] = RequestTimings(requestId, events)
      }
    }
  }

  fun removeTimings(requestId: Int): RequestTimings? {
    if (!SdkState.debugLogging) {
      return null
    }
    synchronized(lock) {
      // Returns null if the id has no entry.
      val result = timingsById.remove(requestId);
      return result
    }
  }
}
