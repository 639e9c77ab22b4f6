/*
 * Observes two DataResource streams for VodHomeActivity, chosen by type. On the promo-code stream
 * only Success acts: it drops the stored register promo code and shows the accepted dialog built
 * from the response. On the favorites stream, the adapter and the visibility of the favorites row
 * follow the result. A non-empty list is shown, an empty list is cleared and hidden, and errors
 * hide the row. Loading leaves the view as it is.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.vod.VodHomeActivity

// type 0 handles the promo code result, any other type the favorites list
class VodHomeObserver(val activity: VodHomeActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(res: Any?) {
        // The value is cast once as nullable, and a null value falls through to the empty else in
        // either when.
        val r = res as DataResource<*, *>?
        when (type) {
            0 -> when (r) {
                is DataResource.Success -> {
                    // The stored code is removed only on Success, so Error and UnknownError keep
                    // it in prefs.
                    activity.prefs.remove(Prefs.PROMO_CODE_ON_REGISTER)
                    // The success body is read as ErrorResponse. The dialog's message and code
                    // come from its error field, with -1 when either error or serverErrorCode is
                    // null.
                    val body = r.body as ErrorResponse
                    DialogManager.showPromoCodeAcceptedDialog(
                        activity,
                        body.error?.message,
                        body.error?.serverErrorCode?.toValue() ?: -1,
                        PromoCodeHandler(activity)
                    )
                }

                is DataResource.Loading -> {}

                is DataResource.Error -> {}

                is DataResource.UnknownError -> {}
                else -> {}
            }

            else -> when (r) {
                is DataResource.Success -> {
                    // For example, a three-item list is handed to the adapter and the favorites
                    // row becomes visible.
                    if ((r.body as Collection<*>).isNotEmpty()) {
                        activity.favoritesAdapter?.updateDataWith(r.body as List<Nothing>)
                        activity.binding.contentVideoClub.vodFavorites.visibility = View.VISIBLE
                    } else {
                        // The adapter is emptied as well as hidden, so items from an earlier
                        // non-empty result do not stay in it.
                        activity.favoritesAdapter?.updateDataWith(emptyList())
                        activity.binding.contentVideoClub.vodFavorites.visibility = View.GONE
                    }
                }

                is DataResource.Loading -> {}

                is DataResource.Error ->
                    activity.binding.contentVideoClub.vodFavorites.visibility = View.GONE

                is DataResource.UnknownError ->
                    activity.binding.contentVideoClub.vodFavorites.visibility = View.GONE
                else -> {}
            }
        }
    }
}
