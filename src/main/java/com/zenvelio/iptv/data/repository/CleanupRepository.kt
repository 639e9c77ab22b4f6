/*
 * Contract for erasing locally stored data, reporting completion as a DataResource.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError

interface CleanupRepository {
    suspend fun clearDb(): DataResource<Boolean, ResourceError>
}
