/*
 * Binds a date row layout: a LinearLayout root with a single MaterialTextView. inflate produces
 * the root and passes it to bind. bind finds the text view by ID and returns the holder, or throws
 * a NullPointerException naming the missing ID.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemProgrammeDateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView epgDate;

  public ListItemProgrammeDateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView epgDate) {
    this.rootView = rootView;
    this.epgDate = epgDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgrammeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgrammeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout's own root rather than the
    // parent, which bind relies on when casting to LinearLayout.
    View root = inflater.inflate(R.layout.list_item_programme_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgrammeDateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.epg_date;
      MaterialTextView epgDate = ViewBindings.findChildViewById(rootView, id);
      if (epgDate == null) {
        break missingId;
      }

      return new ListItemProgrammeDateBinding((LinearLayout) rootView, epgDate);
    }
    // The labeled block is left early only by break, so this point is reached only when epg_date
    // was not found, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
