/*
 * Binds the fullscreen player's bottom-sheet controls: play/pause and close buttons, a media route
 * button, a seek bar with start, end and progress time labels, and programme title, description,
 * poster and details toggle. Both inflate overloads create the view tree from the layout and pass
 * its root to bind. bind finds the children by id and builds the binding only when all twelve
 * lookups succeed. The LinearLayout root is stored twice, as rootView and as bottomSheetControls,
 * and every field is final and non-null after construction.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * getRoot and bottomSheetControls return the same LinearLayout; the other twelve fields come from
 * id lookups under it.
 */
public final class BottomSheetFullscreenPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not a separate child: bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout bottomSheetControls;

  @NonNull
  public final LinearLayout controlsBottomSheetFragmentContainer;

  @NonNull
  public final AppCompatImageButton controlsCloseFullscreenButton;

  @NonNull
  public final MaterialTextView controlsEndTime;

  /**
   * Typed as the androidx.mediarouter MediaRouteButton, so the view under this id must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final MediaRouteButton controlsMediaRouteButton;

  @NonNull
  public final AppCompatImageButton controlsPlayPauseButton;

  @NonNull
  public final MaterialTextView controlsProgrammeDescriptionText;

  @NonNull
  public final AppCompatImageView controlsProgrammePosterImage;

  @NonNull
  public final MaterialTextView controlsProgrammeTitleText;

  /**
   * Held as an AppCompatSeekBar, so callers get SeekBar progress and listener methods without a
   * cast.
   */
  @NonNull
  public final AppCompatSeekBar controlsProgressBar;

  @NonNull
  public final MaterialTextView controlsProgressTime;

  @NonNull
  public final AppCompatImageView controlsShowHideDetailsButton;

  @NonNull
  public final MaterialTextView controlsStartTime;

  public BottomSheetFullscreenPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetControls,
      @NonNull LinearLayout controlsBottomSheetFragmentContainer,
      @NonNull AppCompatImageButton controlsCloseFullscreenButton,
      @NonNull MaterialTextView controlsEndTime,
      @NonNull MediaRouteButton controlsMediaRouteButton,
      @NonNull AppCompatImageButton controlsPlayPauseButton,
      @NonNull MaterialTextView controlsProgrammeDescriptionText,
      @NonNull AppCompatImageView controlsProgrammePosterImage,
      @NonNull MaterialTextView controlsProgrammeTitleText,
      @NonNull AppCompatSeekBar controlsProgressBar,
      @NonNull MaterialTextView controlsProgressTime,
      @NonNull AppCompatImageView controlsShowHideDetailsButton,
      @NonNull MaterialTextView controlsStartTime) {
    this.rootView = rootView;
    this.bottomSheetControls = bottomSheetControls;
    this.controlsBottomSheetFragmentContainer = controlsBottomSheetFragmentContainer;
    this.controlsCloseFullscreenButton = controlsCloseFullscreenButton;
    this.controlsEndTime = controlsEndTime;
    this.controlsMediaRouteButton = controlsMediaRouteButton;
    this.controlsPlayPauseButton = controlsPlayPauseButton;
    this.controlsProgrammeDescriptionText = controlsProgrammeDescriptionText;
    this.controlsProgrammePosterImage = controlsProgrammePosterImage;
    this.controlsProgrammeTitleText = controlsProgrammeTitleText;
    this.controlsProgressBar = controlsProgressBar;
    this.controlsProgressTime = controlsProgressTime;
    this.controlsShowHideDetailsButton = controlsShowHideDetailsButton;
    this.controlsStartTime = controlsStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to build params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_fullscreen_player, parent, false);
    // A true flag with a null parent makes addView run on null, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFullscreenPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Cast first, before any lookup: a root that is not a LinearLayout fails with
      // ClassCastException, and no later lookup runs.
      LinearLayout bottomSheetControls = (LinearLayout) rootView;

      id = R.id.controls_bottom_sheet_fragment_container;
      // The lookup searches under the root, and its result is cast to the declared type; a view
      // with this id but another class throws ClassCastException rather than reaching the null
      // check.
      LinearLayout controlsBottomSheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsBottomSheetFragmentContainer == null) {
        break missingId;
      }

      id = R.id.controls_close_fullscreen_button;
      AppCompatImageButton controlsCloseFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsCloseFullscreenButton == null) {
        break missingId;
      }

      id = R.id.controls_end_time;
      MaterialTextView controlsEndTime = ViewBindings.findChildViewById(rootView, id);
      if (controlsEndTime == null) {
        break missingId;
      }

      id = R.id.controls_media_route_button;
      MediaRouteButton controlsMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsMediaRouteButton == null) {
        break missingId;
      }

      id = R.id.controls_play_pause_button;
      AppCompatImageButton controlsPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.controls_programme_description_text;
      MaterialTextView controlsProgrammeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgrammeDescriptionText == null) {
        break missingId;
      }

      id = R.id.controls_programme_poster_image;
      AppCompatImageView controlsProgrammePosterImage = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgrammePosterImage == null) {
        break missingId;
      }

      id = R.id.controls_programme_title_text;
      MaterialTextView controlsProgrammeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgrammeTitleText == null) {
        break missingId;
      }

      id = R.id.controls_progress_bar;
      AppCompatSeekBar controlsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgressBar == null) {
        break missingId;
      }

      id = R.id.controls_progress_time;
      MaterialTextView controlsProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (controlsProgressTime == null) {
        break missingId;
      }

      id = R.id.controls_show_hide_details_button;
      AppCompatImageView controlsShowHideDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (controlsShowHideDetailsButton == null) {
        break missingId;
      }

      id = R.id.controls_start_time;
      MaterialTextView controlsStartTime = ViewBindings.findChildViewById(rootView, id);
      if (controlsStartTime == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; returning here leaves the labelled block and
      // skips the throw.
      return new BottomSheetFullscreenPlayerBinding((LinearLayout) rootView, bottomSheetControls,
          controlsBottomSheetFragmentContainer, controlsCloseFullscreenButton, controlsEndTime,
          controlsMediaRouteButton, controlsPlayPauseButton, controlsProgrammeDescriptionText,
          controlsProgrammePosterImage, controlsProgrammeTitleText, controlsProgressBar,
          controlsProgressTime, controlsShowHideDetailsButton, controlsStartTime);
    }
    // id holds whichever lookup broke out. For example, if only the seek bar is missing, checks
    // one to eight pass and the ninth reports the full resource name of controls_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, so code that
    // catches it can tell which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
