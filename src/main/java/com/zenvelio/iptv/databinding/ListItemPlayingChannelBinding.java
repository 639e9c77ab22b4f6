/*
 * Binds the row for the channel now playing: a RelativeLayout root holding a StyledPlayerView, a
 * SeekBar, an image button, an EPG image and text, a name, an on-air text and a LinearLayout for
 * EPG preview. bind looks up these eight children by ID in declaration order and also stores the
 * root itself as playingChannelContainer. The holder is built only when every lookup succeeds; a
 * missing view stops binding with a NullPointerException naming its ID. Either inflate overload
 * produces the root and delegates to bind.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemPlayingChannelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton playingChannelButton;

  /**
   * This is not a separate child: it is the root RelativeLayout, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout playingChannelContainer;

  @NonNull
  public final MaterialTextView playingChannelCurrentlyOnAir;

  @NonNull
  public final AppCompatImageView playingChannelEpgImage;

  @NonNull
  public final MaterialTextView playingChannelEpgText;

  @NonNull
  public final MaterialTextView playingChannelName;

  /**
   * The binding attaches no player to this view; that is left to code using the binding.
   */
  @NonNull
  public final StyledPlayerView playingChannelView;

  @NonNull
  public final SeekBar playingProgramDuration;

  @NonNull
  public final LinearLayout previewEpgContainer;

  public ListItemPlayingChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton playingChannelButton,
      @NonNull RelativeLayout playingChannelContainer,
      @NonNull MaterialTextView playingChannelCurrentlyOnAir,
      @NonNull AppCompatImageView playingChannelEpgImage,
      @NonNull MaterialTextView playingChannelEpgText, @NonNull MaterialTextView playingChannelName,
      @NonNull StyledPlayerView playingChannelView, @NonNull SeekBar playingProgramDuration,
      @NonNull LinearLayout previewEpgContainer) {
    this.rootView = rootView;
    this.playingChannelButton = playingChannelButton;
    this.playingChannelContainer = playingChannelContainer;
    this.playingChannelCurrentlyOnAir = playingChannelCurrentlyOnAir;
    this.playingChannelEpgImage = playingChannelEpgImage;
    this.playingChannelEpgText = playingChannelEpgText;
    this.playingChannelName = playingChannelName;
    this.playingChannelView = playingChannelView;
    this.playingProgramDuration = playingProgramDuration;
    this.previewEpgContainer = previewEpgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlayingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlayingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the inflated root, not the parent,
    // which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.list_item_playing_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlayingChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.playing_channel_button;
      AppCompatImageButton playingChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (playingChannelButton == null) {
        break missingId;
      }

      // This view is taken from the root without a lookup, so it can never be the reported missing
      // view.
      RelativeLayout playingChannelContainer = (RelativeLayout) rootView;

      id = R.id.playing_channel_currently_on_air;
      MaterialTextView playingChannelCurrentlyOnAir = ViewBindings.findChildViewById(rootView, id);
      if (playingChannelCurrentlyOnAir == null) {
        break missingId;
      }

      id = R.id.playing_channel_epg_image;
      AppCompatImageView playingChannelEpgImage = ViewBindings.findChildViewById(rootView, id);
      if (playingChannelEpgImage == null) {
        break missingId;
      }

      id = R.id.playing_channel_epg_text;
      MaterialTextView playingChannelEpgText = ViewBindings.findChildViewById(rootView, id);
      if (playingChannelEpgText == null) {
        break missingId;
      }

      id = R.id.playing_channel_name;
      MaterialTextView playingChannelName = ViewBindings.findChildViewById(rootView, id);
      if (playingChannelName == null) {
        break missingId;
      }

      id = R.id.playing_channel_view;
      StyledPlayerView playingChannelView = ViewBindings.findChildViewById(rootView, id);
      if (playingChannelView == null) {
        break missingId;
      }

      // The lookup result is cast to SeekBar on assignment, so a view of an unrelated class under
      // this ID fails with ClassCastException rather than the missing-view exception.
      id = R.id.playing_program_duration;
      SeekBar playingProgramDuration = ViewBindings.findChildViewById(rootView, id);
      if (playingProgramDuration == null) {
        break missingId;
      }

      id = R.id.preview_epg_container;
      LinearLayout previewEpgContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewEpgContainer == null) {
        break missingId;
      }

      return new ListItemPlayingChannelBinding((RelativeLayout) rootView, playingChannelButton,
          playingChannelContainer, playingChannelCurrentlyOnAir, playingChannelEpgImage,
          playingChannelEpgText, playingChannelName, playingChannelView, playingProgramDuration,
          previewEpgContainer);
    }
    // This is reached only through a break, with id holding the first ID whose lookup returned
    // null. For example, it holds playing_channel_epg_text when the button, on-air text and EPG
    // image were found but that text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
