/*
 * Binds the fragment_dialog_tv_group_password layout: a password edit text, its TextInputLayout
 * and a text view, under a LinearLayout root. Callers either use one of the inflate overloads or
 * pass an existing root to bind; both paths end in bind, which returns a binding only when all
 * three children are found.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class FragmentDialogTvGroupPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * switchGroupPassword holds the typed text, while switchGroupPasswordLayout is where hints and
   * error messages are shown.
   */
  @NonNull
  public final TextInputEditText switchGroupPassword;

  @NonNull
  public final TextInputLayout switchGroupPasswordLayout;

  @NonNull
  public final MaterialTextView textView2;

  public FragmentDialogTvGroupPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText switchGroupPassword,
      @NonNull TextInputLayout switchGroupPasswordLayout, @NonNull MaterialTextView textView2) {
    this.rootView = rootView;
    this.switchGroupPassword = switchGroupPassword;
    this.switchGroupPasswordLayout = switchGroupPasswordLayout;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTvGroupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTvGroupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view by hand below means the result is always
    // the inflated root, whatever attachToParent says.
    View root = inflater.inflate(R.layout.fragment_dialog_tv_group_password, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTvGroupPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and id keeps the ID of the first one that fails. The message
    // then names it, for example "Missing required view with ID: com.zenvelio.iptv:id/textView2".
    missingId: {
      id = R.id.switchGroupPassword;
      TextInputEditText switchGroupPassword = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupPassword == null) {
        break missingId;
      }

      id = R.id.switchGroupPasswordLayout;
      TextInputLayout switchGroupPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchGroupPasswordLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      MaterialTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentDialogTvGroupPasswordBinding((LinearLayout) rootView, switchGroupPassword,
          switchGroupPasswordLayout, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
