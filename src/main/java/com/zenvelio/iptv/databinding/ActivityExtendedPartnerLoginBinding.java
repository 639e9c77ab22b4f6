/*
 * Holds direct, typed references to the views of the activity_extended_partner_login layout, so
 * callers need no repeated findViewById lookups. Callers get an instance from one of the inflate
 * methods, which build the view tree from the layout and pass its root to bind. They can also call
 * bind directly on a tree that is already inflated. bind looks up eighteen child views by id in a
 * fixed order and builds the binding through the constructor only when all are found; otherwise it
 * throws, naming the first id that was not found. Every field is final and set once, so a binding
 * points at the same views for its whole life.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityExtendedPartnerLoginBinding implements ViewBinding {
  /**
   * The inflated tree's root, which bind casts to FrameLayout; getRoot hands back this same
   * object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView loadingLogoImage;

  @NonNull
  public final RelativeLayout loginContainer;

  @NonNull
  public final RelativeLayout loginFormFrame;

  @NonNull
  public final AppCompatImageView loginFullImage;

  /**
   * Typed as LoaderScreen, so the layout's view with this id must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LoaderScreen loginLoadingScreen;

  @NonNull
  public final RelativeLayout loginLogoFrame;

  @NonNull
  public final TextInputLayout loginOtpCodeInputLayout;

  @NonNull
  public final MaterialTextView loginOttText;

  @NonNull
  public final MaterialTextView loginPartnerDesc;

  @NonNull
  public final AppCompatImageView loginPartnerLogo;

  @NonNull
  public final MaterialTextView loginPartnerNoAccText;

  @NonNull
  public final MaterialTextView loginPartnerRegisterText;

  @NonNull
  public final MaterialTextView loginPartnerText;

  @NonNull
  public final TextInputEditText loginPasswordText;

  @NonNull
  public final AppCompatCheckBox loginRememberMeCheckBox;

  @NonNull
  public final TextInputLayout loginUsernameInputLayout;

  @NonNull
  public final TextInputEditText loginUsernameText;

  @NonNull
  public final AppCompatButton signupButton;

  /**
   * Stores the views exactly as given, without checking them; bind is the path that ensures each
   * one was found, so a caller building a binding directly must supply non-null views of this
   * layout.
   */
  public ActivityExtendedPartnerLoginBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView loadingLogoImage, @NonNull RelativeLayout loginContainer,
      @NonNull RelativeLayout loginFormFrame, @NonNull AppCompatImageView loginFullImage,
      @NonNull LoaderScreen loginLoadingScreen, @NonNull RelativeLayout loginLogoFrame,
      @NonNull TextInputLayout loginOtpCodeInputLayout, @NonNull MaterialTextView loginOttText,
      @NonNull MaterialTextView loginPartnerDesc, @NonNull AppCompatImageView loginPartnerLogo,
      @NonNull MaterialTextView loginPartnerNoAccText,
      @NonNull MaterialTextView loginPartnerRegisterText,
      @NonNull MaterialTextView loginPartnerText, @NonNull TextInputEditText loginPasswordText,
      @NonNull AppCompatCheckBox loginRememberMeCheckBox,
      @NonNull TextInputLayout loginUsernameInputLayout,
      @NonNull TextInputEditText loginUsernameText, @NonNull AppCompatButton signupButton) {
    this.rootView = rootView;
    this.loadingLogoImage = loadingLogoImage;
    this.loginContainer = loginContainer;
    this.loginFormFrame = loginFormFrame;
    this.loginFullImage = loginFullImage;
    this.loginLoadingScreen = loginLoadingScreen;
    this.loginLogoFrame = loginLogoFrame;
    this.loginOtpCodeInputLayout = loginOtpCodeInputLayout;
    this.loginOttText = loginOttText;
    this.loginPartnerDesc = loginPartnerDesc;
    this.loginPartnerLogo = loginPartnerLogo;
    this.loginPartnerNoAccText = loginPartnerNoAccText;
    this.loginPartnerRegisterText = loginPartnerRegisterText;
    this.loginPartnerText = loginPartnerText;
    this.loginPasswordText = loginPasswordText;
    this.loginRememberMeCheckBox = loginRememberMeCheckBox;
    this.loginUsernameInputLayout = loginUsernameInputLayout;
    this.loginUsernameText = loginUsernameText;
    this.signupButton = signupButton;
  }

  /**
   * Returns the same root view that bind received, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the root, so the root's
   * layout_ attributes take effect only once it is added to some parent.
   */
  @NonNull
  public static ActivityExtendedPartnerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtendedPartnerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so a non-null parent still supplies layout
    // parameters for the root, but the inflater returns the root itself rather than the parent,
    // which is what bind needs; the attach step is then done by hand.
    View root = inflater.inflate(R.layout.activity_extended_partner_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id, bind throws, and with attachToParent true the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Fails fast: the first id in the order below with no matching descendant ends the search, so
   * only one missing id is reported per call even if several are absent.
   */
  @NonNull
  public static ActivityExtendedPartnerLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the failing id; reaching the return means all eighteen views
    // were found.
    missingId: {
      id = R.id.loading_logo_image;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent; its result is cast to the declared type, so a view of another class
      // throws ClassCastException instead of reaching the missing-view message.
      AppCompatImageView loadingLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogoImage == null) {
        break missingId;
      }

      id = R.id.login_container;
      RelativeLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginFormFrame;
      RelativeLayout loginFormFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginFormFrame == null) {
        break missingId;
      }

      id = R.id.login_full_image;
      AppCompatImageView loginFullImage = ViewBindings.findChildViewById(rootView, id);
      if (loginFullImage == null) {
        break missingId;
      }

      id = R.id.login_loading_screen;
      LoaderScreen loginLoadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingScreen == null) {
        break missingId;
      }

      id = R.id.login_logo_frame;
      RelativeLayout loginLogoFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoFrame == null) {
        break missingId;
      }

      id = R.id.login_otp_code_input_layout;
      TextInputLayout loginOtpCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginOtpCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.login_ott_text;
      MaterialTextView loginOttText = ViewBindings.findChildViewById(rootView, id);
      if (loginOttText == null) {
        break missingId;
      }

      id = R.id.login_partner_desc;
      MaterialTextView loginPartnerDesc = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerDesc == null) {
        break missingId;
      }

      id = R.id.login_partner_logo;
      AppCompatImageView loginPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerLogo == null) {
        break missingId;
      }

      id = R.id.login_partner_no_acc_text;
      MaterialTextView loginPartnerNoAccText = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerNoAccText == null) {
        break missingId;
      }

      id = R.id.login_partner_register_text;
      MaterialTextView loginPartnerRegisterText = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerRegisterText == null) {
        break missingId;
      }

      id = R.id.login_partner_text;
      MaterialTextView loginPartnerText = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerText == null) {
        break missingId;
      }

      id = R.id.login_password_text;
      TextInputEditText loginPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordText == null) {
        break missingId;
      }

      id = R.id.login_remember_me_check_box;
      AppCompatCheckBox loginRememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (loginRememberMeCheckBox == null) {
        break missingId;
      }

      id = R.id.login_username_input_layout;
      TextInputLayout loginUsernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameInputLayout == null) {
        break missingId;
      }

      id = R.id.login_username_text;
      TextInputEditText loginUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (loginUsernameText == null) {
        break missingId;
      }

      id = R.id.signup_button;
      AppCompatButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup succeeded; a root of another
      // type throws ClassCastException here, not the missing-view error.
      return new ActivityExtendedPartnerLoginBinding((FrameLayout) rootView, loadingLogoImage,
          loginContainer, loginFormFrame, loginFullImage, loginLoadingScreen, loginLogoFrame,
          loginOtpCodeInputLayout, loginOttText, loginPartnerDesc, loginPartnerLogo,
          loginPartnerNoAccText, loginPartnerRegisterText, loginPartnerText, loginPasswordText,
          loginRememberMeCheckBox, loginUsernameInputLayout, loginUsernameText, signupButton);
    }
    // Turns the numeric id into its resource name, such as "com.zenvelio.iptv:id/signup_button",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as NullPointerException with this prefix, so code that wants to
    // handle a bind failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
