/*
 * One DialogInterface.OnClickListener serves many dialogs: it picks its action by the type code
 * and casts target to the matching screen. Codes 2, 3, 6 and 7 dismiss that activity's stored
 * dialog and then log out. Code 0 runs a lambda and dismisses the clicked dialog, and code 4 only
 * dismisses. Code 5 clears the database and logs out from a settings fragment, and code 8 opens
 * account management. Code 1 and any unlisted code log out without dismissing anything.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.settings.fragments.LanguageSettingsFragment
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

class DialogClickListener3(val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A target whose class does not match its code throws ClassCastException when the button
        // is clicked.
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val clickAction = target as () -> Unit
                clickAction.invoke()
                // This branch dismisses the dialog passed to the callback, while the other
                // branches dismiss the activity's own dialog field.
                dialog.dismiss()
            }
            1 -> {
                (target as VodCastAwareActivity).callLogout()
            }
            2 -> {
                (target as HomeActivity).apply {
                    // this.dialog reaches the activity's field, because inside apply a bare dialog
                    // would resolve to the onClick parameter.
                    this.dialog?.dismiss()
                    callLogout()
                }
            }
            3 -> {
                (target as InfoActivity).apply {
                    this.dialog?.dismiss()
                    callLogout()
                }
            }
            4 -> {
                (target as SettingsActivity).apply { this.dialog?.dismiss() }
            }
            5 -> {
                (target as LanguageSettingsFragment).apply {
                    // context is null when the fragment is detached, so nothing runs then. The as?
                    // casts skip each step if the host activity is of another type.
                    if (context != null) {
                        (activity as? SettingsActivity)?.cleanupViewModel?.clearDb()
                        (activity as? AppBaseActivity)?.callLogout()
                    }
                }
            }

            6 -> {
                (target as VodHomeActivity).apply {
                    this.dialog?.dismiss()
                    callLogout()
                }
            }
            7 -> {
                (target as VodListActivity).apply {
                    this.dialog?.dismiss()
                    callLogout()
                }
            }

            // Unlike the other codes, this one opens the account menu instead of logging out
            // directly.
            8 -> {
                (target as MoviePlayerActivity).openAccountManagementMenu()
            }

            else -> {
                (target as TvShowPlayerActivity).callLogout()
            }
        }
    }
}
