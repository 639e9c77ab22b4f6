/*
 * Builds and shows the app's alert dialogs, password fragment and toasts from one stateless
 * object, each entry point taking the caller's activity and a Kotlin callback. Most methods return
 * early when the activity is finishing, so no dialog is attached to a window that is going away.
 * Button handling is delegated to listener and runnable objects that receive the callback plus an
 * integer argument. showError, showInfo and showOfflineDialog hand the work to a runnable passed
 * to runOnUiThread, while the rest build and show on the calling thread.
 */
package com.zenvelio.iptv.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.fragments.SwitchGroupPasswordDialogFragment
import com.zenvelio.iptv.shared.utils.Utils

import kotlin.jvm.internal.Ref

import unnamed.CallbackClickListener
import unnamed.CallbackChoiceClickListener
import unnamed.CallbackRunnable
import unnamed.DialogButtonActions
import unnamed.DialogDismissActions
import unnamed.DispatchRunnable
import unnamed.EventRunnable
import unnamed.IntCallbackClickListener
import unnamed.NewUserConfirmClickListener
import unnamed.PlayClickListener
import unnamed.ResumeClickListener

object DialogManager {

    /**
     * Returns true only when the password fragment was shown. It returns false when the activity
     * is finishing, passTest is true, channelGroup is null or its typeVodContent is not protected,
     * and in those cases the callback is never invoked.
     */
    fun showAdultPasswordDialog(
        activity: AppCompatActivity,
        passTest: Boolean,
        channelGroup: ChannelGroup?,
        callback: ((value: ChannelGroup?, passed: Boolean) -> Unit)
    ): Boolean {
        if (activity.isFinishing || passTest) return false

        channelGroup?.let {
            if (channelGroup.typeVodContent?.isProtected == true) {
                val dialogFragment = SwitchGroupPasswordDialogFragment()
                dialogFragment.setListener(object :
                    SwitchGroupPasswordDialogFragment.SwitchGroupPasswordDialogListener {
                    // A completed dialog with show true reports the original group as passed; any
                    // other result reports null and false, so the caller gets no group after a
                    // failed entry.
                    override fun onSwitchGroupPasswordDialogCompleted(show: Boolean) {
                        if (show) {
                            callback.invoke(channelGroup, true)
                        } else {
                            callback.invoke(null, false)
                        }
                    }
                })
                dialogFragment.show(activity.supportFragmentManager, "SwitchGroupPassDialog")
                // Because let is inline, this returns from showAdultPasswordDialog itself, not
                // just from the let block.
                return true
            }
        }
        return false
    }

    fun showConnectedToMobileDataDialog(
        activity: AppCompatActivity,
        fullscreen: Boolean,
        callback: ((fullscreen: Boolean) -> Unit)
    ) {
        if (activity.isFinishing) return

        // Not cancelable, so the dialog closes only through Play, which hands the fullscreen flag
        // and callback to PlayClickListener, or through Close, whose null listener just dismisses.
        AlertDialog.Builder(activity)
            .setMessage(R.string.info_mobile_network_connection)
            .setCancelable(false)
            .setTitle(R.string.label_warning)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(R.string.play_text, PlayClickListener(callback, fullscreen))
            .setNegativeButton(R.string.label_close, null)
            .show()
    }

    /**
     * Same warning as the overload above but without a fullscreen flag; the callback goes to
     * CallbackChoiceClickListener with the argument 0.
     */
    fun showConnectedToMobileDataDialog(
        activity: AppCompatActivity,
        callback: ((fullscreen: Boolean) -> Unit)
    ) {
        if (activity.isFinishing) return

        AlertDialog.Builder(activity)
            .setMessage(R.string.info_mobile_network_connection)
            .setCancelable(false)
            .setTitle(R.string.label_warning)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(
                R.string.play_text,
                CallbackChoiceClickListener(callback, 0)
            )
            .setNegativeButton(R.string.label_close, null)
            .show()
    }

    fun showError(activity: Activity?, message: String?): AlertDialog? {
        return showError(activity, message, null)
    }

    fun showError(
        activity: Activity?,
        message: String?,
        onClickListener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        // Filled in by the runnable once it has run on the UI thread
        val alertDialog = Ref.ObjectRef<AlertDialog?>()
        // A null activity yields null, which is not false, so nothing is shown for a null activity
        // or for a finishing one.
        if (activity?.isFinishing == false) {
            activity.runOnUiThread(EventRunnable(activity, message, onClickListener, alertDialog, 2))
        }
        // runOnUiThread runs the runnable at once when called on the UI thread, so the dialog can
        // be returned. From another thread the runnable is only posted, and this likely returns
        // null.
        return alertDialog.element
    }

