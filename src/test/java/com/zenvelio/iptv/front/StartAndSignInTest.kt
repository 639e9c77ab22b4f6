/*
 * Walks through the first-run and sign-in screens by building each activity with Robolectric and
 * following the intents it starts. follow checks the class of the next started screen and builds
 * that screen from the same intent, so chains such as setup, loader and terms run with the app's
 * own extras. The setup and terms tests check the stored locale, setup flag and terms flag along
 * the way. Other tests cover the partner chooser and partner login, and the password reset sheet
 * hosted on the login screen. The reset tests read the SMS code from the backend and enter it on
 * the password change screen.
 */
package com.zenvelio.iptv.front

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.ChooseLoginActivity
import com.zenvelio.iptv.front.login.ChoosePartnerActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.front.login.RequestOTPBottomSheetFragment
import com.zenvelio.iptv.front.password.PasswordChangeActivity
import com.zenvelio.iptv.front.setup.SetupActivity
import com.zenvelio.iptv.front.terms.TermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** First run (language, terms), the login choices, partner login and the password reset by SMS code. */
@RunWith(AndroidJUnit4::class)
class StartAndSignInTest : BackendTestBase() {

    /**
     * A getter, so each use injects again rather than keeping one Prefs instance.
     */
    private val prefs get() = inject<Prefs>()


