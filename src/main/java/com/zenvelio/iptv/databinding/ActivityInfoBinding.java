/*
 * Gives typed access to the activity_info layout: a DrawerLayout root whose descendants include an
 * app bar, toolbar, toolbar icon and title, tab layout, ViewPager, navigation view and logout
 * text. inflate builds the tree and passes its root to bind. bind first takes the drawer from the
 * root and then resolves the other eight views by id in a fixed order. If every lookup succeeds,
 * the constructor stores them in final fields; the first lookup that fails stops the search and is
 * reported by resource name in a NullPointerException.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * The same object as rootView; both come from the root passed to bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final AppBarLayout mainActivityApBarLayout;

  @NonNull
  public final TabLayout mainActivityTabLayout;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Takes the root and drawerLayout separately, though bind passes the same view for both; no
   * check is made that the other views belong to that tree.
   */
  public ActivityInfoBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull MaterialTextView logout, @NonNull AppBarLayout mainActivityApBarLayout,
      @NonNull TabLayout mainActivityTabLayout, @NonNull Toolbar mainActivityToolbar,
      @NonNull NavigationView navView, @NonNull ViewPager pager,
      @NonNull AppCompatImageView toolbarIcon, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.logout = logout;
    this.mainActivityApBarLayout = mainActivityApBarLayout;
    this.mainActivityTabLayout = mainActivityTabLayout;
    this.mainActivityToolbar = mainActivityToolbar;
    this.navView = navView;
    this.pager = pager;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself, which bind requires, while a
    // non-null parent still lends its layout parameters; attaching is done afterwards by addView,
    // so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast first and outside any id check: findChildViewById looks only under the root, so the
      // drawer cannot be found that way, and a root that is not a DrawerLayout throws
      // ClassCastException before any lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logout;
      MaterialTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.main_activity_ap_bar_layout;
      AppBarLayout mainActivityApBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityApBarLayout == null) {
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

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pager;
      // Typed as the androidx.viewpager ViewPager, so a layout using another pager class fails
      // this assignment with ClassCastException.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      // Reached only when all eight lookups returned views; the root is cast again for the
      // rootView parameter, giving the same object as drawerLayout.
      return new ActivityInfoBinding((DrawerLayout) rootView, drawerLayout, logout,
          mainActivityApBarLayout, mainActivityTabLayout, mainActivityToolbar, navView, pager,
          toolbarIcon, toolbarTitle);
    }
    // id still holds the lookup that failed, for example R.id.pager if every earlier view was
    // found, and getResourceName maps it to the qualified id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
