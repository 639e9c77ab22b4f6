/*
 * Tells Room how to update a favorite show row, matching on showId and setting that same column.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.vod.FavoriteShow;

public final class ShowFavoritesDao_Impl$Updater extends EntityDeletionOrUpdateAdapter<FavoriteShow> {
    public ShowFavoritesDao_Impl$Updater(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT undoes this statement's changes if it breaks a constraint.
        return "UPDATE OR ABORT `tb_favorite_show` SET `showId` = ? WHERE `showId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, FavoriteShow value) {
        stmt.bindLong(1, value.getShowId());
        // The WHERE key gets the same id as the SET value, so an update rewrites the row onto
        // itself, and a showId with no row changes nothing.
        stmt.bindLong(2, value.getShowId());
    }
}
