/*
 * Gives typed access to the views of the activity_billing_activation layout. The inflate methods
 * build the view tree and pass its root to bind. Callers that already have a tree call bind
 * directly. bind looks up eight descendant views by id and either returns a binding holding all of
 * them or throws, naming the first id it could not find.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityBillingActivationBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to RelativeLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton activateButton;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final MaterialTextView mtsActivationDesc;

  @NonNull
  public final MaterialTextView mtsActivationText;

  @NonNull
  public final AppCompatSpinner mtsAggregateList;

  @NonNull
  public final LoaderScreen mtsLoader;

  @NonNull
  public final MaterialTextView mtsPackagePrice;

  @NonNull
  public final MaterialTextView mtsSelectText;

  /**
   * Stores the views exactly as passed and checks none of them, so a direct caller must supply
   * views from one tree; bind is the path that proves each one exists.
   */
  public ActivityBillingActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton activateButton,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull MaterialTextView mtsActivationDesc, @NonNull MaterialTextView mtsActivationText,
      @NonNull AppCompatSpinner mtsAggregateList, @NonNull LoaderScreen mtsLoader,
      @NonNull MaterialTextView mtsPackagePrice, @NonNull MaterialTextView mtsSelectText) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.loadingIndicator = loadingIndicator;
    this.mtsActivationDesc = mtsActivationDesc;
    this.mtsActivationText = mtsActivationText;
    this.mtsAggregateList = mtsAggregateList;
    this.mtsLoader = mtsLoader;
    this.mtsPackagePrice = mtsPackagePrice;
    this.mtsSelectText = mtsSelectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root, while
    // attaching is always false here and done by hand below. Passing attachToParent true with a
    // null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_billing_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A missing view breaks out of this block with id still set to that view's id, so only the
    // first absent view in this order is reported even if several are missing. Reaching the return
    // means all eight were found.
    missingId: {
      id = R.id.activate_button;
      AppCompatButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mts_activation_desc;
      MaterialTextView mtsActivationDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtsActivationDesc == null) {
        break missingId;
      }

      id = R.id.mts_activation_text;
      MaterialTextView mtsActivationText = ViewBindings.findChildViewById(rootView, id);
      if (mtsActivationText == null) {
        break missingId;
      }

      id = R.id.mts_aggregate_list;
      AppCompatSpinner mtsAggregateList = ViewBindings.findChildViewById(rootView, id);
      if (mtsAggregateList == null) {
        break missingId;
      }

      id = R.id.mts_loader;
      LoaderScreen mtsLoader = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoader == null) {
        break missingId;
      }

      id = R.id.mts_package_price;
      MaterialTextView mtsPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackagePrice == null) {
        break missingId;
      }

      id = R.id.mts_select_text;
      MaterialTextView mtsSelectText = ViewBindings.findChildViewById(rootView, id);
      if (mtsSelectText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the tree's root is not a RelativeLayout, even
      // after every child lookup has succeeded.
      return new ActivityBillingActivationBinding((RelativeLayout) rootView, activateButton,
          loadingIndicator, mtsActivationDesc, mtsActivationText, mtsAggregateList, mtsLoader,
          mtsPackagePrice, mtsSelectText);
    }
    // getResourceName turns the numeric id back into its resource name, so a tree lacking
    // mts_loader produces a message ending in id/mts_loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
