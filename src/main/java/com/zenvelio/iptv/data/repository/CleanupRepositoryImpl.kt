/*
 * Erases local data on the IO dispatcher by clearing the channels database and then CachedData.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import kotlinx.coroutines.withContext

class CleanupRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val database: ChannelsDatabase,
    private val data: CachedData,
    private val prefs: Prefs
) : CleanupRepository {

    override suspend fun clearDb(): DataResource<Boolean, ResourceError> =
        withContext(dispatchers.io) {
            // Room's clearAllTables blocks and refuses the main thread, hence the IO context.
            // Success(true) is returned whenever both calls return, and anything thrown goes to
            // the caller.
            database.clearAllTables()
            data.clearCacheData()
            DataResource.Success(true)
        }
}
