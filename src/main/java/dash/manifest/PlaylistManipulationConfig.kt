/*
 * Settings for playlist manipulation: whether HLS and DASH manifests are altered, a fixed or
 * automatic delay with its cap, how many segments must remain, and DASH refresh and rendition
 * options.
 */
package dash.manifest

/**
 * The fields are plain public fields (@JvmField), which SettingsProvider.java reads directly.
 */
data class PlaylistManipulationConfig(
    @JvmField val shouldDelayHls: Boolean,
    @JvmField val shouldDelayDash: Boolean,
    @JvmField val shouldAutoDelay: Boolean,
    @JvmField val delaySeconds: Double,
    @JvmField val minRemainingSegments: Int,
    @JvmField val hlsSegmentsAfterPrune: Int,
    @JvmField val hlsMaxAutomaticDelay: Double,
    @JvmField val shouldForceDashRefresh: Boolean,
    @JvmField val shouldStripDashRenditions: Boolean,
    @JvmField val nonStrippedDashRenditionTargetHeight: Int)
{
    companion object {
        /**
         * With every switch off, manipulate returns any playlist unchanged.
         */
        val DEFAULT = PlaylistManipulationConfig(false, false, false, 0.0, 0, 0, 0.0, false, false, 0)
    }
}
