/*
 * Tells Room how to delete a favorite show row; the statement matches on showId alone, so any
 * other state carried by the passed FavoriteShow does not affect which row goes.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.vod.FavoriteShow;

public final class ShowFavoritesDao_Impl$Deleter extends EntityDeletionOrUpdateAdapter<FavoriteShow> {
    public ShowFavoritesDao_Impl$Deleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `tb_favorite_show` WHERE `showId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, FavoriteShow value) {
        // Fills the one placeholder; binding indexes start at 1.
        stmt.bindLong(1, value.getShowId());
    }
}
