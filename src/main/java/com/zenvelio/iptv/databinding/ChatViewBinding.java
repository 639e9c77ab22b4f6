/*
 * Binds a LinearLayout root holding a RecyclerView and a FrameLayout container. The inflate
 * methods inflate R.layout.chat_view and pass the root to bind. bind resolves both children in
 * field order and throws naming the first one absent.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class ChatViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelPortEpgList;

  @NonNull
  public final FrameLayout channelPortSwitchEpgDateContainer;

  public ChatViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView channelPortEpgList,
      @NonNull FrameLayout channelPortSwitchEpgDateContainer) {
    this.rootView = rootView;
    this.channelPortEpgList = channelPortEpgList;
    this.channelPortSwitchEpgDateContainer = channelPortSwitchEpgDateContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off here, so the inflater returns the LinearLayout itself; any parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.chat_view, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.channel_port_epg_list;
      RecyclerView channelPortEpgList = ViewBindings.findChildViewById(rootView, id);
      if (channelPortEpgList == null) {
        break missingId;
      }

      id = R.id.channel_port_switch_epg_date_container;
      FrameLayout channelPortSwitchEpgDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelPortSwitchEpgDateContainer == null) {
        break missingId;
      }

      // The LinearLayout cast is only reached after both lookups pass, and another root type
      // throws ClassCastException.
      return new ChatViewBinding((LinearLayout) rootView, channelPortEpgList,
          channelPortSwitchEpgDateContainer);
    }
    // If channel_port_switch_epg_date_container alone is missing, the list check passed and the
    // message ends in id/channel_port_switch_epg_date_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
