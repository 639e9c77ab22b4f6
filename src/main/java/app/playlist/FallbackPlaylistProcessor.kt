package app.playlist

import dash.manifest.SettingsProvider
import app.timing.TimingRecorder

/**
 * Holds the dependencies that ConnectionHandler builds each PlaylistProcessor from.
 */
class FallbackPlaylistProcessor(
    val playlistManipulationController: SettingsProvider,
    val requestTimingsMonitor: TimingRecorder
) {
    /** The settings source of the processors, playlistManipulationController. */
    val controller: SettingsProvider
        get() = playlistManipulationController

    /** The timing recorder of the processors, requestTimingsMonitor. */
    val timingsMonitor: TimingRecorder
        get() = requestTimingsMonitor
}
