/*
 * Holds direct references to the views of the catch-up bottom sheet layout, so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree from the layout
 * resource and hand its root to bind, which finds each child by id and creates the object through
 * the constructor. bind can also be called on a tree that was inflated elsewhere. Every field is
 * final and non-null, because bind throws before construction if any required child is absent. The
 * root view is stored twice, as rootView and as catchupView.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * A fixed set of view references; getRoot returns the same RelativeLayout that catchupView holds.
 */
public final class BottomSheetCatchupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton catchupDecTimeButton;

  @NonNull
  public final LinearLayout catchupDetailsContainer;

  @NonNull
  public final AppCompatImageButton catchupIncTimeButton;

  @NonNull
  public final AppCompatImageButton catchupPlayButton;

  @NonNull
  public final MaterialTextView catchupProgrammeDescriptionText;

  @NonNull
  public final AppCompatImageView catchupProgrammeImage;

  @NonNull
  public final MaterialTextView catchupProgrammeTimeText;

  @NonNull
  public final MaterialTextView catchupProgrammeTitleText;

  @NonNull
  public final RelativeLayout catchupTimeControls;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout catchupView;

  @NonNull
  public final View chatchupViewPadding;

  public BottomSheetCatchupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton catchupDecTimeButton,
      @NonNull LinearLayout catchupDetailsContainer,
      @NonNull AppCompatImageButton catchupIncTimeButton,
      @NonNull AppCompatImageButton catchupPlayButton,
      @NonNull MaterialTextView catchupProgrammeDescriptionText,
      @NonNull AppCompatImageView catchupProgrammeImage,
      @NonNull MaterialTextView catchupProgrammeTimeText,
      @NonNull MaterialTextView catchupProgrammeTitleText,
      @NonNull RelativeLayout catchupTimeControls, @NonNull RelativeLayout catchupView,
      @NonNull View chatchupViewPadding) {
    this.rootView = rootView;
    this.catchupDecTimeButton = catchupDecTimeButton;
    this.catchupDetailsContainer = catchupDetailsContainer;
    this.catchupIncTimeButton = catchupIncTimeButton;
    this.catchupPlayButton = catchupPlayButton;
    this.catchupProgrammeDescriptionText = catchupProgrammeDescriptionText;
    this.catchupProgrammeImage = catchupProgrammeImage;
    this.catchupProgrammeTimeText = catchupProgrammeTimeText;
    this.catchupProgrammeTitleText = catchupProgrammeTitleText;
    this.catchupTimeControls = catchupTimeControls;
    this.catchupView = catchupView;
    this.chatchupViewPadding = chatchupViewPadding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCatchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.bottom_sheet_catchup, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCatchupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.catchup_dec_time_button;
      // The lookup result is cast to the declared type, so a view with this id but an unrelated
      // class throws ClassCastException instead of reaching the null check.
      AppCompatImageButton catchupDecTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (catchupDecTimeButton == null) {
        break missingId;
      }

      id = R.id.catchup_details_container;
      LinearLayout catchupDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (catchupDetailsContainer == null) {
        break missingId;
      }

      id = R.id.catchup_inc_time_button;
      AppCompatImageButton catchupIncTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (catchupIncTimeButton == null) {
        break missingId;
      }

      id = R.id.catchup_play_button;
      AppCompatImageButton catchupPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (catchupPlayButton == null) {
        break missingId;
      }

      id = R.id.catchup_programme_description_text;
      MaterialTextView catchupProgrammeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeDescriptionText == null) {
        break missingId;
      }

      id = R.id.catchup_programme_image;
      AppCompatImageView catchupProgrammeImage = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeImage == null) {
        break missingId;
      }

      id = R.id.catchup_programme_time_text;
      MaterialTextView catchupProgrammeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeTimeText == null) {
        break missingId;
      }

      id = R.id.catchup_programme_title_text;
      MaterialTextView catchupProgrammeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (catchupProgrammeTitleText == null) {
        break missingId;
      }

      id = R.id.catchup_time_controls;
      RelativeLayout catchupTimeControls = ViewBindings.findChildViewById(rootView, id);
      if (catchupTimeControls == null) {
        break missingId;
      }

      // The root itself is catchupView, so no lookup can fail here; the cast throws
      // ClassCastException if the root is not a RelativeLayout, and it runs only after the nine
      // lookups above succeed.
      RelativeLayout catchupView = (RelativeLayout) rootView;

      id = R.id.chatchup_view_padding;
      View chatchupViewPadding = ViewBindings.findChildViewById(rootView, id);
      if (chatchupViewPadding == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; returning here leaves the labelled block and
      // skips the throw below.
      return new BottomSheetCatchupBinding((RelativeLayout) rootView, catchupDecTimeButton,
          catchupDetailsContainer, catchupIncTimeButton, catchupPlayButton,
          catchupProgrammeDescriptionText, catchupProgrammeImage, catchupProgrammeTimeText,
          catchupProgrammeTitleText, catchupTimeControls, catchupView, chatchupViewPadding);
    }
    // id still holds the id of the lookup that failed, so the message names that view. For
    // example, if only the play button is missing, three checks pass and the fourth reports the
    // full resource name of catchup_play_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
