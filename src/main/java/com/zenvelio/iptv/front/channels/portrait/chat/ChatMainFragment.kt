/*
 * Inflates the entry chat view and wires its join and create buttons to listener objects that
 * receive this fragment and an integer. It restores the channel in onCreate, taking saved state
 * when that holds the key and otherwise the newInstance argument. Attaching to a host without
 * ChatCallback throws a RuntimeException.
 */
package com.zenvelio.iptv.front.channels.portrait.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ChatMainViewBinding
import com.zenvelio.iptv.front.base.BaseFragment
import unnamed.ClickActionHandler
import unnamed.ClickActionListener2

/**
 * Entry chat screen offering join or create. Both choices go to the host ChatCallback.
 */
class ChatMainFragment : BaseFragment() {
    internal var channel: Channel? = null
    internal var callback: ChatCallback? = null
    private var binding: ChatMainViewBinding? = null

    companion object {
        fun newInstance(channel: Channel?) = ChatMainFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedChannel", channel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChatCallback) {
            callback = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement ChatCallback!"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ChatMainViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two buttons use different listener classes, ClickActionHandler with 3 and
        // ClickActionListener2 with 1.
        binding?.chatJoin?.setOnClickListener(ClickActionHandler(this, 3))
        binding?.chatCreate?.setOnClickListener(ClickActionListener2(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The containsKey check means a saved null still overrides the argument.
        channel =
            if (savedInstanceState?.containsKey("selectedChannel") == true) savedInstanceState.getParcelable(
                "selectedChannel"
            ) else (arguments?.getParcelable("selectedChannel"))
    }
}
