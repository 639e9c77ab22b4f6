/*
 * Binds a programme row layout: a LinearLayout root with a history image, local-programme text, a
 * meta container, a play button, a progress seek bar, a selection indicator, a start time and a
 * title. bind resolves all eight children by ID in field order and fails on the first absent one
 * with a NullPointerException naming that ID. Only when all eight are found does it build the
 * immutable holder. The inflate overloads inflate the layout and funnel into bind, optionally
 * adding the root to a parent first.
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

public final class ListItemProgrammeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView epgImageHistory;

  @NonNull
  public final MaterialTextView epgLocalProgramme;

  @NonNull
  public final LinearLayout epgMetaContainer;

  @NonNull
  public final AppCompatImageButton epgPlayButton;

  @NonNull
  public final AppCompatSeekBar epgProgressBar;

  /**
   * This view is typed as plain View, so the layout may use any view class here. Callers get only
   * View methods, such as visibility or background, without casting.
   */
  @NonNull
  public final View epgSelectedProgrammeIndicator;

  @NonNull
  public final MaterialTextView epgStartTime;

  @NonNull
  public final MaterialTextView epgTitle;

  public ListItemProgrammeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView epgImageHistory, @NonNull MaterialTextView epgLocalProgramme,
      @NonNull LinearLayout epgMetaContainer, @NonNull AppCompatImageButton epgPlayButton,
      @NonNull AppCompatSeekBar epgProgressBar, @NonNull View epgSelectedProgrammeIndicator,
      @NonNull MaterialTextView epgStartTime, @NonNull MaterialTextView epgTitle) {
    this.rootView = rootView;
    this.epgImageHistory = epgImageHistory;
    this.epgLocalProgramme = epgLocalProgramme;
    this.epgMetaContainer = epgMetaContainer;
    this.epgPlayButton = epgPlayButton;
    this.epgProgressBar = epgProgressBar;
    this.epgSelectedProgrammeIndicator = epgSelectedProgrammeIndicator;
    this.epgStartTime = epgStartTime;
    this.epgTitle = epgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent, so no container-derived layout
    // parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgrammeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_programme, parent, false);
    // Adding happens after inflation, so the root keeps parent-derived layout parameters. A true
    // flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgrammeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID there. A layout lacking both
    // epg_play_button and epg_title reports epg_play_button, because its check runs earlier.
    missingId: {
      id = R.id.epg_image_history;
      AppCompatImageView epgImageHistory = ViewBindings.findChildViewById(rootView, id);
      if (epgImageHistory == null) {
        break missingId;
      }

      id = R.id.epg_local_programme;
      MaterialTextView epgLocalProgramme = ViewBindings.findChildViewById(rootView, id);
      if (epgLocalProgramme == null) {
        break missingId;
      }

      id = R.id.epg_meta_container;
      LinearLayout epgMetaContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgMetaContainer == null) {
        break missingId;
      }

      id = R.id.epg_play_button;
      AppCompatImageButton epgPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (epgPlayButton == null) {
        break missingId;
      }

      id = R.id.epg_progress_bar;
      AppCompatSeekBar epgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (epgProgressBar == null) {
        break missingId;
      }

      id = R.id.epg_selected_programme_indicator;
      View epgSelectedProgrammeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgSelectedProgrammeIndicator == null) {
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

      // The cast to LinearLayout happens only here, after all lookups. A root of another type
      // therefore raises ClassCastException only once every child has been found.
      return new ListItemProgrammeBinding((LinearLayout) rootView, epgImageHistory,
          epgLocalProgramme, epgMetaContainer, epgPlayButton, epgProgressBar,
          epgSelectedProgrammeIndicator, epgStartTime, epgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
