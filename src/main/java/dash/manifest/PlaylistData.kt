/*
 * Holds a parsed playlist: raw lines, media segments and their summed duration.
 */
package dash.manifest

data class PlaylistData(val lines: List<String>, val segments: List<PlaylistSegment>, val totalSegmentsDurationMs: Double)
