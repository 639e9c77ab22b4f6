/*
 * Gives typed access to the four views of the activity_billing_choose_package layout. Either
 * inflate method creates the tree and passes its root to bind. bind finds each view below the root
 * by id and returns the binding, or it throws as soon as one id is absent.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;
import com.zenvelio.iptv.uiutils.LoaderScreen;

public final class ActivityBillingChoosePackageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final LoaderScreen mtsLoader;

  @NonNull
  public final RecyclerView mtsPackageList;

  @NonNull
  public final MaterialTextView mtsPackageText;

  /**
   * Takes the views as given without checking them; only bind verifies that each view is present
   * in the tree.
   */
  public ActivityBillingChoosePackageBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull LoaderScreen mtsLoader,
      @NonNull RecyclerView mtsPackageList, @NonNull MaterialTextView mtsPackageText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.mtsLoader = mtsLoader;
    this.mtsPackageList = mtsPackageList;
    this.mtsPackageText = mtsPackageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingChoosePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingChoosePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout params come from the parent but the root is not
    // yet added. addView then attaches it only on request, and it throws if attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.activity_billing_choose_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingChoosePackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below, and the first one that returns null ends the block; the ids
    // checked after it are never tried.
    missingId: {
      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mts_loader;
      LoaderScreen mtsLoader = ViewBindings.findChildViewById(rootView, id);
      if (mtsLoader == null) {
        break missingId;
      }

      id = R.id.mts_package_list;
      RecyclerView mtsPackageList = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackageList == null) {
        break missingId;
      }

      id = R.id.mts_package_text;
      MaterialTextView mtsPackageText = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackageText == null) {
        break missingId;
      }

      // The four views are found at this point, but a root that is not a RelativeLayout still
      // makes the cast throw ClassCastException.
      return new ActivityBillingChoosePackageBinding((RelativeLayout) rootView, loadingIndicator,
          mtsLoader, mtsPackageList, mtsPackageText);
    }
    // The id left over from the failed lookup is resolved to its resource name for the message;
    // for example, a tree without mts_package_list is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
