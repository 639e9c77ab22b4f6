/*
 * Gives typed access to the activity_settings layout: a DrawerLayout root containing an app bar
 * with toolbar, icon, title and tabs, a ViewPager, a navigation view and a logout text. The
 * inflate overloads create the tree and defer to bind. bind looks up the eight required children
 * in a fixed order and either returns a complete binding or throws a NullPointerException naming
 * the first id not found. Every constructor argument comes from a successful lookup or from the
 * root itself, so all fields of a binding obtained through bind are non-null.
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

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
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
   * Only stores the references it is given; the constructor does not check whether any of them is
   * null.
   */
  public ActivitySettingsBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull MaterialTextView logout,
      @NonNull AppBarLayout mainActivityApBarLayout, @NonNull TabLayout mainActivityTabLayout,
      @NonNull Toolbar mainActivityToolbar, @NonNull NavigationView navView, @NonNull ViewPager pager,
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
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout; the cast comes before any lookup, so a wrong root type throws
   * ClassCastException before any missing view is reported.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.logout;
      MaterialTextView logout = ViewBindings.findChildViewById(rootView, id);
      // A null result skips all later lookups: with both pager and toolbar_title absent, only
      // pager is reported because it is checked first.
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

      // Reached only after all eight lookups succeed; the root is passed twice, as rootView and as
      // drawerLayout.
      return new ActivitySettingsBinding((DrawerLayout) rootView, drawerLayout, logout,
          mainActivityApBarLayout, mainActivityTabLayout, mainActivityToolbar, navView, pager,
          toolbarIcon, toolbarTitle);
    }
    // Maps the remaining id to its resource name, so a missing pager gives a message ending in
    // id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
