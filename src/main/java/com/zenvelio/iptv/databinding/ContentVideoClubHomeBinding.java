/*
 * Gives typed access to the views of the content_video_club_home layout. These are a toolbar with
 * its icon and title, a ScrollView content area, a loader, and several LinearLayout sections, most
 * with an accompanying list view. inflate builds the tree and always hands the root to bind, which
 * needs all seventeen children. On the first absent id, checked in alphabetical order of id names,
 * bind throws a NullPointerException naming it. Callers work through the final fields afterwards
 * and reach the root through getRoot.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.front.vod.views.MovieCompactListView;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ContentVideoClubHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final ScrollView vodActivityContent;

  @NonNull
  public final Toolbar vodActivityToolbar;

  /**
   * MovieCompactListView is an app view class; bind accepts the view under this id only if it is
   * of that class.
   */
  @NonNull
  public final MovieCompactListView vodAdultMovieList;

  /**
   * Bound separately from vodAdultMovieList, so the layout must declare both ids even though they
   * are distinct views.
   */
  @NonNull
  public final LinearLayout vodAdultMovies;

  @NonNull
  public final AppBarLayout vodAppBarLayout;

  @NonNull
  public final LinearLayout vodContinueWatching;

  /**
   * Unlike the movie lists typed MovieCompactListView, this one is a plain RecyclerView, so code
   * filling it works with RecyclerView's API directly.
   */
  @NonNull
  public final RecyclerView vodContinueWatchingList;

  @NonNull
  public final MaterialTextView vodContinueWatchingText;

  @NonNull
  public final MovieCompactListView vodDomesticMovieList;

  @NonNull
  public final LinearLayout vodDomesticMovies;

  /**
   * This section has a container field but no list field of its own in this binding.
   */
  @NonNull
  public final LinearLayout vodDomesticShows;

  @NonNull
  public final LinearLayout vodFavorites;

  @NonNull
  public final MovieCompactListView vodFavoritesList;

  @NonNull
  public final MovieCompactListView vodItemsList;

  @NonNull
  public final LoaderScreen vodListLoading;

  public ContentVideoClubHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView toolbarIcon, @NonNull AppCompatTextView toolbarTitle,
      @NonNull ScrollView vodActivityContent, @NonNull Toolbar vodActivityToolbar,
      @NonNull MovieCompactListView vodAdultMovieList, @NonNull LinearLayout vodAdultMovies,
      @NonNull AppBarLayout vodAppBarLayout, @NonNull LinearLayout vodContinueWatching,
      @NonNull RecyclerView vodContinueWatchingList,
      @NonNull MaterialTextView vodContinueWatchingText,
      @NonNull MovieCompactListView vodDomesticMovieList, @NonNull LinearLayout vodDomesticMovies,
      @NonNull LinearLayout vodDomesticShows, @NonNull LinearLayout vodFavorites,
      @NonNull MovieCompactListView vodFavoritesList, @NonNull MovieCompactListView vodItemsList,
      @NonNull LoaderScreen vodListLoading) {
    this.rootView = rootView;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
    this.vodActivityContent = vodActivityContent;
    this.vodActivityToolbar = vodActivityToolbar;
    this.vodAdultMovieList = vodAdultMovieList;
    this.vodAdultMovies = vodAdultMovies;
    this.vodAppBarLayout = vodAppBarLayout;
    this.vodContinueWatching = vodContinueWatching;
    this.vodContinueWatchingList = vodContinueWatchingList;
    this.vodContinueWatchingText = vodContinueWatchingText;
    this.vodDomesticMovieList = vodDomesticMovieList;
    this.vodDomesticMovies = vodDomesticMovies;
    this.vodDomesticShows = vodDomesticShows;
    this.vodFavorites = vodFavorites;
    this.vodFavoritesList = vodFavoritesList;
    this.vodItemsList = vodItemsList;
    this.vodListLoading = vodListLoading;
  }

  /**
   * The root of this layout is also a RelativeLayout, which is what bind casts to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoClubHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned tree stays detached until the caller adds getRoot
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoClubHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent while still returning the layout root; the real attach happens below.
    View root = inflater.inflate(R.layout.content_video_club_home, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached, so the binding's getRoot is the view
    // that was added.
    return bind(root);
  }

  @NonNull
  public static ContentVideoClubHomeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Seventeen lookups follow in id-name order; toolbar_icon and toolbar_title come first
      // because they sort before every vod_ id.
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

      id = R.id.vod_activity_content;
      ScrollView vodActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (vodActivityContent == null) {
        break missingId;
      }

      id = R.id.vod_activity_toolbar;
      Toolbar vodActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vodActivityToolbar == null) {
        break missingId;
      }

      id = R.id.vod_adult_movie_list;
      // Because findChildViewById has a generic return, a view under this id that is not a
      // MovieCompactListView throws ClassCastException here instead of ending the block.
      MovieCompactListView vodAdultMovieList = ViewBindings.findChildViewById(rootView, id);
      if (vodAdultMovieList == null) {
        break missingId;
      }

      id = R.id.vod_adult_movies;
      LinearLayout vodAdultMovies = ViewBindings.findChildViewById(rootView, id);
      if (vodAdultMovies == null) {
        break missingId;
      }

      id = R.id.vod_app_bar_layout;
      AppBarLayout vodAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodAppBarLayout == null) {
        break missingId;
      }

      // vod_continue_watching, vod_continue_watching_list and vod_continue_watching_text are
      // looked up one by one, so a layout holding the container but not the list reports
      // vod_continue_watching_list.
      id = R.id.vod_continue_watching;
      LinearLayout vodContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (vodContinueWatching == null) {
        break missingId;
      }

      id = R.id.vod_continue_watching_list;
      RecyclerView vodContinueWatchingList = ViewBindings.findChildViewById(rootView, id);
      if (vodContinueWatchingList == null) {
        break missingId;
      }

      id = R.id.vod_continue_watching_text;
      MaterialTextView vodContinueWatchingText = ViewBindings.findChildViewById(rootView, id);
      if (vodContinueWatchingText == null) {
        break missingId;
      }

      id = R.id.vod_domestic_movie_list;
      MovieCompactListView vodDomesticMovieList = ViewBindings.findChildViewById(rootView, id);
      if (vodDomesticMovieList == null) {
        break missingId;
      }

      id = R.id.vod_domestic_movies;
      LinearLayout vodDomesticMovies = ViewBindings.findChildViewById(rootView, id);
      if (vodDomesticMovies == null) {
        break missingId;
      }

      id = R.id.vod_domestic_shows;
      LinearLayout vodDomesticShows = ViewBindings.findChildViewById(rootView, id);
      if (vodDomesticShows == null) {
        break missingId;
      }

      id = R.id.vod_favorites;
      LinearLayout vodFavorites = ViewBindings.findChildViewById(rootView, id);
      if (vodFavorites == null) {
        break missingId;
      }

      id = R.id.vod_favorites_list;
      MovieCompactListView vodFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (vodFavoritesList == null) {
        break missingId;
      }

      id = R.id.vod_items_list;
      MovieCompactListView vodItemsList = ViewBindings.findChildViewById(rootView, id);
      if (vodItemsList == null) {
        break missingId;
      }

      // R.id names are Java identifiers and thus case-sensitive, so the capital L here must match
      // the id's declared spelling exactly.
      id = R.id.vod_list_Loading;
      LoaderScreen vodListLoading = ViewBindings.findChildViewById(rootView, id);
      if (vodListLoading == null) {
        break missingId;
      }

      // Construction happens only after all seventeen lookups pass; the cast of rootView is the
      // last check and throws ClassCastException for a root that is not a RelativeLayout.
      return new ContentVideoClubHomeBinding((RelativeLayout) rootView, toolbarIcon, toolbarTitle,
          vodActivityContent, vodActivityToolbar, vodAdultMovieList, vodAdultMovies, vodAppBarLayout,
          vodContinueWatching, vodContinueWatchingList, vodContinueWatchingText, vodDomesticMovieList,
          vodDomesticMovies, vodDomesticShows, vodFavorites, vodFavoritesList, vodItemsList,
          vodListLoading);
    }
    // Only the break path reaches here; for a layout missing just vod_favorites_list, id is
    // R.id.vod_favorites_list and getResourceName yields its full package:id/vod_favorites_list
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
