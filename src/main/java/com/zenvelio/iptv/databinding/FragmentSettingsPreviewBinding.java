/*
 * Turns the preview and playback settings layout into a holder of fourteen typed view references
 * under a ScrollView root. inflate builds the tree and ends in bind. bind fetches each child by ID
 * in a fixed order and returns a holder only when every lookup succeeds; otherwise it throws,
 * naming the first absent ID. The fields cover two RadioGroups, eight radio buttons, a
 * SwitchCompat, a MaterialButton and two text views, all final and set once in the constructor.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * bind does not check that any radio button sits inside either RadioGroup, only that each ID
 * exists somewhere below the root, so the grouping rests on the layout XML alone.
 */
public final class FragmentSettingsPreviewBinding implements ViewBinding {
    /**
     * The ScrollView that bind received; getRoot returns this same object.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final MaterialTextView playbackRatio;

    @NonNull
    public final AppCompatRadioButton previewPlaybackAlways;

    @NonNull
    public final MaterialTextView previewPlaybackHint;

    @NonNull
    public final AppCompatRadioButton previewPlaybackNever;

    @NonNull
    public final AppCompatRadioButton previewPlaybackOnlyOnWifi;

    @NonNull
    public final RadioGroup previewPlaybackSelection;

    @NonNull
    public final SwitchCompat settingsNotifications;

    @NonNull
    public final AppCompatRadioButton settingsRatioFill;

    @NonNull
    public final AppCompatRadioButton settingsRatioFit;

    @NonNull
    public final AppCompatRadioButton settingsRatioHeight;

    @NonNull
    public final AppCompatRadioButton settingsRatioWidth;

    @NonNull
    public final AppCompatRadioButton settingsRatioZoom;

    @NonNull
    public final MaterialButton settingsReloadHint;

    @NonNull
    public final RadioGroup settingsResizeGroup;

    /**
     * Takes the fifteen views by position, and eight of them share the AppCompatRadioButton type,
     * so swapping two of those arguments still compiles but mislabels the fields; bind passes them
     * in field order.
     */
    public FragmentSettingsPreviewBinding(@NonNull ScrollView rootView,
            @NonNull MaterialTextView playbackRatio,
            @NonNull AppCompatRadioButton previewPlaybackAlways,
            @NonNull MaterialTextView previewPlaybackHint,
            @NonNull AppCompatRadioButton previewPlaybackNever,
            @NonNull AppCompatRadioButton previewPlaybackOnlyOnWifi,
            @NonNull RadioGroup previewPlaybackSelection,
            @NonNull SwitchCompat settingsNotifications,
            @NonNull AppCompatRadioButton settingsRatioFill,
            @NonNull AppCompatRadioButton settingsRatioFit,
            @NonNull AppCompatRadioButton settingsRatioHeight,
            @NonNull AppCompatRadioButton settingsRatioWidth,
            @NonNull AppCompatRadioButton settingsRatioZoom,
            @NonNull MaterialButton settingsReloadHint, @NonNull RadioGroup settingsResizeGroup) {
        this.rootView = rootView;
        this.playbackRatio = playbackRatio;
        this.previewPlaybackAlways = previewPlaybackAlways;
        this.previewPlaybackHint = previewPlaybackHint;
        this.previewPlaybackNever = previewPlaybackNever;
        this.previewPlaybackOnlyOnWifi = previewPlaybackOnlyOnWifi;
        this.previewPlaybackSelection = previewPlaybackSelection;
        this.settingsNotifications = settingsNotifications;
        this.settingsRatioFill = settingsRatioFill;
        this.settingsRatioFit = settingsRatioFit;
        this.settingsRatioHeight = settingsRatioHeight;
        this.settingsRatioWidth = settingsRatioWidth;
        this.settingsRatioZoom = settingsRatioZoom;
        this.settingsReloadHint = settingsReloadHint;
        this.settingsResizeGroup = settingsResizeGroup;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root has no container to resolve
     * layout params from.
     */
    @NonNull
    public static FragmentSettingsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView attaches the view just the
        // same, but bind still receives the inflated root rather than the parent that inflate
        // would return with attachToRoot true. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_settings_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fourteen lookups run in a fixed order; if only settings_ratio_zoom is absent, eleven
     * succeed, the twelfth returns null, and the exception names settings_ratio_zoom without
     * checking the last two.
     */
    @NonNull
    public static FragmentSettingsPreviewBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up, so the code after the labeled block knows which
        // one failed.
        int id;
        missingId: {
            id = R.id.playback_ratio;
            // findChildViewById looks through the root's children and their subtrees, never the
            // root itself, and returns null on a miss.
            MaterialTextView playbackRatio = ViewBindings.findChildViewById(rootView, id);
            if (playbackRatio == null) {
                break missingId;
            }

            id = R.id.preview_playback_always;
            AppCompatRadioButton previewPlaybackAlways = ViewBindings.findChildViewById(rootView, id);
            if (previewPlaybackAlways == null) {
                break missingId;
            }

            id = R.id.preview_playback_hint;
            MaterialTextView previewPlaybackHint = ViewBindings.findChildViewById(rootView, id);
            if (previewPlaybackHint == null) {
                break missingId;
            }

            id = R.id.preview_playback_never;
            AppCompatRadioButton previewPlaybackNever = ViewBindings.findChildViewById(rootView, id);
            if (previewPlaybackNever == null) {
                break missingId;
            }

            id = R.id.preview_playback_only_on_wifi;
            AppCompatRadioButton previewPlaybackOnlyOnWifi = ViewBindings.findChildViewById(rootView, id);
            if (previewPlaybackOnlyOnWifi == null) {
                break missingId;
            }

            id = R.id.preview_playback_selection;
            // A RadioGroup is fetched like any other view; a missing group fails bind even if its
            // radio buttons are all present.
            RadioGroup previewPlaybackSelection = ViewBindings.findChildViewById(rootView, id);
            if (previewPlaybackSelection == null) {
                break missingId;
            }

            id = R.id.settings_notifications;
            SwitchCompat settingsNotifications = ViewBindings.findChildViewById(rootView, id);
            if (settingsNotifications == null) {
                break missingId;
            }

            id = R.id.settings_ratio_fill;
            AppCompatRadioButton settingsRatioFill = ViewBindings.findChildViewById(rootView, id);
            if (settingsRatioFill == null) {
                break missingId;
            }

            id = R.id.settings_ratio_fit;
            AppCompatRadioButton settingsRatioFit = ViewBindings.findChildViewById(rootView, id);
            if (settingsRatioFit == null) {
                break missingId;
            }

            id = R.id.settings_ratio_height;
            AppCompatRadioButton settingsRatioHeight = ViewBindings.findChildViewById(rootView, id);
            if (settingsRatioHeight == null) {
                break missingId;
            }

            id = R.id.settings_ratio_width;
            AppCompatRadioButton settingsRatioWidth = ViewBindings.findChildViewById(rootView, id);
            if (settingsRatioWidth == null) {
                break missingId;
            }

            id = R.id.settings_ratio_zoom;
            AppCompatRadioButton settingsRatioZoom = ViewBindings.findChildViewById(rootView, id);
            if (settingsRatioZoom == null) {
                break missingId;
            }

            id = R.id.settings_reload_hint;
            // The view under settings_reload_hint must be a MaterialButton, or the assignment
            // fails with ClassCastException rather than the missing-view error.
            MaterialButton settingsReloadHint = ViewBindings.findChildViewById(rootView, id);
            if (settingsReloadHint == null) {
                break missingId;
            }

            id = R.id.settings_resize_group;
            RadioGroup settingsResizeGroup = ViewBindings.findChildViewById(rootView, id);
            if (settingsResizeGroup == null) {
                break missingId;
            }

            // Casting to ScrollView throws ClassCastException if the layout's root is a different
            // type, before any holder exists.
            return new FragmentSettingsPreviewBinding((ScrollView) rootView, playbackRatio,
                    previewPlaybackAlways, previewPlaybackHint, previewPlaybackNever,
                    previewPlaybackOnlyOnWifi, previewPlaybackSelection, settingsNotifications,
                    settingsRatioFill, settingsRatioFit, settingsRatioHeight, settingsRatioWidth,
                    settingsRatioZoom, settingsReloadHint, settingsResizeGroup);
        }
        // Only reached after a break; getResourceName gives the full package:type/entry name for
        // the message and throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
