/*
 * Gives typed access to the activity_contact layout: a support toolbar and title inside an app
 * bar, text views, and a RecyclerView for the country support list. Both inflate overloads funnel
 * into bind, which looks up six children by id and throws NullPointerException naming the first
 * missing one. The seventh field, web, is not looked up but taken from the root, so rootView and
 * web are the same object.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvelio.iptv.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView countrySupportEmail;

  @NonNull
  public final RecyclerView countrySupportList;

  @NonNull
  public final AppCompatTextView countrySupportText;

  @NonNull
  public final AppBarLayout supportApBarLayout;

  @NonNull
  public final Toolbar supportToolbar;

  @NonNull
  public final AppCompatTextView supportToolbarTitle;

  @NonNull
  public final RelativeLayout web;

  /**
   * web and rootView arrive as the same RelativeLayout when built by bind, so a change made
   * through one shows through the other.
   */
  public ActivityContactBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView countrySupportEmail, @NonNull RecyclerView countrySupportList,
      @NonNull AppCompatTextView countrySupportText, @NonNull AppBarLayout supportApBarLayout,
      @NonNull Toolbar supportToolbar, @NonNull AppCompatTextView supportToolbarTitle,
      @NonNull RelativeLayout web) {
    this.rootView = rootView;
    this.countrySupportEmail = countrySupportEmail;
    this.countrySupportList = countrySupportList;
    this.countrySupportText = countrySupportText;
    this.supportApBarLayout = supportApBarLayout;
    this.supportToolbar = supportToolbar;
    this.supportToolbarTitle = supportToolbarTitle;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView below is the only place the root joins the parent,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept so the error can name it.
    int id;
    // Lookups run in field order and stop at the first null, leaving its id for the error message
    // after the block.
    missingId: {
      id = R.id.country_support_email;
      AppCompatTextView countrySupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (countrySupportEmail == null) {
        break missingId;
      }

      id = R.id.country_support_list;
      RecyclerView countrySupportList = ViewBindings.findChildViewById(rootView, id);
      if (countrySupportList == null) {
        break missingId;
      }

      id = R.id.country_support_text;
      AppCompatTextView countrySupportText = ViewBindings.findChildViewById(rootView, id);
      if (countrySupportText == null) {
        break missingId;
      }

      id = R.id.support_ap_bar_layout;
      AppBarLayout supportApBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportApBarLayout == null) {
        break missingId;
      }

      id = R.id.support_toolbar;
      Toolbar supportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbar == null) {
        break missingId;
      }

      id = R.id.support_toolbar_title;
      AppCompatTextView supportToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportToolbarTitle == null) {
        break missingId;
      }

      // The "web" view is the root layout itself.
      RelativeLayout web = (RelativeLayout) rootView;

      // web cannot be the missing id: it needs no lookup, so only the six children above can fail,
      // and the root is cast twice to the same type.
      return new ActivityContactBinding((RelativeLayout) rootView, countrySupportEmail,
          countrySupportList, countrySupportText, supportApBarLayout, supportToolbar,
          supportToolbarTitle, web);
    }
    // Example: if support_toolbar is absent, id holds R.id.support_toolbar, the message names it,
    // and support_toolbar_title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
