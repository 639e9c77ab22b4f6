/*
 * Pairs a request id with its timing events; the recorder builds a new instance on every update.
 */
package app.timing

data class RequestTimings(val requestId: Int, val events: List<TimingEvent>)
