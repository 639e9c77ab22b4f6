/*
 * Holds direct references to the views of the activity_alt_home layout, whose root is a
 * DrawerLayout. Its descendants include an app bar and toolbar, a StyledPlayerView with several
 * buttons and a seek bar, a search field, a fragment container and a NavigationView. inflate
 * inflates the layout and hands the root to bind. bind looks up eighteen child views by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * Every field is set once in the constructor, and the root itself is exposed as both rootView and
 * drawerLayout.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityAltHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout altHomeBarLayout;

  @NonNull
  public final MaterialTextView altHomeChannelName;

  @NonNull
  public final MaterialButton altHomeEpgSwitch;

  @NonNull
  public final AppCompatImageButton altHomeFavoriteButton;

  @NonNull
  public final AppCompatImageButton altHomeFullScreenButton;

  @NonNull
  public final MaterialButton altHomeGoLiveSwitch;

  @NonNull
  public final LoaderScreen altHomeLoading;

  @NonNull
  public final AppCompatImageButton altHomeMuteButton;

  /**
   * ExoPlayer view; the binding only holds the reference and attaches no player to it.
   */
  @NonNull
  public final StyledPlayerView altHomePlayerView;

  /**
   * Plain FrameLayout, like fragmentContainer; the binding tells the two apart only by their ids.
   */
  @NonNull
  public final FrameLayout altHomePortRoot;

  /**
   * A SeekBar, so besides showing a position it can report user drags through SeekBar listeners.
   */
  @NonNull
  public final AppCompatSeekBar altHomeProgressBar;

  @NonNull
  public final TextInputLayout altHomeSearchInputLayout;

  @NonNull
  public final TextInputEditText altHomeSearchText;

  @NonNull
  public final Toolbar altHomeToolbar;

  /**
   * Not looked up by id: bind casts rootView itself, so this is the same DrawerLayout as rootView.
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
  public final AppCompatImageView toolbarIcon;

  /**
   * Stores the references only. Every argument must be non-null, which bind ensures by throwing
   * before it reaches this constructor.
   */
  public ActivityAltHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout altHomeBarLayout, @NonNull MaterialTextView altHomeChannelName,
      @NonNull MaterialButton altHomeEpgSwitch,
      @NonNull AppCompatImageButton altHomeFavoriteButton,
      @NonNull AppCompatImageButton altHomeFullScreenButton,
      @NonNull MaterialButton altHomeGoLiveSwitch, @NonNull LoaderScreen altHomeLoading,
      @NonNull AppCompatImageButton altHomeMuteButton,
      @NonNull StyledPlayerView altHomePlayerView, @NonNull FrameLayout altHomePortRoot,
      @NonNull AppCompatSeekBar altHomeProgressBar,
      @NonNull TextInputLayout altHomeSearchInputLayout,
      @NonNull TextInputEditText altHomeSearchText, @NonNull Toolbar altHomeToolbar,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull MaterialTextView logout, @NonNull NavigationView navView,
      @NonNull AppCompatImageView toolbarIcon) {
    this.rootView = rootView;
    this.altHomeBarLayout = altHomeBarLayout;
    this.altHomeChannelName = altHomeChannelName;
    this.altHomeEpgSwitch = altHomeEpgSwitch;
    this.altHomeFavoriteButton = altHomeFavoriteButton;
    this.altHomeFullScreenButton = altHomeFullScreenButton;
    this.altHomeGoLiveSwitch = altHomeGoLiveSwitch;
    this.altHomeLoading = altHomeLoading;
    this.altHomeMuteButton = altHomeMuteButton;
    this.altHomePlayerView = altHomePlayerView;
    this.altHomePortRoot = altHomePortRoot;
    this.altHomeProgressBar = altHomeProgressBar;
    this.altHomeSearchInputLayout = altHomeSearchInputLayout;
    this.altHomeSearchText = altHomeSearchText;
    this.altHomeToolbar = altHomeToolbar;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.logout = logout;
    this.navView = navView;
    this.toolbarIcon = toolbarIcon;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityAltHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAltHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false; the root is added to parent on the next line
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alt_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAltHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss. If both alt_home_search_text and
    // logout were absent, for example, the exception would name alt_home_search_text, because it
    // is checked first.
    missingId: {
      id = R.id.alt_home_bar_layout;
      AppBarLayout altHomeBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (altHomeBarLayout == null) {
        break missingId;
      }

      id = R.id.alt_home_channel_name;
      MaterialTextView altHomeChannelName = ViewBindings.findChildViewById(rootView, id);
      if (altHomeChannelName == null) {
        break missingId;
      }

      id = R.id.alt_home_epg_switch;
      MaterialButton altHomeEpgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (altHomeEpgSwitch == null) {
        break missingId;
      }

      id = R.id.alt_home_favorite_button;
      AppCompatImageButton altHomeFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (altHomeFavoriteButton == null) {
        break missingId;
      }

      id = R.id.alt_home_full_screen_button;
      AppCompatImageButton altHomeFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (altHomeFullScreenButton == null) {
        break missingId;
      }

      id = R.id.alt_home_go_live_switch;
      MaterialButton altHomeGoLiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (altHomeGoLiveSwitch == null) {
        break missingId;
      }

      id = R.id.alt_home_loading;
      LoaderScreen altHomeLoading = ViewBindings.findChildViewById(rootView, id);
      if (altHomeLoading == null) {
        break missingId;
      }

      id = R.id.alt_home_mute_button;
      AppCompatImageButton altHomeMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (altHomeMuteButton == null) {
        break missingId;
      }

      id = R.id.alt_home_player_view;
      StyledPlayerView altHomePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (altHomePlayerView == null) {
        break missingId;
      }

      id = R.id.alt_home_port_root;
      FrameLayout altHomePortRoot = ViewBindings.findChildViewById(rootView, id);
      if (altHomePortRoot == null) {
        break missingId;
      }

      id = R.id.alt_home_progress_bar;
      AppCompatSeekBar altHomeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (altHomeProgressBar == null) {
        break missingId;
      }

      id = R.id.alt_home_search_input_layout;
      TextInputLayout altHomeSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (altHomeSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.alt_home_search_text;
      TextInputEditText altHomeSearchText = ViewBindings.findChildViewById(rootView, id);
      if (altHomeSearchText == null) {
        break missingId;
      }

      id = R.id.alt_home_toolbar;
      Toolbar altHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (altHomeToolbar == null) {
        break missingId;
      }

      // The root serves as the drawer, so no id check is needed; the cast throws
      // ClassCastException if the layout root is some other type.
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

      id = R.id.toolbar_icon;
      AppCompatImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have found their views; rootView and drawerLayout
      // are passed as the same object.
      return new ActivityAltHomeBinding((DrawerLayout) rootView, altHomeBarLayout,
          altHomeChannelName, altHomeEpgSwitch, altHomeFavoriteButton, altHomeFullScreenButton,
          altHomeGoLiveSwitch, altHomeLoading, altHomeMuteButton, altHomePlayerView,
          altHomePortRoot, altHomeProgressBar, altHomeSearchInputLayout, altHomeSearchText,
          altHomeToolbar, drawerLayout, fragmentContainer, logout, navView, toolbarIcon);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
