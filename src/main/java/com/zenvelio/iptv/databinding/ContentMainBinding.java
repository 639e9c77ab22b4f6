/*
 * Gives typed access to the views of the content_main layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up eight required children by id and builds
 * the binding only when every one is found. Otherwise it throws a NullPointerException naming the
 * first id it could not find. Callers then read the final fields instead of searching the tree,
 * and getRoot hands back the root for attaching or showing.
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

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView channelPreviewList;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final AppBarLayout mainActivityAppBarLayout;

  @NonNull
  public final LoaderScreen mainActivityLoading;

  @NonNull
  public final TabLayout mainActivityTabLayout;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView channelPreviewList, @NonNull RecyclerView channelsList,
      @NonNull AppBarLayout mainActivityAppBarLayout, @NonNull LoaderScreen mainActivityLoading,
      @NonNull TabLayout mainActivityTabLayout, @NonNull Toolbar mainActivityToolbar,
      @NonNull AppCompatImageView toolbarIcon, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.channelPreviewList = channelPreviewList;
    this.channelsList = channelsList;
    this.mainActivityAppBarLayout = mainActivityAppBarLayout;
    this.mainActivityLoading = mainActivityLoading;
    this.mainActivityTabLayout = mainActivityTabLayout;
    this.mainActivityToolbar = mainActivityToolbar;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, which holds because bind casts the root before
   * constructing the binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // stays false here so root is the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in this fixed order: if channel_preview_list is found but channels_list is
      // not, id holds R.id.channels_list when the block is left and the six later lookups never
      // run.
      id = R.id.channel_preview_list;
      // findChildViewById returns a generic type, so a view under this id that is not a
      // RecyclerView fails with ClassCastException at the assignment rather than yielding null.
      RecyclerView channelPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (channelPreviewList == null) {
        break missingId;
      }

      id = R.id.channels_list;
      RecyclerView channelsList = ViewBindings.findChildViewById(rootView, id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.main_activity_app_bar_layout;
      AppBarLayout mainActivityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityAppBarLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_Loading;
      LoaderScreen mainActivityLoading = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLoading == null) {
        break missingId;
      }

      id = R.id.main_activity_tab_layout;
      TabLayout mainActivityTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityTabLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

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

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here even after all lookups succeed.
      return new ContentMainBinding((RelativeLayout) rootView, channelPreviewList, channelsList,
          mainActivityAppBarLayout, mainActivityLoading, mainActivityTabLayout, mainActivityToolbar,
          toolbarIcon, toolbarTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
