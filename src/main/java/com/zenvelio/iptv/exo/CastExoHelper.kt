/*
 * Builds ExoPlayer media items for live channels, show episodes and movies. Each item points at
 * the given stream URI, is marked as HLS (M3U8), and carries a tag that identifies what is
 * playing. Each builder returns null when its required content object or URI is null, and it
 * replaces missing text with an empty string.
 */
package com.zenvelio.iptv.exo

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.json.JSONObject

object CastExoHelper {

    /**
     * The channel name becomes the title and the current programme title becomes the subtitle. A
     * null programme still yields an item, with an empty subtitle and no programme artwork.
     */
    fun getChannelMediaQueueItem(
        channel: Channel?,
        programme: ChannelEpgProgramme?,
        videoUri: String?
    ): MediaItem? {
        if (channel == null || videoUri == null) {
            return null
        }

        val metadata = MediaMetadata.Builder()
            .setSubtitle(programme?.title ?: "")
            .setTitle(channel?.name ?: "")
            .setArtworkUri(
                Uri.parse(
                    programme?.image ?: ""
                )
            )
            .build()

        // The tag records the start time in milliseconds from cetNowTime. The map prints as
        // {start_time=1700000000000}, and org.json parses that back into an object with the single
        // key start_time.
        val customData = JSONObject(mapOf("start_time" to cetNowTime().millis).toString())

        return MediaItem.Builder()
            .setUri(videoUri)
            .setMediaMetadata(metadata)
            .setTag(customData)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
    }

    /**
     * Only the episode and the URI are required. A null show leaves the title and poster empty,
     * while the episode number still becomes the track number.
     */
    fun getEpisodeMediaQueueItem(
        tvShow: TvShow?,
        tvShowEpisode: TvShowEpisode?,
        currentVideoUri: String?
    ): MediaItem? {
        if (tvShowEpisode == null || currentVideoUri == null) {
            return null
        }
        val metadata = MediaMetadata.Builder()
            .setTitle(tvShow?.title ?: "")
            .setTrackNumber(tvShowEpisode.episodeNumber)
            .setArtworkUri(Uri.parse(tvShow?.smallPosterUrl ?: ""))
            .build()


        return MediaItem.Builder()
            .setUri(currentVideoUri)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setMediaMetadata(metadata)
            .setTag(tvShowEpisode.episodeId)
            .build()
    }

    /**
     * The item is tagged with the movie's itemId, so the entry that is playing can be matched back
     * to its catalogue item.
     */
    fun getMovieMediaQueueItem(
        movie: VodItem?,
        currentVideoUri: String?
    ): MediaItem? {
        if (movie == null || currentVideoUri == null) {
            return null
        }
        val metadata = MediaMetadata.Builder()
            .setTitle(movie.title ?: "")
            .setArtworkUri(Uri.parse(movie.smallPosterUrl ?: ""))
            .build()

        return MediaItem.Builder()
            .setUri(currentVideoUri)
            .setMediaMetadata(metadata)
            .setTag(movie.itemId)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
    }

}
