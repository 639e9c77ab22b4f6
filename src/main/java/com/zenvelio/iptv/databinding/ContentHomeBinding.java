/*
 * Binds the home content layout: a RecyclerView, an AppBarLayout, a Toolbar, an image view, a text
 * view and a LoaderScreen, all under a RelativeLayout root. The inflate methods inflate
 * R.layout.content_home and pass its root to bind, which looks up the six children in field order.
 * Any absent child makes bind throw, so a returned instance never has a null field.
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
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView advertsList;

  @NonNull
  public final AppBarLayout mainActivityApBarLayout;

  /**
   * A LoaderScreen from the app's uiutils package. bind requires the layout to give it the id
   * main_activity_Loading, capital L included.
   */
  @NonNull
  public final LoaderScreen mainActivityLoading;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ContentHomeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView advertsList,
      @NonNull AppBarLayout mainActivityApBarLayout,
      @NonNull LoaderScreen mainActivityLoading, @NonNull Toolbar mainActivityToolbar,
      @NonNull AppCompatImageView toolbarIcon, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.advertsList = advertsList;
    this.mainActivityApBarLayout = mainActivityApBarLayout;
    this.mainActivityLoading = mainActivityLoading;
    this.mainActivityToolbar = mainActivityToolbar;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the RelativeLayout is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off, so the inflater returns the RelativeLayout itself; a parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.advertsList;
      RecyclerView advertsList = ViewBindings.findChildViewById(rootView, id);
      if (advertsList == null) {
        break missingId;
      }

      id = R.id.main_activity_ap_bar_layout;
      AppBarLayout mainActivityApBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityApBarLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_Loading;
      LoaderScreen mainActivityLoading = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityLoading == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      // findChildViewById searches through the descendants of the root's children, so views nested
      // at any depth below them are found; the root itself is never matched.
      AppCompatImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all six lookups pass, and another root type fails
      // with ClassCastException.
      return new ContentHomeBinding((RelativeLayout) rootView, advertsList, mainActivityApBarLayout,
          mainActivityLoading, mainActivityToolbar, toolbarIcon, toolbarTitle);
    }
    // For example, if toolbar_icon is missing, the four earlier checks passed and id names
    // toolbar_icon, so the message ends in id/toolbar_icon and toolbar_title is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
