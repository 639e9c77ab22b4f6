/*
 * Holds typed references to the views of the activity_preview_player layout so callers can skip
 * repeated id lookups. A caller gets an instance from one of the inflate overloads, which build
 * the view tree and then delegate to bind, or from bind directly on a tree that is already
 * inflated. bind resolves each required child in a fixed order. It either returns a fully
 * populated binding or throws naming the first id it could not find, so every reference in a
 * binding returned by bind is non-null.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityPreviewPlayerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the given root to RelativeLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView refer
   * to the same object.
   */
  @NonNull
  public final RelativeLayout videoPlayerContainer;

  @NonNull
  public final AppCompatSeekBar vodEpgProgressBar;

  @NonNull
  public final FrameLayout vodPlayerDoubleTapLeft;

  @NonNull
  public final MaterialTextView vodPlayerDoubleTapLeftText;

  @NonNull
  public final FrameLayout vodPlayerDoubleTapRight;

  @NonNull
  public final MaterialTextView vodPlayerDoubleTapRightText;

  @NonNull
  public final AppCompatImageButton vodPlayerExitButton;

  @NonNull
  public final LinearLayout vodPlayerLocalBottomControls;

  @NonNull
  public final MaterialTextView vodPlayerLocalEndTime;

  @NonNull
  public final RelativeLayout vodPlayerLocalLayout;

  @NonNull
  public final MediaRouteButton vodPlayerLocalMediaRouteButton;

  @NonNull
  public final AppCompatImageView vodPlayerLocalPlayPauseButton;

  @NonNull
  public final MaterialTextView vodPlayerLocalProgressTime;

  @NonNull
  public final MaterialTextView vodPlayerLocalStartTime;

  @NonNull
  public final LinearLayout vodPlayerLocalTopControls;

  @NonNull
  public final StyledPlayerView vodPlayerLocalView;

  @NonNull
  public final MaterialTextView vodPlayerTitle;

  /**
   * Only stores the references it is given and checks none of them; the non-null guarantee comes
   * from bind, not from this constructor.
   */
  public ActivityPreviewPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoPlayerContainer, @NonNull AppCompatSeekBar vodEpgProgressBar,
      @NonNull FrameLayout vodPlayerDoubleTapLeft,
      @NonNull MaterialTextView vodPlayerDoubleTapLeftText,
      @NonNull FrameLayout vodPlayerDoubleTapRight,
      @NonNull MaterialTextView vodPlayerDoubleTapRightText,
      @NonNull AppCompatImageButton vodPlayerExitButton,
      @NonNull LinearLayout vodPlayerLocalBottomControls,
      @NonNull MaterialTextView vodPlayerLocalEndTime, @NonNull RelativeLayout vodPlayerLocalLayout,
      @NonNull MediaRouteButton vodPlayerLocalMediaRouteButton,
      @NonNull AppCompatImageView vodPlayerLocalPlayPauseButton,
      @NonNull MaterialTextView vodPlayerLocalProgressTime,
      @NonNull MaterialTextView vodPlayerLocalStartTime,
      @NonNull LinearLayout vodPlayerLocalTopControls, @NonNull StyledPlayerView vodPlayerLocalView,
      @NonNull MaterialTextView vodPlayerTitle) {
    this.rootView = rootView;
    this.videoPlayerContainer = videoPlayerContainer;
    this.vodEpgProgressBar = vodEpgProgressBar;
    this.vodPlayerDoubleTapLeft = vodPlayerDoubleTapLeft;
    this.vodPlayerDoubleTapLeftText = vodPlayerDoubleTapLeftText;
    this.vodPlayerDoubleTapRight = vodPlayerDoubleTapRight;
    this.vodPlayerDoubleTapRightText = vodPlayerDoubleTapRightText;
    this.vodPlayerExitButton = vodPlayerExitButton;
    this.vodPlayerLocalBottomControls = vodPlayerLocalBottomControls;
    this.vodPlayerLocalEndTime = vodPlayerLocalEndTime;
    this.vodPlayerLocalLayout = vodPlayerLocalLayout;
    this.vodPlayerLocalMediaRouteButton = vodPlayerLocalMediaRouteButton;
    this.vodPlayerLocalPlayPauseButton = vodPlayerLocalPlayPauseButton;
    this.vodPlayerLocalProgressTime = vodPlayerLocalProgressTime;
    this.vodPlayerLocalStartTime = vodPlayerLocalStartTime;
    this.vodPlayerLocalTopControls = vodPlayerLocalTopControls;
    this.vodPlayerLocalView = vodPlayerLocalView;
    this.vodPlayerTitle = vodPlayerTitle;
  }

  /**
   * Satisfies ViewBinding so code holding only the interface can still reach the top-level view of
   * this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call; a non-null parent is used by the inflater to build fitting
   * layout params for the root even when it is not attached.
   */
  @NonNull
  public static ActivityPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // rather than the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_preview_player, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout; rootView must be a RelativeLayout and must
   * contain every required id somewhere beneath it.
   */
  @NonNull
  public static ActivityPreviewPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view error below.
      RelativeLayout videoPlayerContainer = (RelativeLayout) rootView;

      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found; keep that order when adding a view.
      id = R.id.vod_epg_progress_bar;
      AppCompatSeekBar vodEpgProgressBar = ViewBindings.findChildViewById(rootView, id);
      // Each null result jumps straight to the error path and later views are not searched. So if
      // several views are missing, only the first in this order is reported: with both
      // vod_player_exit_button and vod_player_title absent, the message names
      // vod_player_exit_button.
      if (vodEpgProgressBar == null) {
        break missingId;
      }

      id = R.id.vod_player_double_tap_left;
      FrameLayout vodPlayerDoubleTapLeft = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDoubleTapLeft == null) {
        break missingId;
      }

      id = R.id.vod_player_double_tap_left_text;
      MaterialTextView vodPlayerDoubleTapLeftText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDoubleTapLeftText == null) {
        break missingId;
      }

      id = R.id.vod_player_double_tap_right;
      FrameLayout vodPlayerDoubleTapRight = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDoubleTapRight == null) {
        break missingId;
      }

      id = R.id.vod_player_double_tap_right_text;
      MaterialTextView vodPlayerDoubleTapRightText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDoubleTapRightText == null) {
        break missingId;
      }

      id = R.id.vod_player_exit_button;
      AppCompatImageButton vodPlayerExitButton = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerExitButton == null) {
        break missingId;
      }

      id = R.id.vod_player_local_bottom_controls;
      LinearLayout vodPlayerLocalBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalBottomControls == null) {
        break missingId;
      }

      id = R.id.vod_player_local_end_time;
      MaterialTextView vodPlayerLocalEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalEndTime == null) {
        break missingId;
      }

      id = R.id.vod_player_local_layout;
      RelativeLayout vodPlayerLocalLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalLayout == null) {
        break missingId;
      }

      id = R.id.vod_player_local_media_route_button;
      MediaRouteButton vodPlayerLocalMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.vod_player_local_play_pause_button;
      AppCompatImageView vodPlayerLocalPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.vod_player_local_progress_time;
      MaterialTextView vodPlayerLocalProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalProgressTime == null) {
        break missingId;
      }

      id = R.id.vod_player_local_start_time;
      MaterialTextView vodPlayerLocalStartTime = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalStartTime == null) {
        break missingId;
      }

      id = R.id.vod_player_local_top_controls;
      LinearLayout vodPlayerLocalTopControls = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalTopControls == null) {
        break missingId;
      }

      id = R.id.vod_player_local_view;
      // The player view is found like any other child; nothing here configures or attaches a
      // player to it.
      StyledPlayerView vodPlayerLocalView = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalView == null) {
        break missingId;
      }

      id = R.id.vod_player_title;
      MaterialTextView vodPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is passed twice, once as rootView
      // and once as videoPlayerContainer.
      return new ActivityPreviewPlayerBinding((RelativeLayout) rootView, videoPlayerContainer,
          vodEpgProgressBar, vodPlayerDoubleTapLeft, vodPlayerDoubleTapLeftText,
          vodPlayerDoubleTapRight, vodPlayerDoubleTapRightText, vodPlayerExitButton,
          vodPlayerLocalBottomControls, vodPlayerLocalEndTime, vodPlayerLocalLayout,
          vodPlayerLocalMediaRouteButton, vodPlayerLocalPlayPauseButton, vodPlayerLocalProgressTime,
          vodPlayerLocalStartTime, vodPlayerLocalTopControls, vodPlayerLocalView, vodPlayerTitle);
    }
    // Turns the numeric id left by the break into its resource name, so with
    // vod_player_exit_button missing the message ends in id/vod_player_exit_button rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a layout that lacks any required view makes bind throw
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
