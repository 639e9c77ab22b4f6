/*
 * Binds the activity_terms layout: a ConstraintLayout root with a text view, a check box and a tab
 * layout. inflate creates the tree and hands it to bind. bind finds the three children in order
 * and then casts the root. It returns a complete binding or throws a NullPointerException with the
 * name of the first missing id.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView termsWebText;

  @NonNull
  public final CheckBox thermsCheckBox;

  @NonNull
  public final TabLayout thermsTableLayout;

  public ActivityTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView termsWebText, @NonNull CheckBox thermsCheckBox,
      @NonNull TabLayout thermsTableLayout) {
    this.rootView = rootView;
    this.termsWebText = termsWebText;
    this.thermsCheckBox = thermsCheckBox;
    this.thermsTableLayout = thermsTableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the inflated root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the missing view.
      id = R.id.terms_web_text;
      MaterialTextView termsWebText = ViewBindings.findChildViewById(rootView, id);
      if (termsWebText == null) {
        break missingId;
      }

      id = R.id.therms_check_box;
      CheckBox thermsCheckBox = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null: with both therms_check_box and therms_table_layout absent,
      // only therms_check_box is reported.
      if (thermsCheckBox == null) {
        break missingId;
      }

      id = R.id.therms_table_layout;
      TabLayout thermsTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (thermsTableLayout == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityTermsBinding((ConstraintLayout) rootView, termsWebText, thermsCheckBox,
          thermsTableLayout);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
