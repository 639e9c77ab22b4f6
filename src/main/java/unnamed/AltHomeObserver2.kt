/*
 * Routes LiveData updates into AltHomeActivity, picking a branch by the type code. For the
 * channel-group load it shows the spinner, an error dialog, the info screen or a filled home
 * screen. On a non-empty list it first resets the activity's group, channel and programme. It then
 * builds the fragment from that state, so the fragment, channel name, favorite button and
 * applyChannel all use the same first channel.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.navigation.Navigation

// type 0 forwards play link responses, any other type handles the channel groups
class AltHomeObserver2(val activity: AltHomeActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        if (type == 0) {
            // The cast is unchecked, so this observer must only be attached to a source that emits
            // this DataResource type.
            activity.onPlayLinkResponse(o as DataResource<PlayChannelSuccess, ResourceError>)
            return
        }
        // A null value matches no branch and ends in the empty else.
        when (val res = o as DataResource<*, *>?) {
            is DataResource.Success -> {
                val groups = res.body as List<ChannelGroup>
                // An empty list opens the info screen and leaves the loading view's visibility
                // unchanged.
                if (groups.isEmpty()) {
                    Navigation.navigateToInfoActivity(activity)
                } else {
                    activity.apply {
                        binding.altHomeLoading.visibility = View.GONE
                        // The second argument is the inverse of prefs.adultAllowed, so it is true
                        // when adult content is not allowed.
                        cachedData.updateGroups(groups, prefs.adultAllowed.not())
                        group = groups.firstOrNull()
                        // The selection falls to the first channel of the first group, or null if
                        // that group has no channels. That null then goes on to the fragment, the
                        // name label and applyChannel.
                        channel = group?.channels?.firstOrNull()
                        programme = null
                        // In EPG mode the switch reads TV and the search field is hidden.
                        // Otherwise it reads EPG, the search field is shown and the current
                        // searchQuery is passed to the fragment.
                        val fragment: BaseFragment = if (prefs.isEpgMode) {
                            binding.altHomeEpgSwitch.text = "TV"
                            binding.altHomeSearchInputLayout.visibility = View.GONE
                            EpgFragment.newInstance(channel)
                        } else {
                            binding.altHomeEpgSwitch.text = "EPG"
                            binding.altHomeSearchInputLayout.visibility = View.VISIBLE
                            ChannelsFragment.newInstance(channel, searchQuery)
                        }
                        // activeFragment is set before showFragment, so the ChannelsFragment check
                        // below sees the new fragment.
                        activeFragment = fragment

                        showFragment(fragment)
                        binding.altHomeChannelName.text = channel?.name
                        // The favorite button is nullable in the binding, so its state is only
                        // updated where the layout has it.
                        binding.altHomeFavoriteButton?.let { button ->
                            updateFavoriteButton(button, channel)
                        }

                        // updateFavorite gets the selected group's channels, or an empty list when
                        // the group or its channels are null.
                        if (activeFragment is ChannelsFragment) {
                            val channels = group?.channels ?: emptyList()
                            (activeFragment as ChannelsFragment).updateFavorite(channels, channel)
                        }
                        applyChannel(channel)
                    }
                }
            }

            is DataResource.Error -> {
                // The message is taken from the ResourceError body, and a null body gives a null
                // message.
                DialogManager.showError(activity, (res.body as ResourceError?)?.message)
            }

            is DataResource.UnknownError -> {
                DialogManager.showError(activity, "")
            }

            is DataResource.Loading -> {
                // The loading view is shown with the channel-loading text until a later Success or
                // error replaces it.
                activity.binding.altHomeLoading.apply {
                    visibility = View.VISIBLE
                    setLoadingText(R.string.loading_channels_text)
                }
            }
            else -> {}
        }
    }
}
