/*
 * Carries the programme now shown in the top bar, or null when none.
 */
package com.zenvelio.iptv.front.channels.landscape

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme

internal data class SetProgramme(val programme: ChannelEpgProgramme?) : FullScreenAction()
