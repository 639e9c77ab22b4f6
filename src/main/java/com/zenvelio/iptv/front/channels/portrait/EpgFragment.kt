/*
 * Shows one channel's programme guide in a portrait list and scrolls that list to the programme on
 * air. The channel comes from the newInstance argument bundle and is read in onViewCreated.
 * onResume asks the view model for the guide, and the results go to an observer tied to the view
 * lifecycle. The adapter, cache entry and binding fields are internal so that
 * EpgSetupAdapterObserver can read them and call updatePosition after the list data changes.
 */
package com.zenvelio.iptv.front.channels.portrait

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.databinding.FragmentChannelPortEpgModeBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgDetailsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import unnamed.ResourceObserver

class EpgFragment : BaseFragment() {
    internal var callback: EpgFragmentCallback? = null
    internal var binding: FragmentChannelPortEpgModeBinding? = null
    private val viewModel: ChannelEpgViewModel by viewModel()
    var layoutManager: LinearLayoutManager? = null
    internal var channel: Channel? = null
    internal var epgCacheEntry: EpgCacheEntry? = null
    internal var epgAdapter: EpgDetailsAdapter? = null
    val currentProgramme: ChannelEpgProgramme?
        get() = epgCacheEntry?.currentProgramme

    companion object {
        const val ARG_CHANNEL = "channel"
        /**
         * The channel is stored under ARG_CHANNEL so that it is still in the arguments when the
         * system recreates the fragment.
         */
        fun newInstance(channel: Channel?) = EpgFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CHANNEL, channel)
            }
        }
    }

    interface EpgFragmentCallback {
        fun openEpgDetails(channel: Channel, programme: ChannelEpgProgramme, position: Int)
        fun playEpgInDetails(channel: Channel, programme: ChannelEpgProgramme, position: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attach fails unless the host activity implements EpgFragmentCallback, so callback is
        // non-null from here until onDestroy.
        if (context is EpgFragmentCallback) {
            callback = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement EpgFragmentCallback!"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentChannelPortEpgModeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed, even if
        // the fragment lives on.
        viewModel.epgProgramme.observe(viewLifecycleOwner, ResourceObserver(this, 3))

        channel = arguments?.getParcelable(ARG_CHANNEL)
        layoutManager = LinearLayoutManager(requireContext())
        // Without a channel there is nothing to show, so the whole host activity is finished.
        if (channel == null) requireActivity().finish()
    }

    internal fun onEpgDateChanged(date: Date?) {
        // Copied to a local so the mutable property can be smart-cast; a null channel or date
        // leaves the list as it is.
        val channel = channel
        if (channel != null && date != null) {
            epgAdapter?.updateEpgList(channel, epgCacheEntry, date)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getEpgFor(channel, false)
    }

    override fun onDestroy() {
        callback = null
        super.onDestroy()
    }

    fun updatePosition(currentChannel: Channel?, programme: ChannelEpgProgramme?) {
        if (currentChannel != null && programme != null) {
            binding?.channelPortEpgList?.apply {
                // Posted so the lookup runs after the list has handled any pending layout and
                // adapter updates.
                post(){
                    val now = Calendar.getInstance()
                    val epgList = epgAdapter?.programmes
                    Timber.i("epgList $epgList")
                    // Takes the first index that is either airing now (start strictly before the
                    // current time and stop strictly after it) or equal to the target. For
                    // example, at 20:30 with slots 19–20, 20–21 and 21–22 and a target of 21–22,
                    // index 1 matches first.
                    val programmePosition = epgList?.indexOfFirst {
                        Timber.i("programme target $programme")
                        Timber.i("programme current $it")
                        return@indexOfFirst (it.start?.before(now.time) == true && it.stop?.after(now.time) == true) || (it.equals(programme))
                    }
                    Timber.d("epgList position $programmePosition")
                    // A null list or a result of -1 leaves the scroll position unchanged;
                    // otherwise the list jumps to the row, then smooth-scrolls to it.
                    if (programmePosition != null && programmePosition >= 0) {
                        scrollToPosition(programmePosition)
                        smoothScrollToPosition(programmePosition)
                    }
                }
            }
        }

    }
}
