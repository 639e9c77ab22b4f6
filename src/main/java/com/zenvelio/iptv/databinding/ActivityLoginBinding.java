/*
 * Maps the login screen layout onto typed view references. inflate builds the tree from
 * R.layout.activity_login and always hands its root to bind, which looks up each required child by
 * id and passes them all to the constructor. Every field is final and set once, so a binding
 * describes exactly one inflated tree. If any child is absent, bind stops at the first one in
 * lookup order and throws a NullPointerException naming it, so a caller gets either every
 * reference or none.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to FrameLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView loadingLogoImage;

  @NonNull
  public final RelativeLayout loginContainer;

  @NonNull
  public final MaterialTextView loginForgotPassText;

  @NonNull
  public final RelativeLayout loginFormFrame;

  @NonNull
  public final AppCompatImageView loginFullImage;

  @NonNull
  public final MaterialTextView loginLiveTv;

  /**
   * App-specific view type; the generic lookup in bind assigns the found view to this type, so a
   * view of another class under login_loading_screen fails with ClassCastException.
   */
  @NonNull
  public final LoaderScreen loginLoadingScreen;

  @NonNull
  public final RelativeLayout loginLogoFrame;

  @NonNull
  public final AppCompatButton loginNewUserButton;

  @NonNull
  public final TextInputLayout loginOtpCodeInputLayout;

  @NonNull
  public final MaterialTextView loginOttText;

  @NonNull
  public final TextInputEditText loginPasswordText;

  @NonNull
  public final AppCompatCheckBox loginRememberMeCheckBox;

  @NonNull
  public final AppCompatImageView loginSettings;

  @NonNull
  public final TextInputLayout loginUsernameInputLayout;

  @NonNull
  public final TextInputEditText loginUsernameText;

  @NonNull
  public final MaterialTextView loginWithYou;

  @NonNull
  public final AppCompatButton signupButton;

  public ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView loadingLogoImage, @NonNull RelativeLayout loginContainer,
      @NonNull MaterialTextView loginForgotPassText, @NonNull RelativeLayout loginFormFrame,
      @NonNull AppCompatImageView loginFullImage, @NonNull MaterialTextView loginLiveTv,
      @NonNull LoaderScreen loginLoadingScreen, @NonNull RelativeLayout loginLogoFrame,
      @NonNull AppCompatButton loginNewUserButton,
      @NonNull TextInputLayout loginOtpCodeInputLayout, @NonNull MaterialTextView loginOttText,
      @NonNull TextInputEditText loginPasswordText,
      @NonNull AppCompatCheckBox loginRememberMeCheckBox, @NonNull AppCompatImageView loginSettings,
      @NonNull TextInputLayout loginUsernameInputLayout, @NonNull TextInputEditText loginUsernameText,
      @NonNull MaterialTextView loginWithYou, @NonNull AppCompatButton signupButton) {
    this.rootView = rootView;
    this.loadingLogoImage = loadingLogoImage;
    this.loginContainer = loginContainer;
    this.loginForgotPassText = loginForgotPassText;
    this.loginFormFrame = loginFormFrame;
    this.loginFullImage = loginFullImage;
    this.loginLiveTv = loginLiveTv;
    this.loginLoadingScreen = loginLoadingScreen;
    this.loginLogoFrame = loginLogoFrame;
    this.loginNewUserButton = loginNewUserButton;
    this.loginOtpCodeInputLayout = loginOtpCodeInputLayout;
    this.loginOttText = loginOttText;
    this.loginPasswordText = loginPasswordText;
    this.loginRememberMeCheckBox = loginRememberMeCheckBox;
    this.loginSettings = loginSettings;
    this.loginUsernameInputLayout = loginUsernameInputLayout;
    this.loginUsernameText = loginUsernameText;
    this.loginWithYou = loginWithYou;
    this.signupButton = signupButton;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout and returns the same instance bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-specific layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view, and keeps the return value the layout's own root, which bind
    // needs rather than parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true requires a non-null parent; with null, this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. All 18 children are required and checked in field
   * order, so the first absent one in that order is the one reported.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // break leaves this block and skips the return, so control falls to the throw below with id
    // still holding the failed lookup.
    missingId: {
      id = R.id.loading_logo_image;
      // findChildViewById searches the views beneath rootView for the id; null means no such view
      // exists under this root.
      AppCompatImageView loadingLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogoImage == null) {
        break missingId;
      }

      id = R.id.login_container;
      RelativeLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.login_forgot_pass_text;
      MaterialTextView loginForgotPassText = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPassText == null) {
        break missingId;
      }

      // The layout id is spelled loginFormFrame here, unlike its underscored neighbours; a rename
      // in the layout must be mirrored on this line or it no longer compiles.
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

      id = R.id.login_live_tv;
      MaterialTextView loginLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (loginLiveTv == null) {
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

      id = R.id.login_new_user_button;
      AppCompatButton loginNewUserButton = ViewBindings.findChildViewById(rootView, id);
      if (loginNewUserButton == null) {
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

      id = R.id.login_settings;
      AppCompatImageView loginSettings = ViewBindings.findChildViewById(rootView, id);
      if (loginSettings == null) {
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

      id = R.id.login_with_you;
      MaterialTextView loginWithYou = ViewBindings.findChildViewById(rootView, id);
      if (loginWithYou == null) {
        break missingId;
      }

      id = R.id.signup_button;
      AppCompatButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, loadingLogoImage, loginContainer,
          loginForgotPassText, loginFormFrame, loginFullImage, loginLiveTv, loginLoadingScreen,
          loginLogoFrame, loginNewUserButton, loginOtpCodeInputLayout, loginOttText,
          loginPasswordText, loginRememberMeCheckBox, loginSettings, loginUsernameInputLayout,
          loginUsernameText, loginWithYou, signupButton);
    }
    // Example: if login_settings is absent, id equals R.id.login_settings and getResourceName
    // gives its full name in the form package:id/login_settings, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it propagates out of both inflate overloads unless a caller
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
