/*
 * Drives the billing screens of an operator account under Robolectric. A helper opens the info
 * screen's My account drawer entry and captures the intent it starts, and each test launches that
 * intent as the package screen. Both tests press Activate on the first package row, confirm the
 * dialog and expect the not-enough-credit message. They then set backend.billingPaid and repeat
 * the same steps to get the success message naming Basic. The second test sets Prefs.postpaid
 * first, so Activate hands off to the activation screen, whose selected billing account is read
 * before its own Activate button is pressed.
 */
package com.zenvelio.iptv.front

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.databinding.MtsPackageItemBinding
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Choosing a package (prepaid) and postpaid activation, for an operator user (ivan, partner 5). */
@RunWith(AndroidJUnit4::class)
class BillingScreensTest : BackendTestBase() {

    /**
     * Resolves a resource string, with format arguments, from the application context, so
     * assertions compare against the current resources rather than hard-coded text.
     */
    private fun string(id: Int, vararg args: Any) = androidx.test.core.app.ApplicationProvider
        .getApplicationContext<android.content.Context>().getString(id, *args)

    /** The operator user's "My account" entry, as the drawer offers it, and the screen it starts. */
    private fun myAccountIntent(): Intent {
        // The intent is returned from inside use, so this scenario is closed first and the caller
        // must launch the captured intent in a scenario of its own.
        ActivityScenario.launch(InfoActivity::class.java).use { scenario ->
            var started: Intent? = null
            scenario.onActivity {
                it.onNavigationItemSelected(it.binding.navView.menu.findItem(R.id.menu_my_account))
                // nextStartedActivity is read right after the menu call and is null if the entry
                // started nothing, which the Elvis below turns into an AssertionError.
                started = shadowOf(it).nextStartedActivity
            }
            return started ?: throw AssertionError("My account opened no screen")
        }
    }

    /** Presses the Activate button of the package list's first row (Basic). */
    private fun activateFirstPackage(scenario: ActivityScenario<BillingPackageActivity>) {
        // The block yields null while no view holder is bound at position 0, because
        // findViewHolderForAdapterPosition returns null in that case.
        val button = eventually("the package list") {
            var row: View? = null
            scenario.onActivity { row = it.binding.mtsPackageList.findViewHolderForAdapterPosition(0)?.itemView }
            row
        }.let { MtsPackageItemBinding.bind(it) }
        assertEquals("Basic", button.mtsPackageName.text.toString())
        assertEquals(string(R.string.package_activate_text), button.mtsActivateButton.text.toString())
        button.mtsActivateButton.performClick()
        // Idling the main looper runs whatever the click posted, such as the dialog the caller
        // answers next.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun operatorUserActivatesAPrepaidPackageOnlyOncePaid() {
        logIn("ivan", "ivan789")
        val intent = myAccountIntent()
        assertEquals(BillingPackageActivity::class.java.name, intent.component?.className)
        // Partner 5 and nav_id 2 are expected here, whereas the login flow test expects nav_id 1
        // for the same screen reached straight after login.
        assertEquals(5, intent.getIntExtra("partner_id", -1))
        assertEquals(2, intent.getIntExtra("nav_id", -1))

        ActivityScenario.launch<BillingPackageActivity>(intent).use { scenario ->
            scenario.onActivity { assertEquals(3, it.adapter?.itemCount) }
            // In the first round the backend is still unpaid, so the confirmed activation must end
            // in the not-enough-credit message, whose dialog is dismissed before the retry.
            activateFirstPackage(scenario)
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(string(R.string.billing_not_enough_credit_msg),
                eventually("the refusal") { shownMessage() })
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)

            // Changing billingPaid on the shared backend between rounds is the only thing that
            // changes the outcome; the same steps then give the success message formatted with
            // Basic.
            backend.billingPaid = true
            activateFirstPackage(scenario)
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(string(R.string.billing_activation_success_msg, "Basic"),
                eventually("the activation") { shownMessage()?.takeIf { it.contains("Basic") } })
        }
    }

    @Test
    fun postpaidActivationGoesThroughTheBillingAccountAndIsRefusedWhileUnpaid() {
        logIn("ivan", "ivan789")
        // Postpaid is set before My account is opened, and the Activate press is then expected to
        // start the activation screen instead of refusing.
        inject<Prefs>().postpaid = true
        val intent = myAccountIntent()
        var activation: Intent? = null
        ActivityScenario.launch<BillingPackageActivity>(intent).use { scenario ->
            activateFirstPackage(scenario)
            scenario.onActivity { activation = shadowOf(it).nextStartedActivity }
        }
        assertEquals(BillingActivationActivity::class.java.name, activation?.component?.className)

        // The assertion above has already failed if activation is null, so the !! cannot throw
        // here.
        ActivityScenario.launch<BillingActivationActivity>(activation!!).use { scenario ->
            val account = eventually("the billing account") {
                var id: Int? = null
                scenario.onActivity { id = it.selectedBillingAccountId }
                id
            }
            assertEquals(9002, account)
            scenario.onActivity { it.binding.activateButton.performClick() }
            // Idling lets the click's dialog appear before its positive button is pressed.
            shadowOf(Looper.getMainLooper()).idle()
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(string(R.string.billing_not_enough_credit_msg), eventually("the refusal") { shownMessage() })
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)

            // Same as the prepaid test: only the paid flag changes before the identical second
            // attempt.
            backend.billingPaid = true
            scenario.onActivity { it.binding.activateButton.performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(string(R.string.billing_activation_success_msg, "Basic"),
                eventually("the activation") { shownMessage()?.takeIf { it.contains("Basic") } })
        }
    }
}
