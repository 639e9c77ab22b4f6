package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * The root of spinner_text (and of its drop-down twin spinner_item) is the text view itself, so
 * rootView and textviewItem refer to the same MaterialTextView.
 */
public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textviewItem;

  public SpinnerTextBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView textviewItem) {
    this.rootView = rootView;
    this.textviewItem = textviewItem;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView textviewItem = (MaterialTextView) rootView;

    return new SpinnerTextBinding((MaterialTextView) rootView, textviewItem);
  }
}
