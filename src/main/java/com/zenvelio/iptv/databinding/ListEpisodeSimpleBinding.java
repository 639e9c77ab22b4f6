/*
 * Binds the list_episode_simple layout: a RelativeLayout root with two required children, a plain
 * View under episode_playing_indicator and a MaterialTextView under simple_episode_title. inflate
 * creates the tree and forwards its root to bind. bind looks up each child in turn and stops at
 * the first one that is absent. Only when both are found does it call the constructor, so a
 * returned binding never has a null field.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListEpisodeSimpleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View episodePlayingIndicator;

  @NonNull
  public final MaterialTextView simpleEpisodeTitle;

  public ListEpisodeSimpleBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View episodePlayingIndicator, @NonNull MaterialTextView simpleEpisodeTitle) {
    this.rootLayout = rootLayout;
    this.episodePlayingIndicator = episodePlayingIndicator;
    this.simpleEpisodeTitle = simpleEpisodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListEpisodeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEpisodeSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the RelativeLayout root itself, which bind needs, and not
    // the parent.
    View root = inflater.inflate(R.layout.list_episode_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEpisodeSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order. If both IDs are missing, only episode_playing_indicator is
      // reported, because the break happens before id is reassigned.
      id = R.id.episode_playing_indicator;
      View episodePlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (episodePlayingIndicator == null) {
        break missingId;
      }

      id = R.id.simple_episode_title;
      MaterialTextView simpleEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleEpisodeTitle == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException when bind is given a view
      // whose root type differs.
      return new ListEpisodeSimpleBinding((RelativeLayout) rootView, episodePlayingIndicator,
          simpleEpisodeTitle);
    }
    // id holds whichever lookup failed last before the break. For example, if only
    // simple_episode_title is absent, id was reassigned at the second lookup and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
