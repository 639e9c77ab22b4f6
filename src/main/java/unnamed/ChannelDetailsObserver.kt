/*
 * Observes two kinds of LiveData results for a channel details screen, chosen by kind: 0 forwards
 * a play-link result to the activity, and any other value handles a list of channel groups. For
 * groups, success fills the cache and selects the first channel, and that selection then drives
 * the fragment, title, favorite and playback. Errors open an error dialog, and loading is ignored.
 */
package unnamed

import androidx.lifecycle.Observer
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.navigation.Navigation

class ChannelDetailsObserver(
    private val activity: ChannelDetailsActivity,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> activity.onPlayLinkResponse(o as DataResource<com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess, ResourceError>)
            else -> onChanged(o as DataResource<List<ChannelGroup>, ResourceError>)
        }
    }

    /**
     * This is reached from the else branch above, where the cast selects this overload by
     * parameter type instead of recursing into the public method.
     */
    private fun onChanged(
        resource: DataResource<List<ChannelGroup>, ResourceError>,
    ) {
        val activity = activity
        when (resource) {
            is DataResource.Success -> {
                val success: List<ChannelGroup> = resource.body
                if (success.isEmpty()) {
                    Navigation.navigateToInfoActivity(activity)
                } else {
                    // 1) Update the cache with the fresh data
                    activity.cachedData.updateGroups(success, !activity.prefs.adultAllowed)

                    // 2) Pick the first available channel
                    val firstGroup = success.firstOrNull()
                    activity.channelGroup = firstGroup
                    // The first group is non-null here because the list is not empty, but it may
                    // have no channels, so channel can be null and each step below receives that
                    // null.
                    val firstChannel = firstGroup?.channels?.firstOrNull()
                    activity.channel = firstChannel
                    activity.programme = null

                    // 3) Ensure the correct fragment is shown
                    activity.showFragment(activity.fragmentProvider.getFragment(activity.prefs, activity.channel))

                    // 4) Update title
                    activity.setTitle(activity.channel?.name)

                    // 5) Update favorite state for the selected channel
                    activity.updateFavorite(activity.channel, activity.favoriteMenuItem)

                    // 6) Start playing the selected channel
                    activity.startPlaybackForChannel(activity.channel)
                }
            }

            is DataResource.Error -> {
                // The message may be null when the error carries no body.
                val errorBody = resource.body as ResourceError?
                DialogManager.showError(activity, errorBody?.message)
            }

            is DataResource.UnknownError -> {
                DialogManager.showError(activity, "")
            }

            is DataResource.Loading -> {
            }
        }
    }
}
