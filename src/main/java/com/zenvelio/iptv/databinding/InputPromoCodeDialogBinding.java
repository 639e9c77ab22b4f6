/*
 * Binds the input_promo_code_dialog layout, whose root is a FrameLayout holding one
 * AutoCompleteTextView. Callers either inflate, which creates the tree and hands its root to bind,
 * or call bind on a tree inflated elsewhere. bind checks the single required child and then builds
 * the binding through the constructor, which only stores the two references.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class InputPromoCodeDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AutoCompleteTextView inputPromoCode;

  /**
   * Takes already-resolved views; bind is the path that checks they exist, so direct callers must
   * supply matching views themselves.
   */
  public InputPromoCodeDialogBinding(@NonNull FrameLayout rootLayout,
      @NonNull AutoCompleteTextView inputPromoCode) {
    this.rootLayout = rootLayout;
    this.inputPromoCode = inputPromoCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InputPromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPromoCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the FrameLayout root rather than parent, while
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.input_promo_code_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPromoCodeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.input_promo_code;
      AutoCompleteTextView inputPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (inputPromoCode == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      return new InputPromoCodeDialogBinding((FrameLayout) rootView, inputPromoCode);
    }
    // Reached only through the break, so id still holds R.id.input_promo_code, the one ID this
    // layout requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
