/*
 * Holds direct references to the views of the fullscreen channel player layout, so callers reach
 * them without repeated lookups. Either inflate method inflates
 * R.layout.channel_fullscreen_player_layout and hands the root to bind. bind can also be called
 * alone on an already-inflated root. It resolves each required child by id in a fixed order, and
 * the constructor stores them in final fields. A missing child makes bind throw, so a returned
 * instance has every field set.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.channels.landscape.ChannelControlsEpgView;
import com.zenvelio.iptv.front.channels.landscape.PlayerOverlayControls;
import com.zenvelio.iptv.front.channels.landscape.PlayerTopControls;

public final class ChannelFullscreenPlayerLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ChannelControlsEpgView bottomSheetControls;

  /**
   * Not a separate child view: bind fills this with the root itself, so it and rootView refer to
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout channelPlayerBaseLayout;

  @NonNull
  public final RecyclerView playerDataList;

  @NonNull
  public final PlayerTopControls playerLocalTopControls;

  @NonNull
  public final StyledPlayerView playerLocalView;

  @NonNull
  public final PlayerOverlayControls playerOverlayControls;

  public ChannelFullscreenPlayerLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChannelControlsEpgView bottomSheetControls,
      @NonNull CoordinatorLayout channelPlayerBaseLayout, @NonNull RecyclerView playerDataList,
      @NonNull PlayerTopControls playerLocalTopControls, @NonNull StyledPlayerView playerLocalView,
      @NonNull PlayerOverlayControls playerOverlayControls) {
    this.rootView = rootView;
    this.bottomSheetControls = bottomSheetControls;
    this.channelPlayerBaseLayout = channelPlayerBaseLayout;
    this.playerDataList = playerDataList;
    this.playerLocalTopControls = playerLocalTopControls;
    this.playerLocalView = playerLocalView;
    this.playerOverlayControls = playerOverlayControls;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFullscreenPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFullscreenPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the layout root rather than the parent. A
    // non-null parent still supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.channel_fullscreen_player_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFullscreenPlayerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.bottom_sheet_controls;
      ChannelControlsEpgView bottomSheetControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetControls == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a CoordinatorLayout fails
      // with ClassCastException here.
      CoordinatorLayout channelPlayerBaseLayout = (CoordinatorLayout) rootView;

      id = R.id.player_data_list;
      RecyclerView playerDataList = ViewBindings.findChildViewById(rootView, id);
      if (playerDataList == null) {
        break missingId;
      }

      id = R.id.player_local_top_controls;
      PlayerTopControls playerLocalTopControls = ViewBindings.findChildViewById(rootView, id);
      if (playerLocalTopControls == null) {
        break missingId;
      }

      id = R.id.player_local_view;
      StyledPlayerView playerLocalView = ViewBindings.findChildViewById(rootView, id);
      if (playerLocalView == null) {
        break missingId;
      }

      id = R.id.player_overlay_controls;
      PlayerOverlayControls playerOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayControls == null) {
        break missingId;
      }

      return new ChannelFullscreenPlayerLayoutBinding((CoordinatorLayout) rootView,
          bottomSheetControls, channelPlayerBaseLayout, playerDataList, playerLocalTopControls,
          playerLocalView, playerOverlayControls);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, if
    // player_data_list is absent, the bottom_sheet_controls check has already passed and later
    // views are never searched. getResourceName returns the package:type/entry form, so the
    // message ends in id/player_data_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
