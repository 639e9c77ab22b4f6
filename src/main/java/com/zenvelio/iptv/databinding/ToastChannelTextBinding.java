/*
 * Binds the toast_channel_text layout, a LinearLayout root holding one MaterialTextView with ID
 * text. inflate creates the tree and calls bind, which finds that child and then returns a holder
 * whose rootView and toastLayoutRoot are the same LinearLayout. A missing text view makes bind
 * throw a NullPointerException naming the ID.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ToastChannelTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  public ToastChannelTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView text,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.text = text;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastChannelTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastChannelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the LinearLayout root. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_channel_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastChannelTextBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so after a break id can only hold R.id.text.
    missingId: {
      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing text view is reported before any wrong root
      // type. A root that is not a LinearLayout then fails here with ClassCastException.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ToastChannelTextBinding((LinearLayout) rootView, text, toastLayoutRoot);
    }
    // The resource name of R.id.text becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
