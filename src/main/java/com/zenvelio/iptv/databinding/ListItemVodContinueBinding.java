/*
 * Binds the list_item_vod_continue layout to typed references for its FrameLayout root and six
 * child views. The inflate overloads inflate the layout and hand the result to bind. bind resolves
 * each child by id in order and throws on the first one missing. The layout root is exposed twice,
 * as rootView and as channelPortRoot. Both therefore hold the same FrameLayout object.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemVodContinueBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton channelPlayButton;

  @NonNull
  public final MaterialTextView channelPlayerLocalTitleText;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for it among the children.
   */
  @NonNull
  public final FrameLayout channelPortRoot;

  @NonNull
  public final MaterialTextView dotText;

  @NonNull
  public final AppCompatImageView posterImage;

  @NonNull
  public final MaterialTextView vodRating;

  @NonNull
  public final MaterialTextView yearText;

  public ListItemVodContinueBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton channelPlayButton,
      @NonNull MaterialTextView channelPlayerLocalTitleText,
      @NonNull FrameLayout channelPortRoot, @NonNull MaterialTextView dotText,
      @NonNull AppCompatImageView posterImage, @NonNull MaterialTextView vodRating,
      @NonNull MaterialTextView yearText) {
    this.rootView = rootView;
    this.channelPlayButton = channelPlayButton;
    this.channelPlayerLocalTitleText = channelPlayerLocalTitleText;
    this.channelPortRoot = channelPortRoot;
    this.dotText = dotText;
    this.posterImage = posterImage;
    this.vodRating = vodRating;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVodContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the item detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVodContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; attaching, when
    // asked, is done by addView below.
    View root = inflater.inflate(R.layout.list_item_vod_continue, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVodContinueBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The id variable is updated before each lookup, so breaking out leaves it set to the view
    // that was missing.
    missingId: {
      id = R.id.channel_play_button;
      AppCompatImageButton channelPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayButton == null) {
        break missingId;
      }

      id = R.id.channel_player_local_title_text;
      MaterialTextView channelPlayerLocalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerLocalTitleText == null) {
        break missingId;
      }

      // The port root is the layout root itself, so it is taken by cast rather than by child
      // lookup and has no missing-id check.
      FrameLayout channelPortRoot = (FrameLayout) rootView;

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

      // rootView is cast a second time here; both casts require the layout's top element to be a
      // FrameLayout.
      return new ListItemVodContinueBinding((FrameLayout) rootView, channelPlayButton,
          channelPlayerLocalTitleText, channelPortRoot, dotText, posterImage, vodRating, yearText);
    }
    // Reports only the first missing view. For example, a layout without vod_rating fails with a
    // message ending in com.zenvelio.iptv:id/vod_rating, even if yearText is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
