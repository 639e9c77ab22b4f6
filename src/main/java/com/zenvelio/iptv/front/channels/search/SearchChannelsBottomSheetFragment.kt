/*
 * Shows a bottom sheet listing the channels of one group, with a search box that filters them. The
 * channel to highlight comes from saved state, then the fragment arguments, then the first cached
 * channel. That channel's group id chooses which cached channels are listed. Typing passes the
 * text to the adapter's filter. Tapping a channel hands it to the parent when the parent is a
 * ChatCreateFragment, then closes the sheet.
 */
package com.zenvelio.iptv.front.channels.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.BottomSheetChooseChannelBinding
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCreateFragment
import org.koin.android.ext.android.inject
import unnamed.BottomSheetShowListener4

class SearchChannelsBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "searchChannelsBottomSheetFragment"

        /**
         * The channel is stored as a Parcelable under the key that onViewCreated reads. A null
         * channel makes the sheet fall back to the first cached channel.
         */
        fun newInstance(channel: Channel?) = SearchChannelsBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable("passedChannel", channel)
            }
        }
    }

    private lateinit var binding: BottomSheetChooseChannelBinding

    private var selectedChannel: Channel? = null

    private var adapter: SearchChannelsAdapter? = null

    internal val cachedData: CachedData by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetChooseChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state is used instead of the arguments only when it contains the key.
        selectedChannel = if (
            savedInstanceState != null
            && savedInstanceState.containsKey("passedChannel")
        ) {
            savedInstanceState.getParcelable("passedChannel")
        } else {
            arguments?.getParcelable("passedChannel")
        }

        this.view?.isClickable = false

        dialog?.setOnShowListener(BottomSheetShowListener4.searchSheetListener)

        binding.chooseChannelSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // The safe call skips filtering while no adapter has been assigned.
            override fun afterTextChanged(s: Editable?) {
                adapter?.findText(s.toString())
            }
        })

        // The position argument is ignored, and the sheet closes whether or not the parent is a
        // ChatCreateFragment.
        adapter = SearchChannelsAdapter(adapterOnClick = { ch, pos ->
            val parent = parentFragment
            if (parent is ChatCreateFragment) {
                parent.onChannelSelected(ch)
            }

            dismissAllowingStateLoss()
        })

        binding.chooseChannelList.adapter = adapter

        if (selectedChannel == null) {
            selectedChannel = cachedData.tvGroups.firstOrNull()?.channels?.firstOrNull()
        }

        // With no passed channel and no cached channels there is nothing to list, so the sheet
        // closes before updateChannels runs.
        if (selectedChannel == null) {
            dismissAllowingStateLoss()
            return
        }

        // The adapter is attached above, so this update fills the visible list. The selected
        // channel's group decides which channels appear.
        adapter?.updateChannels(
            cachedData.findChannelsForGroup(selectedChannel!!.groupId),
            selectedChannel
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
