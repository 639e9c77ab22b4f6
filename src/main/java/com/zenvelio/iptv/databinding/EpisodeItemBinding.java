/*
 * Holds direct references to the number label, play icon and progress seek bar of one episode row,
 * looked up once from the episode_item layout. Both inflate overloads funnel into bind, which
 * checks that each of the three children exists and fails fast if one is absent, so callers can
 * use the fields without null checks.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class EpisodeItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView episodeNumber;

  @NonNull
  public final AppCompatImageView episodePlay;

  @NonNull
  public final AppCompatSeekBar episodeProgress;

  public EpisodeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView episodeNumber, @NonNull AppCompatImageView episodePlay,
      @NonNull AppCompatSeekBar episodeProgress) {
    this.rootView = rootView;
    this.episodeNumber = episodeNumber;
    this.episodePlay = episodePlay;
    this.episodeProgress = episodeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root that match the parent's
    // type, while false keeps the root detached; attaching happens by hand below, and only on
    // request.
    View root = inflater.inflate(R.layout.episode_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of this block with id still holding that lookup's
    // ID, which the code after the block turns into a readable resource name.
    missingId: {
      id = R.id.episode_number;
      MaterialTextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumber == null) {
        break missingId;
      }

      id = R.id.episode_play;
      AppCompatImageView episodePlay = ViewBindings.findChildViewById(rootView, id);
      if (episodePlay == null) {
        break missingId;
      }

      id = R.id.episode_progress;
      AppCompatSeekBar episodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (episodeProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding a view of another type
      // throws ClassCastException.
      return new EpisodeItemBinding((RelativeLayout) rootView, episodeNumber, episodePlay,
          episodeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
