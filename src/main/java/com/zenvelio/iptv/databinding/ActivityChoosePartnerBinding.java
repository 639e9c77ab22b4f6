/*
 * Gives typed access to the views of the activity_choose_partner layout. Both inflate methods
 * build the view tree and hand its root to bind, and bind may also be called on a root inflated
 * elsewhere. bind finds the nine required children by id in a fixed order. It then either returns
 * a binding holding them or throws, naming the first one it could not find.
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

public final class ActivityChoosePartnerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView loadingLogoImage;

  @NonNull
  public final AppCompatButton loginA1;

  @NonNull
  public final LinearLayout loginFormFrame;

  @NonNull
  public final AppCompatImageView loginFullImage;

  @NonNull
  public final RelativeLayout loginLogoFrame;

  @NonNull
  public final AppCompatButton loginMtelBh;

  @NonNull
  public final AppCompatButton loginMtelCg;

  @NonNull
  public final AppCompatButton loginMts;

  @NonNull
  public final MaterialTextView loginOttText;

  /**
   * Only stores what it is given; no lookup or check runs here, so views passed in directly are
   * not verified against the layout.
   */
  public ActivityChoosePartnerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView loadingLogoImage, @NonNull AppCompatButton loginA1,
      @NonNull LinearLayout loginFormFrame, @NonNull AppCompatImageView loginFullImage,
      @NonNull RelativeLayout loginLogoFrame, @NonNull AppCompatButton loginMtelBh,
      @NonNull AppCompatButton loginMtelCg, @NonNull AppCompatButton loginMts,
      @NonNull MaterialTextView loginOttText) {
    this.rootView = rootView;
    this.loadingLogoImage = loadingLogoImage;
    this.loginA1 = loginA1;
    this.loginFormFrame = loginFormFrame;
    this.loginFullImage = loginFullImage;
    this.loginLogoFrame = loginLogoFrame;
    this.loginMtelBh = loginMtelBh;
    this.loginMtelCg = loginMtelCg;
    this.loginMts = loginMts;
    this.loginOttText = loginOttText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, and its layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_choose_partner, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePartnerBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so the error can name it.
    int id;
    // Every lookup sets id before searching, so a break leaves id holding the missing view's id
    // and control falls through to the throw; the block returns only when all nine lookups
    // succeed.
    missingId: {
      id = R.id.loading_logo_image;
      AppCompatImageView loadingLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogoImage == null) {
        break missingId;
      }

      id = R.id.login_a1;
      AppCompatButton loginA1 = ViewBindings.findChildViewById(rootView, id);
      if (loginA1 == null) {
        break missingId;
      }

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

      id = R.id.login_mtel_bh;
      AppCompatButton loginMtelBh = ViewBindings.findChildViewById(rootView, id);
      if (loginMtelBh == null) {
        break missingId;
      }

      id = R.id.login_mtel_cg;
      AppCompatButton loginMtelCg = ViewBindings.findChildViewById(rootView, id);
      if (loginMtelCg == null) {
        break missingId;
      }

      id = R.id.login_mts;
      AppCompatButton loginMts = ViewBindings.findChildViewById(rootView, id);
      if (loginMts == null) {
        break missingId;
      }

      id = R.id.login_ott_text;
      MaterialTextView loginOttText = ViewBindings.findChildViewById(rootView, id);
      if (loginOttText == null) {
        break missingId;
      }

      return new ActivityChoosePartnerBinding((RelativeLayout) rootView, loadingLogoImage,
          loginA1, loginFormFrame, loginFullImage, loginLogoFrame, loginMtelBh, loginMtelCg,
          loginMts, loginOttText);
    }
    // Example: if loading_logo_image is found but login_a1 is not, id equals R.id.login_a1 here,
    // the message ends in its full resource name in package:id/login_a1 form, and the seven views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
