/*
 * Provides show listeners for BottomSheetDialog. Kind 0 expands the sheet and makes it hideable,
 * and any other kind sets the peek height to the full display height. Both find the
 * design_bottom_sheet view inside onShow. The companion holds one shared instance of each kind.
 */
package unnamed

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvelio.iptv.R

class BottomSheetShowListener4(val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                // The cast throws if the listener is set on another dialog type, and a missing
                // sheet view also throws at the FrameLayout cast.
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog
                    .findViewById<View>(R.id.design_bottom_sheet)
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet as FrameLayout)
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog
                    .findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // Resources.getSystem() gives the whole display height in pixels, for example
                    // 2340 on a 1080x2340 screen, so the sheet peeks at full height.
                    bottomSheetDialog.behavior.peekHeight =
                        Resources.getSystem().displayMetrics.heightPixels
                    // Requests layout on the sheet's grandparent after the peek height changes.
                    bottomSheet.parent.parent.requestLayout()
                }
            }
        }
    }

    companion object {
        /**
         * An instance holds no state beyond kind, so one of each kind is shared.
         */
        internal val catchupSheetListener = BottomSheetShowListener4(0)

        internal val searchSheetListener = BottomSheetShowListener4(1)

        val catchupSheet: BottomSheetShowListener4
            get() = catchupSheetListener

        /**
         * Makes the bottom sheet full height
         */
        val fullHeightSearchSheet: BottomSheetShowListener4
            get() = searchSheetListener
    }
}
