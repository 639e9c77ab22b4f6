/*
 * Binds the list_item_radio layout to typed references for its LinearLayout root and six child
 * views. Both inflate overloads inflate the layout and pass the result to bind. bind looks up each
 * child by id in a fixed order, then either builds the binding or throws on the first id it cannot
 * find. Code that already holds an inflated view of this layout can call bind directly and skip
 * inflation.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class ListItemRadioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView loadingPulsatingImage;

  @NonNull
  public final MaterialTextView radioChannelText;

  @NonNull
  public final AppCompatImageButton radioFavoriteButton;

  @NonNull
  public final AppCompatImageButton radioPlayButton;

  @NonNull
  public final MaterialTextView radioStreamTitle;

  /**
   * Typed as a plain View, so callers get only View methods such as visibility or background
   * unless they cast it.
   */
  @NonNull
  public final View selectedRadioIndicator;

  public ListItemRadioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView loadingPulsatingImage,
      @NonNull MaterialTextView radioChannelText,
      @NonNull AppCompatImageButton radioFavoriteButton,
      @NonNull AppCompatImageButton radioPlayButton, @NonNull MaterialTextView radioStreamTitle,
      @NonNull View selectedRadioIndicator) {
    this.rootView = rootView;
    this.loadingPulsatingImage = loadingPulsatingImage;
    this.radioChannelText = radioChannelText;
    this.radioFavoriteButton = radioFavoriteButton;
    this.radioPlayButton = radioPlayButton;
    this.radioStreamTitle = radioStreamTitle;
    this.selectedRadioIndicator = selectedRadioIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is inflated without parent layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout root rather
    // than the parent. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.list_item_radio, parent, false);
    // Attaching needs a non-null parent, since parent is dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadioBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Each step stores the id before its lookup, so after a break id names the first view not
    // found and later lookups are skipped.
    missingId: {
      id = R.id.loading_pulsating_image;
      AppCompatImageView loadingPulsatingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingPulsatingImage == null) {
        break missingId;
      }

      id = R.id.radio_channel_text;
      MaterialTextView radioChannelText = ViewBindings.findChildViewById(rootView, id);
      if (radioChannelText == null) {
        break missingId;
      }

      id = R.id.radio_favorite_button;
      AppCompatImageButton radioFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (radioFavoriteButton == null) {
        break missingId;
      }

      id = R.id.radio_play_button;
      AppCompatImageButton radioPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayButton == null) {
        break missingId;
      }

      id = R.id.radio_stream_title;
      MaterialTextView radioStreamTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioStreamTitle == null) {
        break missingId;
      }

      id = R.id.selected_radio_indicator;
      View selectedRadioIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedRadioIndicator == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ListItemRadioBinding((LinearLayout) rootView, loadingPulsatingImage,
          radioChannelText, radioFavoriteButton, radioPlayButton, radioStreamTitle,
          selectedRadioIndicator);
    }
    // Turns the integer id into its full resource name in package:type/entry form. For example, if
    // radio_play_button is absent, the message ends with com.zenvelio.iptv:id/radio_play_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
