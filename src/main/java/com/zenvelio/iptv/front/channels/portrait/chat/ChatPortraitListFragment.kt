/*
 * Inflates the portrait chat list view and requires a ChatCallback host, throwing a
 * RuntimeException on attach otherwise. The binding is not kept, so only its root view is
 * returned. onCreate resolves the channel from saved state or the newInstance argument into a
 * local value.
 */
package com.zenvelio.iptv.front.channels.portrait.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ChatPortraitViewBinding
import com.zenvelio.iptv.front.base.BaseFragment

class ChatPortraitListFragment : BaseFragment() {
    private var callback: ChatCallback? = null

    companion object {
        fun newInstance(channel: Channel?) = ChatPortraitListFragment().apply {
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
        val binding = ChatPortraitViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is used only when it holds the "selectedChannel" key; otherwise the argument
        // is used.
        val channel: Channel? =
            if (savedInstanceState?.containsKey("selectedChannel") == true) savedInstanceState.getParcelable(
                "selectedChannel"
            ) else (arguments?.getParcelable("selectedChannel"))
    }
}
