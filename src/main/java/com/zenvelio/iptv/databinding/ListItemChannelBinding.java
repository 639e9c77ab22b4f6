/*
 * Binds the list_item_channel layout: a LinearLayout root and eight required children, which are
 * text views, a seek bar, two image buttons, an image view, a nested LinearLayout and a plain
 * View. inflate builds the tree without attaching it and passes the root to bind. bind resolves
 * the eight IDs one by one in a fixed order and aborts at the first miss, throwing with that ID's
 * resource name. Only a full set of lookups reaches the constructor, which stores the references
 * once in final fields, so each binding stays tied to the single tree it was built from.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView channelEpgLocalProgramme;

  @NonNull
  public final AppCompatSeekBar channelEpgProgressBar;

  @NonNull
  public final AppCompatImageButton channelFavoriteButton;

  /**
   * A LinearLayout nested inside the root LinearLayout; it is a separate object from rootLayout
   * and getRoot never returns it.
   */
  @NonNull
  public final LinearLayout channelFullContainer;

  @NonNull
  public final AppCompatImageView channelLogo;

  @NonNull
  public final AppCompatImageButton channelPlayButton;

  @NonNull
  public final MaterialTextView channelPlayerName;

  /**
   * Typed as View, so callers get only View methods on it.
   */
  @NonNull
  public final View channelSelectedIndicator;

  /**
   * No checks are made here; bind is the path that guarantees all nine arguments were found in the
   * same inflated tree.
   */
  public ListItemChannelBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialTextView channelEpgLocalProgramme,
      @NonNull AppCompatSeekBar channelEpgProgressBar,
      @NonNull AppCompatImageButton channelFavoriteButton,
      @NonNull LinearLayout channelFullContainer, @NonNull AppCompatImageView channelLogo,
      @NonNull AppCompatImageButton channelPlayButton, @NonNull MaterialTextView channelPlayerName,
      @NonNull View channelSelectedIndicator) {
    this.rootLayout = rootLayout;
    this.channelEpgLocalProgramme = channelEpgLocalProgramme;
    this.channelEpgProgressBar = channelEpgProgressBar;
    this.channelFavoriteButton = channelFavoriteButton;
    this.channelFullContainer = channelFullContainer;
    this.channelLogo = channelLogo;
    this.channelPlayButton = channelPlayButton;
    this.channelPlayerName = channelPlayerName;
    this.channelSelectedIndicator = channelSelectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the return value is the layout's root, not parent,
    // while parent still provides layout params.
    View root = inflater.inflate(R.layout.list_item_channel, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, since addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The eight lookups run in this order, and each reassigns id before searching. When several
      // children are missing, the one checked first is reported.
      id = R.id.channel_epg_local_programme;
      MaterialTextView channelEpgLocalProgramme = ViewBindings.findChildViewById(rootView, id);
      if (channelEpgLocalProgramme == null) {
        break missingId;
      }

      id = R.id.channel_epg_progress_bar;
      AppCompatSeekBar channelEpgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (channelEpgProgressBar == null) {
        break missingId;
      }

      id = R.id.channel_favorite_button;
      AppCompatImageButton channelFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (channelFavoriteButton == null) {
        break missingId;
      }

      // The ID is matched under rootView, so the view found is expected to be a LinearLayout
      // distinct from the root. A view of another type under this ID would fail the generic
      // assignment at runtime.
      id = R.id.channel_full_container;
      LinearLayout channelFullContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelFullContainer == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      AppCompatImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channel_play_button;
      AppCompatImageButton channelPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayButton == null) {
        break missingId;
      }

      id = R.id.channel_player_name;
      MaterialTextView channelPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (channelPlayerName == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all eight children were found.
      id = R.id.channel_selected_indicator;
      View channelSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelSelectedIndicator == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise the cast throws ClassCastException after
      // every child lookup has already succeeded.
      return new ListItemChannelBinding((LinearLayout) rootView, channelEpgLocalProgramme,
          channelEpgProgressBar, channelFavoriteButton, channelFullContainer, channelLogo,
          channelPlayButton, channelPlayerName, channelSelectedIndicator);
    }
    // Only the break leads here, so id names the failed lookup. For example, if channel_logo and
    // channel_player_name are both missing, the search stops at channel_logo, which is fifth in
    // order, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
