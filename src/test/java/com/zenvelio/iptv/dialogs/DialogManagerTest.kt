/*
 * Opens each DialogManager dialog on a plain AppCompatActivity and presses one of its buttons
 * through pressDialogButton. That helper also runs the main looper, so whatever the click posted
 * has reached the callback before the test checks the value the callback received.
 */
package com.zenvelio.iptv.dialogs

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.AppTestBase
import com.zenvelio.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
class DialogManagerTest : AppTestBase() {

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, because AppCompat's AlertDialog
        // needs an AppCompat theme on its context.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    @Test
    fun promoCodeDialogHandsTheTypedCodeToTheCallback() {
        var code: String? = null
        DialogManager.showInputPromoCodeDialog(activity()) { code = it }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The text is typed into the dialog's own input field before the positive button reads it.
        dialog.findViewById<EditText>(R.id.input_promo_code)!!.setText("SPRING24")
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("SPRING24", code)
    }

    @Test
    fun notificationsDialogReportsYesAsTrueAndNoAsFalse() {
        val answers = mutableListOf<Boolean>()
        val activity = activity()
        DialogManager.showNotificationsDialog(activity) { answers += it }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        // The second dialog opens on the same activity. getLatestDialog then returns this one, so
        // the negative press goes to it.
        DialogManager.showNotificationsDialog(activity) { answers += it }
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf(true, false), answers)
    }

    @Test
    fun mobileDataDialogPassesTheFullscreenFlagItWasShownWith() {
        var fullscreen: Boolean? = null
        DialogManager.showConnectedToMobileDataDialog(activity(), false) { fullscreen = it }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(false, fullscreen)
    }

    @Test
    fun resumeDialogContinuesFromTheOfferedPosition() {
        var seekTo: Long? = null
        // The dialog is offered 95. Pressing the positive button must hand back that same
        // position, not zero.
        DialogManager.showResumeMovieDialog(activity(), 95L) { seekTo = it }
        pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(95L, seekTo)
    }
}
