/*
 * Exercises the login screens against the test backend. A helper fills the username and password
 * fields, presses the sign-in button and returns the intent the screen starts next. One account
 * reaches the home screen, while the operator account reaches the package screen with nav_id 1. A
 * wrong password must show the user-not-found message, start nothing and leave the stored session
 * id empty. The SMS test switches the partner login pager to its second page, requests a code,
 * reads it from the backend and signs in with it.
 */
package com.zenvelio.iptv.front

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LoginFlowTest : BackendTestBase() {

    /**
     * The intent is returned from inside use, so the scenario is closed before the caller checks
     * it; awaitOn's block yields null while nothing has started.
     */
    private fun logInThroughScreen(username: String, password: String): Intent {
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity {
                it.binding.loginUsernameText.setText(username)
                it.binding.loginPasswordText.setText(password)
                it.binding.signupButton.performClick()
            }
            return scenario.awaitOn("a screen started after login") { shadowOf(it).nextStartedActivity }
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
        // nav_id 1 here contrasts with nav_id 2 when the same screen is opened from My account in
        // the billing test.
        assertEquals(1, next.getIntExtra("nav_id", -1))
    }

    @Test
    fun wrongPasswordShowsUserNotFoundAndStays() {
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity {
                it.binding.loginUsernameText.setText("ana")
                it.binding.loginPasswordText.setText("wrongpass")
                it.binding.signupButton.performClick()
            }
            val text = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.billing_login_error_user_not_found)
            // The block yields a value only when the shown message equals the resource text
            // exactly, so any other message does not satisfy it.
            eventually("the refusal") { shownMessage()?.takeIf { it == text } }
            // Checked after the refusal is visible, so a screen started by the failed login would
            // be caught here.
            scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
        }
        // An empty sid once the scenario has closed means the failed attempt stored no session.
        assertEquals("", inject<Prefs>().sid)
    }

    /** Partner 1's SMS page: the confirmed code (its password fields are hidden) signs marko in by phone number. */
    @Test
    fun smsCodeSignsInThroughTheBillingSmsPage() {
        val phone = "063300400"
        val intent = Intent(ApplicationProvider.getApplicationContext(), BillingLoginActivity::class.java).putExtra("partner_id", 1)
        ActivityScenario.launch<BillingLoginActivity>(intent).use { scenario ->
            scenario.onActivity { it.binding.loginPager.setCurrentItem(1, false) }
            val page = scenario.awaitOn("the SMS page") {
                // The fragment manager can hold fragments whose view is gone, so only a
                // BillingSmsFragment with a live view is accepted.
                it.supportFragmentManager.fragments.filterIsInstance<BillingSmsFragment>().firstOrNull { f -> f.view != null }
            }
            page.binding.mtsPhoneInput.setText(phone)
            page.binding.mtsSendInput.performClick()
            // The code is read from the backend only after the dialog raised by the send press has
            // been confirmed.
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            val code = eventually("the SMS code") { backend.otpFor(phone) }

            page.binding.loginOtpCodeInput.setText(code)
            page.binding.mtsSignupButton.performClick()
            val next = scenario.awaitOn("the screen after sign-in") { shadowOf(it).nextStartedActivity }
            assertEquals(AltHomeActivity::class.java.name, next.component?.className)
        }
        // A non-empty sid shows that signing in by code stored a session.
        assertTrue(inject<Prefs>().sid.isNotEmpty())
    }
}
