/*
 * Makes a bottom sheet dialog open fully expanded as soon as it is shown, and lets the user hide
 * it by dragging down.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvelio.iptv.R

internal object ExpandedBottomSheetListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet).also {
            // The sheet view must exist and be a FrameLayout; a missing view makes this cast
            // throw.
            BottomSheetBehavior.from(it as FrameLayout).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
