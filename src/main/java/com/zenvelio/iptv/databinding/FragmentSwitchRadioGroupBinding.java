/*
 * Binds the radio group switcher layout. inflate builds the tree and ends in bind, which fetches
 * the next button, the previous button and the group name text view. It wraps them with the
 * RelativeLayout root in an immutable holder, and throws when any of the three is absent.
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

/**
 * Its IDs nextGroupButton and prevGroupButton are also used by FragmentSwitchVodGroupBinding.
 * Lookups are scoped to the given root, so the two layouts don't interfere as long as each is
 * bound to its own tree.
 */
public final class FragmentSwitchRadioGroupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton nextGroupButton;

    @NonNull
    public final AppCompatImageButton prevGroupButton;

    @NonNull
    public final MaterialTextView radioGroupName;

    public FragmentSwitchRadioGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton nextGroupButton,
            @NonNull AppCompatImageButton prevGroupButton,
            @NonNull MaterialTextView radioGroupName) {
        this.rootView = rootView;
        this.nextGroupButton = nextGroupButton;
        this.prevGroupButton = prevGroupButton;
        this.radioGroupName = radioGroupName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwitchRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwitchRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand when asked, so bind always receives the layout
        // root rather than the parent; parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_switch_radio_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwitchRadioGroupBinding bind(@NonNull View rootView) {
        int id;
        // Three lookups in the order next, previous, name; the first miss breaks out with its ID
        // still in id.
        missingId: {
            id = R.id.nextGroupButton;
            AppCompatImageButton nextGroupButton = ViewBindings.findChildViewById(rootView, id);
            if (nextGroupButton == null) {
                break missingId;
            }

            id = R.id.prevGroupButton;
            AppCompatImageButton prevGroupButton = ViewBindings.findChildViewById(rootView, id);
            if (prevGroupButton == null) {
                break missingId;
            }

            id = R.id.radioGroupName;
            MaterialTextView radioGroupName = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new FragmentSwitchRadioGroupBinding((RelativeLayout) rootView, nextGroupButton,
                    prevGroupButton, radioGroupName);
        }
        // getResourceName turns the ID into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
