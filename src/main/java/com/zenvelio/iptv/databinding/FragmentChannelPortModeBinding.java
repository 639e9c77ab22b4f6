/*
 * Binds the fragment_channel_port_mode layout, which pairs a RecyclerView with a FrameLayout
 * container, both under a LinearLayout root. inflate and bind work as a pair: inflation yields the
 * root, and bind looks up the two children, throwing NullPointerException that names the first
 * missing ID.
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

public final class FragmentChannelPortModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelPortEpgList;

  /**
   * Only the FrameLayout reference is kept; whatever is later placed inside the container is not
   * part of this binding.
   */
  @NonNull
  public final FrameLayout channelPortSwitchEpgDateContainer;

  public FragmentChannelPortModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelPortEpgList,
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
  public static FragmentChannelPortModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ sizes are not turned into LayoutParams
    // until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPortModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the LinearLayout root that bind
    // expects rather than parent.
    View root = inflater.inflate(R.layout.fragment_channel_port_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPortModeBinding bind(@NonNull View rootView) {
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

      // The LinearLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new FragmentChannelPortModeBinding((LinearLayout) rootView, channelPortEpgList,
          channelPortSwitchEpgDateContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
