/*
 * Turns the password settings layout into a holder of typed view references. inflate builds the
 * view tree and always ends in bind, and bind can also be called on a tree that already exists.
 * bind looks up nine required children by ID and builds the holder only when all of them are
 * found, so a caller never sees a holder with a null field. Every field is final and set once, and
 * getRoot returns the top RelativeLayout to hand back from a fragment.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * The old, new and confirm entries each have two fields, a TextInputEditText and a
 * TextInputLayout.
 */
public final class FragmentSettingsPasswordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText passwordConfirmText;

    @NonNull
    public final TextInputLayout passwordConfirmTextLayout;

    @NonNull
    public final AppCompatButton passwordEnableAdultButton;

    @NonNull
    public final MaterialTextView passwordHint;

    @NonNull
    public final TextInputEditText passwordNewText;

    @NonNull
    public final TextInputLayout passwordNewTextLayout;

    @NonNull
    public final TextInputEditText passwordOldText;

    @NonNull
    public final TextInputLayout passwordOldTextLayout;

    @NonNull
    public final AppCompatButton passwordSetButton;

    /**
     * Stores its arguments with no checks; bind is the path that proves each one non-null.
     */
    public FragmentSettingsPasswordBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText passwordConfirmText,
            @NonNull TextInputLayout passwordConfirmTextLayout,
            @NonNull AppCompatButton passwordEnableAdultButton,
            @NonNull MaterialTextView passwordHint, @NonNull TextInputEditText passwordNewText,
            @NonNull TextInputLayout passwordNewTextLayout,
            @NonNull TextInputEditText passwordOldText,
            @NonNull TextInputLayout passwordOldTextLayout,
            @NonNull AppCompatButton passwordSetButton) {
        this.rootView = rootView;
        this.passwordConfirmText = passwordConfirmText;
        this.passwordConfirmTextLayout = passwordConfirmTextLayout;
        this.passwordEnableAdultButton = passwordEnableAdultButton;
        this.passwordHint = passwordHint;
        this.passwordNewText = passwordNewText;
        this.passwordNewTextLayout = passwordNewTextLayout;
        this.passwordOldText = passwordOldText;
        this.passwordOldTextLayout = passwordOldTextLayout;
        this.passwordSetButton = passwordSetButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so nothing is attached and the root's layout attributes in the XML
     * have no container to be resolved against.
     */
    @NonNull
    public static FragmentSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params, and the addView
        // below does the attaching; that call needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_settings_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and the first missing ID ends the search: a layout lacking both
     * password_hint and password_set_button reports only password_hint.
     */
    @NonNull
    public static FragmentSettingsPasswordBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID that came back null.
        int id;
        missingId: {
            id = R.id.password_confirm_text;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and yields null when nothing under it has the ID.
            TextInputEditText passwordConfirmText = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmText == null) {
                break missingId;
            }

            id = R.id.password_confirm_text_layout;
            TextInputLayout passwordConfirmTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordConfirmTextLayout == null) {
                break missingId;
            }

            id = R.id.password_enable_adult_button;
            AppCompatButton passwordEnableAdultButton = ViewBindings.findChildViewById(rootView, id);
            if (passwordEnableAdultButton == null) {
                break missingId;
            }

            id = R.id.password_hint;
            MaterialTextView passwordHint = ViewBindings.findChildViewById(rootView, id);
            if (passwordHint == null) {
                break missingId;
            }

            id = R.id.password_new_text;
            TextInputEditText passwordNewText = ViewBindings.findChildViewById(rootView, id);
            if (passwordNewText == null) {
                break missingId;
            }

            id = R.id.password_new_text_layout;
            TextInputLayout passwordNewTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordNewTextLayout == null) {
                break missingId;
            }

            id = R.id.password_old_text;
            TextInputEditText passwordOldText = ViewBindings.findChildViewById(rootView, id);
            if (passwordOldText == null) {
                break missingId;
            }

            id = R.id.password_old_text_layout;
            TextInputLayout passwordOldTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordOldTextLayout == null) {
                break missingId;
            }

            id = R.id.password_set_button;
            AppCompatButton passwordSetButton = ViewBindings.findChildViewById(rootView, id);
            if (passwordSetButton == null) {
                break missingId;
            }

            // The cast holds only if the layout's root is a RelativeLayout; otherwise a
            // ClassCastException escapes here.
            return new FragmentSettingsPasswordBinding((RelativeLayout) rootView, passwordConfirmText,
                    passwordConfirmTextLayout, passwordEnableAdultButton, passwordHint,
                    passwordNewText, passwordNewTextLayout, passwordOldText, passwordOldTextLayout,
                    passwordSetButton);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/entry name for the message and throws Resources.NotFoundException for an
        // unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
