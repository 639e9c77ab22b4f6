/*
 * Builds a typed holder for the views of the activity_partner_login layout. The inflate overloads
 * create the view tree from that layout and hand its root to bind. bind finds eighteen required
 * child views by id and passes them, with the root cast to FrameLayout, to the constructor. Every
 * field is final and set once, so one binding always describes one fixed view tree. Instead of
 * returning a partly filled object, bind fails with a NullPointerException that names the first
 * absent id.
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

public final class ActivityPartnerLoginBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts whatever view it receives to FrameLayout, so a
   * layout with another root type fails with ClassCastException inside bind rather than later when
   * a field is used.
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
   * Declared as the app's own LoaderScreen type. If the view with id login_loading_screen is of
   * some other class, the assignment in bind throws ClassCastException instead of taking the
   * missing-view path.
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
   * Stores the given references without checking them. Only bind guarantees that each one is
   * non-null and comes from the same tree, so a direct caller of this constructor must ensure both
   * itself.
   */
  public ActivityPartnerLoginBinding(@NonNull FrameLayout rootView,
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
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityPartnerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater build layout parameters
    // suited to the parent's type. The decision to attach is left to the next step.
    View root = inflater.inflate(R.layout.activity_partner_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. If a lookup then fails, the root is already
    // inside parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each required view inside rootView in a fixed order. The labeled block lets any
   * failed check skip the constructor call and jump straight to the error path. At that point, id
   * still holds the id of the lookup that failed.
   */
  @NonNull
  public static ActivityPartnerLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_logo_image;
      AppCompatImageView loadingLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogoImage == null) {
        break missingId;
      }

      // Example: if loading_logo_image is found but login_container is not, id equals
      // R.id.login_container at the break. The message then names that id, and none of the later
      // lookups run.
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

      // Reached only when all eighteen lookups returned non-null. The root is cast here without a
      // check, so a root of another type throws ClassCastException at this point.
      return new ActivityPartnerLoginBinding((FrameLayout) rootView, loadingLogoImage,
          loginContainer, loginFormFrame, loginFullImage, loginLoadingScreen, loginLogoFrame,
          loginOtpCodeInputLayout, loginOttText, loginPartnerDesc, loginPartnerLogo,
          loginPartnerNoAccText, loginPartnerRegisterText, loginPartnerText, loginPasswordText,
          loginRememberMeCheckBox, loginUsernameInputLayout, loginUsernameText, signupButton);
    }
    // getResourceName returns the full name in package:type/entry form, so the message identifies
    // the exact id. It throws Resources.NotFoundException if rootView's resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
