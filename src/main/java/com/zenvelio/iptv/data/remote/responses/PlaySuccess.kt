/*
 * Result of a play request: live flag, address, optional subtitle map, optional ExoPlayer
 * MediaSource and an optional error.
 */
package com.zenvelio.iptv.data.remote.responses

import com.google.android.exoplayer2.source.MediaSource

data class PlaySuccess(
    val isLive: Boolean,
    val url: String,
    val subtitles: Map<String, String>? = null,
    val mediaSource: MediaSource?,
    val error: Error?
)
