/*
 * Wraps the fragment_info_payment layout, a LinearLayout root with ten required text views in five
 * label and value pairs. inflate builds the tree from the resource and passes it to bind, and bind
 * can also be called on an existing tree. bind finds every view by id or throws naming the first
 * one missing, so a binding it returns has no null field.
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

/**
 * Fields are final and set only by the constructor; each label view sits beside the value view
 * with the same stem, for example labelPaymentInfoBank and paymentInfoBankText.
 */
public final class FragmentInfoPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView labelPaymentInfoAccountOwner;

  @NonNull
  public final MaterialTextView labelPaymentInfoBIC;

  @NonNull
  public final MaterialTextView labelPaymentInfoBank;

  @NonNull
  public final MaterialTextView labelPaymentInfoCompany;

  @NonNull
  public final MaterialTextView labelPaymentInfoIBAN;

  @NonNull
  public final MaterialTextView paymentInfoAccountOwnerText;

  @NonNull
  public final MaterialTextView paymentInfoBICText;

  @NonNull
  public final MaterialTextView paymentInfoBankText;

  @NonNull
  public final MaterialTextView paymentInfoCompanyText;

  @NonNull
  public final MaterialTextView paymentInfoIBANText;

  /**
   * Assigns the views without checking them; bind is the path that ensures each was found.
   */
  public FragmentInfoPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView labelPaymentInfoAccountOwner,
      @NonNull MaterialTextView labelPaymentInfoBIC,
      @NonNull MaterialTextView labelPaymentInfoBank,
      @NonNull MaterialTextView labelPaymentInfoCompany,
      @NonNull MaterialTextView labelPaymentInfoIBAN,
      @NonNull MaterialTextView paymentInfoAccountOwnerText,
      @NonNull MaterialTextView paymentInfoBICText,
      @NonNull MaterialTextView paymentInfoBankText,
      @NonNull MaterialTextView paymentInfoCompanyText,
      @NonNull MaterialTextView paymentInfoIBANText) {
    this.rootView = rootView;
    this.labelPaymentInfoAccountOwner = labelPaymentInfoAccountOwner;
    this.labelPaymentInfoBIC = labelPaymentInfoBIC;
    this.labelPaymentInfoBank = labelPaymentInfoBank;
    this.labelPaymentInfoCompany = labelPaymentInfoCompany;
    this.labelPaymentInfoIBAN = labelPaymentInfoIBAN;
    this.paymentInfoAccountOwnerText = paymentInfoAccountOwnerText;
    this.paymentInfoBICText = paymentInfoBICText;
    this.paymentInfoBankText = paymentInfoBankText;
    this.paymentInfoCompanyText = paymentInfoCompanyText;
    this.paymentInfoIBANText = paymentInfoIBANText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout root rather than the
    // parent; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_info_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoPaymentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the error path
    // with id still set.
    missingId: {
      // Every label is checked before any value view, so if paymentInfoIBANText and
      // labelPaymentInfoBank are both absent, the label check breaks first and is the one
      // reported.
      id = R.id.labelPaymentInfoAccountOwner;
      MaterialTextView labelPaymentInfoAccountOwner = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentInfoAccountOwner == null) {
        break missingId;
      }

      id = R.id.labelPaymentInfoBIC;
      MaterialTextView labelPaymentInfoBIC = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentInfoBIC == null) {
        break missingId;
      }

      id = R.id.labelPaymentInfoBank;
      MaterialTextView labelPaymentInfoBank = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentInfoBank == null) {
        break missingId;
      }

      id = R.id.labelPaymentInfoCompany;
      MaterialTextView labelPaymentInfoCompany = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentInfoCompany == null) {
        break missingId;
      }

      id = R.id.labelPaymentInfoIBAN;
      MaterialTextView labelPaymentInfoIBAN = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentInfoIBAN == null) {
        break missingId;
      }

      id = R.id.paymentInfoAccountOwnerText;
      MaterialTextView paymentInfoAccountOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoAccountOwnerText == null) {
        break missingId;
      }

      id = R.id.paymentInfoBICText;
      MaterialTextView paymentInfoBICText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoBICText == null) {
        break missingId;
      }

      id = R.id.paymentInfoBankText;
      MaterialTextView paymentInfoBankText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoBankText == null) {
        break missingId;
      }

      id = R.id.paymentInfoCompanyText;
      MaterialTextView paymentInfoCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoCompanyText == null) {
        break missingId;
      }

      id = R.id.paymentInfoIBANText;
      MaterialTextView paymentInfoIBANText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoIBANText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentInfoPaymentBinding((LinearLayout) rootView, labelPaymentInfoAccountOwner,
          labelPaymentInfoBIC, labelPaymentInfoBank, labelPaymentInfoCompany, labelPaymentInfoIBAN,
          paymentInfoAccountOwnerText, paymentInfoBICText, paymentInfoBankText,
          paymentInfoCompanyText, paymentInfoIBANText);
    }
    // getResourceName turns the failed id into its package:type/entry name and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
