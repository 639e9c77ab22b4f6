/*
 * Feeds LiveData results into MainActivity, with the kind number choosing one of three handlers.
 * Kind 0 replaces the cached TV groups and refreshes the selected group's listings. Kind 1 stores
 * a channel's EPG programme and pushes it into the visible listing and preview rows. Any other
 * kind clears the stored promo code and shows the accepted dialog. A null value, or any value that
 * is not a DataResource, throws on the cast.
 */
package unnamed

import androidx.lifecycle.Observer
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.main.listings.ChannelListingsViewHolder
import com.zenvelio.iptv.front.main.previews.ChannelPreviewViewHolder
import timber.log.Timber

/**
 * kind is fixed per instance, so each LiveData source needs its own observer: 0 for channel
 * groups, 1 for per-channel EPG, anything else for promo codes.
 */
class MainActivityObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (kind) {
            // channel groups loaded
            0 -> { val resource = p0 as DataResource<*, *>;
                 // Errors are logged and shown as a message, and unknown errors only print their
                 // stack trace. Loading falls to the else branch.
                 when (resource) 
                 { is DataResource.Success<*> -> { val body = resource.body as List<ChannelGroup>
                                                   // The cached list is emptied and refilled in place,
                                                   // so anything holding the same list object sees the
                                                   // new groups.
                                                   activity.cachedData.tvGroups.clear(); activity.cachedData.tvGroups.addAll(body)
                                                   // Finds the fresh copy of the selected group by id.
                                                   // With no selected group the predicate never
                                                   // matches, so the result is null.
                                                   val h = activity.channelGroup; val channelGroup1 = body.firstOrNull { h != null && it.id == h.id }
                                                   val integer = if(channelGroup1 != null)channelGroup1.id else null;
                                                   val h1 = activity.channelGroup
                                                   // If selected id 5 is in the new list, 5 == 5, so
                                                   // the fresh group and its channels replace the old
                                                   // ones and channelMap is cleared. With no selection,
                                                   // null == null resets the adapter to null channels.
                                                   // If id 5 is missing, null != 5 and nothing changes.
                                                   if(integer == h1?.id){activity.channelGroup = channelGroup1;activity.listingsAdapter?.updateChannels(channelGroup1?.channels);activity.channelMap.clear()}
                                                 }
                   is DataResource.Error<*> -> { Timber.e((resource.body as ResourceError?)?.message);activity.showMessage((resource.body as ResourceError?)?.message) }
                   is DataResource.UnknownError ->resource.error?.printStackTrace()
                   else -> Unit
                 }
            }
            // EPG programme loaded for a single channel
            1 -> { val resource = p0 as DataResource<*, *>;
                   when (resource) 
                                         { is DataResource.Success<*> -> { val body = resource.body as Pair<ChannelEpgProgramme, Channel>
                                                                           // Both adapters must exist; otherwise the programme
                                                                           // is dropped and not even stored in channelMap.
                                                                           if(activity.listingsAdapter != null && activity.previewsAdapter != null)
                                                                           { activity.channelMap.put(body.second, body.first)

                                                                             // Rows that are not currently laid out have no view
                                                                             // holder and are skipped, so only the channelMap
                                                                             // entry remains for them.
                                                                             val holder = activity.binding.content.channelsList.findViewHolderForAdapterPosition(activity.listingsAdapter!!.getPosition(body.second)) as? ChannelListingsViewHolder
                                                                             val holder2 = activity.binding.content.channelPreviewList.findViewHolderForAdapterPosition(activity.previewsAdapter!!.getPosition(body.second)) as? ChannelPreviewViewHolder
                                                                             holder?.setEpgForChannel(body.first)
                                                                             holder2?.setEpgForChannel(body.first)
                                                                           }
                                                                         }
                                           is DataResource.Error<*> -> Unit
                                           is DataResource.UnknownError -> Unit
                                           is DataResource.Loading -> Unit
                                         }
                 }
            // promo code result
            else -> { val resource = p0 as DataResource<*, *>; when (resource) { is DataResource.Success<*> -> { activity.prefs.remove(Prefs.PROMO_CODE_ON_REGISTER)
                                                                                                    // The stored promo code is removed before the dialog
                                                                                                    // is shown. The success body is read as an
                                                                                                    // ErrorResponse, and its message and server code
                                                                                                    // feed the dialog; the code is -1 when the error or
                                                                                                    // its code is missing.
                                                                                                    DialogManager.showPromoCodeAcceptedDialog(activity,(resource.body as ErrorResponse).error?.message,(resource.body as ErrorResponse).error?.serverErrorCode?.toValue() ?: -1,PromoCodeAcceptedHandler(activity))
                                                                                                  }
                                                                                   is DataResource.Error<*> -> Unit
                                                                                   is DataResource.Loading -> Unit
                                                                                   is DataResource.UnknownError -> Unit }
                    }
        }
    }
}
