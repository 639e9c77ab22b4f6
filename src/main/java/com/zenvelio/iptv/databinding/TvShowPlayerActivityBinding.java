/*
 * Binds the views of the tv_show_player_activity layout to typed final fields so callers reach
 * them without repeated lookups. Either inflate overload builds the tree from
 * R.layout.tv_show_player_activity and hands its root to bind. bind looks up nineteen child ids in
 * a fixed order and constructs the binding only when all of them are found. The root itself must
 * be a CoordinatorLayout, and it fills both rootView and tvShowPlayerContainer. A missing id stops
 * the lookups at that point and raises a NullPointerException that names it.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerOverlayControls;

public final class TvShowPlayerActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes the same CoordinatorLayout object here and to
   * tvShowPlayerContainer, so when built through bind the two fields refer to one view.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView fullscreenAddToFavourites;

  @NonNull
  public final FrameLayout showPlayerLocalLayout;

  @NonNull
  public final MaterialTextView tvShowDirector;

  @NonNull
  public final MaterialTextView tvShowLength;

  /**
   * Not looked up by id: bind takes it from the cast root, so anything done through this field
   * also acts on rootView.
   */
  @NonNull
  public final CoordinatorLayout tvShowPlayerContainer;

  @NonNull
  public final RecyclerView tvShowPlayerDataList;

  @NonNull
  public final AppCompatImageButton tvShowPlayerExitButton;

  @NonNull
  public final LinearLayout tvShowPlayerLocalBottomControls;

  @NonNull
  public final MaterialTextView tvShowPlayerLocalEndTime;

  @NonNull
  public final MediaRouteButton tvShowPlayerLocalMediaRouteButton;

  @NonNull
  public final AppCompatImageView tvShowPlayerLocalPlayPauseButton;

  @NonNull
  public final MaterialTextView tvShowPlayerLocalProgressTime;

  @NonNull
  public final MaterialTextView tvShowPlayerLocalStartTime;

  @NonNull
  public final LinearLayout tvShowPlayerLocalTopControls;

  @NonNull
  public final StyledPlayerView tvShowPlayerLocalView;

  @NonNull
  public final TvShowPlayerOverlayControls tvShowPlayerOverlayControls;

  @NonNull
  public final AppCompatSeekBar tvShowProgressBar;

  @NonNull
  public final MaterialTextView tvShowRating;

  @NonNull
  public final MaterialTextView tvShowTitle;

  @NonNull
  public final MaterialTextView tvShowYear;

  /**
   * Stores each reference as given, without checking it; when the call comes from bind, every
   * argument is non-null because bind throws before reaching here if any lookup yields null.
   */
  public TvShowPlayerActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView fullscreenAddToFavourites,
      @NonNull FrameLayout showPlayerLocalLayout, @NonNull MaterialTextView tvShowDirector,
      @NonNull MaterialTextView tvShowLength, @NonNull CoordinatorLayout tvShowPlayerContainer,
      @NonNull RecyclerView tvShowPlayerDataList,
      @NonNull AppCompatImageButton tvShowPlayerExitButton,
      @NonNull LinearLayout tvShowPlayerLocalBottomControls,
      @NonNull MaterialTextView tvShowPlayerLocalEndTime,
      @NonNull MediaRouteButton tvShowPlayerLocalMediaRouteButton,
      @NonNull AppCompatImageView tvShowPlayerLocalPlayPauseButton,
      @NonNull MaterialTextView tvShowPlayerLocalProgressTime,
      @NonNull MaterialTextView tvShowPlayerLocalStartTime,
      @NonNull LinearLayout tvShowPlayerLocalTopControls,
      @NonNull StyledPlayerView tvShowPlayerLocalView,
      @NonNull TvShowPlayerOverlayControls tvShowPlayerOverlayControls,
      @NonNull AppCompatSeekBar tvShowProgressBar, @NonNull MaterialTextView tvShowRating,
      @NonNull MaterialTextView tvShowTitle, @NonNull MaterialTextView tvShowYear) {
    this.rootView = rootView;
    this.fullscreenAddToFavourites = fullscreenAddToFavourites;
    this.showPlayerLocalLayout = showPlayerLocalLayout;
    this.tvShowDirector = tvShowDirector;
    this.tvShowLength = tvShowLength;
    this.tvShowPlayerContainer = tvShowPlayerContainer;
    this.tvShowPlayerDataList = tvShowPlayerDataList;
    this.tvShowPlayerExitButton = tvShowPlayerExitButton;
    this.tvShowPlayerLocalBottomControls = tvShowPlayerLocalBottomControls;
    this.tvShowPlayerLocalEndTime = tvShowPlayerLocalEndTime;
    this.tvShowPlayerLocalMediaRouteButton = tvShowPlayerLocalMediaRouteButton;
    this.tvShowPlayerLocalPlayPauseButton = tvShowPlayerLocalPlayPauseButton;
    this.tvShowPlayerLocalProgressTime = tvShowPlayerLocalProgressTime;
    this.tvShowPlayerLocalStartTime = tvShowPlayerLocalStartTime;
    this.tvShowPlayerLocalTopControls = tvShowPlayerLocalTopControls;
    this.tvShowPlayerLocalView = tvShowPlayerLocalView;
    this.tvShowPlayerOverlayControls = tvShowPlayerOverlayControls;
    this.tvShowProgressBar = tvShowProgressBar;
    this.tvShowRating = tvShowRating;
    this.tvShowTitle = tvShowTitle;
    this.tvShowYear = tvShowYear;
  }

  /**
   * Returns the root with its narrowed CoordinatorLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned tree is detached.
   */
  @NonNull
  public static TvShowPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the root's layout params even when attachToParent is false; with a
   * null parent, no parent-derived params are created.
   */
  @NonNull
  public static TvShowPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent; with true it would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.tv_show_player_activity, parent, false);
    // Attaching is done by hand after inflating; attachToParent true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, for example one set with setContentView;
   * rootView must be a CoordinatorLayout or a cast throws ClassCastException.
   */
  @NonNull
  public static TvShowPlayerActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw; the first missing id in this order is the one reported, even if later
    // ones are also missing.
    missingId: {
      id = R.id.fullscreen_add_to_favourites;
      // findChildViewById returns null when no view with this id exists under rootView; the result
      // is typed by the local variable, so a view of another class with this id fails here with
      // ClassCastException instead.
      AppCompatImageView fullscreenAddToFavourites = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAddToFavourites == null) {
        break missingId;
      }

      id = R.id.show_player_local_layout;
      FrameLayout showPlayerLocalLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPlayerLocalLayout == null) {
        break missingId;
      }

      id = R.id.tv_show_director;
      MaterialTextView tvShowDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDirector == null) {
        break missingId;
      }

      id = R.id.tv_show_length;
      MaterialTextView tvShowLength = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLength == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root; a root that is not a
      // CoordinatorLayout fails at this cast, but only after the first four lookups have
      // succeeded.
      CoordinatorLayout tvShowPlayerContainer = (CoordinatorLayout) rootView;

      id = R.id.tv_show_player_data_list;
      RecyclerView tvShowPlayerDataList = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerDataList == null) {
        break missingId;
      }

      id = R.id.tv_show_player_exit_button;
      AppCompatImageButton tvShowPlayerExitButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerExitButton == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_bottom_controls;
      LinearLayout tvShowPlayerLocalBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalBottomControls == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_end_time;
      MaterialTextView tvShowPlayerLocalEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalEndTime == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_media_route_button;
      MediaRouteButton tvShowPlayerLocalMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_play_pause_button;
      AppCompatImageView tvShowPlayerLocalPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_progress_time;
      MaterialTextView tvShowPlayerLocalProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_start_time;
      MaterialTextView tvShowPlayerLocalStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalStartTime == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_top_controls;
      LinearLayout tvShowPlayerLocalTopControls = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalTopControls == null) {
        break missingId;
      }

      id = R.id.tv_show_player_local_view;
      StyledPlayerView tvShowPlayerLocalView = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerLocalView == null) {
        break missingId;
      }

      id = R.id.tv_show_player_overlay_controls;
      TvShowPlayerOverlayControls tvShowPlayerOverlayControls = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPlayerOverlayControls == null) {
        break missingId;
      }

      id = R.id.tv_show_progress_bar;
      AppCompatSeekBar tvShowProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvShowProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_show_rating;
      MaterialTextView tvShowRating = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRating == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      MaterialTextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_year;
      MaterialTextView tvShowYear = ViewBindings.findChildViewById(rootView, id);
      if (tvShowYear == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast again and passed as
      // rootView, while tvShowPlayerContainer carries the same object.
      return new TvShowPlayerActivityBinding((CoordinatorLayout) rootView,
          fullscreenAddToFavourites, showPlayerLocalLayout, tvShowDirector, tvShowLength,
          tvShowPlayerContainer, tvShowPlayerDataList, tvShowPlayerExitButton,
          tvShowPlayerLocalBottomControls, tvShowPlayerLocalEndTime,
          tvShowPlayerLocalMediaRouteButton, tvShowPlayerLocalPlayPauseButton,
          tvShowPlayerLocalProgressTime, tvShowPlayerLocalStartTime, tvShowPlayerLocalTopControls,
          tvShowPlayerLocalView, tvShowPlayerOverlayControls, tvShowProgressBar, tvShowRating,
          tvShowTitle, tvShowYear);
    }
    // getResourceName returns the full name, for example package:id/tv_show_length if
    // tv_show_length was the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
