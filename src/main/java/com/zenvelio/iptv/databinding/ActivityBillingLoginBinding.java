/*
 * Gives typed access to the six views of the activity_billing_login layout, including the
 * ViewPager2 and TabLayout it uses. The inflate methods produce the tree, and bind resolves every
 * view below its root by id. The result is either a complete binding or a NullPointerException
 * naming the first view that could not be found. Fields are final, so each binding stays tied to
 * the single tree it came from.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Instances come from bind or the inflate methods; getRoot returns the layout's RelativeLayout
 * root.
 */
public final class ActivityBillingLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ViewPager2 loginPager;

  @NonNull
  public final AppCompatImageView loginPartnerLogo;

  @NonNull
  public final MaterialTextView mtsGreetText;

  @NonNull
  public final MaterialTextView mtsLoginText;

  @NonNull
  public final TabLayout mtsTabLayout;

  /**
   * Assigns the seven views as passed; no null or type checks happen here, so the guarantees come
   * from bind.
   */
  public ActivityBillingLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull ViewPager2 loginPager,
      @NonNull AppCompatImageView loginPartnerLogo, @NonNull MaterialTextView mtsGreetText,
      @NonNull MaterialTextView mtsLoginText, @NonNull TabLayout mtsTabLayout) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.loginPager = loginPager;
    this.loginPartnerLogo = loginPartnerLogo;
    this.mtsGreetText = mtsGreetText;
    this.mtsLoginText = mtsLoginText;
    this.mtsTabLayout = mtsTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no container layout params and is not attached; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than passed to the inflater, which always returns
    // the layout's own root. bind can then be run on that root; a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_billing_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out with id naming that view, so the exception below
    // reports only the earliest missing view in this sequence.
    missingId: {
      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_pager;
      ViewPager2 loginPager = ViewBindings.findChildViewById(rootView, id);
      if (loginPager == null) {
        break missingId;
      }

      id = R.id.login_partner_logo;
      AppCompatImageView loginPartnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginPartnerLogo == null) {
        break missingId;
      }

      id = R.id.mts_greet_text;
      MaterialTextView mtsGreetText = ViewBindings.findChildViewById(rootView, id);
      if (mtsGreetText == null) {
        break missingId;
      }

      id = R.id.mts_login_text;
      MaterialTextView mtsLoginText = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoginText == null) {
        break missingId;
      }

      id = R.id.mts_tab_layout;
      TabLayout mtsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtsTabLayout == null) {
        break missingId;
      }

      // Every child is present when execution gets here; the cast still throws ClassCastException
      // if the root of the tree is not a RelativeLayout.
      return new ActivityBillingLoginBinding((RelativeLayout) rootView, loadingIndicator,
          loginPager, loginPartnerLogo, mtsGreetText, mtsLoginText, mtsTabLayout);
    }
    // Converts the leftover numeric id into its resource name; for example, a missing login_pager
    // yields a message ending in id/login_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
