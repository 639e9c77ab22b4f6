/*
 * Observes updates for the alternate home screen and acts according to kind. Kind 0 receives
 * channel groups; any other kind passes the value to the activity as an EPG programme response.
 * For a group success, the cached groups are refreshed first. The current group and channel are
 * then looked up again by id in the new data, so the activity holds the fresh objects. After that
 * the favourite button is updated and, if a ChannelsFragment is showing, its list. Errors are
 * shown as a message, and unknown errors are only printed.
 */
package unnamed

import androidx.lifecycle.Observer
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment

class AltHomeObserver(
        val activity: AltHomeActivity,
        val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(kind) {
            0 -> {
                val it = it as DataResource<List<ChannelGroup>?, ResourceError>

                when (it) {
                    is DataResource.Success -> {
                        val body = it.body
                        // A success whose body is null throws here. The second argument is true
                        // when adult content is not allowed.
                        activity.cachedData.updateGroups(body!!, !activity.prefs.adultAllowed)
                        val selectedGroup = activity.group
                        // Matching is by id, so the new instance of the selected group is picked.
                        // With no selected group nothing matches, and everything below is skipped.
                        val group = body.firstOrNull { selectedGroup != null && it.id == selectedGroup.id }
                        if (group != null) {
                            activity.group = group

                            // Update selected channel
                            val selectedChannel = activity.channel
                            // The channel is searched only in the refreshed group. If it is not
                            // found, activity.channel keeps its old value.
                            val channel = group.channels.firstOrNull { selectedChannel != null && it.id == selectedChannel.id }
                            if (channel != null) {
                                activity.channel = channel
                            }

                            // Update favorite button
                            val button = activity.binding.altHomeFavoriteButton
                            // The kept selection is used when the selected channel was not found.
                            activity.updateFavoriteButton(button, channel ?: selectedChannel)

                            // Update channels list
                            when (val fragment = activity.activeFragment) {
                                is ChannelsFragment -> {
                                    fragment.updateList(group)
                                }
                            }
                        }
                    }
                    is DataResource.Error -> {
                        // If the error body is null, showMessage receives null.
                        activity.showMessage((it.body as ResourceError?)?.message)
                    }
                    is DataResource.UnknownError -> {
                        it.error?.printStackTrace()
                    }
                    else -> {}
                }
            }
            else -> {
                // Any kind other than 0 expects a DataResource. Another type throws
                // ClassCastException here.
                activity.onEpgProgrammeResponse((it as DataResource<*, *>).uncheckedCast())
            }
        }
    }

    // Hands the resource on with the element type the receiving method expects
    @Suppress("UNCHECKED_CAST")
    private fun <R> DataResource<*, *>.uncheckedCast(): R = this as R
}
