/*
 * Dialog click handler for RadioListActivity that dismisses the activity's dialog, if one is set;
 * both index branches do the same, so the index does not change the result.
 */
package unnamed

import android.content.DialogInterface

import com.zenvelio.iptv.front.radio.RadioListActivity

class RadioListDismissListener(val activity: RadioListActivity, val index: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> { RadioListActivity.DEFAULT_POSITION.run { activity.dialog?.dismiss() } }
            else -> { RadioListActivity.DEFAULT_POSITION.run { activity.dialog?.dismiss() } }
        }
    }
}
