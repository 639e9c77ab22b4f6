/*
 * Provides typed access to a date switcher from switch_epg_date_view: a date label with previous
 * and next image buttons under a RelativeLayout root. inflate builds the tree and always ends in
 * bind, which finds the three children by ID in the order label, next, previous, and then
 * constructs the holder. If any child is absent, bind throws a NullPointerException with the first
 * missing resource name and returns nothing.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class SwitchEpgDateViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView epgDateText;

  @NonNull
  public final AppCompatImageButton nextEpgDate;

  @NonNull
  public final AppCompatImageButton prevEpgDate;

  public SwitchEpgDateViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView epgDateText, @NonNull AppCompatImageButton nextEpgDate,
      @NonNull AppCompatImageButton prevEpgDate) {
    this.rootView = rootView;
    this.epgDateText = epgDateText;
    this.nextEpgDate = nextEpgDate;
    this.prevEpgDate = prevEpgDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchEpgDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchEpgDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so that bind receives the layout root, not the parent the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.switch_epg_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchEpgDateViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. For example, if only prev_epg_date is missing, both
    // earlier lookups succeed, id ends on prev_epg_date, and the break sends that ID to the
    // message below.
    missingId: {
      id = R.id.epg_date_text;
      MaterialTextView epgDateText = ViewBindings.findChildViewById(rootView, id);
      if (epgDateText == null) {
        break missingId;
      }

      id = R.id.next_epg_date;
      AppCompatImageButton nextEpgDate = ViewBindings.findChildViewById(rootView, id);
      if (nextEpgDate == null) {
        break missingId;
      }

      id = R.id.prev_epg_date;
      AppCompatImageButton prevEpgDate = ViewBindings.findChildViewById(rootView, id);
      if (prevEpgDate == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three children are found; a root of another
      // type then fails with ClassCastException.
      return new SwitchEpgDateViewBinding((RelativeLayout) rootView, epgDateText, nextEpgDate,
          prevEpgDate);
    }
    // The integer ID is turned into its resource name only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
