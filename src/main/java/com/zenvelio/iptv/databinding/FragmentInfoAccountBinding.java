/*
 * Wraps the view tree of the fragment_info_account layout, whose root is a LinearLayout holding
 * thirteen required views: ten text views, two buttons and a nested LinearLayout. Both inflate
 * overloads build the tree from the layout resource and hand it to bind, and callers with an
 * existing tree call bind directly. bind looks each view up by id in a fixed order and either
 * returns a binding with every field set or throws, naming the first view it could not find.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with and holds no other state.
 */
public final class FragmentInfoAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView accountInfoRegionText;

  @NonNull
  public final MaterialTextView accountInfoUserText;

  @NonNull
  public final MaterialTextView androidVersionLabel;

  @NonNull
  public final MaterialTextView androidVersionText;

  @NonNull
  public final MaterialTextView applicationVersionText;

  @NonNull
  public final MaterialTextView labelAccountInfoRegion;

  @NonNull
  public final MaterialTextView labelAccountInfoUser;

  @NonNull
  public final MaterialTextView labelApplicationVersion;

  @NonNull
  public final MaterialTextView phoneModelLabel;

  @NonNull
  public final MaterialTextView phoneModelText;

  @NonNull
  public final AppCompatButton ppButton;

  @NonNull
  public final AppCompatButton tcButton;

  @NonNull
  public final LinearLayout termsAndPrivacyContainer;

  /**
   * Stores the views as given and checks none of them; the guarantee that each one exists comes
   * from bind, not from here.
   */
  public FragmentInfoAccountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView accountInfoRegionText, @NonNull MaterialTextView accountInfoUserText,
      @NonNull MaterialTextView androidVersionLabel, @NonNull MaterialTextView androidVersionText,
      @NonNull MaterialTextView applicationVersionText,
      @NonNull MaterialTextView labelAccountInfoRegion,
      @NonNull MaterialTextView labelAccountInfoUser,
      @NonNull MaterialTextView labelApplicationVersion, @NonNull MaterialTextView phoneModelLabel,
      @NonNull MaterialTextView phoneModelText, @NonNull AppCompatButton ppButton,
      @NonNull AppCompatButton tcButton, @NonNull LinearLayout termsAndPrivacyContainer) {
    this.rootView = rootView;
    this.accountInfoRegionText = accountInfoRegionText;
    this.accountInfoUserText = accountInfoUserText;
    this.androidVersionLabel = androidVersionLabel;
    this.androidVersionText = androidVersionText;
    this.applicationVersionText = applicationVersionText;
    this.labelAccountInfoRegion = labelAccountInfoRegion;
    this.labelAccountInfoUser = labelAccountInfoUser;
    this.labelApplicationVersion = labelApplicationVersion;
    this.phoneModelLabel = phoneModelLabel;
    this.phoneModelText = phoneModelText;
    this.ppButton = ppButton;
    this.tcButton = tcButton;
    this.termsAndPrivacyContainer = termsAndPrivacyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentInfoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the layout's own root, and bind needs that root; the parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_info_account, parent, false);
    // parent is nullable, but attachToParent true with a null parent reaches parent.addView and
    // throws NullPointerException, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and falls
    // through to the error path after the block.
    missingId: {
      // Lookups stop at the first missing view, so only that one is reported; if phoneModelText
      // and tcButton are both absent, the phoneModelText check breaks first and the message names
      // it.
      id = R.id.accountInfoRegionText;
      MaterialTextView accountInfoRegionText = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoRegionText == null) {
        break missingId;
      }

      id = R.id.accountInfoUserText;
      MaterialTextView accountInfoUserText = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoUserText == null) {
        break missingId;
      }

      id = R.id.androidVersionLabel;
      MaterialTextView androidVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionLabel == null) {
        break missingId;
      }

      id = R.id.androidVersionText;
      MaterialTextView androidVersionText = ViewBindings.findChildViewById(rootView, id);
      if (androidVersionText == null) {
        break missingId;
      }

      id = R.id.applicationVersionText;
      MaterialTextView applicationVersionText = ViewBindings.findChildViewById(rootView, id);
      if (applicationVersionText == null) {
        break missingId;
      }

      id = R.id.labelAccountInfoRegion;
      MaterialTextView labelAccountInfoRegion = ViewBindings.findChildViewById(rootView, id);
      if (labelAccountInfoRegion == null) {
        break missingId;
      }

      id = R.id.labelAccountInfoUser;
      MaterialTextView labelAccountInfoUser = ViewBindings.findChildViewById(rootView, id);
      if (labelAccountInfoUser == null) {
        break missingId;
      }

      id = R.id.labelApplicationVersion;
      MaterialTextView labelApplicationVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelApplicationVersion == null) {
        break missingId;
      }

      id = R.id.phoneModelLabel;
      MaterialTextView phoneModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneModelLabel == null) {
        break missingId;
      }

      id = R.id.phoneModelText;
      MaterialTextView phoneModelText = ViewBindings.findChildViewById(rootView, id);
      if (phoneModelText == null) {
        break missingId;
      }

      id = R.id.ppButton;
      AppCompatButton ppButton = ViewBindings.findChildViewById(rootView, id);
      if (ppButton == null) {
        break missingId;
      }

      id = R.id.tcButton;
      AppCompatButton tcButton = ViewBindings.findChildViewById(rootView, id);
      if (tcButton == null) {
        break missingId;
      }

      // The layout id is snake case while the field is camel case, so the two names do not match
      // letter for letter.
      id = R.id.terms_and_privacy_container;
      LinearLayout termsAndPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyContainer == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new FragmentInfoAccountBinding((LinearLayout) rootView, accountInfoRegionText,
          accountInfoUserText, androidVersionLabel, androidVersionText, applicationVersionText,
          labelAccountInfoRegion, labelAccountInfoUser, labelApplicationVersion, phoneModelLabel,
          phoneModelText, ppButton, tcButton, termsAndPrivacyContainer);
    }
    // getResourceName gives the failed id in package:type/entry form, one ending in id/tcButton
    // for example, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
