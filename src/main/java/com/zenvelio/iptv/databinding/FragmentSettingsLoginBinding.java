/*
 * Wraps the fragment_settings_login layout, a LinearLayout root with a hint text view and a check
 * box, both required. inflate builds the tree from the resource and passes it to bind, which finds
 * both views by id and returns a binding, or throws naming the first missing view.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class FragmentSettingsLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView hintLoginSettings;

  /**
   * Only a reference; whether the box is checked is read from or written to the view itself, and
   * nothing in this class stores it.
   */
  @NonNull
  public final AppCompatCheckBox rememberMeCheckBox;

  public FragmentSettingsLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView hintLoginSettings,
      @NonNull AppCompatCheckBox rememberMeCheckBox) {
    this.rootView = rootView;
    this.hintLoginSettings = hintLoginSettings;
    this.rememberMeCheckBox = rememberMeCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_settings_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block to the error path; success returns from inside it.
    missingId: {
      // The hint is checked first, so if both views are missing the message names
      // hintLoginSettings.
      id = R.id.hintLoginSettings;
      MaterialTextView hintLoginSettings = ViewBindings.findChildViewById(rootView, id);
      if (hintLoginSettings == null) {
        break missingId;
      }

      id = R.id.rememberMeCheckBox;
      AppCompatCheckBox rememberMeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckBox == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentSettingsLoginBinding((LinearLayout) rootView, hintLoginSettings,
          rememberMeCheckBox);
    }
    // id still holds the failed lookup, which getResourceName turns into a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
