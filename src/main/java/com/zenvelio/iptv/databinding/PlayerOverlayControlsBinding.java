/*
 * Holds typed references to the views of the player_overlay_controls layout, so callers can reach
 * the up and down arrows and the left and right double-tap areas and their labels without repeated
 * lookups. Both inflate overloads build the view tree from that layout and hand it to bind, which
 * finds each required child by ID and then constructs the holder; the constructor only stores what
 * it is given. bind throws a NullPointerException naming the first ID it cannot find, so a layout
 * edit that drops one of these views fails at bind time rather than later on first use.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class PlayerOverlayControlsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView playerArrowDown;

  @NonNull
  public final AppCompatImageView playerArrowUp;

  @NonNull
  public final FrameLayout playerDoubleTapLeft;

  @NonNull
  public final MaterialTextView playerDoubleTapLeftText;

  @NonNull
  public final FrameLayout playerDoubleTapRight;

  @NonNull
  public final MaterialTextView playerDoubleTapRightText;

  /**
   * Same object as rootView: bind passes the root, cast to FrameLayout, into both slots.
   */
  @NonNull
  public final FrameLayout playerOverlayLayout;

  public PlayerOverlayControlsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView playerArrowDown, @NonNull AppCompatImageView playerArrowUp,
      @NonNull FrameLayout playerDoubleTapLeft, @NonNull MaterialTextView playerDoubleTapLeftText,
      @NonNull FrameLayout playerDoubleTapRight,
      @NonNull MaterialTextView playerDoubleTapRightText,
      @NonNull FrameLayout playerOverlayLayout) {
    this.rootView = rootView;
    this.playerArrowDown = playerArrowDown;
    this.playerArrowUp = playerArrowUp;
    this.playerDoubleTapLeft = playerDoubleTapLeft;
    this.playerDoubleTapLeftText = playerDoubleTapLeftText;
    this.playerDoubleTapRight = playerDoubleTapRight;
    this.playerDoubleTapRightText = playerDoubleTapRightText;
    this.playerOverlayLayout = playerOverlayLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOverlayControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerOverlayControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent still lets it build layout params from that
    // container. When attachToParent is true, parent must be non-null or the addView call below
    // fails.
    View root = inflater.inflate(R.layout.player_overlay_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOverlayControlsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step writes its ID into id before searching, so a break leaves id
    // holding the ID that was not found. Lookups run in the listed order, so only the earliest
    // missing ID is reported.
    missingId: {
      id = R.id.player_arrow_down;
      AppCompatImageView playerArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (playerArrowDown == null) {
        break missingId;
      }

      id = R.id.player_arrow_up;
      AppCompatImageView playerArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (playerArrowUp == null) {
        break missingId;
      }

      id = R.id.player_double_tap_left;
      FrameLayout playerDoubleTapLeft = ViewBindings.findChildViewById(rootView, id);
      if (playerDoubleTapLeft == null) {
        break missingId;
      }

      id = R.id.player_double_tap_left_text;
      MaterialTextView playerDoubleTapLeftText = ViewBindings.findChildViewById(rootView, id);
      if (playerDoubleTapLeftText == null) {
        break missingId;
      }

      id = R.id.player_double_tap_right;
      FrameLayout playerDoubleTapRight = ViewBindings.findChildViewById(rootView, id);
      if (playerDoubleTapRight == null) {
        break missingId;
      }

      id = R.id.player_double_tap_right_text;
      MaterialTextView playerDoubleTapRightText = ViewBindings.findChildViewById(rootView, id);
      if (playerDoubleTapRightText == null) {
        break missingId;
      }

      // The root itself fills this slot. A root that is not a FrameLayout fails here with
      // ClassCastException, and only after every child was found.
      FrameLayout playerOverlayLayout = (FrameLayout) rootView;

      return new PlayerOverlayControlsBinding((FrameLayout) rootView, playerArrowDown, playerArrowUp,
          playerDoubleTapLeft, playerDoubleTapLeftText, playerDoubleTapRight,
          playerDoubleTapRightText, playerOverlayLayout);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
