/*
 * Asks for a password and tells a listener whether the user got it right or skipped.
 * onCreateDialog builds an AlertDialog whose buttons have no handlers and registers two rules on
 * the password layout. onResume then routes both buttons to onClick, so a failed check keeps the
 * dialog open instead of closing it automatically. The result only reaches someone if setListener
 * was called, because a null listener is skipped.
 */
package com.zenvelio.iptv.front.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialogFragment
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.android.material.textfield.TextInputLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.shared.utils.hideSoftKeyboard
import org.koin.android.ext.android.inject

class SwitchGroupPasswordDialogFragment :
    AppCompatDialogFragment(),
    View.OnClickListener {

    companion object {
        const val TAG = "SwitchGroupPassDialog"
    }

    /**
     * This stays null until onCreateDialog has inflated the view.
     */
    internal var passwordField: EditText? = null
    private var listener: SwitchGroupPasswordDialogListener? = null
    private val validation = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
    internal val prefs: Prefs by inject()

    override fun onClick(v: View) {
        val dialog = dialog as AlertDialog
        // Any click other than the negative button is treated as the positive button and goes
        // through validation.
        if (v == dialog.getButton(DialogInterface.BUTTON_NEGATIVE)) {
            listener?.onSwitchGroupPasswordDialogCompleted(false)
            dismiss()
        } else {
            // If any rule fails, the error is shown on the layout, nothing is reported, and the
            // dialog stays open.
            if (validation.validate()) {
                listener?.onSwitchGroupPasswordDialogCompleted(true)
                hideSoftKeyboard()
                dismiss()
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreate(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        val builder = AlertDialog.Builder(activity, R.style.AlertDialog)
        // The parent is null because the dialog has no parent view when the view is inflated.
        val view: View = inflater.inflate(R.layout.fragment_dialog_tv_group_password, null)
        builder.setView(view)

        passwordField = view.findViewById(R.id.switchGroupPassword)

        // The null handlers are replaced in onResume, since the dialog's buttons are only
        // available after it is shown.
        builder.setPositiveButton(R.string.continue_text, null)
        builder.setNegativeButton(R.string.skip_text, null)

        val passwordLayout = view.findViewById<TextInputLayout>(R.id.switchGroupPasswordLayout)
        // Input made only of whitespace, such as "   ", fails this rule, while input with any
        // visible character passes.
        validation.addValidation(
            passwordLayout,
            "(?m)^\\s*\\S+[\\s\\S]*$",
            getString(R.string.error_empty_password_string)
        )
        validation.addValidation(
            passwordLayout,
            {
                // Passes only when the entered text equals the password stored in prefs, which is
                // read on each validation.
                it == prefs.switchGroupPassword
            },
            getString(R.string.error_invalid_password)
        )

        return builder.create()
    }

    override fun onResume() {
        super.onResume()

        // bypass the default button click handler
        // to be able to cancel the dialog on invalid
        // form details
        val dialog = dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(this)
    }

    /**
     * show is true when the password was accepted and false when the user skipped.
     */
    interface SwitchGroupPasswordDialogListener {
        fun onSwitchGroupPasswordDialogCompleted(show: Boolean)
    }

    fun setListener(listener: SwitchGroupPasswordDialogListener) {
        this.listener = listener
    }
}
