/*
 * Binds the view_movie_compact_list layout: a RelativeLayout root holding a RecyclerView, a title
 * text and a button, each exposed as a final field. Inflating passes the new tree to bind, which
 * checks the three ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ViewMovieCompactListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView vodCompactList;

  @NonNull
  public final MaterialTextView vodCompactTitle;

  @NonNull
  public final AppCompatButton vodCompactViewAll;

  public ViewMovieCompactListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView vodCompactList, @NonNull MaterialTextView vodCompactTitle,
      @NonNull AppCompatButton vodCompactViewAll) {
    this.rootView = rootView;
    this.vodCompactList = vodCompactList;
    this.vodCompactTitle = vodCompactTitle;
    this.vodCompactViewAll = vodCompactViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMovieCompactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMovieCompactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind to cast; attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.view_movie_compact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMovieCompactListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vod_compact_list;
      RecyclerView vodCompactList = ViewBindings.findChildViewById(rootView, id);
      if (vodCompactList == null) {
        break missingId;
      }

      id = R.id.vod_compact_title;
      MaterialTextView vodCompactTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodCompactTitle == null) {
        break missingId;
      }

      id = R.id.vod_compact_view_all;
      AppCompatButton vodCompactViewAll = ViewBindings.findChildViewById(rootView, id);
      if (vodCompactViewAll == null) {
        break missingId;
      }

      return new ViewMovieCompactListBinding((RelativeLayout) rootView, vodCompactList,
          vodCompactTitle, vodCompactViewAll);
    }
    // If only vod_compact_view_all is missing, id still holds that value here, and the message
    // ends with a full name such as package:id/vod_compact_view_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
