/*
 * Binds the channel-picker bottom sheet layout, whose RelativeLayout root holds a RecyclerView
 * list and a TextInputEditText search field. inflate turns the layout into views and passes the
 * root to bind, which finds both children by id and throws if either is missing. catchupView is
 * the root again.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvelio.iptv.R;

public final class BottomSheetChooseChannelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout catchupView;

  @NonNull
  public final RecyclerView chooseChannelList;

  @NonNull
  public final TextInputEditText chooseChannelSearch;

  public BottomSheetChooseChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout catchupView, @NonNull RecyclerView chooseChannelList,
      @NonNull TextInputEditText chooseChannelSearch) {
    this.rootView = rootView;
    this.catchupView = catchupView;
    this.chooseChannelList = chooseChannelList;
    this.chooseChannelSearch = chooseChannelSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChooseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChooseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root; parent only supplies
    // layout params, unless attachToParent adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_choose_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChooseChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing-id error can be reported.
      RelativeLayout catchupView = (RelativeLayout) rootView;

      id = R.id.choose_channel_list;
      RecyclerView chooseChannelList = ViewBindings.findChildViewById(rootView, id);
      if (chooseChannelList == null) {
        break missingId;
      }

      id = R.id.choose_channel_search;
      TextInputEditText chooseChannelSearch = ViewBindings.findChildViewById(rootView, id);
      if (chooseChannelSearch == null) {
        break missingId;
      }

      return new BottomSheetChooseChannelBinding((RelativeLayout) rootView, catchupView,
          chooseChannelList, chooseChannelSearch);
    }
    // Reached only through break; id is the last one tried, which is the failing one. For example,
    // it is choose_channel_search when the list was found but the field was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
