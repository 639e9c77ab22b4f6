/*
 * Connects the movie player layout to typed fields. inflate builds the view tree and passes its
 * root to bind, bind looks up each of the twenty-eight required children by id in field order, and
 * the constructor stores them with the root. A lookup that finds nothing stops bind with an
 * exception naming the missing id, so a binding produced by bind never holds a null view. Callers
 * then reach views through the fields and getRoot.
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

/**
 * Holds the bound views of R.layout.activity_vod_player, the movie player screen.
 */
public final class ActivityVodPlayerBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout and getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as a seek bar, so besides showing progress it can take drag input.
   */
  @NonNull
  public final AppCompatSeekBar vodEpgProgressBar;

  @NonNull
  public final AppCompatImageView vodPlayerAddToFavourites;

  @NonNull
  public final MaterialTextView vodPlayerDescCastMembersText;

  @NonNull
  public final MaterialTextView vodPlayerDescDirectorText;

  @NonNull
  public final MaterialTextView vodPlayerDescLengthText;

  @NonNull
  public final MaterialTextView vodPlayerDescText;

  @NonNull
  public final MaterialTextView vodPlayerDescTitle;

  @NonNull
  public final MaterialTextView vodPlayerDescYearText;

  @NonNull
  public final MaterialTextView vodPlayerDirector;

  /**
   * The two double-tap areas are FrameLayouts, each followed by the text view for the same side.
   */
  @NonNull
  public final FrameLayout vodPlayerDoubleTapLeft;

  @NonNull
  public final MaterialTextView vodPlayerDoubleTapLeftText;

  @NonNull
  public final FrameLayout vodPlayerDoubleTapRight;

  @NonNull
  public final MaterialTextView vodPlayerDoubleTapRightText;

  /**
   * Only the exit and option controls are image buttons; the favourites and play/pause controls
   * are plain image views.
   */
  @NonNull
  public final AppCompatImageButton vodPlayerExitButton;

  @NonNull
  public final MaterialTextView vodPlayerLength;

  @NonNull
  public final LinearLayout vodPlayerLocalBottomControls;

  @NonNull
  public final MaterialTextView vodPlayerLocalEndTime;

  /**
   * The androidx cast button, which opens the route chooser when tapped.
   */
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

  /**
   * ExoPlayer's StyledPlayerView, the view the local player renders into.
   */
  @NonNull
  public final StyledPlayerView vodPlayerLocalView;

  @NonNull
  public final AppCompatImageButton vodPlayerOptionButton;

  @NonNull
  public final AppCompatImageView vodPlayerPosterImage;

  @NonNull
  public final MaterialTextView vodPlayerRating;

  @NonNull
  public final MaterialTextView vodPlayerTitle;

  @NonNull
  public final MaterialTextView vodPlayerYear;

  /**
   * Only stores what it is given and checks nothing. Parameters after rootView are in alphabetical
   * order and must line up with bind's call, because many neighbours share the type
   * MaterialTextView and a swapped pair would still compile.
   */
  public ActivityVodPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSeekBar vodEpgProgressBar,
      @NonNull AppCompatImageView vodPlayerAddToFavourites,
      @NonNull MaterialTextView vodPlayerDescCastMembersText,
      @NonNull MaterialTextView vodPlayerDescDirectorText,
      @NonNull MaterialTextView vodPlayerDescLengthText,
      @NonNull MaterialTextView vodPlayerDescText,
      @NonNull MaterialTextView vodPlayerDescTitle,
      @NonNull MaterialTextView vodPlayerDescYearText,
      @NonNull MaterialTextView vodPlayerDirector,
      @NonNull FrameLayout vodPlayerDoubleTapLeft,
      @NonNull MaterialTextView vodPlayerDoubleTapLeftText,
      @NonNull FrameLayout vodPlayerDoubleTapRight,
      @NonNull MaterialTextView vodPlayerDoubleTapRightText,
      @NonNull AppCompatImageButton vodPlayerExitButton,
      @NonNull MaterialTextView vodPlayerLength,
      @NonNull LinearLayout vodPlayerLocalBottomControls,
      @NonNull MaterialTextView vodPlayerLocalEndTime,
      @NonNull MediaRouteButton vodPlayerLocalMediaRouteButton,
      @NonNull AppCompatImageView vodPlayerLocalPlayPauseButton,
      @NonNull MaterialTextView vodPlayerLocalProgressTime,
      @NonNull MaterialTextView vodPlayerLocalStartTime,
      @NonNull LinearLayout vodPlayerLocalTopControls,
      @NonNull StyledPlayerView vodPlayerLocalView,
      @NonNull AppCompatImageButton vodPlayerOptionButton,
      @NonNull AppCompatImageView vodPlayerPosterImage,
      @NonNull MaterialTextView vodPlayerRating,
      @NonNull MaterialTextView vodPlayerTitle,
      @NonNull MaterialTextView vodPlayerYear) {
    this.rootView = rootView;
    this.vodEpgProgressBar = vodEpgProgressBar;
    this.vodPlayerAddToFavourites = vodPlayerAddToFavourites;
    this.vodPlayerDescCastMembersText = vodPlayerDescCastMembersText;
    this.vodPlayerDescDirectorText = vodPlayerDescDirectorText;
    this.vodPlayerDescLengthText = vodPlayerDescLengthText;
    this.vodPlayerDescText = vodPlayerDescText;
    this.vodPlayerDescTitle = vodPlayerDescTitle;
    this.vodPlayerDescYearText = vodPlayerDescYearText;
    this.vodPlayerDirector = vodPlayerDirector;
    this.vodPlayerDoubleTapLeft = vodPlayerDoubleTapLeft;
    this.vodPlayerDoubleTapLeftText = vodPlayerDoubleTapLeftText;
    this.vodPlayerDoubleTapRight = vodPlayerDoubleTapRight;
    this.vodPlayerDoubleTapRightText = vodPlayerDoubleTapRightText;
    this.vodPlayerExitButton = vodPlayerExitButton;
    this.vodPlayerLength = vodPlayerLength;
    this.vodPlayerLocalBottomControls = vodPlayerLocalBottomControls;
    this.vodPlayerLocalEndTime = vodPlayerLocalEndTime;
    this.vodPlayerLocalMediaRouteButton = vodPlayerLocalMediaRouteButton;
    this.vodPlayerLocalPlayPauseButton = vodPlayerLocalPlayPauseButton;
    this.vodPlayerLocalProgressTime = vodPlayerLocalProgressTime;
    this.vodPlayerLocalStartTime = vodPlayerLocalStartTime;
    this.vodPlayerLocalTopControls = vodPlayerLocalTopControls;
    this.vodPlayerLocalView = vodPlayerLocalView;
    this.vodPlayerOptionButton = vodPlayerOptionButton;
    this.vodPlayerPosterImage = vodPlayerPosterImage;
    this.vodPlayerRating = vodPlayerRating;
    this.vodPlayerTitle = vodPlayerTitle;
    this.vodPlayerYear = vodPlayerYear;
  }

  /**
   * Narrows the View that ViewBinding declares to RelativeLayout, so callers get the concrete root
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML have no parent to
   * produce layout params until the view is attached somewhere.
   */
  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because with true it would return the parent
    // instead of the new root. The view is added by hand instead, so bind always gets the inflated
    // root, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_vod_player, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id fails after the
    // root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVodPlayerBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a failed lookup it is the id of the missing
    // view.
    int id;
    // A labeled block: each failed lookup breaks out past the return to the error path. The first
    // missing view in field order ends the scan, so later views aren't checked.
    missingId: {
      id = R.id.vod_epg_progress_bar;
      // findChildViewById returns null when no view under rootView has this id. The result is
      // assigned to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      AppCompatSeekBar vodEpgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vodEpgProgressBar == null) {
        break missingId;
      }

      id = R.id.vod_player_add_to_favourites;
      AppCompatImageView vodPlayerAddToFavourites = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerAddToFavourites == null) {
        break missingId;
      }

      id = R.id.vod_player_desc_cast_members_text;
      MaterialTextView vodPlayerDescCastMembersText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDescCastMembersText == null) {
        break missingId;
      }

      id = R.id.vod_player_desc_director_text;
      MaterialTextView vodPlayerDescDirectorText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDescDirectorText == null) {
        break missingId;
      }

      id = R.id.vod_player_desc_length_text;
      MaterialTextView vodPlayerDescLengthText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDescLengthText == null) {
        break missingId;
      }

      id = R.id.vod_player_desc_text;
      MaterialTextView vodPlayerDescText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDescText == null) {
        break missingId;
      }

      id = R.id.vod_player_desc_title;
      MaterialTextView vodPlayerDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDescTitle == null) {
        break missingId;
      }

      id = R.id.vod_player_desc_year_text;
      MaterialTextView vodPlayerDescYearText = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDescYearText == null) {
        break missingId;
      }

      id = R.id.vod_player_director;
      MaterialTextView vodPlayerDirector = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerDirector == null) {
        break missingId;
      }

      // From here the lookups follow the same pattern, one per field and in field order, so adding
      // a view means adding a field, a constructor parameter and a block in matching places.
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

      id = R.id.vod_player_length;
      MaterialTextView vodPlayerLength = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLength == null) {
        break missingId;
      }

      // Lookups go by id only, so the layout may nest these views at any depth under the root.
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

      id = R.id.vod_player_local_media_route_button;
      MediaRouteButton vodPlayerLocalMediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalMediaRouteButton == null) {
        break missingId;
      }

      // The play/pause control is an AppCompatImageView, not a button class, so it is found and
      // cast as such.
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

      // The player view is found like any other child, so a layout without it fails when bound.
      id = R.id.vod_player_local_view;
      StyledPlayerView vodPlayerLocalView = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerLocalView == null) {
        break missingId;
      }

      id = R.id.vod_player_option_button;
      AppCompatImageButton vodPlayerOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerOptionButton == null) {
        break missingId;
      }

      id = R.id.vod_player_poster_image;
      AppCompatImageView vodPlayerPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerPosterImage == null) {
        break missingId;
      }

      id = R.id.vod_player_rating;
      MaterialTextView vodPlayerRating = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerRating == null) {
        break missingId;
      }

      id = R.id.vod_player_title;
      MaterialTextView vodPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerTitle == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-eight children were found.
      id = R.id.vod_player_year;
      MaterialTextView vodPlayerYear = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayerYear == null) {
        break missingId;
      }

      // The root is cast here, so bind on a view that is not a RelativeLayout throws
      // ClassCastException even when every child exists.
      return new ActivityVodPlayerBinding((RelativeLayout) rootView, vodEpgProgressBar,
          vodPlayerAddToFavourites, vodPlayerDescCastMembersText, vodPlayerDescDirectorText,
          vodPlayerDescLengthText, vodPlayerDescText, vodPlayerDescTitle, vodPlayerDescYearText,
          vodPlayerDirector, vodPlayerDoubleTapLeft, vodPlayerDoubleTapLeftText,
          vodPlayerDoubleTapRight, vodPlayerDoubleTapRightText, vodPlayerExitButton, vodPlayerLength,
          vodPlayerLocalBottomControls, vodPlayerLocalEndTime, vodPlayerLocalMediaRouteButton,
          vodPlayerLocalPlayPauseButton, vodPlayerLocalProgressTime, vodPlayerLocalStartTime,
          vodPlayerLocalTopControls, vodPlayerLocalView, vodPlayerOptionButton, vodPlayerPosterImage,
          vodPlayerRating, vodPlayerTitle, vodPlayerYear);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, for instance one ending in id/vod_player_year, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a missing view even though no null is dereferenced, which
    // matters to callers that catch by exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
