package app.timing

import android.app.Application
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import peer5.http.ProxyMessages
import peer5.http.SdkState
import peer5.http.SdkTestState

/**
 * Per-request timing events, recorded by the proxy and the webview, merged and logged
 * while debug logging is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimingRecorderTest {

    @Before
    fun setUp() {
        SdkTestState.reset()
        ShadowLog.clear()
    }

    @After
    fun tearDown() = SdkTestState.reset()

    @Test
    fun proxyAndWebViewEventsAreMergedInTimeOrderAndLogged() {
        SdkState.debugLogging = true
        val recorder = TimingRecorder()

        // Events of the proxy, in call order (not sorted)
        recorder.addEventAt(7, "player_request", 1_000)
        recorder.addEventAt(7, "fetch_start", 1_010)
        recorder.addEventAt(7, "request_done", 1_090)
        recorder.addEventAt(8, "player_request", 2_000)

        // The webview's events arrive as the "webViewRequestTimings" message: the events object
        // is nested as a string
        val message = JSONObject()
            .put("requestId", 7)
            .put("events", JSONObject().put("wv_fetch", 1_020).put("wv_first_byte", 1_010).toString())
            .toString()
        val fromWebView = ProxyMessages.instance.parseEvents(message)
        recorder.addEvents(fromWebView.requestId, fromWebView.events)

        val timings = recorder.removeTimings(7)!!
        // Merged and sorted by time; on equal times the events recorded first stay first
        assertEquals(
            listOf(
                TimingEvent("player_request", 1_000),
                TimingEvent("fetch_start", 1_010),
                TimingEvent("wv_first_byte", 1_010),
                TimingEvent("wv_fetch", 1_020),
                TimingEvent("request_done", 1_090)
            ),
            timings.events
        )
        // Removed once reported; other requests keep theirs
        assertNull(recorder.removeTimings(7))
        assertEquals(listOf(TimingEvent("player_request", 2_000)), recorder.removeTimings(8)!!.events)

        RequestTimingsLogger().logTimings(timings, "/https/cdn.example.com/live/seg1.ts")
        val log = ShadowLog.getLogsForTag("MeshStream").single().msg
        assertEquals(
            "RequestTimingsReporter Timestamps for request 7,https/cdn.example.com/live/seg1.ts\n" +
                "    1000,player_request\n" +
                "    1010,fetch_start\n" +
                "    1010,wv_first_byte\n" +
                "    1020,wv_fetch\n" +
                "    1090,request_done\n",
            log
        )
    }

    @Test
    fun nothingIsRecordedOrLoggedWithDebugLoggingOff() {
        val recorder = TimingRecorder()
        recorder.addEvent(3, "player_request")
        recorder.addEvents(3, listOf(TimingEvent("wv_fetch", 5)))
        assertNull(recorder.removeTimings(3))

        // Events recorded while on are not handed out once it is off
        SdkState.debugLogging = true
        recorder.addEventAt(4, "player_request", 10)
        SdkState.debugLogging = false
        assertNull(recorder.removeTimings(4))

        RequestTimingsLogger().logTimings(RequestTimings(4, listOf(TimingEvent("a", 1))), "/x")
        assertTrue(ShadowLog.getLogsForTag("MeshStream").isEmpty())
    }

    @Test
    fun timingEventsParseFromAnObjectOfNumbers() {
        assertEquals(
            setOf(TimingEvent("load", 123), TimingEvent("end", 456)),
            TimingEvent.parse("""{"load":123,"end":"456"}""").toSet()
        )
        try {
            TimingEvent.parse("""{"load":"soon"}""")
            throw AssertionError("no exception")
        } catch (expected: org.json.JSONException) {
        }
    }
}
