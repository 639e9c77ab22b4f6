package com.zenvelio.iptv

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ActivityScenario
import com.soltetia.sdk.Peer5Main
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import peer5.http.SdkTestState

/**
 * Base of Robolectric tests that run the Application. Robolectric creates GssGoApplication, which
 * starts Koin, for every test; Koin's global context outlives the test, so it is stopped here.
 * A phone also creates the providers of the app's process at start, the P2P SDK's Peer5Main with
 * its local proxy among them; Robolectric doesn't, so it is created here, and its proxy stopped after.
 */
abstract class AppTestBase {

    @Before
    fun createAppProviders() {
        Robolectric.setupContentProvider(Peer5Main::class.java, "com.zenvelio.iptv.peer5.main")
    }

    @After
    fun stopKoinAfterTest() {
        stopKoin()
        SdkTestState.reset()
    }

    inline fun <reified T : Any> inject(): T = GlobalContext.get().get()

    /**
     * Runs the main looper until the live data holds a value that matches, and returns it.
     */
    fun <T> LiveData<T>.await(matches: (T) -> Boolean): T {
        var found: T? = null
        val observer = Observer<T> { if (found == null && matches(it)) found = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 20_000
        while (found == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        return checkNotNull(found) { "no matching value" }
    }

    /**
     * Runs the main looper until get gives a value, and returns it. The looper's clock advances a little each time,
     * so the screen draws frames and data that arrives after the first one is laid out too.
     */
    fun <T : Any> eventually(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Runs the main looper until done holds (see eventually). */
    fun idleUntil(what: String, done: () -> Boolean) {
        eventually(what) { Unit.takeIf { done() } }
    }

    /** Runs the main looper until get, called on the scenario's activity, gives a value (see eventually). */
    fun <A : Activity, T : Any> ActivityScenario<A>.awaitOn(what: String, get: (A) -> T?): T =
        eventually(what) { var v: T? = null; onActivity { v = get(it) }; v }

    /** Presses a button of the latest alert dialog and runs what its click posts. */
    fun pressDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the alert dialog on show, if any. */
    fun shownMessage(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
