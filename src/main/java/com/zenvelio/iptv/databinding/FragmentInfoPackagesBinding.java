/*
 * Wraps the fragment_info_packages layout: a RelativeLayout root with a ListView and one button,
 * both required. inflate builds the tree and passes it to bind, which finds both views or throws
 * naming the missing one.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvelio.iptv.R;

public final class FragmentInfoPackagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView packagesListView;

  @NonNull
  public final AppCompatButton packagesSubscribe;

  public FragmentInfoPackagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView packagesListView, @NonNull AppCompatButton packagesSubscribe) {
    this.rootView = rootView;
    this.packagesListView = packagesListView;
    this.packagesSubscribe = packagesSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout's own RelativeLayout, not the
    // parent; attaching follows via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_info_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoPackagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The ListView is checked first, so if both views are missing the error names
      // packagesListView.
      id = R.id.packagesListView;
      ListView packagesListView = ViewBindings.findChildViewById(rootView, id);
      if (packagesListView == null) {
        break missingId;
      }

      // The id is packages_subscribe while the field is packagesSubscribe.
      id = R.id.packages_subscribe;
      AppCompatButton packagesSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (packagesSubscribe == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentInfoPackagesBinding((RelativeLayout) rootView, packagesListView,
          packagesSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
