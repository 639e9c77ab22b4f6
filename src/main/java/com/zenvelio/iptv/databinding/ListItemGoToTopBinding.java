/*
 * Binds a "go to top" list row whose root FrameLayout holds one MaterialTextView. Inflating and
 * binding both end in bind. bind finds the text view by ID and stores the root twice, once as
 * rootView and once as channelListingReturnToTop, so both fields refer to the same FrameLayout.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemGoToTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView channelListingReturnText;

  /**
   * This is the same object as rootView, so anything set through either field affects the one root
   * view.
   */
  @NonNull
  public final FrameLayout channelListingReturnToTop;

  public ListItemGoToTopBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView channelListingReturnText,
      @NonNull FrameLayout channelListingReturnToTop) {
    this.rootView = rootView;
    this.channelListingReturnText = channelListingReturnText;
    this.channelListingReturnToTop = channelListingReturnToTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGoToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGoToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout-parameter resolution here. Because attachToParent is false,
    // the root is added by the explicit addView below instead.
    View root = inflater.inflate(R.layout.list_item_go_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGoToTopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.channel_listing_return_text;
      MaterialTextView channelListingReturnText = ViewBindings.findChildViewById(rootView, id);
      if (channelListingReturnText == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is done and it can never be reported
      // missing. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout channelListingReturnToTop = (FrameLayout) rootView;

      return new ListItemGoToTopBinding((FrameLayout) rootView, channelListingReturnText,
          channelListingReturnToTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
