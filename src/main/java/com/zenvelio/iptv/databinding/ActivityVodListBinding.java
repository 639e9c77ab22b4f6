/*
 * Gives typed access to the VOD list screen: a drawer root holding a toolbar with its title, a
 * RecyclerView for the items, a LoaderScreen, a navigation view and a logout label. inflate
 * creates the activity_vod_list tree and defers to bind, which checks each required child in turn.
 * bind builds the binding only when all seven children are present. rootView and drawerLayout hold
 * the same DrawerLayout, because the root is the drawer.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityVodListBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Same object as rootView, taken from the root by bind without a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final AppBarLayout mainActivityAppBarLayout;

  @NonNull
  public final Toolbar mainActivityToolbar;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RecyclerView vodList;

  /**
   * The lookup is generic, so any view class, including this app class, comes back already typed;
   * a view of another class under this id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final LoaderScreen vodListLoading;

  public ActivityVodListBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull MaterialTextView logout, @NonNull AppBarLayout mainActivityAppBarLayout,
      @NonNull Toolbar mainActivityToolbar, @NonNull NavigationView navView,
      @NonNull AppCompatTextView toolbarTitle, @NonNull RecyclerView vodList,
      @NonNull LoaderScreen vodListLoading) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.logout = logout;
    this.mainActivityAppBarLayout = mainActivityAppBarLayout;
    this.mainActivityToolbar = mainActivityToolbar;
    this.navView = navView;
    this.toolbarTitle = toolbarTitle;
    this.vodList = vodList;
    this.vodListLoading = vodListLoading;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vod_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodListBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a DrawerLayout fails with ClassCastException
      // before any child is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logout;
      MaterialTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.main_activity_app_bar_layout;
      AppBarLayout mainActivityAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityAppBarLayout == null) {
        break missingId;
      }

      id = R.id.main_activity_toolbar;
      // This is the AppCompat Toolbar class, so a layout using the platform Toolbar under this id
      // would not match the declared type.
      Toolbar mainActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityToolbar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vod_list;
      RecyclerView vodList = ViewBindings.findChildViewById(rootView, id);
      if (vodList == null) {
        break missingId;
      }

      id = R.id.vod_list_Loading;
      LoaderScreen vodListLoading = ViewBindings.findChildViewById(rootView, id);
      if (vodListLoading == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the binding
      // refers to a real view.
      return new ActivityVodListBinding((DrawerLayout) rootView, drawerLayout, logout,
          mainActivityAppBarLayout, mainActivityToolbar, navView, toolbarTitle, vodList,
          vodListLoading);
    }
    // Reports the first absent id in lookup order, e.g. "com.zenvelio.iptv:id/toolbar_title";
    // views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate passes it on to its caller without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
