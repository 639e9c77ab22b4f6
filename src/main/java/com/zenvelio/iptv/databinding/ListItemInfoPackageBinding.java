/*
 * Binds a package information card: a CardView root holding six MaterialTextViews, three labels
 * and three values. bind checks the six views in a fixed order, labels first and then values, and
 * builds the holder only once all six are found. The first absent view is reported by its resource
 * name in a NullPointerException. The inflate overloads produce the root and delegate to bind.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ListItemInfoPackageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialTextView labelPackageInfoExpire;

  @NonNull
  public final MaterialTextView labelPackageInfoName;

  @NonNull
  public final MaterialTextView labelPackageInfoPrice;

  @NonNull
  public final MaterialTextView packageInfoExpireText;

  @NonNull
  public final MaterialTextView packageInfoNameText;

  @NonNull
  public final MaterialTextView packageInfoPriceText;

  public ListItemInfoPackageBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView labelPackageInfoExpire,
      @NonNull MaterialTextView labelPackageInfoName,
      @NonNull MaterialTextView labelPackageInfoPrice,
      @NonNull MaterialTextView packageInfoExpireText,
      @NonNull MaterialTextView packageInfoNameText,
      @NonNull MaterialTextView packageInfoPriceText) {
    this.rootView = rootView;
    this.labelPackageInfoExpire = labelPackageInfoExpire;
    this.labelPackageInfoName = labelPackageInfoName;
    this.labelPackageInfoPrice = labelPackageInfoPrice;
    this.packageInfoExpireText = packageInfoExpireText;
    this.packageInfoNameText = packageInfoNameText;
    this.packageInfoPriceText = packageInfoPriceText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemInfoPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container is used to turn the root's layout attributes into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemInfoPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_info_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemInfoPackageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID that failed.
    // For example, if both labelPackageInfoName and packageInfoPriceText are absent, the check for
    // labelPackageInfoName runs first and its name is the one in the message.
    missingId: {
      id = R.id.labelPackageInfoExpire;
      MaterialTextView labelPackageInfoExpire = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageInfoExpire == null) {
        break missingId;
      }

      id = R.id.labelPackageInfoName;
      MaterialTextView labelPackageInfoName = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageInfoName == null) {
        break missingId;
      }

      id = R.id.labelPackageInfoPrice;
      MaterialTextView labelPackageInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPackageInfoPrice == null) {
        break missingId;
      }

      id = R.id.packageInfoExpireText;
      MaterialTextView packageInfoExpireText = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoExpireText == null) {
        break missingId;
      }

      id = R.id.packageInfoNameText;
      MaterialTextView packageInfoNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoNameText == null) {
        break missingId;
      }

      id = R.id.packageInfoPriceText;
      MaterialTextView packageInfoPriceText = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoPriceText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. All six views share the
      // type MaterialTextView, so a swap would still compile but put text in the wrong view.
      return new ListItemInfoPackageBinding((CardView) rootView, labelPackageInfoExpire,
          labelPackageInfoName, labelPackageInfoPrice, packageInfoExpireText, packageInfoNameText,
          packageInfoPriceText);
    }
    // getResourceName yields the full package:type/entry form, so the message ends in something
    // like id/labelPackageInfoName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
