/*
 * Holds typed references to every widget the VOD details screen reads or drives, so each view is
 * found by id only once. Control enters through either inflate overload, which builds the view
 * tree from the activity_vod_details layout and hands its root to bind. bind resolves each
 * required child in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. The root must be a ScrollView because bind casts it, and getRoot returns that
 * same object for use as the content view.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * All eighteen fields are final and set only by the constructor, so a binding always points at the
 * views it was built with.
 */
public final class ActivityVodDetailsBinding implements ViewBinding {
  /**
   * When the binding is built through bind, every other field is a descendant found beneath this
   * root.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialTextView vodActors;

  @NonNull
  public final AppCompatImageButton vodAddToUserList;

  @NonNull
  public final MaterialTextView vodAgeRating;

  @NonNull
  public final MaterialTextView vodDescription;

  @NonNull
  public final MaterialTextView vodDirector;

  @NonNull
  public final MaterialTextView vodDuration;

  @NonNull
  public final AppCompatImageButton vodMutePreview;

  @NonNull
  public final MaterialButton vodPlayItem;

  @NonNull
  public final AppCompatImageView vodPosterImage;

  @NonNull
  public final MaterialButton vodPreviewItem;

  @NonNull
  public final StyledPlayerView vodPreviewPlayerView;

  @NonNull
  public final MaterialTextView vodRating;

  @NonNull
  public final MaterialTextView vodSeasons;

  @NonNull
  public final TabLayout vodSeasonsTabs;

  @NonNull
  public final ViewPager2 vodSeasonsViewpager;

  @NonNull
  public final MaterialTextView vodTitle;

  @NonNull
  public final MaterialTextView vodYear;

  /**
   * Stores the views as given without checking them; only bind guarantees that each one exists, so
   * direct callers take on that duty themselves.
   */
  public ActivityVodDetailsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView vodActors, @NonNull AppCompatImageButton vodAddToUserList,
      @NonNull MaterialTextView vodAgeRating, @NonNull MaterialTextView vodDescription,
      @NonNull MaterialTextView vodDirector, @NonNull MaterialTextView vodDuration,
      @NonNull AppCompatImageButton vodMutePreview, @NonNull MaterialButton vodPlayItem,
      @NonNull AppCompatImageView vodPosterImage, @NonNull MaterialButton vodPreviewItem,
      @NonNull StyledPlayerView vodPreviewPlayerView, @NonNull MaterialTextView vodRating,
      @NonNull MaterialTextView vodSeasons, @NonNull TabLayout vodSeasonsTabs,
      @NonNull ViewPager2 vodSeasonsViewpager, @NonNull MaterialTextView vodTitle,
      @NonNull MaterialTextView vodYear) {
    this.rootView = rootView;
    this.vodActors = vodActors;
    this.vodAddToUserList = vodAddToUserList;
    this.vodAgeRating = vodAgeRating;
    this.vodDescription = vodDescription;
    this.vodDirector = vodDirector;
    this.vodDuration = vodDuration;
    this.vodMutePreview = vodMutePreview;
    this.vodPlayItem = vodPlayItem;
    this.vodPosterImage = vodPosterImage;
    this.vodPreviewItem = vodPreviewItem;
    this.vodPreviewPlayerView = vodPreviewPlayerView;
    this.vodRating = vodRating;
    this.vodSeasons = vodSeasons;
    this.vodSeasonsTabs = vodSeasonsTabs;
    this.vodSeasonsViewpager = vodSeasonsViewpager;
    this.vodTitle = vodTitle;
    this.vodYear = vodYear;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root's layout_ attributes are not
    // applied from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, even when attaching, so the parent only supplies layout params and
    // the view is added explicitly below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_vod_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order from vod_actors to vod_year, so a layout missing several
   * views reports only the first of them, and adding that one can surface the next missing id on
   * the following run.
   */
  @NonNull
  public static ActivityVodDetailsBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.vod_actors;
      // findChildViewById searches every descendant of rootView but not rootView itself, so moving
      // a view deeper in the layout does not break this lookup.
      MaterialTextView vodActors = ViewBindings.findChildViewById(rootView, id);
      if (vodActors == null) {
        break missingId;
      }

      id = R.id.vod_add_to_user_list;
      AppCompatImageButton vodAddToUserList = ViewBindings.findChildViewById(rootView, id);
      if (vodAddToUserList == null) {
        break missingId;
      }

      id = R.id.vod_age_rating;
      MaterialTextView vodAgeRating = ViewBindings.findChildViewById(rootView, id);
      if (vodAgeRating == null) {
        break missingId;
      }

      id = R.id.vod_description;
      MaterialTextView vodDescription = ViewBindings.findChildViewById(rootView, id);
      if (vodDescription == null) {
        break missingId;
      }

      id = R.id.vod_director;
      MaterialTextView vodDirector = ViewBindings.findChildViewById(rootView, id);
      if (vodDirector == null) {
        break missingId;
      }

      id = R.id.vod_duration;
      MaterialTextView vodDuration = ViewBindings.findChildViewById(rootView, id);
      if (vodDuration == null) {
        break missingId;
      }

      id = R.id.vod_mute_preview;
      AppCompatImageButton vodMutePreview = ViewBindings.findChildViewById(rootView, id);
      if (vodMutePreview == null) {
        break missingId;
      }

      id = R.id.vod_play_item;
      MaterialButton vodPlayItem = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayItem == null) {
        break missingId;
      }

      id = R.id.vod_poster_image;
      AppCompatImageView vodPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (vodPosterImage == null) {
        break missingId;
      }

      id = R.id.vod_preview_item;
      MaterialButton vodPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (vodPreviewItem == null) {
        break missingId;
      }

      id = R.id.vod_preview_player_view;
      StyledPlayerView vodPreviewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (vodPreviewPlayerView == null) {
        break missingId;
      }

      id = R.id.vod_rating;
      MaterialTextView vodRating = ViewBindings.findChildViewById(rootView, id);
      if (vodRating == null) {
        break missingId;
      }

      id = R.id.vod_seasons;
      MaterialTextView vodSeasons = ViewBindings.findChildViewById(rootView, id);
      if (vodSeasons == null) {
        break missingId;
      }

      id = R.id.vod_seasons_tabs;
      TabLayout vodSeasonsTabs = ViewBindings.findChildViewById(rootView, id);
      if (vodSeasonsTabs == null) {
        break missingId;
      }

      id = R.id.vod_seasons_viewpager;
      ViewPager2 vodSeasonsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (vodSeasonsViewpager == null) {
        break missingId;
      }

      id = R.id.vod_title;
      MaterialTextView vodTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodTitle == null) {
        break missingId;
      }

      id = R.id.vod_year;
      MaterialTextView vodYear = ViewBindings.findChildViewById(rootView, id);
      if (vodYear == null) {
        break missingId;
      }

      // This cast is the only check on the root type; a root that is not a ScrollView throws
      // ClassCastException here, after all seventeen child lookups have succeeded.
      return new ActivityVodDetailsBinding((ScrollView) rootView, vodActors, vodAddToUserList,
          vodAgeRating, vodDescription, vodDirector, vodDuration, vodMutePreview, vodPlayItem,
          vodPosterImage, vodPreviewItem, vodPreviewPlayerView, vodRating, vodSeasons,
          vodSeasonsTabs, vodSeasonsViewpager, vodTitle, vodYear);
    }
    // getResourceName gives the full name, e.g. "com.zenvelio.iptv:id/vod_year" when the year
    // view is absent, so the message names the id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every child is required, so a partial layout is rejected as a whole rather than producing a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
