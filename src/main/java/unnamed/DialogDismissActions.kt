package unnamed

import android.content.DialogInterface

/**
 * Button actions that only close the dialog they belong to. Each constant names the alert it
 * closes.
 */
enum class DialogDismissActions : DialogInterface.OnClickListener {
    ok, okClickListener, okListener, BILLING_PHONE_REQUIRED, CANCEL, OK, OK_CLICK_LISTENER,
    PASSWORD_LENGTH, PHONE_NUMBER_REQUIRED, SIGN_UP_CODE_REQUIRED, SMS_INVALID_PHONE,
    VERIFICATION_CODE_REQUIRED;

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
