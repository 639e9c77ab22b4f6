/*
 * Binds the fragment_channel_port_epg_mode layout, whose LinearLayout root holds a RecyclerView
 * list and a SwitchEpgDateView. inflate creates the view tree and bind resolves both children by
 * ID, throwing if either is absent, so the fields are never null once an instance exists.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.channels.switchfragments.SwitchEpgDateView;

public final class FragmentChannelPortEpgModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelPortEpgList;

  /**
   * The layout must declare this ID on a SwitchEpgDateView; a view of another class under the same
   * ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchEpgDateView epgDateSwitch;

  public FragmentChannelPortEpgModeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelPortEpgList, @NonNull SwitchEpgDateView epgDateSwitch) {
    this.rootView = rootView;
    this.channelPortEpgList = channelPortEpgList;
    this.epgDateSwitch = epgDateSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelPortEpgModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPortEpgModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so this returns the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_channel_port_epg_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPortEpgModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the list is missing, the date switch is never looked up and the error names
      // channel_port_epg_list.
      id = R.id.channel_port_epg_list;
      RecyclerView channelPortEpgList = ViewBindings.findChildViewById(rootView, id);
      if (channelPortEpgList == null) {
        break missingId;
      }

      id = R.id.epg_date_switch;
      SwitchEpgDateView epgDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (epgDateSwitch == null) {
        break missingId;
      }

      return new FragmentChannelPortEpgModeBinding((LinearLayout) rootView, channelPortEpgList,
          epgDateSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
