/*
 * Pairs one media URI line with its #EXTINF duration in milliseconds.
 */
package dash.manifest

data class PlaylistSegment(val durationMs: Double, val url: String)
