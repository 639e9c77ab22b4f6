package com.zenvelio.iptv.front

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Code verification after a sign-up. NewUserActivity can't open under Robolectric (README), so the sign-up is made
 * through its SignUpViewModel and stored as its saveSignUpData stores it; the loader then opens the code screen.
 */
@RunWith(AndroidJUnit4::class)
class SignUpTest : BackendTestBase() {

    private val phone = "0038765000222"
    private val prefs get() = inject<Prefs>()

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no $what")
    }

    /** Signs [phone] up as NewUserActivity does and opens the screen the loader leads to. */
    private fun codeScreenAfterSignUp(): CodeVerificationActivity {
        prefs.isSetupCompleted = true
        prefs.areTermsAccepted = true
        val signUp = inject<SignUpViewModel>()
        signUp.signUp(AppFlavor.KLIKTV, phone)
        assertTrue(signUp.data.await(::isResult) is DataResource.Success)
        prefs.username = phone
        prefs.codeRequested = true

        val loader = Robolectric.buildActivity(LoaderActivity::class.java).setup().get()
        val next = waitFor("code screen") { shadowOf(loader).nextStartedActivity }
        assertEquals(CodeVerificationActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(CodeVerificationActivity::class.java, next).setup().get()
    }

    private fun CodeVerificationActivity.enter(code: String) {
        binding.verificationCodeTextInput.setText(code)
        binding.verificationVerifyUserButton.performClick()
    }

    @Test
    fun theSmsCodeCompletesTheSignUpAndSignsIn() {
        val screen = codeScreenAfterSignUp()
        screen.enter(checkNotNull(backend.otpFor(phone)))

        val next: Intent = waitFor("screen after verification") { shadowOf(screen).nextStartedActivity }
        assertEquals(LoaderActivity::class.java.name, next.component?.className)
        assertFalse(prefs.codeRequested)
        assertTrue(prefs.sid.isNotEmpty())
    }

    @Test
    fun aWrongCodeIsRefusedAndTheCodeStaysRequired() {
        val screen = codeScreenAfterSignUp()
        screen.enter("000000")

        waitFor("wrong code message") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }.let { assertEquals("Wrong code", it) }
        assertTrue(prefs.codeRequested)
        assertEquals("", prefs.sid)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
