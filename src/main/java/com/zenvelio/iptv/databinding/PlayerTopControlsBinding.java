/*
 * Gives typed access to the top player bar from the player_top_controls layout: the channel image
 * and name, the current programme text, the go-live label, and the favourites, mute and EPG-switch
 * icons. inflate creates the tree from that layout and always routes it through bind, which
 * resolves the seven child views by ID in a fixed order and builds the holder. The root must be a
 * RelativeLayout. A missing child makes bind throw a NullPointerException carrying that ID's
 * resource name, and no holder is returned.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class PlayerTopControlsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView fullscreenAddToFavourites;

  @NonNull
  public final AppCompatImageView fullscreenChannelImage;

  /**
   * Unlike the other fullscreen controls, which are image views, this one is a text view, so it
   * carries text rather than a drawable.
   */
  @NonNull
  public final MaterialTextView fullscreenGoLive;

  @NonNull
  public final AppCompatImageView fullscreenMuteSwitch;

  @NonNull
  public final AppCompatImageView fullscreenSwitchToEpg;

  @NonNull
  public final MaterialTextView playerChannelName;

  @NonNull
  public final MaterialTextView playerChannelProgramme;

  public PlayerTopControlsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView fullscreenAddToFavourites,
      @NonNull AppCompatImageView fullscreenChannelImage,
      @NonNull MaterialTextView fullscreenGoLive,
      @NonNull AppCompatImageView fullscreenMuteSwitch,
      @NonNull AppCompatImageView fullscreenSwitchToEpg,
      @NonNull MaterialTextView playerChannelName,
      @NonNull MaterialTextView playerChannelProgramme) {
    this.rootView = rootView;
    this.fullscreenAddToFavourites = fullscreenAddToFavourites;
    this.fullscreenChannelImage = fullscreenChannelImage;
    this.fullscreenGoLive = fullscreenGoLive;
    this.fullscreenMuteSwitch = fullscreenMuteSwitch;
    this.fullscreenSwitchToEpg = fullscreenSwitchToEpg;
    this.playerChannelName = playerChannelName;
    this.playerChannelProgramme = playerChannelProgramme;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTopControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to supply layout params, and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTopControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater. With attachToRoot true the
    // inflater would return the parent, but bind needs the layout's own root.
    View root = inflater.inflate(R.layout.player_top_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTopControlsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing ID behind. For example, if
    // fullscreen_mute_switch is absent, the first three lookups succeed, id then holds that ID,
    // and the later lookups never run.
    missingId: {
      id = R.id.fullscreen_add_to_favourites;
      AppCompatImageView fullscreenAddToFavourites = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenAddToFavourites == null) {
        break missingId;
      }

      id = R.id.fullscreen_channel_image;
      AppCompatImageView fullscreenChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenChannelImage == null) {
        break missingId;
      }

      id = R.id.fullscreen_go_live;
      MaterialTextView fullscreenGoLive = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGoLive == null) {
        break missingId;
      }

      id = R.id.fullscreen_mute_switch;
      AppCompatImageView fullscreenMuteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenMuteSwitch == null) {
        break missingId;
      }

      id = R.id.fullscreen_switch_to_epg;
      AppCompatImageView fullscreenSwitchToEpg = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSwitchToEpg == null) {
        break missingId;
      }

      id = R.id.player_channel_name;
      MaterialTextView playerChannelName = ViewBindings.findChildViewById(rootView, id);
      if (playerChannelName == null) {
        break missingId;
      }

      id = R.id.player_channel_programme;
      MaterialTextView playerChannelProgramme = ViewBindings.findChildViewById(rootView, id);
      if (playerChannelProgramme == null) {
        break missingId;
      }

      // The root cast runs only once all seven children are found. A root that is not a
      // RelativeLayout therefore gives ClassCastException, not the missing-ID error.
      return new PlayerTopControlsBinding((RelativeLayout) rootView, fullscreenAddToFavourites,
          fullscreenChannelImage, fullscreenGoLive, fullscreenMuteSwitch, fullscreenSwitchToEpg,
          playerChannelName, playerChannelProgramme);
    }
    // The resource name is fetched only on this failure path, so a successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
