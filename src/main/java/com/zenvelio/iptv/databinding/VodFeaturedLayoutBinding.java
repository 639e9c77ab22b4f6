/*
 * Wraps vod_featured_layout, whose root is a single AppCompatImageView that serves as both
 * rootView and vodFeaturedPoster, so bind performs no child lookups.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;

import java.util.Objects;

public final class VodFeaturedLayoutBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  /**
   * Same object as rootView; setting an image through either field changes the one view.
   */
  @NonNull
  public final AppCompatImageView vodFeaturedPoster;

  public VodFeaturedLayoutBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView vodFeaturedPoster) {
    this.rootView = rootView;
    this.vodFeaturedPoster = vodFeaturedPoster;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VodFeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodFeaturedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vod_featured_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodFeaturedLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView; a root of
    // another class fails at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new VodFeaturedLayoutBinding((AppCompatImageView) rootView,
        (AppCompatImageView) rootView);
  }
}
