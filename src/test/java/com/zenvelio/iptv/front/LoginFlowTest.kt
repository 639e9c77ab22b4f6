package com.zenvelio.iptv.front

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LoginFlowTest : BackendTestBase() {

    private fun logInThroughScreen(username: String, password: String): Intent {
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            var started: Intent? = null
            scenario.onActivity {
                it.binding.loginUsernameText.setText(username)
                it.binding.loginPasswordText.setText(password)
                it.binding.signupButton.performClick()
            }
            val end = System.currentTimeMillis() + 20_000
            while (started == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { started = shadowOf(it).nextStartedActivity }
                Thread.sleep(5)
            }
            return checkNotNull(started) { "no screen started after login" }
        }
    }

    @Test
    fun validLoginOpensTheChannelScreen() {
        val next = logInThroughScreen("marko", "marko456")
        assertEquals(AltHomeActivity::class.java.name, next.component?.className)
    }

    @Test
    fun expiredOperatorPackageLeadsToPackagePurchase() {
        val next = logInThroughScreen("ivan", "ivan789")
        assertEquals(BillingPackageActivity::class.java.name, next.component?.className)
        assertEquals(1, next.getIntExtra("nav_id", -1))
    }
}
