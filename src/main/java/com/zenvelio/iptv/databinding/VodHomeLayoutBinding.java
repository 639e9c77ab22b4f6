/*
 * Binds vod_home_layout, whose ConstraintLayout root holds a ViewPager2, three buttons, a name
 * text and a name poster. Either inflate path creates the tree without letting the inflater attach
 * it and passes its root to bind. bind looks up the six child ids in a fixed order and builds the
 * binding only when every one is present. The first absent id ends the search and is named in a
 * NullPointerException.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class VodHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 movieHomePager;

  @NonNull
  public final AppCompatButton vodAddToMyList;

  @NonNull
  public final MaterialTextView vodFeaturedName;

  @NonNull
  public final AppCompatImageView vodFeaturedNamePoster;

  @NonNull
  public final AppCompatButton vodInfo;

  @NonNull
  public final AppCompatButton vodPlay;

  /**
   * Takes the references as given, with no null checks; bind calls it only after all six lookups
   * returned non-null views.
   */
  public VodHomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 movieHomePager, @NonNull AppCompatButton vodAddToMyList,
      @NonNull MaterialTextView vodFeaturedName, @NonNull AppCompatImageView vodFeaturedNamePoster,
      @NonNull AppCompatButton vodInfo, @NonNull AppCompatButton vodPlay) {
    this.rootView = rootView;
    this.movieHomePager = movieHomePager;
    this.vodAddToMyList = vodAddToMyList;
    this.vodFeaturedName = vodFeaturedName;
    this.vodFeaturedNamePoster = vodFeaturedNamePoster;
    this.vodInfo = vodInfo;
    this.vodPlay = vodPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the layout root itself rather than parent, and bind needs that
    // root to be a ConstraintLayout; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.vod_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodHomeLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it carries the failing id past the break.
    int id;
    missingId: {
      id = R.id.movie_home_pager;
      // A view found under this id that is not a ViewPager2 fails at this assignment with
      // ClassCastException, not with the missing-id message.
      ViewPager2 movieHomePager = ViewBindings.findChildViewById(rootView, id);
      if (movieHomePager == null) {
        break missingId;
      }

      id = R.id.vod_add_to_my_list;
      AppCompatButton vodAddToMyList = ViewBindings.findChildViewById(rootView, id);
      if (vodAddToMyList == null) {
        break missingId;
      }

      id = R.id.vod_featured_name;
      MaterialTextView vodFeaturedName = ViewBindings.findChildViewById(rootView, id);
      if (vodFeaturedName == null) {
        break missingId;
      }

      id = R.id.vod_featured_name_poster;
      AppCompatImageView vodFeaturedNamePoster = ViewBindings.findChildViewById(rootView, id);
      if (vodFeaturedNamePoster == null) {
        break missingId;
      }

      id = R.id.vod_info;
      AppCompatButton vodInfo = ViewBindings.findChildViewById(rootView, id);
      if (vodInfo == null) {
        break missingId;
      }

      id = R.id.vod_play;
      AppCompatButton vodPlay = ViewBindings.findChildViewById(rootView, id);
      if (vodPlay == null) {
        break missingId;
      }

      return new VodHomeLayoutBinding((ConstraintLayout) rootView, movieHomePager, vodAddToMyList,
          vodFeaturedName, vodFeaturedNamePoster, vodInfo, vodPlay);
    }
    // For example, a layout lacking only vod_play gives a message ending in id/vod_play, since
    // that was the last value assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
