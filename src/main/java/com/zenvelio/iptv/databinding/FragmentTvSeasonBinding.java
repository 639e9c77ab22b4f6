/*
 * Binds a layout whose root is itself the RecyclerView; inflate builds the tree and ends in bind,
 * which needs no child lookups.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvelio.iptv.R;

import java.util.Objects;

public final class FragmentTvSeasonBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView seriesEpisodesList;

    /**
     * Both arguments are the same object when built by bind.
     */
    public FragmentTvSeasonBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView seriesEpisodesList) {
        this.rootView = rootView;
        this.seriesEpisodesList = seriesEpisodesList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTvSeasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTvSeasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tv_season, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No ID search happens, so no missing-view error is possible. A null root fails requireNonNull
     * with the message rootView, and a root of another type fails the cast with
     * ClassCastException.
     */
    @NonNull
    public static FragmentTvSeasonBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // seriesEpisodesList and rootView end up as one object, so either field reaches the same
        // list.
        RecyclerView seriesEpisodesList = (RecyclerView) rootView;
        return new FragmentTvSeasonBinding((RecyclerView) rootView, seriesEpisodesList
        );
    }
}
