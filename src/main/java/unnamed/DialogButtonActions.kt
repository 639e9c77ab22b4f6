package unnamed

import android.content.DialogInterface

/**
 * Button actions that only close the dialog they belong to. Each constant names the alert it
 * closes.
 */
enum class DialogButtonActions : DialogInterface.OnClickListener {
    ok, cancel, okClickListener, okListener, BILLING_INVALID_PHONE, INVALID_PHONE_NUMBER, NEGATIVE,
    PASSWORD_MISMATCH, SMS_CODE_REQUIRED, SMS_PHONE_REQUIRED;

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
