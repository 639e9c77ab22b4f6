/*
 * When a bottom sheet dialog is shown, sets its peek height to dpToPx(450) and asks the sheet's
 * grandparent view to lay out again; if no design_bottom_sheet view is found, nothing changes.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.shared.utils.dpToPx

class PeekHeightBottomSheetListener(private val view: View) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            dialog.behavior.apply {
                peekHeight = view.context.dpToPx(450)
                bottomSheet.parent.parent.requestLayout()
            }
        }
    }
}
