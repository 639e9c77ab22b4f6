/*
 * Sends events to Peer5Main through its insert method, the way the provider process delivers them,
 * and checks what they change in the global SdkState. Every test starts and ends with
 * SdkTestState.reset(), because SdkState lives in globals that would otherwise carry over between
 * tests. The event helper packs the event into ContentValues under eventName and value. insert is
 * expected to return null for every event, including malformed or unknown ones.
 */
package com.soltetia.sdk

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import dash.manifest.PlaylistManipulationConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import peer5.http.SdkLogger
import peer5.http.SdkState
import peer5.http.SdkTestState

/**
 * The main provider's message channel: what the provider process's events do to the SDK's state,
 * and when failed webview requests switch the webview route off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Peer5MainEventsTest {

    /**
     * Uses the same authority that setUp passes to setupContentProvider, so the events reach this
     * provider instance.
     */
    private val uri = Uri.parse("content://com.zenvelio.iptv.peer5.main/")
    private lateinit var main: Peer5Main

    @Before
    fun setUp() {
        // Resets before the provider is created, so the provider starts from clean SdkState rather
        // than what an earlier test left behind.
        SdkTestState.reset()
        // Created from the manifest's declaration, which starts its proxy (stopped by the reset after each test)
        main = Robolectric.setupContentProvider(Peer5Main::class.java, "com.zenvelio.iptv.peer5.main")
    }

    @After
    fun tearDown() = SdkTestState.reset()

    /**
     * Leaves out eventName when name is null and adds value only when it is a String or an Int.
     * Any other value type is dropped.
     */
    private fun event(name: String?, value: Any? = null): Uri? = main.insert(uri, ContentValues().apply {
        if (name != null) put("eventName", name)
        when (value) {
            is String -> put("value", value)
            is Int -> put("value", value)
        }
    })

    @Test
    fun providerUpAndDownSwitchTheWebViewRoute() {
        // The expected config built below holds the integer 20 as 20.0, so the same number comes
        // back typed as a double.
        val config = JSONObject()
            .put("delaySeconds", 6.5).put("hlsMaxAutomaticDelay", 20)
            .put("shouldDelayHls", true).put("shouldDelayDash", true).put("shouldAutoDelay", false)
            .put("minRemainingSegments", 3).put("hlsSegmentsAfterPrune", 4)
            .put("shouldForceDashRefresh", true).put("shouldStripDashRenditions", false)
            .put("nonStrippedDashRenditionTargetHeight", 0)

        assertNull(event("providerUp", config.toString()))
        assertTrue(SdkState.enabled)
        assertEquals(PlaylistManipulationConfig(true, true, false, 6.5, 3, 4, 20.0, true, false, 0), SdkState.filterConfig)

        // providerDown does more than switch the route off: it also puts the filter config back to
        // DEFAULT.
        event("providerDown")
        assertFalse(SdkState.enabled)
        assertEquals(PlaylistManipulationConfig.DEFAULT, SdkState.filterConfig)
    }

    @Test
    fun thirdFailedWebViewRequestInARowDisablesTheRoute() {
        // Starts with the route enabled so the test can see the moment it is switched off.
        SdkState.enabled = true
        Peer5Main.recordNegativeFromHandler(main)
        Peer5Main.recordNegativeFromHandler(main)
        assertTrue(SdkState.enabled)
        // The first two failures leave the route on. The third turns it off, and the counter has
        // recorded all three.
        Peer5Main.recordNegativeFromHandler(main)
        assertFalse(SdkState.enabled)
        assertEquals(3, SdkState.counter)
    }

    @Test
    fun malformedEventsAreReportedNotThrown() {
        val reports = mutableListOf<String>()
        // Collects only the first argument of each report, the tag.
        SdkLogger.errorCallback = { tag, _ -> reports += tag }

        // A non-string event name, and a message for a request the proxy does not know
        assertNull(event(null, "x"))
        // The JSON object carries no request the proxy knows.
        assertNull(event("responseHeaders", "{}"))
        assertEquals(
            listOf("Error processing msg from provider process", "Error processing msg from provider process"),
            reports
        )
        // Unknown events are only logged
        assertNull(event("somethingNew", "1"))
        // The count stays at 2, so the unknown event added no report.
        assertEquals(2, reports.size)
    }
}
