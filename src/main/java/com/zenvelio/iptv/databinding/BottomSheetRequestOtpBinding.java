/*
 * Binds a bottom sheet layout made of two images, two text views, a TextInputLayout with its
 * TextInputEditText, and a button. inflate creates the views from the layout and hands the root to
 * bind. bind looks up the seven children by id and throws if any is absent. The RelativeLayout
 * root is stored as both rootView and catchupView.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class BottomSheetRequestOtpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout catchupView;

  @NonNull
  public final MaterialTextView forgotPassAccountText;

  @NonNull
  public final AppCompatImageView forgotPassExit;

  @NonNull
  public final AppCompatImageView forgotPassImage;

  /**
   * The TextInputLayout and the TextInputEditText under it are bound separately; bind looks up the
   * edit text from the root, not from this layout.
   */
  @NonNull
  public final TextInputLayout forgotPassInputField;

  @NonNull
  public final TextInputEditText forgotPassInputText;

  @NonNull
  public final AppCompatButton forgotPassResetButton;

  @NonNull
  public final MaterialTextView forgotPassSignUpText;

  public BottomSheetRequestOtpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout catchupView, @NonNull MaterialTextView forgotPassAccountText,
      @NonNull AppCompatImageView forgotPassExit, @NonNull AppCompatImageView forgotPassImage,
      @NonNull TextInputLayout forgotPassInputField,
      @NonNull TextInputEditText forgotPassInputText, @NonNull AppCompatButton forgotPassResetButton,
      @NonNull MaterialTextView forgotPassSignUpText) {
    this.rootView = rootView;
    this.catchupView = catchupView;
    this.forgotPassAccountText = forgotPassAccountText;
    this.forgotPassExit = forgotPassExit;
    this.forgotPassImage = forgotPassImage;
    this.forgotPassInputField = forgotPassInputField;
    this.forgotPassInputText = forgotPassInputText;
    this.forgotPassResetButton = forgotPassResetButton;
    this.forgotPassSignUpText = forgotPassSignUpText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRequestOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRequestOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_request_otp, parent, false);
    // Needs a non-null parent when true; with the single-argument inflate this branch never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRequestOtpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-id error.
      RelativeLayout catchupView = (RelativeLayout) rootView;

      id = R.id.forgot_pass_account_text;
      // The result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException.
      MaterialTextView forgotPassAccountText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassAccountText == null) {
        break missingId;
      }

      id = R.id.forgot_pass_exit;
      AppCompatImageView forgotPassExit = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassExit == null) {
        break missingId;
      }

      id = R.id.forgot_pass_image;
      AppCompatImageView forgotPassImage = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassImage == null) {
        break missingId;
      }

      id = R.id.forgot_pass_input_field;
      TextInputLayout forgotPassInputField = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassInputField == null) {
        break missingId;
      }

      id = R.id.forgot_pass_input_text;
      TextInputEditText forgotPassInputText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassInputText == null) {
        break missingId;
      }

      id = R.id.forgot_pass_reset_button;
      AppCompatButton forgotPassResetButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassResetButton == null) {
        break missingId;
      }

      id = R.id.forgot_pass_sign_up_text;
      MaterialTextView forgotPassSignUpText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassSignUpText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the return skips the throw below.
      return new BottomSheetRequestOtpBinding((RelativeLayout) rootView, catchupView,
          forgotPassAccountText, forgotPassExit, forgotPassImage, forgotPassInputField,
          forgotPassInputText, forgotPassResetButton, forgotPassSignUpText);
    }
    // id is the last one assigned, which is the failing lookup. For example, if only the reset
    // button is absent, five checks pass and the sixth reports forgot_pass_reset_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
