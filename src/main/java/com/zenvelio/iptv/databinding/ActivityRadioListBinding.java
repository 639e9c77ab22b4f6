/*
 * Binds the activity_radio_list layout: a DrawerLayout root holding a navigation view, a logout
 * text and an included content section that gets its own ContentRadioListBinding. The inflate
 * overloads build the tree and hand it to bind, which resolves each child in order and either
 * returns a complete binding or throws naming the first missing id.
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

public final class ActivityRadioListBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Nested binding built by passing the content_radio view to ContentRadioListBinding.bind, giving
   * access to that section's views through one object.
   */
  @NonNull
  public final ContentRadioListBinding contentRadio;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final NavigationView navView;

  public ActivityRadioListBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentRadioListBinding contentRadio, @NonNull DrawerLayout drawerLayout,
      @NonNull MaterialTextView logout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.contentRadio = contentRadio;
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
  public static ActivityRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root; attaching, which needs
    // a non-null parent, happens next.
    View root = inflater.inflate(R.layout.activity_radio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // content_radio is resolved and its nested binding built before logout and nav_view are
      // searched, so the nested bind runs first.
      id = R.id.content_radio;
      View contentRadio = ViewBindings.findChildViewById(rootView, id);
      if (contentRadio == null) {
        break missingId;
      }
      ContentRadioListBinding binding_contentRadio = ContentRadioListBinding.bind(contentRadio);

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

      return new ActivityRadioListBinding((DrawerLayout) rootView, binding_contentRadio,
          drawerLayout, logout, navView);
    }
    // Converts the id left by the break, for example R.id.nav_view, to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
