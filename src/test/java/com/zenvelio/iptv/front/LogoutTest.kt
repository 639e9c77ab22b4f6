/*
 * Checks that starting the loader screen in logout mode clears the stored session and leads to the
 * login screen. The test signs in, marks setup and terms as done and makes sure a session id is
 * stored. It then launches the loader and polls until the loader starts its next screen.
 */
package com.zenvelio.iptv.front

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LogoutTest : BackendTestBase() {

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        logIn("marko", "marko456")
        val prefs = inject<Prefs>()
        prefs.isSetupCompleted = true
        prefs.areTermsAccepted = true
        // A non-empty sid is forced before logout, so the empty sid asserted at the end can only
        // come from the logout itself.
        if (prefs.sid.isEmpty()) prefs.sid = "session"
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoaderActivity::class.java)
            .putExtra("loader_mode", LoaderActivity.LoaderMode.LOGOUT)
        ActivityScenario.launch<LoaderActivity>(intent).use { scenario ->
            var started: Intent? = null
            // The loop idles the main looper and checks for a started screen every 5 ms for up to
            // 20 seconds; if nothing starts in time, started stays null and the assertion fails.
            val end = System.currentTimeMillis() + 20_000
            while (started == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { started = shadowOf(it).nextStartedActivity }
                Thread.sleep(5)
            }
            assertEquals(LoginActivity::class.java.name, started?.component?.className)
            assertEquals("", prefs.sid)
        }
    }
}
