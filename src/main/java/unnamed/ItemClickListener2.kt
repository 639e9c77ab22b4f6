/*
 * Dialog click listener that reports its fixed index, ignoring which, then dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface

class ItemClickListener2(val callback: (Int) -> Unit, val index: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.invoke(index)
        dialog.dismiss()
    }
}
