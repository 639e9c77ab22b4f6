/*
 * Drives the new-user screen and the code verification screen it starts. One helper marks setup
 * and terms as done, builds the sign-up screen and waits for a selected country. A second helper
 * fills the number, ticks the terms box, confirms the number dialog and builds the verification
 * screen from the intent the sign-up screen started. The tests then enter either the code the
 * backend holds for the stored username or a wrong code, and check the stored session id and the
 * codeRequested flag.
 */
package com.zenvelio.iptv.front

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.RealSpinnerSelection
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-up from its screen: the form asks for a number and the terms, confirms the number and opens the code screen,
 * which takes the one-time code the stand-in sent to that number.
 */
@RunWith(AndroidJUnit4::class)
class SignUpTest : BackendTestBase() {

    @get:Rule
    val spinnerSelection = RealSpinnerSelection()

    private val number = "65000222"
    /**
     * A getter, so each use calls inject again instead of keeping one instance for the test.
     */
    private val prefs get() = inject<Prefs>()


    /** The message of the dialog on show. */
    private fun message() = eventually("message") {
        // Only a dialog that is still showing with non-empty message text counts, so an earlier
        // dismissed dialog does not satisfy the wait.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf { it.isNotEmpty() }
    }

    /** The sign-up screen once it lists the countries. */
    private fun signUpScreen(): NewUserActivity {
        prefs.isSetupCompleted = true
        prefs.areTermsAccepted = true
        val screen = Robolectric.buildActivity(NewUserActivity::class.java).setup().get()
        // selectedItem is null until the country spinner has items, so the screen is returned only
        // once a country is selected.
        eventually("countries") { screen.binding.newUserCountryChoiceSpinner.selectedItem }
        return screen
    }

    /** Signs [number] up on the sign-up screen, in the country it offers, and opens the code screen it leads to. */
    private fun codeScreenAfterSignUp(): CodeVerificationActivity {
        val screen = signUpScreen()
        screen.binding.newUserPhoneNumberInputText.setText(number)
        screen.binding.newUserAgreeTermsOfService.isChecked = true
        screen.binding.newUserButtonSignUp.performClick()
        // The confirmation text is captured before its dialog is confirmed and is checked later
        // against the stored username.
        val confirmation = message()
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)

        val next = eventually("code screen") { shadowOf(screen).nextStartedActivity }
        assertEquals(CodeVerificationActivity::class.java.name, next.component?.className)
        // The stored username only has to end with the typed number, so the screen may put more in
        // front of it; the dialog quoted that full username.
        assertTrue(prefs.username.endsWith(number))
        assertEquals("Is ${prefs.username} your number?", confirmation)
        // The verification screen is built from the exact intent the sign-up screen started, so it
        // receives that intent's extras.
        return Robolectric.buildActivity(CodeVerificationActivity::class.java, next).setup().get()
    }

    private fun CodeVerificationActivity.enter(code: String) {
        binding.verificationCodeTextInput.setText(code)
        binding.verificationVerifyUserButton.performClick()
    }

    @Test
    fun theFormAsksForTheNumberAndTheTermsBeforeSigningUp() {
        val screen = signUpScreen()
        screen.binding.newUserButtonSignUp.performClick()
        assertEquals("A phone number is required.", message())

        screen.binding.newUserPhoneNumberInputText.setText(number)
        screen.binding.newUserButtonSignUp.performClick()
        assertEquals("Please accept the terms of service and the privacy policy.", message())
        // Neither refusal may start a screen.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theSmsCodeCompletesTheSignUpAndSignsIn() {
        val screen = codeScreenAfterSignUp()
        // checkNotNull fails the test if the backend holds no code for the stored username.
        screen.enter(checkNotNull(backend.otpFor(prefs.username)))

        val next: Intent = eventually("screen after verification") { shadowOf(screen).nextStartedActivity }
        assertEquals(LoaderActivity::class.java.name, next.component?.className)
        // Once the code is accepted, codeRequested turns false and a session id is stored.
        assertFalse(prefs.codeRequested)
        assertTrue(prefs.sid.isNotEmpty())
    }

    @Test
    fun aWrongCodeIsRefusedAndTheCodeStaysRequired() {
        val screen = codeScreenAfterSignUp()
        // 000000 is not the code sent for the number.
        screen.enter("000000")

        assertEquals("Wrong code", message())
        // The flag stays true and no session is stored, so a code is still required.
        assertTrue(prefs.codeRequested)
        assertEquals("", prefs.sid)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
