/*
 * Builds ExoPlayer instances and the media sources they play. A stream URL first passes through
 * resolvePeer5Url, is then parsed to a Uri and wrapped by hlsMediaSource into an HLS source whose
 * HTTP requests use the app name as user agent. getMediaSource takes the URL from a play response
 * and adds a seconds offset when one is requested. initializePlayer sets up the player's audio
 * handling, while the two progressive builders serve single-file media.
 */
package com.zenvelio.iptv.data

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.shared.utils.PassableConstants
import com.soltetia.sdk.Peer5Sdk

class DataExoHelper(
    val context: Context,
    val passableConstants: PassableConstants
) {

    fun resolvePeer5Url(rawUrl: String?): String? {
        // Only URLs containing "playkey" are rewritten by Peer5Sdk; a null or any other URL comes
        // back unchanged.
        return if (rawUrl?.contains("playkey") == true) {
            Peer5Sdk.getPeer5StreamUrl(rawUrl)
        } else {
            rawUrl
        }
    }

    fun getMediaSource(response: PlayChannelSuccess): HlsMediaSource {
        val resp = response.playUrlResponse
        val seconds = response.secondsToRequest
        // A null playUrlResponse gives a null rawUrl, which resolvePeer5Url passes through as
        // null.
        val rawUrl = resp?.let {
            Log.e("streamUrl", it.streamUrl)
            // For example, a stream URL "u?id=7" with secondsToRequest 30 becomes
            // "u?id=7&seconds=30"; zero or a negative value leaves it as is.
            if (seconds > 0)
                "${it.streamUrl}&seconds=$seconds"
            else it.streamUrl
        }
        val url = resolvePeer5Url(rawUrl)
        val streamUri = Uri.parse(url)
        return hlsMediaSource(streamUri)
    }

    fun getStreamMediaSource(streamUrl: String?) : HlsMediaSource {
        val rawUrl = resolvePeer5Url(streamUrl)
        val streamUri = Uri.parse(rawUrl)
        return hlsMediaSource(streamUri)
    }

    fun hlsMediaSource(uri: Uri) : HlsMediaSource {
        // DefaultDataSource wraps the HTTP factory, so local schemes such as file or asset open as
        // well as HTTP.
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(
            context, DefaultHttpDataSource.Factory().setUserAgent(passableConstants.appName)
        )
        return HlsMediaSource.Factory(dataSourceFactory)
            .setExtractorFactory(
                DefaultHlsExtractorFactory(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES,
                    false)
            ).createMediaSource(MediaItem.fromUri(uri))
    }

    fun initializePlayer(
        radio: Boolean = false,
        trackSelectorArg: DefaultTrackSelector? = null
    ): ExoPlayer {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(if (radio) C.AUDIO_CONTENT_TYPE_MUSIC else C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
        // A caller-supplied selector is reused; otherwise each player gets its own new selector.
        val trackSelector = trackSelectorArg ?: DefaultTrackSelector(context)
        // Passing true lets the player manage audio focus itself.
        return ExoPlayer.Builder(context).setAudioAttributes(audioAttributes, true)
            .setTrackSelector(trackSelector)
            .build()
    }

    /**
     * Unlike progressiveMediaSource, this uses the bare HTTP factory and the given appName as is,
     * so only HTTP URIs can be opened.
     */
    fun mp4Source(uri: Uri, appName: String) =
        ProgressiveMediaSource.Factory(
            DefaultHttpDataSource.Factory().setUserAgent(appName)
        ).createMediaSource(MediaItem.fromUri(uri))

    fun progressiveMediaSource(uri: Uri): ProgressiveMediaSource {
        // Util.getUserAgent combines the app name with app version and device details into a
        // fuller agent string.
        val userAgent: String = Util.getUserAgent(context, passableConstants.appName)
        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(
            context, DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        )
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }
}
