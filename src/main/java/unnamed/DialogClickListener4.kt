/*
 * Serves as one DialogInterface.OnClickListener for many dialogs. It chooses its action by kind
 * and casts target to the type that kind needs, so a mismatched pair fails with a
 * ClassCastException at click time. Each action dismisses a dialog, logs out, opens an account
 * management menu, or dismisses and then navigates, and the clicked button index is not used.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.login.RequestOTPBottomSheetFragment
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import com.zenvelio.iptv.navigation.Navigation

class DialogClickListener4(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Any kind outside 0 to 11, including negatives, falls to the final branch.
        when (kind) {
            0 -> {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                val callback = target as () -> Unit
                dialogInterface.dismiss()
                callback()
            }
            1 -> {
                val fragment = target as BaseFragment
                // Kinds 1, 4, 5, 9 and 10 close the dialog stored on the target, not the clicked
                // DialogInterface, and do nothing when that field is null.
                fragment.dialog?.dismiss()
            }
            2 -> (target as VodCastAwareActivity).callLogout()
            3 -> (target as ChannelPlayerActivity).openAccountManagementMenu()
            4 -> (target as HomeActivity).dialog?.dismiss()
            5 -> (target as InfoActivity).dialog?.dismiss()
            6 -> {
                val fragment = target as RequestOTPBottomSheetFragment
                dialogInterface.dismiss()
                Navigation.navigateToRequestPassChange(fragment.requireActivity(), fragment.phoneNumber)
            }
            7 -> {
                val activity = target as NewUserActivity
                dialogInterface.dismiss()
                Navigation.navigateToCodeVerificationActivity(activity)
            }
            8 -> {
                val activity = target as SettingsActivity
                activity.dialog?.dismiss()
                activity.callLogout()
            }
            9 -> (target as VodHomeActivity).dialog?.dismiss()
            10 -> (target as VodListActivity).dialog?.dismiss()
            11 -> (target as MoviePlayerActivity).callLogout()
            else -> (target as TvShowPlayerActivity).openAccountManagementMenu()
        }
    }
}
