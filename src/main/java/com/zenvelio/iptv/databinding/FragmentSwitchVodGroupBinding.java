/*
 * Binds the VOD group switcher layout. inflate builds the view tree and ends in bind, which
 * collects the next and previous image buttons and the vodGroupName text view under the
 * RelativeLayout root into a holder with final fields. If any lookup returns null, no holder is
 * made and a NullPointerException names the missing ID.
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

public final class FragmentSwitchVodGroupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton nextGroupButton;

    @NonNull
    public final AppCompatImageButton prevGroupButton;

    @NonNull
    public final MaterialTextView vodGroupName;

    /**
     * Plain field assignment with no validation; bind is the caller that ensures every argument
     * was found.
     */
    public FragmentSwitchVodGroupBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton nextGroupButton,
            @NonNull AppCompatImageButton prevGroupButton, @NonNull MaterialTextView vodGroupName) {
        this.rootView = rootView;
        this.nextGroupButton = nextGroupButton;
        this.prevGroupButton = prevGroupButton;
        this.vodGroupName = vodGroupName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSwitchVodGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSwitchVodGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind sees the layout root; when attachToParent is
        // true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_switch_vod_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSwitchVodGroupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go next, previous, name; the ID of the lookup that failed is left in id for the
        // message below.
        missingId: {
            id = R.id.nextGroupButton;
            // The ID name is shared with FragmentSwitchRadioGroupBinding, but the search stays
            // under this rootView.
            AppCompatImageButton nextGroupButton = ViewBindings.findChildViewById(rootView, id);
            if (nextGroupButton == null) {
                break missingId;
            }

            id = R.id.prevGroupButton;
            AppCompatImageButton prevGroupButton = ViewBindings.findChildViewById(rootView, id);
            if (prevGroupButton == null) {
                break missingId;
            }

            id = R.id.vodGroupName;
            MaterialTextView vodGroupName = ViewBindings.findChildViewById(rootView, id);
            if (vodGroupName == null) {
                break missingId;
            }

            return new FragmentSwitchVodGroupBinding((RelativeLayout) rootView, nextGroupButton,
                    prevGroupButton, vodGroupName);
        }
        // getResourceName expands the ID to package:type/entry, and it throws
        // Resources.NotFoundException for an ID unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
