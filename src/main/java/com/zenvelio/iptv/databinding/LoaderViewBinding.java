/*
 * Binds the loader_view layout: a RelativeLayout root with a background image, a pulsating image
 * and a loading text. The inflate overloads create the view and delegate to bind. bind resolves
 * the three children in that order and stops at the first missing one, throwing a
 * NullPointerException with its resource name.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * The pulsating image id, loading_pulsating_image, is the same one ListItemRadioBinding looks up,
 * so both layouts must define a child with it.
 */
public final class LoaderViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView loadingBackgroundImage;

  @NonNull
  public final AppCompatImageView loadingPulsatingImage;

  @NonNull
  public final MaterialTextView loadingText;

  public LoaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView loadingBackgroundImage,
      @NonNull AppCompatImageView loadingPulsatingImage,
      @NonNull MaterialTextView loadingText) {
    this.rootView = rootView;
    this.loadingBackgroundImage = loadingBackgroundImage;
    this.loadingPulsatingImage = loadingPulsatingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the loader is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root; attachment, when requested, happens
    // through addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.loader_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // id tracks the current lookup so that breaking out reports exactly the view that was not
    // found.
    missingId: {
      id = R.id.loading_background_image;
      AppCompatImageView loadingBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingBackgroundImage == null) {
        break missingId;
      }

      id = R.id.loading_pulsating_image;
      AppCompatImageView loadingPulsatingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingPulsatingImage == null) {
        break missingId;
      }

      id = R.id.loading_text;
      MaterialTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast requires loader_view's top element to be a RelativeLayout.
      return new LoaderViewBinding((RelativeLayout) rootView, loadingBackgroundImage,
          loadingPulsatingImage, loadingText);
    }
    // For example, a layout lacking loading_text fails with a message ending in
    // com.zenvelio.iptv:id/loading_text, after both image lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
