package com.zenvelio.iptv.front.channels.portrait.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ChatMainViewBinding
import com.zenvelio.iptv.front.base.BaseFragment

/**
 * Entry chat screen offering join or create. Both choices go to the host ChatCallback, which is
 * handed this fragment.
 */
class ChatMainFragment : BaseFragment() {
    private var channel: Channel? = null
    private var callback: ChatCallback? = null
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
        // The host must implement ChatCallback, otherwise attaching throws.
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
        binding?.chatJoin?.setOnClickListener { callback?.onJoinChat(this@ChatMainFragment) }
        binding?.chatCreate?.setOnClickListener { callback?.onCreateChat(this@ChatMainFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved "selectedChannel" takes precedence over the argument. If neither holds one,
        // channel stays null.
        channel =
            if (savedInstanceState?.containsKey("selectedChannel") == true) savedInstanceState.getParcelable(
                "selectedChannel"
            ) else (arguments?.getParcelable("selectedChannel"))
    }
}
