package dash.manifest

data class PlaylistManipulationConfig(
    val shouldDelayHls: Boolean,
    val shouldDelayDash: Boolean,
    val shouldAutoDelay: Boolean,
    val delaySeconds: Double,
    val minRemainingSegments: Int,
    val hlsSegmentsAfterPrune: Int,
    val hlsMaxAutomaticDelay: Double,
    val shouldForceDashRefresh: Boolean,
    val shouldStripDashRenditions: Boolean,
    val nonStrippedDashRenditionTargetHeight: Int)
{
    companion object {
        /**
         * Turns every manipulation off.
         */
        val DEFAULT = PlaylistManipulationConfig(false, false, false, 0.0, 0, 0, 0.0, false, false, 0)
    }
}
