/*
 * Gives typed access to the eleven required views of the activity_code_verification layout: a
 * progress indicator, text and input fields, and two buttons. Callers inflate through either
 * inflate overload or call bind on an existing root, and both paths end in bind. bind resolves
 * every view by id and only then builds the binding. A missing view stops binding with a
 * NullPointerException that names its resource, so a binding returned by bind has every field set.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityCodeVerificationBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextInputLayout verificationCodeInputLayout;

  @NonNull
  public final MaterialTextView verificationCodeText;

  @NonNull
  public final TextInputEditText verificationCodeTextInput;

  @NonNull
  public final TextInputLayout verificationNewPasswordFirstField;

  @NonNull
  public final TextInputLayout verificationNewPasswordSecondField;

  @NonNull
  public final TextInputEditText verificationPasswordFirstInputText;

  @NonNull
  public final TextInputEditText verificationPasswordSecondInputText;

  @NonNull
  public final AppCompatButton verificationResendCodeButton;

  @NonNull
  public final MaterialTextView verificationSmsText;

  @NonNull
  public final AppCompatButton verificationVerifyUserButton;

  /**
   * Assigns the eleven views with no null or type checks; the parameter order matches the lookup
   * order in bind.
   */
  public ActivityCodeVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull TextInputLayout verificationCodeInputLayout,
      @NonNull MaterialTextView verificationCodeText,
      @NonNull TextInputEditText verificationCodeTextInput,
      @NonNull TextInputLayout verificationNewPasswordFirstField,
      @NonNull TextInputLayout verificationNewPasswordSecondField,
      @NonNull TextInputEditText verificationPasswordFirstInputText,
      @NonNull TextInputEditText verificationPasswordSecondInputText,
      @NonNull AppCompatButton verificationResendCodeButton,
      @NonNull MaterialTextView verificationSmsText,
      @NonNull AppCompatButton verificationVerifyUserButton) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.verificationCodeInputLayout = verificationCodeInputLayout;
    this.verificationCodeText = verificationCodeText;
    this.verificationCodeTextInput = verificationCodeTextInput;
    this.verificationNewPasswordFirstField = verificationNewPasswordFirstField;
    this.verificationNewPasswordSecondField = verificationNewPasswordSecondField;
    this.verificationPasswordFirstInputText = verificationPasswordFirstInputText;
    this.verificationPasswordSecondInputText = verificationPasswordSecondInputText;
    this.verificationResendCodeButton = verificationResendCodeButton;
    this.verificationSmsText = verificationSmsText;
    this.verificationVerifyUserButton = verificationVerifyUserButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false, so the returned root has no
    // parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching, when asked, happens below through addView,
    // which keeps the returned view the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_code_verification, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeVerificationBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so the error can name it.
    int id;
    // Labelled block: each break skips the return and lands on the throw after the block, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.loading_indicator;
      // findChildViewById looks only among the descendants of rootView and returns null when none
      // of them has this id.
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.verification_code_input_layout;
      TextInputLayout verificationCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.verification_code_text;
      MaterialTextView verificationCodeText = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeText == null) {
        break missingId;
      }

      id = R.id.verification_code_text_input;
      TextInputEditText verificationCodeTextInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeTextInput == null) {
        break missingId;
      }

      id = R.id.verification_new_password_first_field;
      // The two new-password fields and their inputs are required like the rest, so a layout
      // without them cannot be bound.
      TextInputLayout verificationNewPasswordFirstField = ViewBindings.findChildViewById(rootView, id);
      if (verificationNewPasswordFirstField == null) {
        break missingId;
      }

      id = R.id.verification_new_password_second_field;
      TextInputLayout verificationNewPasswordSecondField = ViewBindings.findChildViewById(rootView, id);
      if (verificationNewPasswordSecondField == null) {
        break missingId;
      }

      id = R.id.verification_password_first_input_text;
      TextInputEditText verificationPasswordFirstInputText = ViewBindings.findChildViewById(rootView, id);
      if (verificationPasswordFirstInputText == null) {
        break missingId;
      }

      id = R.id.verification_password_second_input_text;
      TextInputEditText verificationPasswordSecondInputText = ViewBindings.findChildViewById(rootView, id);
      if (verificationPasswordSecondInputText == null) {
        break missingId;
      }

      id = R.id.verification_resend_code_button;
      AppCompatButton verificationResendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationResendCodeButton == null) {
        break missingId;
      }

      id = R.id.verification_sms_text;
      MaterialTextView verificationSmsText = ViewBindings.findChildViewById(rootView, id);
      if (verificationSmsText == null) {
        break missingId;
      }

      id = R.id.verification_verify_user_button;
      AppCompatButton verificationVerifyUserButton = ViewBindings.findChildViewById(rootView, id);
      if (verificationVerifyUserButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the RelativeLayout cast is done last, so a
      // wrong root type surfaces only for a layout that has every child.
      return new ActivityCodeVerificationBinding((RelativeLayout) rootView, loadingIndicator,
          verificationCodeInputLayout, verificationCodeText, verificationCodeTextInput,
          verificationNewPasswordFirstField, verificationNewPasswordSecondField,
          verificationPasswordFirstInputText, verificationPasswordSecondInputText,
          verificationResendCodeButton, verificationSmsText, verificationVerifyUserButton);
    }
    // Example: if verification_code_text_input and verification_sms_text are both missing, the
    // fourth lookup breaks first, so only verification_code_text_input is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
