/*
 * Binds the list_item_chat_user layout with the same eight child IDs and typed fields as
 * ListItemChannelBinding and ListItemChatBinding, only from its own layout resource. inflate
 * creates the tree without attaching it, optionally adds it to parent, and forwards the root to
 * bind. bind looks up each ID in a fixed order and stops at the first missing one, reporting it by
 * resource name. Only a complete set reaches the constructor, so a returned binding has all nine
 * fields non-null.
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

public final class ListItemChatUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialTextView channelEpgLocalProgramme;

  @NonNull
  public final AppCompatSeekBar channelEpgProgressBar;

  @NonNull
  public final AppCompatImageButton channelFavoriteButton;

  /**
   * Nested LinearLayout found under rootView; it is separate from rootLayout, which getRoot
   * returns.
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
   * Typed only as View, so any subclass-specific calls need a cast by the caller.
   */
  @NonNull
  public final View channelSelectedIndicator;

  /**
   * Assigns the references without checks; bind is the route that ensures they exist in the same
   * tree.
   */
  public ListItemChatUserBinding(@NonNull LinearLayout rootLayout,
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
  public static ListItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root instead of parent, and parent
    // still supplies layout params if given.
    View root = inflater.inflate(R.layout.list_item_chat_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Each step reassigns id before searching, so when several children are absent, only the
      // earliest in this order is named.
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

      // Final lookup; getting past it means all eight children were found.
      id = R.id.channel_selected_indicator;
      View channelSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (channelSelectedIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed to bind is not a LinearLayout, even
      // after every child lookup has passed.
      return new ListItemChatUserBinding((LinearLayout) rootView, channelEpgLocalProgramme,
          channelEpgProgressBar, channelFavoriteButton, channelFullContainer, channelLogo,
          channelPlayButton, channelPlayerName, channelSelectedIndicator);
    }
    // Reached only through break, so id is the failed ID. For example, if only channel_player_name
    // is missing, the first six lookups pass, and the seventh sets id and breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
