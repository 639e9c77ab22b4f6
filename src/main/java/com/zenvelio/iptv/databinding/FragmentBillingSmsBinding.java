/*
 * Gives typed access to the fragment_billing_sms layout: the mtsPhoneInput, loginOtpCodeInput,
 * loginPassInput and loginPassConfirmInput edit texts, each paired with its TextInputLayout, plus
 * the mtsSendInput text view and a sign-up button. Inflation and binding are split, so a view
 * inflated elsewhere can be wrapped with bind alone. bind checks all ten children before building
 * the object, so a partly matching layout never yields a binding with missing references.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class FragmentBillingSmsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Each TextInputEditText field sits with the TextInputLayout declared right after it; errors and
   * hints go on the layout, and the typed text is read from the edit text.
   */
  @NonNull
  public final TextInputEditText loginOtpCodeInput;

  @NonNull
  public final TextInputLayout loginOtpCodeInputLayout;

  @NonNull
  public final TextInputEditText loginPassConfirmInput;

  @NonNull
  public final TextInputLayout loginPassConfirmLayout;

  @NonNull
  public final TextInputEditText loginPassInput;

  @NonNull
  public final TextInputLayout loginPassLayout;

  @NonNull
  public final TextInputEditText mtsPhoneInput;

  @NonNull
  public final TextInputLayout mtsPhoneInputLayout;

  /**
   * mtsSendInput is a MaterialTextView rather than an edit text, and it has no TextInputLayout
   * partner.
   */
  @NonNull
  public final MaterialTextView mtsSendInput;

  @NonNull
  public final AppCompatButton mtsSignupButton;

  public FragmentBillingSmsBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText loginOtpCodeInput, @NonNull TextInputLayout loginOtpCodeInputLayout,
      @NonNull TextInputEditText loginPassConfirmInput,
      @NonNull TextInputLayout loginPassConfirmLayout, @NonNull TextInputEditText loginPassInput,
      @NonNull TextInputLayout loginPassLayout, @NonNull TextInputEditText mtsPhoneInput,
      @NonNull TextInputLayout mtsPhoneInputLayout, @NonNull MaterialTextView mtsSendInput,
      @NonNull AppCompatButton mtsSignupButton) {
    this.rootView = rootView;
    this.loginOtpCodeInput = loginOtpCodeInput;
    this.loginOtpCodeInputLayout = loginOtpCodeInputLayout;
    this.loginPassConfirmInput = loginPassConfirmInput;
    this.loginPassConfirmLayout = loginPassConfirmLayout;
    this.loginPassInput = loginPassInput;
    this.loginPassLayout = loginPassLayout;
    this.mtsPhoneInput = mtsPhoneInput;
    this.mtsPhoneInputLayout = mtsPhoneInputLayout;
    this.mtsSendInput = mtsSendInput;
    this.mtsSignupButton = mtsSignupButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no LayoutParams from the layout file's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets LayoutParams matching the parent's type; attaching
    // stays off so the call returns the ScrollView itself.
    View root = inflater.inflate(R.layout.fragment_billing_sms, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingSmsBinding bind(@NonNull View rootView) {
    int id;
    // The ten checks run in field order; the first null breaks out with id set to that view's ID,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.login_otp_code_input;
      TextInputEditText loginOtpCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpCodeInput == null) {
        break missingId;
      }

      id = R.id.login_otp_code_input_layout;
      TextInputLayout loginOtpCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.login_pass_confirm_input;
      TextInputEditText loginPassConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPassConfirmInput == null) {
        break missingId;
      }

      id = R.id.login_pass_confirm_layout;
      TextInputLayout loginPassConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPassConfirmLayout == null) {
        break missingId;
      }

      id = R.id.login_pass_input;
      TextInputEditText loginPassInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPassInput == null) {
        break missingId;
      }

      id = R.id.login_pass_layout;
      TextInputLayout loginPassLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPassLayout == null) {
        break missingId;
      }

      id = R.id.mts_phone_input;
      TextInputEditText mtsPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (mtsPhoneInput == null) {
        break missingId;
      }

      id = R.id.mts_phone_input_layout;
      TextInputLayout mtsPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtsPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.mts_send_input;
      MaterialTextView mtsSendInput = ViewBindings.findChildViewById(rootView, id);
      if (mtsSendInput == null) {
        break missingId;
      }

      id = R.id.mts_signup_button;
      AppCompatButton mtsSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (mtsSignupButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the ScrollView cast fails with
      // ClassCastException if the layout root is of another type.
      return new FragmentBillingSmsBinding((ScrollView) rootView, loginOtpCodeInput,
          loginOtpCodeInputLayout, loginPassConfirmInput, loginPassConfirmLayout, loginPassInput,
          loginPassLayout, mtsPhoneInput, mtsPhoneInputLayout, mtsSendInput, mtsSignupButton);
    }
    // The name comes in package:type/entry form, so the message reads like "Missing required view
    // with ID: com.zenvelio.iptv:id/mts_phone_input".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is created unless every @NonNull field can be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
