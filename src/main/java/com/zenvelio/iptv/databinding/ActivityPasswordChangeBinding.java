/*
 * Binds the views of the activity_password_change layout to typed final fields. inflate builds the
 * view tree and passes its root to bind. bind casts the root to RelativeLayout, reuses it as
 * catchupView, and then finds eleven more required views by id before calling the constructor. A
 * missing view stops bind with a NullPointerException that names the first absent id in lookup
 * order, so no partly bound object is ever created.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityPasswordChangeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind fills this with the root view itself, so catchupView and rootView refer to the same
   * RelativeLayout. A change made through either field affects that one view.
   */
  @NonNull
  public final RelativeLayout catchupView;

  @NonNull
  public final AppCompatImageView forgotPassImage;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final AppCompatButton passChangeButton;

  @NonNull
  public final MaterialTextView passChangeInputCodeText;

  @NonNull
  public final MaterialTextView passChangeInputNewPassword;

  @NonNull
  public final TextInputLayout passChangeInputNewPasswordFirstField;

  @NonNull
  public final TextInputEditText passChangeInputNewPasswordFirstInputText;

  @NonNull
  public final TextInputLayout passChangeInputNewPasswordSecondField;

  @NonNull
  public final TextInputEditText passChangeInputNewPasswordSecondInputText;

  @NonNull
  public final TextInputEditText passChangeInputSmsCodeText;

  @NonNull
  public final TextInputLayout passChangeInputSmsCodeTextField;

  /**
   * Keeps references only and performs no checks. Non-null values, and catchupView being the root,
   * hold only when the object is built through bind.
   */
  public ActivityPasswordChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout catchupView, @NonNull AppCompatImageView forgotPassImage,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull AppCompatButton passChangeButton,
      @NonNull MaterialTextView passChangeInputCodeText,
      @NonNull MaterialTextView passChangeInputNewPassword,
      @NonNull TextInputLayout passChangeInputNewPasswordFirstField,
      @NonNull TextInputEditText passChangeInputNewPasswordFirstInputText,
      @NonNull TextInputLayout passChangeInputNewPasswordSecondField,
      @NonNull TextInputEditText passChangeInputNewPasswordSecondInputText,
      @NonNull TextInputEditText passChangeInputSmsCodeText,
      @NonNull TextInputLayout passChangeInputSmsCodeTextField) {
    this.rootView = rootView;
    this.catchupView = catchupView;
    this.forgotPassImage = forgotPassImage;
    this.loadingIndicator = loadingIndicator;
    this.passChangeButton = passChangeButton;
    this.passChangeInputCodeText = passChangeInputCodeText;
    this.passChangeInputNewPassword = passChangeInputNewPassword;
    this.passChangeInputNewPasswordFirstField = passChangeInputNewPasswordFirstField;
    this.passChangeInputNewPasswordFirstInputText = passChangeInputNewPasswordFirstInputText;
    this.passChangeInputNewPasswordSecondField = passChangeInputNewPasswordSecondField;
    this.passChangeInputNewPasswordSecondInputText = passChangeInputNewPasswordSecondInputText;
    this.passChangeInputSmsCodeText = passChangeInputSmsCodeText;
    this.passChangeInputSmsCodeTextField = passChangeInputSmsCodeTextField;
  }

  /**
   * Returns the root as a RelativeLayout, narrowing the ViewBinding type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent container, so the root receives no layout parameters from one and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent lets layout parameters match the parent's type, while attach stays
    // false so that attaching happens in one place below.
    View root = inflater.inflate(R.layout.activity_password_change, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment. If a required view is missing, the already attached root
    // stays in parent when bind throws.
    return bind(root);
  }

  /**
   * Checks the required views one by one in a fixed order. A failed check breaks out of the
   * labeled block, leaving id set to the id that was not found.
   */
  @NonNull
  public static ActivityPasswordChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is needed here because catchupView is the root itself. The cast runs before id
      // is assigned, so a root that is not a RelativeLayout throws ClassCastException, and the
      // missing-view path is never taken.
      RelativeLayout catchupView = (RelativeLayout) rootView;

      // Example: if forgot_pass_image exists but loading_indicator does not, the break happens
      // with id equal to R.id.loading_indicator. The later nine lookups are skipped.
      id = R.id.forgot_pass_image;
      AppCompatImageView forgotPassImage = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassImage == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pass_change_button;
      AppCompatButton passChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (passChangeButton == null) {
        break missingId;
      }

      id = R.id.pass_change_input_code_text;
      MaterialTextView passChangeInputCodeText = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputCodeText == null) {
        break missingId;
      }

      id = R.id.pass_change_input_new_password;
      MaterialTextView passChangeInputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputNewPassword == null) {
        break missingId;
      }

      id = R.id.pass_change_input_new_password_first_field;
      TextInputLayout passChangeInputNewPasswordFirstField = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputNewPasswordFirstField == null) {
        break missingId;
      }

      id = R.id.pass_change_input_new_password_first_input_text;
      TextInputEditText passChangeInputNewPasswordFirstInputText = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputNewPasswordFirstInputText == null) {
        break missingId;
      }

      id = R.id.pass_change_input_new_password_second_field;
      TextInputLayout passChangeInputNewPasswordSecondField = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputNewPasswordSecondField == null) {
        break missingId;
      }

      id = R.id.pass_change_input_new_password_second_input_text;
      TextInputEditText passChangeInputNewPasswordSecondInputText = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputNewPasswordSecondInputText == null) {
        break missingId;
      }

      id = R.id.pass_change_input_sms_code_text;
      TextInputEditText passChangeInputSmsCodeText = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputSmsCodeText == null) {
        break missingId;
      }

      id = R.id.pass_change_input_sms_code_text_field;
      TextInputLayout passChangeInputSmsCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (passChangeInputSmsCodeTextField == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout a second time for the rootView field. This cannot fail
      // here, because the same cast already succeeded for catchupView.
      return new ActivityPasswordChangeBinding((RelativeLayout) rootView, catchupView,
          forgotPassImage, loadingIndicator, passChangeButton, passChangeInputCodeText,
          passChangeInputNewPassword, passChangeInputNewPasswordFirstField,
          passChangeInputNewPasswordFirstInputText, passChangeInputNewPasswordSecondField,
          passChangeInputNewPasswordSecondInputText, passChangeInputSmsCodeText,
          passChangeInputSmsCodeTextField);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    // getResourceName throws Resources.NotFoundException if the id is not found in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
