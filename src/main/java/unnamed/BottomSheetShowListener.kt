/*
 * Sets the peek height of a bottom sheet dialog when it is shown, so the collapsed sheet opens at
 * 450dp instead of the default. It must be registered on a BottomSheetDialog, because onShow casts
 * its argument without checking.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.view.ViewParent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.login.RequestOTPBottomSheetFragment
import com.zenvelio.iptv.shared.utils.dpToPx

public class BottomSheetShowListener(
    private val rootView: RequestOTPBottomSheetFragment,
    private val displayedSheet: View
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheetInternal =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            val dialogBehavior = bottomSheetDialog.behavior
            // 450dp converted to pixels
            val peekHeight: Int = displayedSheet.context.dpToPx(450)

            dialogBehavior.peekHeight = peekHeight
            // A relayout is requested two levels up so the new peek height takes effect on the
            // sheet that is already showing.
            val sheetParent: ViewParent = bottomSheetInternal
                .parent
                .parent
            sheetParent.requestLayout()
        }
    }
}
