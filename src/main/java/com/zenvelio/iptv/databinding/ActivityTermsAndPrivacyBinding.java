/*
 * Binds the activity_terms_and_privacy layout, a LinearLayout root with a single required text
 * view. inflate builds the tree and passes it to bind, which looks that child up and either
 * returns the binding or throws naming the id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityTermsAndPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView termsWebText;

  public ActivityTermsAndPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView termsWebText) {
    this.rootView = rootView;
    this.termsWebText = termsWebText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the inflated root; attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before the lookup so the error path can name it; with terms_web_text missing,
      // the message ends in id/terms_web_text.
      id = R.id.terms_web_text;
      MaterialTextView termsWebText = ViewBindings.findChildViewById(rootView, id);
      if (termsWebText == null) {
        break missingId;
      }

      // Here the root is cast only after the lookup, so a missing child is reported before a wrong
      // root type would be.
      return new ActivityTermsAndPrivacyBinding((LinearLayout) rootView, termsWebText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
