package app.playlist

import dash.manifest.SettingsProvider
import app.timing.TimingRecorder

/**
 * Takes the same dependencies as PlaylistProcessor but declares no members.
 */
class FallbackPlaylistProcessor(
    val playlistManipulationController: SettingsProvider,
    val requestTimingsMonitor: TimingRecorder
) {

}
