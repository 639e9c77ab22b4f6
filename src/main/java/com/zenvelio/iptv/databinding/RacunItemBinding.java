/*
 * Wraps the racun_item layout, whose root is a single TextView, so addressText and rootView refer
 * to the same view. inflate builds that view and bind only rejects null and casts it. There are no
 * child lookups, so no missing-ID error can occur.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;

public final class RacunItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView addressText;

  public RacunItemBinding(@NonNull TextView rootView, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RacunItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RacunItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the TextView itself even when
    // attachToParent is true. In that case parent must be non-null for addView.
    View root = inflater.inflate(R.layout.racun_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RacunItemBinding bind(@NonNull View rootView) {
    // No child lookup runs that would otherwise fail, so null is rejected explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView addressText = (TextView) rootView;

    return new RacunItemBinding((TextView) rootView, addressText);
  }
}
