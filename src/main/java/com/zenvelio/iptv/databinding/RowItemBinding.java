/*
 * Holds typed views of the row_item layout: a section title, a TabLayout and a ViewPager2 for
 * images, all inside a RelativeLayout root. inflate creates the tree and passes it to bind, which
 * casts the root first and then finds the three children by ID, stopping at the first missing one.
 * advertLayout and rootView point to the same RelativeLayout, because bind passes the root into
 * both.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class RowItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout advertLayout;

  @NonNull
  public final MaterialTextView advertSectionText;

  @NonNull
  public final TabLayout advertTabs;

  @NonNull
  public final ViewPager2 imagesRow;

  public RowItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout advertLayout,
      @NonNull MaterialTextView advertSectionText, @NonNull TabLayout advertTabs,
      @NonNull ViewPager2 imagesRow) {
    this.rootView = rootView;
    this.advertLayout = advertLayout;
    this.advertSectionText = advertSectionText;
    this.advertTabs = advertTabs;
    this.imagesRow = imagesRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. It is added to parent below
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // The cast comes before any ID check, so a root of the wrong type fails with
    // ClassCastException even when children are missing as well.
    RelativeLayout advertLayout = (RelativeLayout) rootView;

    int id;
    // id is reassigned before every lookup, so after a break it names the child that was not
    // found. For example, a layout lacking advert_tabs reports that ID, even though
    // advert_section_text was found first.
    missingId: {
      id = R.id.advert_section_text;
      MaterialTextView advertSectionText = ViewBindings.findChildViewById(rootView, id);
      if (advertSectionText == null) {
        break missingId;
      }

      id = R.id.advert_tabs;
      TabLayout advertTabs = ViewBindings.findChildViewById(rootView, id);
      if (advertTabs == null) {
        break missingId;
      }

      id = R.id.imagesRow;
      ViewPager2 imagesRow = ViewBindings.findChildViewById(rootView, id);
      if (imagesRow == null) {
        break missingId;
      }

      // advertLayout is the root already cast above, so the first two arguments are the same view.
      return new RowItemBinding((RelativeLayout) rootView, advertLayout, advertSectionText,
          advertTabs, imagesRow);
    }
    // Only reached after a break; the message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
