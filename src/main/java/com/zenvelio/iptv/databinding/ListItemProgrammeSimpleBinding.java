/*
 * Binds a compact programme row: a LinearLayout root with start and end time texts, a title, a
 * history image and a plain View used as an indicator. bind resolves the five children by ID in a
 * fixed order: end time, history image, indicator, start time, title. It returns the holder only
 * when all five are present and names the first missing one in a NullPointerException. Both
 * inflate overloads create the root and delegate to bind.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemProgrammeSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView epgEndTime;

  @NonNull
  public final AppCompatImageView epgImageHistory;

  /**
   * Because this is typed as plain View, any view class in the layout with this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View epgSelectedSimpleIndicator;

  @NonNull
  public final MaterialTextView epgStartTime;

  @NonNull
  public final MaterialTextView epgTitle;

  public ListItemProgrammeSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView epgEndTime, @NonNull AppCompatImageView epgImageHistory,
      @NonNull View epgSelectedSimpleIndicator, @NonNull MaterialTextView epgStartTime,
      @NonNull MaterialTextView epgTitle) {
    this.rootView = rootView;
    this.epgEndTime = epgEndTime;
    this.epgImageHistory = epgImageHistory;
    this.epgSelectedSimpleIndicator = epgSelectedSimpleIndicator;
    this.epgStartTime = epgStartTime;
    this.epgTitle = epgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgrammeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgrammeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the result the layout's root, which bind casts to
    // LinearLayout. Attaching is then done by addView only when the caller asks for it.
    View root = inflater.inflate(R.layout.list_item_programme_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgrammeSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The check order decides which ID is reported. A layout missing both epg_title and
    // epg_end_time yields a message naming epg_end_time, since that lookup runs first.
    missingId: {
      id = R.id.epg_end_time;
      MaterialTextView epgEndTime = ViewBindings.findChildViewById(rootView, id);
      if (epgEndTime == null) {
        break missingId;
      }

      id = R.id.epg_image_history;
      AppCompatImageView epgImageHistory = ViewBindings.findChildViewById(rootView, id);
      if (epgImageHistory == null) {
        break missingId;
      }

      id = R.id.epg_selected_simple_indicator;
      View epgSelectedSimpleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgSelectedSimpleIndicator == null) {
        break missingId;
      }

      id = R.id.epg_start_time;
      MaterialTextView epgStartTime = ViewBindings.findChildViewById(rootView, id);
      if (epgStartTime == null) {
        break missingId;
      }

      id = R.id.epg_title;
      MaterialTextView epgTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgTitle == null) {
        break missingId;
      }

      // epgEndTime and epgStartTime share the type MaterialTextView, so swapping them in this call
      // would compile yet show each time in the other's view.
      return new ListItemProgrammeSimpleBinding((LinearLayout) rootView, epgEndTime, epgImageHistory,
          epgSelectedSimpleIndicator, epgStartTime, epgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
