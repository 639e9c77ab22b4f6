/*
 * Wraps vod_item_list_layout, whose root is itself a MovieCompactListView; rootView and
 * vodItemsList hold the same object, and bind performs no child lookups.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.vod.views.MovieCompactListView;

import java.util.Objects;

public final class VodItemListLayoutBinding implements ViewBinding {
  @NonNull
  public final MovieCompactListView rootView;

  @NonNull
  public final MovieCompactListView vodItemsList;

  public VodItemListLayoutBinding(@NonNull MovieCompactListView rootView,
      @NonNull MovieCompactListView vodItemsList) {
    this.rootView = rootView;
    this.vodItemsList = vodItemsList;
  }

  @Override
  @NonNull
  public MovieCompactListView getRoot() {
    return rootView;
  }

  @NonNull
  public static VodItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.vod_item_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodItemListLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, and a root of any other view class fails
    // at the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new VodItemListLayoutBinding((MovieCompactListView) rootView,
        (MovieCompactListView) rootView);
  }
}
