/*
 * Turns a fetched playlist into the bytes served from the local server. processPlaylist reads the
 * settings once and, when the matching delay flag is on, passes an HLS or DASH playlist through a
 * rewriter between start and complete timing events. It then picks a digester by URL type and
 * points the playlist's URIs at the local server. The timing recorder gets start/complete event
 * pairs keyed by requestId, in call order.
 */
package app.playlist

import peer5.http.SdkState
import app.playlist.digest.DashDigester
import app.playlist.digest.HlsDigester
import app.playlist.digest.PlaylistDigester
import dash.manifest.DashManifestRewriter
import dash.manifest.PlaylistManipulator
import dash.manifest.RandomHolder
import dash.manifest.SettingsProvider
import app.timing.TimingRecorder

class PlaylistProcessor(
    val playlistManipulationController: SettingsProvider,
    val requestTimingsMonitor: TimingRecorder
) {
    fun processPlaylist(requestId: Int, playlist: ByteArray, playlistUrl: String): ByteArray {
        val config = playlistManipulationController.getSettings()
        var playlist = playlist
        val isM3u8 = PlaylistUrls.isM3u8(playlistUrl)
        val isMpd = PlaylistUrls.isMpd(playlistUrl)
        val shouldDelayHls = config.shouldDelayHls
        val shouldDelayDash = config.shouldDelayDash

        if (isM3u8 && shouldDelayHls) {
            requestTimingsMonitor.addEvent(requestId, "playlist_delay_start")
            playlist = PlaylistManipulator(SettingsProvider(), RandomHolder()).manipulate(playlist)
            requestTimingsMonitor.addEvent(requestId, "playlist_delay_complete")
        }

        if (isMpd && shouldDelayDash) {
            requestTimingsMonitor.addEvent(requestId, "playlist_delay_start")
            playlist = DashManifestRewriter(SettingsProvider()).rewritePlaylist(playlist)
            requestTimingsMonitor.addEvent(requestId, "playlist_delay_complete")
        }

        // Any URL without a .mpd match goes to HlsDigester, which returns the bytes unchanged
        // unless #EXTM3U appears near the start.
        val digest: PlaylistDigester = if (PlaylistUrls.isMpd(playlistUrl)) {
            DashDigester()
        } else {
            HlsDigester()
        }

        requestTimingsMonitor.addEvent(requestId, "playlist_digest_start")
        // SdkState.localServerAddress must be set before this call; when it is null the !! throws
        // and no playlist_digest_complete event is recorded.
        playlist = digest.digest(playlistUrl, playlist, SdkState.localServerAddress!!)
        requestTimingsMonitor.addEvent(requestId, "playlist_digest_complete")
        return playlist
    }

}
