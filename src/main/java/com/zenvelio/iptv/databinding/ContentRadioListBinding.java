/*
 * Binds the content_radio_list layout to typed fields. inflate creates the tree and always ends in
 * bind, which fetches seven required children by id and constructs the binding only when all are
 * present. A missing one ends the search with a NullPointerException carrying that view's resource
 * name. Callers use the fields after construction and getRoot to place the tree on screen.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ContentRadioListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout radioActivityAppBarLayout;

  @NonNull
  public final LoaderScreen radioActivityLoading;

  @NonNull
  public final TabLayout radioActivityTabLayout;

  @NonNull
  public final Toolbar radioActivityToolbar;

  @NonNull
  public final RecyclerView radioList;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ContentRadioListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout radioActivityAppBarLayout, @NonNull LoaderScreen radioActivityLoading,
      @NonNull TabLayout radioActivityTabLayout, @NonNull Toolbar radioActivityToolbar,
      @NonNull RecyclerView radioList, @NonNull AppCompatImageView toolbarIcon,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.radioActivityAppBarLayout = radioActivityAppBarLayout;
    this.radioActivityLoading = radioActivityLoading;
    this.radioActivityTabLayout = radioActivityTabLayout;
    this.radioActivityToolbar = radioActivityToolbar;
    this.radioList = radioList;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the RelativeLayout that bind cast and stored, so no lookup happens here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root; with a non-null
    // parent the root still gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.content_radio_list, parent, false);
    // When true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRadioListBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several views are missing
      // the first of them in that order is the one reported.
      id = R.id.radio_activity_app_bar_layout;
      AppBarLayout radioActivityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityAppBarLayout == null) {
        break missingId;
      }

      id = R.id.radio_activity_loading;
      LoaderScreen radioActivityLoading = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityLoading == null) {
        break missingId;
      }

      id = R.id.radio_activity_tab_layout;
      TabLayout radioActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityTabLayout == null) {
        break missingId;
      }

      id = R.id.radio_activity_toolbar;
      Toolbar radioActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (radioActivityToolbar == null) {
        break missingId;
      }

      id = R.id.radio_list;
      RecyclerView radioList = ViewBindings.findChildViewById(rootView, id);
      if (radioList == null) {
        break missingId;
      }

      // toolbar_icon and toolbar_title are the same ids that ContentMainBinding looks up, since
      // R.id is one namespace for the app; each binding searches only under its own root, so the
      // views never mix.
      id = R.id.toolbar_icon;
      AppCompatImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast only after every lookup, so a root of the wrong type shows up as
      // ClassCastException rather than as a missing id.
      return new ContentRadioListBinding((RelativeLayout) rootView, radioActivityAppBarLayout,
          radioActivityLoading, radioActivityTabLayout, radioActivityToolbar, radioList, toolbarIcon,
          toolbarTitle);
    }
    // id holds whichever id was assigned just before the break; a layout that has the four earlier
    // views but lacks radio_list reports radio_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
