package unnamed

import android.content.DialogInterface

/**
 * Play button of the mobile-data dialog: passes the fullscreen flag the dialog was shown with.
 */
class PlayClickListener(
    private val callback: (Boolean) -> Unit,
    private val fullscreen: Boolean,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback(fullscreen)
    }
}