    fun showInfo(activity: Activity?, message: String?, callback: (() -> Unit)): AlertDialog? {
        // Filled in by the runnable once it has run on the UI thread
        val alertDialog = Ref.ObjectRef<AlertDialog?>()
        // Unlike showError, this does not skip a finishing activity.
        if (activity != null) {
            activity.runOnUiThread(DispatchRunnable(activity, message, alertDialog, callback, 3))
        }
        return alertDialog.element
    }

    fun showInputPromoCodeDialog(
        activity: AppCompatActivity,
        callback: ((code: String) -> Unit)
    ) {
        if (activity.isFinishing) return
        val rootView =
            LayoutInflater.from(activity).inflate(R.layout.input_promo_code_dialog, null)
        // The EditText itself is passed to the OK listener, because the user has typed nothing yet
        // when the dialog is built.
        val promoCodeEditText = rootView.findViewById<EditText>(R.id.input_promo_code)
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setIcon(R.drawable.ic_promo_code)
        alertDialogBuilder.setTitle(R.string.input_promo_code)
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setView(rootView)
        alertDialogBuilder.setPositiveButton(
            R.string.ok_text,
            NewUserConfirmClickListener(promoCodeEditText, callback, 1)
        )
        // The dialog is cancelable, so Cancel, back and outside taps all close it, and none of
        // them reach the callback.
        alertDialogBuilder.setNegativeButton(
            R.string.cancel_text,
            DialogDismissActions.CANCEL
        )
        alertDialogBuilder.show()
    }

    fun showLocationUnsupportedDialog(activity: AppCompatActivity, callback: (condition: Boolean) -> Unit) {
        if (activity.isFinishing) return
        // With only an OK button and no cancel, the CallbackClickListener path is the only way to
        // close this dialog.
        AlertDialog.Builder(activity)
            .setMessage(R.string.location_unsupported_message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok_text, CallbackClickListener(callback, 0))
            .show()
    }

    fun showNotificationsDialog(activity: Activity, callback: (success: Boolean) -> Unit): AlertDialog? {
        var alertDialog: AlertDialog? = null
        if (!activity.isFinishing) {
            // Yes and No receive the same callback with argument 1 through different listener
            // classes. Because the dialog is not cancelable, one of them must be tapped.
            alertDialog = AlertDialog.Builder(activity)
                .setMessage(R.string.notification_message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes_message, CallbackChoiceClickListener(callback, 1))
                .setNegativeButton(R.string.no_message, CallbackClickListener(callback, 1))
                .create()
            alertDialog.dismiss()
            alertDialog.show()
        }
        // Null when the activity was finishing; otherwise the dialog that is already showing,
        // which callers can dismiss themselves.
        return alertDialog
    }

    /**
     * The message is caller-supplied text rather than a resource, and code passes unchanged to the
     * listener that runs the callback on OK.
     */
    fun showPromoCodeAcceptedDialog(
        activity: AppCompatActivity,
        message: String?,
        code: Int,
        callback: ((code: Int) -> Unit)
    ) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setTitle(R.string.hint_promo_code)
            .setIcon(R.drawable.ic_promo_code)
            .setPositiveButton(
                R.string.ok_text,
                IntCallbackClickListener(callback, code)
            )
            .show()
    }

    fun showResumeMovieDialog(
        activity: Activity,
        seekTo: Long,
        callback: ((seekTo: Long) -> Unit)
    ) {
        if (activity.isFinishing) return
        // seekTo is formatted by Utils.timeFromSeconds into the question. Continue hands seekTo to
        // ResumeClickListener with the callback, while Restart uses a shared action object that
        // never sees the callback. The dialog stays cancelable by default.
        AlertDialog.Builder(activity)
            .setMessage(
                activity.getString(
                    R.string.restart_playback_question,
                    Utils.timeFromSeconds(seekTo)
                )
            )
            .setPositiveButton(
                activity.getString(R.string.continueBtn),
                ResumeClickListener(callback, seekTo)
            )
            .setNegativeButton(
                activity.getString(R.string.restart),
                DialogButtonActions.NEGATIVE
            )
            .show()
    }

    fun showSessionExpiredDialog(activity: Activity, callback: (confirm: Boolean) -> Unit) {
        if (activity.isFinishing) return
        // Cancelable by default, so back or an outside tap closes it without running the Logout
        // listener, and so without the callback.
        AlertDialog.Builder(activity)
            .setMessage(R.string.session_expired_message)
            .setPositiveButton(
                activity.getString(R.string.logout_text),
                CallbackChoiceClickListener(callback, 2)
            )
            .show()
    }

    /**
     * messageId must be a string resource id; unlike the dialogs, this makes no isFinishing check.
     */
    fun showToast(activity: Activity, messageId: Int) {
        Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
    }

    fun showOfflineDialog(
        activity: AppBaseActivity?,
        callback: (() -> Unit)
    ) {
        if (activity == null) return
        // Only the callback and the argument 11 reach the runnable, and no finishing check is made
        // here.
        activity.runOnUiThread(CallbackRunnable(activity, callback, 11))
    }
}
