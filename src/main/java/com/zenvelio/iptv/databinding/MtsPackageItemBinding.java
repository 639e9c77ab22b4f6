/*
 * Binds the mts_package_item layout to typed references for its RelativeLayout root, an activate
 * button and three text views for name, description and price. Both inflate overloads inflate the
 * layout and route the result through bind. bind looks up the four children in a fixed order and
 * throws a NullPointerException naming the first missing one.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class MtsPackageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as AppCompatButton, while the other row bindings here use AppCompatImageButton, so it
   * carries text rather than only an image.
   */
  @NonNull
  public final AppCompatButton mtsActivateButton;

  @NonNull
  public final MaterialTextView mtsPackageDesc;

  @NonNull
  public final MaterialTextView mtsPackageName;

  @NonNull
  public final MaterialTextView mtsPackagePrice;

  public MtsPackageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton mtsActivateButton, @NonNull MaterialTextView mtsPackageDesc,
      @NonNull MaterialTextView mtsPackageName, @NonNull MaterialTextView mtsPackagePrice) {
    this.rootView = rootView;
    this.mtsActivateButton = mtsActivateButton;
    this.mtsPackageDesc = mtsPackageDesc;
    this.mtsPackageName = mtsPackageName;
    this.mtsPackagePrice = mtsPackagePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtsPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the item has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtsPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the item itself; addView below attaches it only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mts_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtsPackageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // The lookup order is button, description, name, price; when several are missing, the earliest
    // in this order is the one reported.
    missingId: {
      id = R.id.mts_activate_button;
      AppCompatButton mtsActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (mtsActivateButton == null) {
        break missingId;
      }

      id = R.id.mts_package_desc;
      MaterialTextView mtsPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackageDesc == null) {
        break missingId;
      }

      id = R.id.mts_package_name;
      MaterialTextView mtsPackageName = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackageName == null) {
        break missingId;
      }

      id = R.id.mts_package_price;
      MaterialTextView mtsPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (mtsPackagePrice == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new MtsPackageItemBinding((RelativeLayout) rootView, mtsActivateButton, mtsPackageDesc,
          mtsPackageName, mtsPackagePrice);
    }
    // For example, if mts_package_price is missing the message ends with
    // com.zenvelio.iptv:id/mts_package_price, since the three earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
