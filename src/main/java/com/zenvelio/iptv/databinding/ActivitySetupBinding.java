/*
 * Wraps the activity_setup layout, whose only bound view is its FrameLayout root; with no child
 * lookups, bind can fail only on a null root or one of the wrong type.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;

public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivitySetupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this explicit check a null root would be stored
    // unnoticed; instead it fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySetupBinding((FrameLayout) rootView);
  }
}
