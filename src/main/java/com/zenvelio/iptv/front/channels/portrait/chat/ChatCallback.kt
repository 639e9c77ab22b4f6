package com.zenvelio.iptv.front.channels.portrait.chat

import com.zenvelio.iptv.data.models.channel.Channel

interface ChatCallback {
    fun openChatCreate(channel: Channel?)
    fun openChatJoin(channel: Channel?)
    fun openChatList(channel: Channel?)
    fun openChatMain(channel: Channel?)
}
