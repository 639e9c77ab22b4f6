/*
 * Supplies the playlist manipulation config from the SDK's shared state, and swaps in the current
 * sampling rate whenever sampling is active.
 */
package dash.manifest;

import peer5.http.SdkState;

import org.jetbrains.annotations.NotNull;

public final class SettingsProvider {
    //region Properties
    @NotNull
    public final PlaylistManipulationConfig getSettings() {
        PlaylistManipulationConfig config;
        // A sampling rate of exactly 0.0 returns the stored filter config object itself; any other
        // rate builds a new one.
        if (SdkState.INSTANCE.getSamplingRate() == 0.0) {
            config = SdkState.INSTANCE.getFilterConfig();
            return config;
        }

        config = SdkState.INSTANCE.getFilterConfig();
        // The copy keeps the remaining fields but passes false as the third argument and the SDK's
        // current sampling rate as the fourth.
        return new PlaylistManipulationConfig(config.shouldDelayHls, config.shouldDelayDash, false,
                SdkState.INSTANCE.getSamplingRate(), config.minRemainingSegments, config.hlsSegmentsAfterPrune,
                config.hlsMaxAutomaticDelay, config.shouldForceDashRefresh, config.shouldStripDashRenditions,
                config.nonStrippedDashRenditionTargetHeight);
    }
    //endregion
}
