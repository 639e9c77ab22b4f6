/*
 * Handles a click on the alternative home screen in one of three ways chosen by kind: kind 0
 * restarts live playback, kind 1 swaps the content area between the channel list and the EPG, and
 * any other kind opens the channel player. Every branch reads or writes state held on the
 * activity, such as activeFragment, channel, programme and prefs, so that state must be set up
 * before a click arrives.
 */
package unnamed

import android.view.View

import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.navigation.Navigation

class AltHomeClickListener(
    val activity: AltHomeActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The programme comes from the EPG fragment only when it is the active one, and is
            // null otherwise; it is stored on the activity before refreshFragments and playLive
            // run, so both see the same value.
            0 -> {
                val fragment: BaseFragment? = activity.activeFragment
                val epgFragment = if (fragment is EpgFragment) fragment else null
                activity.programme = epgFragment?.currentProgramme
                activity.refreshFragments()
                activity.timelineHandler.playLive(activity.programme)
            }
            1 -> {
                val fragment: BaseFragment? = activity.activeFragment
                // The switch label names the mode the user can switch to, so it reads TV while the
                // EPG is shown. The EPG opens only for a channel with epgProvided, and the choice
                // is recorded in prefs.isEpgMode.
                if (fragment is ChannelsFragment) {
                    val channel = activity.channel
                    if (channel != null && channel.epgProvided) {
                        activity.binding.altHomeEpgSwitch.setText("TV")
                        activity.binding.altHomeSearchInputLayout.setVisibility(View.GONE)
                        val epgFragment = EpgFragment.newInstance(activity.channel)
                        activity.activeFragment = epgFragment
                        activity.showFragment(epgFragment)
                        activity.prefs.isEpgMode = true
                    } else {
                        activity.showMessage(activity.getString(R.string.epg_not_available_text))
                    }
                } else if (fragment is EpgFragment) {
                    activity.binding.altHomeEpgSwitch.setText("EPG")
                    activity.binding.altHomeSearchInputLayout.setVisibility(View.VISIBLE)
                    val channel = activity.channel
                    val searchQuery = activity.searchQuery
                    val channelsFragment = ChannelsFragment.newInstance(channel, searchQuery)
                    activity.activeFragment = channelsFragment
                    activity.showFragment(channelsFragment)
                    activity.prefs.isEpgMode = false
                }
            }
            else -> {
                val channel = activity.channel
                val group = activity.group
                val programme = activity.programme
                val timelineHandler = activity.timelineHandler
                Navigation.navigateToChannelPlayer(activity, channel, group, programme, timelineHandler.currentProgrammeTime, true)
            }
        }

    }
}
