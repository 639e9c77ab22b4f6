/*
 * Binds the country_support_item layout, a RelativeLayout holding an icon, a name and two phone
 * number text views. inflate creates the tree and passes it to bind. bind requires all four
 * children and throws a NullPointerException naming the first one missing. The binding then
 * exposes them as final fields and the root through getRoot.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class CountrySupportItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView countryIcon;

  @NonNull
  public final AppCompatTextView countryName;

  @NonNull
  public final AppCompatTextView countryPhoneNumberOne;

  @NonNull
  public final AppCompatTextView countryPhoneNumberTwo;

  public CountrySupportItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView countryIcon, @NonNull AppCompatTextView countryName,
      @NonNull AppCompatTextView countryPhoneNumberOne,
      @NonNull AppCompatTextView countryPhoneNumberTwo) {
    this.rootView = rootView;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
    this.countryPhoneNumberOne = countryPhoneNumberOne;
    this.countryPhoneNumberTwo = countryPhoneNumberTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySupportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is returned detached and without parent-derived layout
    // params, so the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this item's root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.country_support_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySupportItemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so a layout missing every view reports country_icon.
      id = R.id.country_icon;
      AppCompatImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_name;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The two phone number views have separate ids; a layout with only country_phone_number_one
      // leaves the block at country_phone_number_two.
      id = R.id.country_phone_number_one;
      AppCompatTextView countryPhoneNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (countryPhoneNumberOne == null) {
        break missingId;
      }

      id = R.id.country_phone_number_two;
      AppCompatTextView countryPhoneNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (countryPhoneNumberTwo == null) {
        break missingId;
      }

      // Casts the root, which must be a RelativeLayout, only after all four views are found.
      return new CountrySupportItemBinding((RelativeLayout) rootView, countryIcon, countryName,
          countryPhoneNumberOne, countryPhoneNumberTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
