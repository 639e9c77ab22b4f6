/*
 * Binds the activity_home layout, whose root is a DrawerLayout, to typed fields, including a
 * nested ContentHomeBinding for the content view. inflate builds the tree and defers to bind,
 * which resolves each view in order and throws, naming the first missing id.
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

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ContentHomeBinding content;

  /**
   * The same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final NavigationView navView;

  public ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull ContentHomeBinding content,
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
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root as the inflate result while a non-null parent's layout
    // parameters still apply; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      // Taken as a plain View and wrapped by ContentHomeBinding.bind, so the views under it are
      // reached through the content field rather than fields of this class.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentHomeBinding binding_content = ContentHomeBinding.bind(content);

      // The drawer is the root itself, and findChildViewById searches only below the root, so the
      // root is cast rather than looked up; a root that is not a DrawerLayout throws
      // ClassCastException here, before the remaining lookups.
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

      return new ActivityHomeBinding((DrawerLayout) rootView, binding_content, drawerLayout, logout,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached when content, logout or nav_view is absent, and reports that id by its resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
