// Stand-in for ExoPlayer's extension-cast CastPlayer (not served by the package registry). No
// cast device can be reached here, so it never has a session: it keeps the state it is given,
// plays nothing and never calls its listeners.
package com.google.android.exoplayer2.ext.cast;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastContext;

public final class CastPlayer {

  @Nullable private SessionAvailabilityListener sessionAvailabilityListener;
  private boolean playWhenReady;
  private long positionMs;
  private float volume = 1f;

  public CastPlayer(CastContext castContext) {}

  public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  public boolean isCastSessionAvailable() {
    return false;
  }

  public void addListener(Player.Listener listener) {}

  public void removeListener(Player.Listener listener) {}

  public void setMediaItem(MediaItem mediaItem) {
    setMediaItem(mediaItem, 0);
  }

  public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
    positionMs = startPositionMs;
  }

  public void prepare() {}

  public void play() {
    playWhenReady = true;
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
  }

  /** Nothing plays without a session. */
  public boolean isPlaying() {
    return false;
  }

  public void seekTo(long positionMs) {
    this.positionMs = positionMs;
  }

  public long getCurrentPosition() {
    return positionMs;
  }

  public long getDuration() {
    return C.TIME_UNSET;
  }

  public float getVolume() {
    return volume;
  }

  public void setVolume(float volume) {
    this.volume = volume;
  }
}
