/*
 * Gives typed access to the views of the activity_channel layout, whose root is a DrawerLayout
 * holding the player view, toolbar, navigation view and fragment container. The inflate methods
 * build the tree and pass its root to bind. bind looks up twelve descendant views by id and also
 * takes the root itself as the drawer. It then returns the binding, or it throws naming the first
 * id that is missing. The rootView and drawerLayout fields therefore refer to the same object.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityChannelBinding implements ViewBinding {
  /**
   * This is the root of the tree and the same object as drawerLayout; getRoot returns it typed as
   * DrawerLayout.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout channelActivityApBarLayout;

  @NonNull
  public final AppCompatImageButton channelActivityChatButton;

  @NonNull
  public final AppCompatImageButton channelActivityFullScreenButton;

  @NonNull
  public final AppCompatImageButton channelActivityMuteButton;

  @NonNull
  public final StyledPlayerView channelActivityPlayerView;

  @NonNull
  public final RelativeLayout channelActivityPortRoot;

  @NonNull
  public final Toolbar channelActivityToolbar;

  /**
   * This is not looked up separately: bind fills it with the root view, so it is always the same
   * instance as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialTextView logout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Stores all fourteen arguments unchecked. Code that builds a binding directly must pass the
   * root as both rootView and drawerLayout to match what bind produces.
   */
  public ActivityChannelBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout channelActivityApBarLayout,
      @NonNull AppCompatImageButton channelActivityChatButton,
      @NonNull AppCompatImageButton channelActivityFullScreenButton,
      @NonNull AppCompatImageButton channelActivityMuteButton,
      @NonNull StyledPlayerView channelActivityPlayerView,
      @NonNull RelativeLayout channelActivityPortRoot, @NonNull Toolbar channelActivityToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialTextView logout, @NonNull NavigationView navView,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.channelActivityApBarLayout = channelActivityApBarLayout;
    this.channelActivityChatButton = channelActivityChatButton;
    this.channelActivityFullScreenButton = channelActivityFullScreenButton;
    this.channelActivityMuteButton = channelActivityMuteButton;
    this.channelActivityPlayerView = channelActivityPlayerView;
    this.channelActivityPortRoot = channelActivityPortRoot;
    this.channelActivityToolbar = channelActivityToolbar;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.logout = logout;
    this.navView = navView;
    this.statusText = statusText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. Attaching happens
    // below through addView when requested, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in this order and stop at the first null, with id left on that view's id, so
    // later views are never searched once one is missing.
    missingId: {
      id = R.id.channel_activity_ap_bar_layout;
      AppBarLayout channelActivityApBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityApBarLayout == null) {
        break missingId;
      }

      id = R.id.channel_activity_chat_button;
      AppCompatImageButton channelActivityChatButton = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityChatButton == null) {
        break missingId;
      }

      id = R.id.channel_activity_full_screen_button;
      // The lookup is typed by the variable it is assigned to, so a view with this id that is not
      // an AppCompatImageButton fails with ClassCastException rather than reaching the
      // missing-view path.
      AppCompatImageButton channelActivityFullScreenButton =
          ViewBindings.findChildViewById(rootView, id);
      if (channelActivityFullScreenButton == null) {
        break missingId;
      }

      id = R.id.channel_activity_mute_button;
      AppCompatImageButton channelActivityMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityMuteButton == null) {
        break missingId;
      }

      id = R.id.channel_activity_player_view;
      StyledPlayerView channelActivityPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityPlayerView == null) {
        break missingId;
      }

      id = R.id.channel_activity_port_root;
      RelativeLayout channelActivityPortRoot = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityPortRoot == null) {
        break missingId;
      }

      id = R.id.channel_activity_toolbar;
      Toolbar channelActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (channelActivityToolbar == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the drawer, which is the root itself,
      // is taken by a direct cast. id is not updated because this step cannot produce a missing
      // view, and a root that is not a DrawerLayout throws ClassCastException here before the
      // remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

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

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same object, once through this cast and once through
      // the cast made earlier.
      return new ActivityChannelBinding((DrawerLayout) rootView, channelActivityApBarLayout,
          channelActivityChatButton, channelActivityFullScreenButton, channelActivityMuteButton,
          channelActivityPlayerView, channelActivityPortRoot, channelActivityToolbar, drawerLayout,
          fragmentContainer, logout, navView, statusText, toolbarTitle);
    }
    // The id from the failed lookup becomes its resource name; for example, a tree lacking
    // nav_view produces a message ending in id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
