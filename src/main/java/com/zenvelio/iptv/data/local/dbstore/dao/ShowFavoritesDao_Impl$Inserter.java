/*
 * Tells Room how to save a favorite show: only showId is written, and OR REPLACE makes saving an
 * id that is already stored replace that row instead of failing.
 */
package com.zenvelio.iptv.data.local.dbstore.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvelio.iptv.data.models.vod.FavoriteShow;

public final class ShowFavoritesDao_Impl$Inserter extends EntityInsertionAdapter<FavoriteShow> {
    public ShowFavoritesDao_Impl$Inserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tb_favorite_show` (`showId`) VALUES (?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, FavoriteShow value) {
        // Index 1 is the only placeholder in the VALUES list.
        stmt.bindLong(1, value.getShowId());
    }
}
