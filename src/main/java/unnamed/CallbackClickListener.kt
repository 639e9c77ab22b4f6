package unnamed

import android.content.DialogInterface

/**
 * Kind 0 acknowledges the location-unsupported dialog with true; kind 1 is the "no" button of the
 * notifications dialog and passes false.
 */
class CallbackClickListener(
    private val callback: (Boolean) -> Unit,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> callback(true)
            else -> callback(false)
        }
    }
}
