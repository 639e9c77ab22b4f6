/*
 * Wraps the fragment_billing_login layout, a scrolling form with a login field and a password
 * field, each inside its own TextInputLayout, plus two text views and a sign-up button. inflate
 * loads the layout and hands the root to bind, which resolves all seven children by ID in
 * declaration order and stops at the first one that is absent. The resulting object only stores
 * references; reading and checking the entered text is left to whoever holds it.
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

public final class FragmentBillingLoginBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialTextView loginPartnerForgotPassText;

  @NonNull
  public final MaterialTextView loginPartnerNoAccText;

  /**
   * The edit text and its TextInputLayout are separate fields: the layout is the one that shows
   * hints and error text, and the edit text holds the typed value.
   */
  @NonNull
  public final TextInputEditText mtsLoginInput;

  @NonNull
  public final TextInputLayout mtsLoginInputLayout;

  @NonNull
  public final TextInputEditText mtsLoginPassInput;

  @NonNull
  public final TextInputLayout mtsLoginPassInputLayout;

  @NonNull
  public final AppCompatButton signupButton;

  public FragmentBillingLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialTextView loginPartnerForgotPassText,
      @NonNull MaterialTextView loginPartnerNoAccText, @NonNull TextInputEditText mtsLoginInput,
      @NonNull TextInputLayout mtsLoginInputLayout, @NonNull TextInputEditText mtsLoginPassInput,
      @NonNull TextInputLayout mtsLoginPassInputLayout, @NonNull AppCompatButton signupButton) {
    this.rootView = rootView;
    this.loginPartnerForgotPassText = loginPartnerForgotPassText;
    this.loginPartnerNoAccText = loginPartnerNoAccText;
    this.mtsLoginInput = mtsLoginInput;
    this.mtsLoginInputLayout = mtsLoginInputLayout;
    this.mtsLoginPassInput = mtsLoginPassInput;
    this.mtsLoginPassInputLayout = mtsLoginPassInputLayout;
    this.signupButton = signupButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // the caller sets sizing when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is always the layout's own
    // ScrollView rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_billing_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingLoginBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence; if, say, mts_login_pass_input is absent, the four before it
    // succeed, id is left at that ID and the block exits to the throw below.
    missingId: {
      id = R.id.login_partner_forgot_pass_text;
      MaterialTextView loginPartnerForgotPassText = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerForgotPassText == null) {
        break missingId;
      }

      id = R.id.login_partner_no_acc_text;
      MaterialTextView loginPartnerNoAccText = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerNoAccText == null) {
        break missingId;
      }

      id = R.id.mts_login_input;
      TextInputEditText mtsLoginInput = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoginInput == null) {
        break missingId;
      }

      id = R.id.mts_login_input_layout;
      TextInputLayout mtsLoginInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoginInputLayout == null) {
        break missingId;
      }

      id = R.id.mts_login_pass_input;
      TextInputEditText mtsLoginPassInput = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoginPassInput == null) {
        break missingId;
      }

      id = R.id.mts_login_pass_input_layout;
      TextInputLayout mtsLoginPassInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoginPassInputLayout == null) {
        break missingId;
      }

      id = R.id.signup_button;
      AppCompatButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; otherwise ClassCastException is
      // thrown even after every child was found.
      return new FragmentBillingLoginBinding((ScrollView) rootView, loginPartnerForgotPassText,
          loginPartnerNoAccText, mtsLoginInput, mtsLoginInputLayout, mtsLoginPassInput,
          mtsLoginPassInputLayout, signupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
