// Stand-in for ExoPlayer's extension-cast (not served by the package registry): the listener
// interface CastPlayer reports cast session changes to.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {

  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
