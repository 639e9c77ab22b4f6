/*
 * Binds the list_item_vod_list layout to typed references for its ConstraintLayout root and five
 * child views: title, dot, poster, rating and year. Both inflate paths end in bind. bind checks
 * each id in declaration order and builds the binding only when all five are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Holds the same title, dot, poster, rating and year views as ListItemVodContinueBinding, but has
 * no play button or separate port root.
 */
public final class ListItemVodListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView channelPlayerLocalTitleText;

  @NonNull
  public final MaterialTextView dotText;

  @NonNull
  public final AppCompatImageView posterImage;

  @NonNull
  public final MaterialTextView vodRating;

  @NonNull
  public final MaterialTextView yearText;

  public ListItemVodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView channelPlayerLocalTitleText,
      @NonNull MaterialTextView dotText, @NonNull AppCompatImageView posterImage,
      @NonNull MaterialTextView vodRating, @NonNull MaterialTextView yearText) {
    this.rootView = rootView;
    this.channelPlayerLocalTitleText = channelPlayerLocalTitleText;
    this.dotText = dotText;
    this.posterImage = posterImage;
    this.vodRating = vodRating;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout root; when attachToParent is true,
    // addView below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_vod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVodListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The order of lookups decides which id is reported when several views are missing, since the
    // block exits on the first null.
    missingId: {
      id = R.id.channel_player_local_title_text;
      MaterialTextView channelPlayerLocalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerLocalTitleText == null) {
        break missingId;
      }

      id = R.id.dotText;
      MaterialTextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.posterImage;
      AppCompatImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.vod_rating;
      MaterialTextView vodRating = ViewBindings.findChildViewById(rootView, id);
      if (vodRating == null) {
        break missingId;
      }

      id = R.id.yearText;
      MaterialTextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The cast requires the root element of list_item_vod_list to be a ConstraintLayout,
      // otherwise it throws ClassCastException.
      return new ListItemVodListBinding((ConstraintLayout) rootView, channelPlayerLocalTitleText,
          dotText, posterImage, vodRating, yearText);
    }
    // For example, if posterImage is absent the thrown message ends with
    // com.zenvelio.iptv:id/posterImage; the later rating and year lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
