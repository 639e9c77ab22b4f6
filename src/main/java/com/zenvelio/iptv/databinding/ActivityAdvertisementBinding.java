/*
 * Holds direct references to the views of the activity_advertisement layout: an image view and a
 * floating action button under a CoordinatorLayout root. Callers get an instance from inflate,
 * which inflates the layout and passes it to bind, or they call bind on a view they already have.
 * bind throws an exception naming the first view it cannot find.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvelio.iptv.R;

public final class ActivityAdvertisementBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView advertisementImage;

  @NonNull
  public final FloatingActionButton closeAdvertisement;

  public ActivityAdvertisementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView advertisementImage,
      @NonNull FloatingActionButton closeAdvertisement) {
    this.rootView = rootView;
    this.advertisementImage = advertisementImage;
    this.closeAdvertisement = closeAdvertisement;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the root is added to parent only when
    // attachToParent requests it, on the next line.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a break leaves the block, id still holds the
    // resource that was not found, and the exception below can name it.
    missingId: {
      id = R.id.advertisementImage;
      AppCompatImageView advertisementImage = ViewBindings.findChildViewById(rootView, id);
      if (advertisementImage == null) {
        break missingId;
      }

      id = R.id.close_advertisement;
      FloatingActionButton closeAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (closeAdvertisement == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout.
      return new ActivityAdvertisementBinding((CoordinatorLayout) rootView, advertisementImage,
          closeAdvertisement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
