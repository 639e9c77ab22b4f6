/*
 * Gives typed access to the nine views of the activity_choose_login layout, which include three
 * buttons, images and two frames. Either inflate method creates the tree and passes its root to
 * bind, and callers with an existing tree call bind themselves. bind resolves every view below the
 * RelativeLayout root by id and returns the binding, or it throws naming the first view it could
 * not find.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityChooseLoginBinding implements ViewBinding {
  /**
   * This is the same view that was handed to bind, cast to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView loadingLogoImage;

  @NonNull
  public final LinearLayout loginFormFrame;

  @NonNull
  public final AppCompatImageView loginFullImage;

  /**
   * This is a RelativeLayout nested inside the root and a different object from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout loginLogoFrame;

  @NonNull
  public final MaterialTextView loginOttText;

  @NonNull
  public final AppCompatButton loginPartner;

  @NonNull
  public final AppCompatImageView loginSettings;

  @NonNull
  public final AppCompatButton loginStandard;

  @NonNull
  public final AppCompatButton newUser;

  /**
   * Stores the ten views without checking them, so only bind guarantees they exist and belong to
   * one tree.
   */
  public ActivityChooseLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView loadingLogoImage, @NonNull LinearLayout loginFormFrame,
      @NonNull AppCompatImageView loginFullImage, @NonNull RelativeLayout loginLogoFrame,
      @NonNull MaterialTextView loginOttText, @NonNull AppCompatButton loginPartner,
      @NonNull AppCompatImageView loginSettings, @NonNull AppCompatButton loginStandard,
      @NonNull AppCompatButton newUser) {
    this.rootView = rootView;
    this.loadingLogoImage = loadingLogoImage;
    this.loginFormFrame = loginFormFrame;
    this.loginFullImage = loginFullImage;
    this.loginLogoFrame = loginLogoFrame;
    this.loginOttText = loginOttText;
    this.loginPartner = loginPartner;
    this.loginSettings = loginSettings;
    this.loginStandard = loginStandard;
    this.newUser = newUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root has no container layout
    // params and is not placed anywhere yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating, and attaching is done separately
    // below when asked for. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_choose_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first lookup to return null breaks out with id set to its view, so when several views
    // are missing only the earliest in this order appears in the exception.
    missingId: {
      id = R.id.loading_logo_image;
      AppCompatImageView loadingLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogoImage == null) {
        break missingId;
      }

      // This id is written loginFormFrame in camel case, unlike the snake_case ids around it, so
      // the layout must use exactly that name for this lookup to succeed.
      id = R.id.loginFormFrame;
      LinearLayout loginFormFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginFormFrame == null) {
        break missingId;
      }

      id = R.id.login_full_image;
      AppCompatImageView loginFullImage = ViewBindings.findChildViewById(rootView, id);
      if (loginFullImage == null) {
        break missingId;
      }

      id = R.id.login_logo_frame;
      RelativeLayout loginLogoFrame = ViewBindings.findChildViewById(rootView, id);
      if (loginLogoFrame == null) {
        break missingId;
      }

      id = R.id.login_ott_text;
      MaterialTextView loginOttText = ViewBindings.findChildViewById(rootView, id);
      if (loginOttText == null) {
        break missingId;
      }

      id = R.id.login_partner;
      AppCompatButton loginPartner = ViewBindings.findChildViewById(rootView, id);
      if (loginPartner == null) {
        break missingId;
      }

      id = R.id.login_settings;
      AppCompatImageView loginSettings = ViewBindings.findChildViewById(rootView, id);
      if (loginSettings == null) {
        break missingId;
      }

      id = R.id.login_standard;
      AppCompatButton loginStandard = ViewBindings.findChildViewById(rootView, id);
      if (loginStandard == null) {
        break missingId;
      }

      id = R.id.new_user;
      AppCompatButton newUser = ViewBindings.findChildViewById(rootView, id);
      if (newUser == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point; the cast still throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new ActivityChooseLoginBinding((RelativeLayout) rootView, loadingLogoImage,
          loginFormFrame, loginFullImage, loginLogoFrame, loginOttText, loginPartner, loginSettings,
          loginStandard, newUser);
    }
    // Resolves the id left by the failed lookup to its resource name; for example, a tree without
    // new_user yields a message ending in id/new_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
