package com.zenvelio.iptv

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.junit.After
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Base of Robolectric tests that run the Application. Robolectric creates GssGoApplication, which
 * starts Koin, for every test; Koin's global context outlives the test, so it is stopped here.
 */
abstract class AppTestBase {

    @After
    fun stopKoinAfterTest() {
        stopKoin()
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
}
