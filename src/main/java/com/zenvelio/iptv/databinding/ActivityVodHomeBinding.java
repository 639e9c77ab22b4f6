/*
 * Binds the drawer-based VOD home screen. inflate builds the activity_vod_home tree, and bind
 * resolves the drawer, a logout label, the navigation view and a nested binding for the included
 * content area. The root itself serves as the drawer, so rootView and drawerLayout are the same
 * object.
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

public final class ActivityVodHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * This is a child binding rather than a single view, and it gives typed access to the widgets
   * inside the included content layout.
   */
  @NonNull
  public final ContentVideoClubHomeBinding contentVideoClub;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final NavigationView navView;

  public ActivityVodHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull ContentVideoClubHomeBinding contentVideoClub, @NonNull DrawerLayout drawerLayout,
      @NonNull MaterialTextView logout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.contentVideoClub = contentVideoClub;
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
  public static ActivityVodHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_vod_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodHomeBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.content_video_club;
      View contentVideoClub = ViewBindings.findChildViewById(rootView, id);
      if (contentVideoClub == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws for a view missing inside the included
      // layout, before logout or nav_view are looked up here.
      ContentVideoClubHomeBinding binding_contentVideoClub = ContentVideoClubHomeBinding.bind(contentVideoClub);

      // No lookup is needed because the drawer is the root; a root of another type throws
      // ClassCastException at this cast instead of the missing-view exception.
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

      return new ActivityVodHomeBinding((DrawerLayout) rootView, binding_contentVideoClub,
          drawerLayout, logout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
