/*
 * Maps the new-user sign-up layout onto typed references: inflate builds
 * R.layout.activity_new_user and hands the result to bind, which finds eleven required children
 * under a ConstraintLayout root and passes them to the constructor. Lookups run in a fixed order
 * and stop at the first absent view, which is reported by resource name in a NullPointerException.
 * All fields are final and set once, so one binding maps exactly one inflated tree.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityNewUserBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Plain framework CheckBox, unlike the AppCompat check box in the login binding; any CheckBox
   * subclass under this id is accepted.
   */
  @NonNull
  public final CheckBox newUserAgreeContact;

  @NonNull
  public final CheckBox newUserAgreeTermsOfService;

  @NonNull
  public final AppCompatButton newUserButtonSignUp;

  @NonNull
  public final AppCompatSpinner newUserCountryChoiceSpinner;

  @NonNull
  public final MaterialTextView newUserCountryText;

  /**
   * The phone field's text and its wrapping layout are looked up separately by two ids, so either
   * can be missing on its own.
   */
  @NonNull
  public final TextInputEditText newUserPhoneNumberInputText;

  @NonNull
  public final TextInputLayout newUserPromoCodeInputLayout;

  @NonNull
  public final TextInputEditText newUserPromoCodeText;

  @NonNull
  public final MaterialTextView newUserSignUpText;

  @NonNull
  public final MaterialTextView newUserTermsText;

  @NonNull
  public final TextInputLayout phoneNumberInputLayout;

  public ActivityNewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox newUserAgreeContact, @NonNull CheckBox newUserAgreeTermsOfService,
      @NonNull AppCompatButton newUserButtonSignUp,
      @NonNull AppCompatSpinner newUserCountryChoiceSpinner,
      @NonNull MaterialTextView newUserCountryText,
      @NonNull TextInputEditText newUserPhoneNumberInputText,
      @NonNull TextInputLayout newUserPromoCodeInputLayout,
      @NonNull TextInputEditText newUserPromoCodeText, @NonNull MaterialTextView newUserSignUpText,
      @NonNull MaterialTextView newUserTermsText, @NonNull TextInputLayout phoneNumberInputLayout) {
    this.rootView = rootView;
    this.newUserAgreeContact = newUserAgreeContact;
    this.newUserAgreeTermsOfService = newUserAgreeTermsOfService;
    this.newUserButtonSignUp = newUserButtonSignUp;
    this.newUserCountryChoiceSpinner = newUserCountryChoiceSpinner;
    this.newUserCountryText = newUserCountryText;
    this.newUserPhoneNumberInputText = newUserPhoneNumberInputText;
    this.newUserPromoCodeInputLayout = newUserPromoCodeInputLayout;
    this.newUserPromoCodeText = newUserPromoCodeText;
    this.newUserSignUpText = newUserSignUpText;
    this.newUserTermsText = newUserTermsText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container-specific layout params and is not
   * attached.
   */
  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can derive layout params from it
    // while the call still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_new_user, parent, false);
    // Adds the view by hand only when asked; attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven children are required; bind checks them in field order and returns a binding only when
   * every lookup finds its view.
   */
  @NonNull
  public static ActivityNewUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id left at the lookup that failed.
    missingId: {
      id = R.id.new_user_agree_contact;
      // Searches the views under rootView for this id; null means the inflated tree has no such
      // view.
      CheckBox newUserAgreeContact = ViewBindings.findChildViewById(rootView, id);
      if (newUserAgreeContact == null) {
        break missingId;
      }

      id = R.id.new_user_agree_terms_of_service;
      CheckBox newUserAgreeTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (newUserAgreeTermsOfService == null) {
        break missingId;
      }

      id = R.id.new_user_button_sign_up;
      AppCompatButton newUserButtonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (newUserButtonSignUp == null) {
        break missingId;
      }

      id = R.id.new_user_country_choice_spinner;
      AppCompatSpinner newUserCountryChoiceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (newUserCountryChoiceSpinner == null) {
        break missingId;
      }

      id = R.id.new_user_country_text;
      MaterialTextView newUserCountryText = ViewBindings.findChildViewById(rootView, id);
      if (newUserCountryText == null) {
        break missingId;
      }

      id = R.id.new_user_phone_number_input_text;
      TextInputEditText newUserPhoneNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (newUserPhoneNumberInputText == null) {
        break missingId;
      }

      id = R.id.new_user_promo_code_input_layout;
      TextInputLayout newUserPromoCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newUserPromoCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.new_user_promo_code_text;
      TextInputEditText newUserPromoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (newUserPromoCodeText == null) {
        break missingId;
      }

      id = R.id.new_user_sign_up_text;
      MaterialTextView newUserSignUpText = ViewBindings.findChildViewById(rootView, id);
      if (newUserSignUpText == null) {
        break missingId;
      }

      id = R.id.new_user_terms_text;
      MaterialTextView newUserTermsText = ViewBindings.findChildViewById(rootView, id);
      if (newUserTermsText == null) {
        break missingId;
      }

      // Last lookup; if only this view is missing, the message names phone_number_input_layout
      // after ten successful lookups.
      id = R.id.phone_number_input_layout;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // once all eleven views are found.
      return new ActivityNewUserBinding((ConstraintLayout) rootView, newUserAgreeContact,
          newUserAgreeTermsOfService, newUserButtonSignUp, newUserCountryChoiceSpinner,
          newUserCountryText, newUserPhoneNumberInputText, newUserPromoCodeInputLayout,
          newUserPromoCodeText, newUserSignUpText, newUserTermsText, phoneNumberInputLayout);
    }
    // Example: with new_user_terms_text absent, id equals R.id.new_user_terms_text and the message
    // ends with its resource name in the form package:id/new_user_terms_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
