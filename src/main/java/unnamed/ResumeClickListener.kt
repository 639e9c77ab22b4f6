package unnamed

import android.content.DialogInterface

/**
 * Continue button of the resume dialog: passes the position the dialog was shown with.
 */
class ResumeClickListener(
    private val callback: (Long) -> Unit,
    private val seekTo: Long,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback(seekTo)
    }
}