    /**
     * With a null intent, Robolectric makes a default one for the class; setup runs create, start,
     * postCreate, resume and visible.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The screen [from] starts next, which must be [type], opened with the app's own intent. */
    private fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        // nextStartedActivity removes the intent it returns from the shadow's queue, so a later
        // follow from the same screen sees the next started screen.
        val next = eventually("screen started by ${from.javaClass.simpleName}") { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, next.component?.className)
        return open(type, next)
    }

    private fun dialogSaying(text: String): Dialog = eventually("dialog saying '$text'") {
        // Only a showing dialog whose message equals text exactly matches, and only the latest
        // dialog is checked.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }
    }

    @Test
    fun languageChoiceStoresTheLocaleAndLeadsThroughTheLoaderToTheTerms() {
        val setup = open(SetupActivity::class.java)
        // The cast fails the test if the latest showing dialog is not an android.app.AlertDialog.
        val dialog = eventually("language dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog
        val list = dialog.listView
        // Finds the position whose item equals the crnogorski resource string; first throws
        // NoSuchElementException if none matches.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == setup.getString(R.string.crnogorski) }
        // performItemClick with the row from getView runs the dialog's item listener as a tap
        // would.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))

        // The locale is stored and setup is marked complete before the loader is followed.
        assertEquals("sr_ME", prefs.locale)
        assertTrue(prefs.isSetupCompleted)
        val loader = follow(setup, LoaderActivity::class.java)
        val terms = follow(loader, TermsActivity::class.java)
        assertEquals(View.VISIBLE, terms.binding.thermsCheckBox.visibility)
    }

    @Test
    fun checkingTheTermsStoresTheAcceptanceAndOpensTheLogin() {
        prefs.isSetupCompleted = true
        // Setup is complete but the terms are not yet accepted, and the loader is expected to go
        // to the terms screen.
        val terms = follow(open(LoaderActivity::class.java), TermsActivity::class.java)
        assertFalse(prefs.areTermsAccepted)

        terms.binding.thermsCheckBox.performClick()

        assertTrue(prefs.areTermsAccepted)
        // After acceptance, the loader started from the terms screen must go on to login, and each
        // follow asserts its step's class.
        follow(follow(terms, LoaderActivity::class.java), LoginActivity::class.java)
    }

    @Test
    fun partnerButtonsOpenThePartnerLoginWithTheirPartnerIds() {
        val choose = open(ChooseLoginActivity::class.java)
        choose.findViewById<View>(R.id.login_partner).performClick()
        val partners = follow(choose, ChoosePartnerActivity::class.java)

        // Each button is paired with the partner id its login screen must carry: 1, 2, 3 and 5.
        val expected = with(partners.binding) { listOf(loginMts to 1, loginMtelCg to 2, loginMtelBh to 3, loginA1 to 5) }
        // Each click starts one screen and follow takes it off the chooser's queue, so the next
        // iteration reads the next button's intent.
        for ((button, partnerId) in expected) {
            button.performClick()
            val partnerLogin = follow(partners, LoginPartnerActivity::class.java)
            assertEquals(partnerId, partnerLogin.partnerId)
        }
    }

    private fun partnerLogIn(partnerId: Int, username: String, password: String): LoginPartnerActivity {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), LoginPartnerActivity::class.java)
            .putExtra("partner_id", partnerId)
        // apply returns the screen after the click, so callers can follow it or check its state.
        return open(LoginPartnerActivity::class.java, intent).apply {
            binding.loginUsernameText.setText(username)
            binding.loginPasswordText.setText(password)
            binding.signupButton.performClick()
        }
    }

    @Test
    fun partnerLoginWithTheRightCredentialsReachesTheMainScreen() {
        val screen = partnerLogIn(1, "marko", "marko456")
        follow(screen, AltHomeActivity::class.java)
        assertTrue(prefs.sid.isNotEmpty())
        assertEquals("marko", prefs.username)
    }

    @Test
    fun partnerLoginWithAWrongPasswordShowsTheErrorAndStays() {
        val screen = partnerLogIn(1, "marko", "wrong")
        val dialog = eventually("error dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The title is read through R.id.alertTitle and must equal the error title resource.
        assertEquals(screen.getString(R.string.error_dialog_title), dialog.findViewById<TextView>(R.id.alertTitle).text.toString())
        // The login form stays visible and nothing is started, so the user stays on the same
        // screen.
        assertEquals(View.VISIBLE, screen.binding.loginContainer.visibility)
        assertEquals("", prefs.sid)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** Opens the reset sheet over the login screen (its host) and asks a code for [phone]. */
    private fun requestCode(phone: String): LoginActivity {
        val login = open(LoginActivity::class.java)
        val sheet = RequestOTPBottomSheetFragment.newInstance()
        sheet.show(login.supportFragmentManager, "requestOtp")
        // show only schedules the fragment transaction, so idling commits it and creates the
        // sheet's view before its binding is used.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.binding.forgotPassInputText.setText(phone)
        sheet.binding.forgotPassResetButton.performClick()
        return login
    }

    @Test
    fun resetCodeIsSentAndTheNewPasswordIsSetWithIt() {
        val phone = "0038761100200"   // ana's
        val login = requestCode(phone)
        // The sent dialog must be on screen before its positive button is pressed, and pressing it
        // is what leads the login screen to the password change screen.
        val sent = dialogSaying(login.getString(R.string.sms_code_sent)) as androidx.appcompat.app.AlertDialog
        val code = checkNotNull(backend.otpFor(phone))
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val change = follow(login, PasswordChangeActivity::class.java)
        // The phone number reaches the change screen as the phone_number extra.
        assertEquals(phone, change.intent.getStringExtra("phone_number"))
        with(change.binding) {
            passChangeInputSmsCodeText.setText(code)
            passChangeInputNewPasswordFirstInputText.setText("anaNew7")
            passChangeInputNewPasswordSecondInputText.setText("anaNew7")
            passChangeButton.performClick()
        }
        follow(change, LoaderActivity::class.java)
        // The success toast is checked after the loader has been started.
        assertEquals(change.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast())
        assertTrue(prefs.sid.isNotEmpty())
        // Logging in with the new password at the end checks that the backend now accepts it.
        logIn("ana", "anaNew7")
    }

    @Test
    fun unknownPhoneGetsNoCode() {
        val login = requestCode("0038799999999")
        // Once the exact message has appeared, a null otpFor confirms that no code was stored for
        // the number.
        dialogSaying("No user has this phone number.")
        assertNull(backend.otpFor("0038799999999"))
    }

    @Test
    fun wrongResetCodeIsRefusedAndThePasswordStays() {
        val phone = "0038761100200"
        requestCode(phone)
        // Waiting for the real code makes sure one exists, so the refusal below comes from the
        // mismatch and not from a missing request.
        eventually("code sent") { backend.otpFor(phone) }
        // The change screen is opened directly with the extra the reset flow passes.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PasswordChangeActivity::class.java)
            .putExtra("phone_number", phone)
        val change = open(PasswordChangeActivity::class.java, intent)
        with(change.binding) {
            passChangeInputSmsCodeText.setText("000000")
            passChangeInputNewPasswordFirstInputText.setText("anaNew7")
            passChangeInputNewPasswordSecondInputText.setText("anaNew7")
            passChangeButton.performClick()
        }
        dialogSaying(change.getString(R.string.password_wrong_sms_code_error))
        assertNull(shadowOf(change).nextStartedActivity)
        // The old password must still sign in after the refused change.
        logIn("ana", "ana123")
    }

    @Test
    fun resetFieldsKeepWhatWasTypedWhenTheScreenIsRecreated() {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), PasswordChangeActivity::class.java)
            .putExtra("phone_number", "0038761100200")
        val controller = Robolectric.buildActivity(PasswordChangeActivity::class.java, intent).setup()
        with(controller.get().binding) {
            passChangeInputSmsCodeText.setText("123456")
            passChangeInputNewPasswordFirstInputText.setText("anaNew7")
            passChangeInputNewPasswordSecondInputText.setText("anaNew8")
        }
        // recreate destroys the activity and builds it again from saved instance state, so all
        // three fields, including the two differing passwords, must come back as typed.
        with(controller.recreate().get().binding) {
            assertEquals("123456", passChangeInputSmsCodeText.text.toString())
            assertEquals("anaNew7", passChangeInputNewPasswordFirstInputText.text.toString())
            assertEquals("anaNew8", passChangeInputNewPasswordSecondInputText.text.toString())
        }
    }
}
