/*
 * Binds the TV group switcher layout. bind fetches the group name text view and the next and
 * previous image buttons from under the RelativeLayout root and stores all four views in final
 * fields, or throws naming the first missing ID. inflate always ends in bind, so both entry points
 * share the same checks.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

public final class FragmentSwitchTvGroupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final MaterialTextView switchGroupName;

    @NonNull
    public final AppCompatImageButton switchGroupNext;

    @NonNull
    public final AppCompatImageButton switchGroupPrev;

    /**
     * Arguments are stored unchecked; next and previous share a type, so their order matters here.
     */
    public FragmentSwitchTvGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialTextView switchGroupName,
            @NonNull AppCompatImageButton switchGroupNext,
            @NonNull AppCompatImageButton switchGroupPrev) {
        this.rootView = rootView;
        this.switchGroupName = switchGroupName;
        this.switchGroupNext = switchGroupNext;
        this.switchGroupPrev = switchGroupPrev;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwitchTvGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwitchTvGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root; the optional addView needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_switch_tv_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwitchTvGroupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go name, next, previous; with both buttons missing, only switch_group_next is
        // reported.
        missingId: {
            id = R.id.switch_group_name;
            MaterialTextView switchGroupName = ViewBindings.findChildViewById(rootView, id);
            if (switchGroupName == null) {
                break missingId;
            }

            id = R.id.switch_group_next;
            // Searches the root's descendants, not the root itself; null means no view under it
            // carries the ID.
            AppCompatImageButton switchGroupNext = ViewBindings.findChildViewById(rootView, id);
            if (switchGroupNext == null) {
                break missingId;
            }

            id = R.id.switch_group_prev;
            AppCompatImageButton switchGroupPrev = ViewBindings.findChildViewById(rootView, id);
            if (switchGroupPrev == null) {
                break missingId;
            }

            // Fails with ClassCastException when the layout root is not a RelativeLayout.
            return new FragmentSwitchTvGroupBinding((RelativeLayout) rootView, switchGroupName,
                    switchGroupNext, switchGroupPrev);
        }
        // Only a break reaches this; the numeric ID becomes its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
