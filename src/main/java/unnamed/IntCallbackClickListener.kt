package unnamed

import android.content.DialogInterface

/**
 * Hands the result code the dialog was shown with to the callback.
 */
class IntCallbackClickListener(
    private val callback: (Int) -> Unit,
    private val code: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback(code)
    }
}
