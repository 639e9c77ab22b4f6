package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

/**
 * Typed handles to list_item_channel_simple. The playing indicator is kept as a plain View, so
 * only View methods are available on it.
 */
public final class ListItemChannelSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView channelSimpleLogo;

  @NonNull
  public final View channelSimplePlayingIndicator;

  public ListItemChannelSimpleBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView channelSimpleLogo,
      @NonNull View channelSimplePlayingIndicator) {
    this.rootLayout = rootLayout;
    this.channelSimpleLogo = channelSimpleLogo;
    this.channelSimplePlayingIndicator = channelSimplePlayingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemChannelSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent only supplies LayoutParams. Attaching happens solely
    // through the addView below.
    View root = inflater.inflate(R.layout.list_item_channel_simple, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChannelSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The logo is checked before the indicator, so if both are missing the exception names the
      // logo.
      id = R.id.channel_simple_logo;
      AppCompatImageView channelSimpleLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelSimpleLogo == null) {
        break missingId;
      }

      id = R.id.channel_simple_playing_indicator;
      View channelSimplePlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelSimplePlayingIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ListItemChannelSimpleBinding((LinearLayout) rootView, channelSimpleLogo,
          channelSimplePlayingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
