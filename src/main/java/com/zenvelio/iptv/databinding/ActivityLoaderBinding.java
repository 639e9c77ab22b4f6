/*
 * Wraps the activity_loader layout, whose root is itself a LoaderScreen, so this binding does no
 * child lookups and has no missing-view error.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityLoaderBinding implements ViewBinding {
  @NonNull
  public final LoaderScreen rootView;

  /**
   * The same LoaderScreen object as rootView, exposed under its own field name.
   */
  @NonNull
  public final LoaderScreen loaderActivityContainer;

  public ActivityLoaderBinding(@NonNull LoaderScreen rootView,
      @NonNull LoaderScreen loaderActivityContainer) {
    this.rootView = rootView;
    this.loaderActivityContainer = loaderActivityContainer;
  }

  @Override
  @NonNull
  public LoaderScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoaderBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so this explicit check is what turns a null
    // root into a NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException; otherwise both fields
    // receive this one view.
    LoaderScreen loaderActivityContainer = (LoaderScreen) rootView;

    return new ActivityLoaderBinding((LoaderScreen) rootView, loaderActivityContainer);
  }
}
