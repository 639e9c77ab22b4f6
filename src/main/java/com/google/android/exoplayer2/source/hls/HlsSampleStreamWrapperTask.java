/*
 * Defers one of two calls on a stored target until run: kind 0 passes the target to
 * HlsSampleStreamWrapper.a, and any other kind calls onPrepared on it as a Callback.
 */
package com.google.android.exoplayer2.source.hls;

public final class HlsSampleStreamWrapperTask implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                HlsSampleStreamWrapper.a((HlsSampleStreamWrapper) target);
                return;
            // The target's type must match its kind, or the cast throws ClassCastException when
            // run.
            default:
                ((HlsSampleStreamWrapper.Callback) target).onPrepared();
                return;
        }
    }

    public HlsSampleStreamWrapperTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
