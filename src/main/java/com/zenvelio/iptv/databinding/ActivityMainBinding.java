/*
 * Maps the main screen layout, a DrawerLayout root holding an included content area, a logout text
 * and a navigation view, onto typed references. inflate builds R.layout.activity_main and hands
 * its root to bind, which also wraps the included content in its own ContentMainBinding, so this
 * binding nests another. A missing view ends bind with a NullPointerException naming it.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Nested binding built by ContentMainBinding.bind from the child found under R.id.content.
   */
  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final NavigationView navView;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ContentMainBinding content,
      @NonNull DrawerLayout drawerLayout, @NonNull MaterialTextView logout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.logout = logout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Any exception from ContentMainBinding.bind propagates here, before logout and nav_view are
      // looked up.
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      // No lookup: the drawer is the root itself, so drawerLayout and rootView hold the same
      // object, and a root of another class fails this cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logout;
      MaterialTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_content, drawerLayout, logout,
          navView);
    }
    // Reached only through break; reports content, logout or nav_view, whichever lookup failed
    // first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
