/*
 * Inflates the chat creation form and gives its three buttons listener objects built from this
 * fragment and an integer. Keeps the selected channel across recreation. The channel starts as the
 * newInstance argument, is replaced in onChannelSelected, and is written in onSaveInstanceState
 * under the same key that onCreate checks first. If the host does not implement ChatCallback,
 * attach fails with a RuntimeException.
 */
package com.zenvelio.iptv.front.channels.portrait.chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ChatCreateViewBinding
import com.zenvelio.iptv.front.base.BaseFragment
import unnamed.ChatCreateClickListener
import unnamed.ClickActionHandler

/**
 * Chat creation form. Cancel returns to the host ChatCallback; a chosen channel comes back
 * through onChannelSelected.
 */
class ChatCreateFragment : BaseFragment() {
    internal var channel: Channel? = null
    internal var callback: ChatCallback? = null
    private var binding: ChatCreateViewBinding? = null

    companion object {
        fun newInstance(channel: Channel?) = ChatCreateFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedChannel", channel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attach fails unless the host implements ChatCallback.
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
        binding = ChatCreateViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.chatCreateCancel?.setOnClickListener(ChatCreateClickListener(this, 0))
        binding?.chatCreateChooseChannel?.setOnClickListener(ClickActionHandler(this, 1))
        binding?.chatCreateChooseTime?.setOnClickListener(ChatCreateClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins whenever it holds the key, even with a null value, so a channel picked
        // through onChannelSelected is not replaced by the original argument.
        channel =
            if (savedInstanceState?.containsKey("selectedChannel") == true) savedInstanceState.getParcelable(
                "selectedChannel"
            ) else (arguments?.getParcelable("selectedChannel"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("selectedChannel", channel)
    }

    /**
     * Updates both the stored channel, which onSaveInstanceState will persist, and the
     * choose-channel button's label.
     */
    fun onChannelSelected(channel: Channel) {
        this.channel = channel
        binding?.chatCreateChooseChannel?.text = channel.name
    }
}
