/*
 * Routes LiveData results for ChannelPlayerActivity by the type given at construction. Type 0
 * hands the play-link response straight to the activity. Any other type treats the value as a
 * DataResource holding channel groups. On success it picks the channel, then creates and binds the
 * full-screen and list delegates, fills the top controls and requests the EPG. The activity's
 * channel and channelGroup fields are set before that wiring, and everything after them reads
 * those fields back rather than local copies. Errors become dialogs, and an empty group list sends
 * the user to settings.
 */
package unnamed

import androidx.lifecycle.Observer

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.landscape.ChannelFullScreenViewDelegate
import com.zenvelio.iptv.front.channels.landscape.PlayerListDelegate
import com.zenvelio.iptv.front.channels.landscape.PlayerTopControls
import com.zenvelio.iptv.navigation.Navigation

class ChannelPlayerObserver2(
    val activity: ChannelPlayerActivity,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            // Generics are erased, so only the DataResource type is checked here and the activity
            // finds out about a different body type when it reads it.
            0 -> activity.onPlayLinkResponse(value as DataResource<PlayChannelSuccess, ResourceError>)
            else -> {
                // A null or non-DataResource value fails this cast, so this observer must only be
                // attached to a source of DataResource values.
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Success -> {
                        // The body is assumed to be a list of ChannelGroup, and its elements are
                        // not checked until they are used.
                        val groups = resource.body as List<ChannelGroup>
                        // With no groups at all, nothing is bound and the player is left for the
                        // settings screen.
                        if (groups.isEmpty()) {
                            Navigation.navigateToSettingsActivity(activity)
                        } else {
                            // The second argument is true exactly when adult content is not
                            // allowed in prefs.
                            activity.cachedData.updateGroups(groups, !activity.prefs.adultAllowed)
                            // Only the first group is searched, so a channelIdExtra that exists
                            // only in groups[1] gives a null channel and the unsupported dialog.
                            val group = groups.firstOrNull()
                            activity.channelGroup = group
                            activity.channel = group?.channels?.firstOrNull { it.id == activity.channelIdExtra }
                            // The channel is null either when no id matches or when the first
                            // group's channels list is null.
                            if (activity.channel == null) {
                                DialogManager.showLocationUnsupportedDialog(
                                    activity,
                                    ChannelPlayerExitLambda(activity)
                                )
                            } else {
                                // Programme state from a previous channel is cleared before the
                                // new delegates bind, so nothing stale is shown.
                                activity.previousProgramme = null
                                activity.programme = null

                                val viewDelegate =
                                    ChannelFullScreenViewDelegate(OverlayControlsReference(activity))
                                // Each delegate is registered as a lifecycle observer before bind,
                                // so it receives the activity's later lifecycle events.
                                activity.lifecycle.addObserver(viewDelegate)
                                viewDelegate.bind(activity.binding, activity.channel)
                                activity.fullScreenViewDelegate = viewDelegate

                                val listDelegate = PlayerListDelegate(ListControlsFunction(activity))
                                activity.lifecycle.addObserver(listDelegate)
                                listDelegate.bind(activity.binding, activity.channel)
                                activity.playerListDelegate = listDelegate
                                // A group with null channels gives the list delegate an empty list
                                // instead of null.
                                listDelegate.updateChannelList(
                                    activity.channel,
                                    activity.channelGroup?.channels ?: emptyList()
                                )

                                val topControls: PlayerTopControls = activity.binding.playerLocalTopControls
                                // EPG counts as shown only if EPG mode is on and the channel
                                // reports epgProvided true; for example isEpgMode true with
                                // epgProvided false calls updateChannelEpgSwitch(true).
                                val epgShown = activity.prefs.isEpgMode && activity.channel?.epgProvided == true
                                topControls.updateChannelEpgSwitch(!epgShown)
                                topControls.update(activity.channel)
                                topControls.updateChannelMuteSwitch(activity.prefs.isMuted)
                                // The controls are bound only after their state has been filled,
                                // so the callback target sees a fully set-up screen.
                                topControls.bind(ReactToTopControlsReference(activity))

                                // The EPG is requested last, once the channel and all views are in
                                // place.
                                activity.epgViewModel.getEpgFor(activity.channel, false)
                            }
                        }
                    }
                    is DataResource.Error -> {
                        // When the body is null, a null message is passed to showError.
                        val body = resource.body as ResourceError?
                        DialogManager.showError(activity, body?.message)
                    }
                    is DataResource.UnknownError -> DialogManager.showError(activity, "")
                    else -> Unit
                }
            }
        }
    }
}
