/*
 * Binds the nav_header layout, a RelativeLayout root holding one logo image. inflate creates the
 * view and passes it to bind. bind returns the binding or throws a NullPointerException naming the
 * missing logo id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView loadingLogoImage;

  public NavHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView loadingLogoImage) {
    this.rootView = rootView;
    this.loadingLogoImage = loadingLogoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the header detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only when attachToParent is true, and
    // in that case parent must be non-null.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // With only one lookup, any failure here reports loading_logo_image.
    missingId: {
      id = R.id.loading_logo_image;
      AppCompatImageView loadingLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogoImage == null) {
        break missingId;
      }

      // The cast expects nav_header's root element to be a RelativeLayout; another root type
      // throws ClassCastException.
      return new NavHeaderBinding((RelativeLayout) rootView, loadingLogoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
