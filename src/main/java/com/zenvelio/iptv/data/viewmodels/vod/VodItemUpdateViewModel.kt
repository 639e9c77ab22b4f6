/*
 * Writes a video item's favorite flag or watched length through VodRepository and publishes the
 * repository's returned DataResource in updatedVodItem. Every public method ends in one of two
 * coroutines launched on viewModelScope, so favorite and length results arrive on the same
 * LiveData. No loading state is posted before either request.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.launch

class VodItemUpdateViewModel(private val repository: VodRepository) :
    BaseViewModel<VodItem, ResourceError>() {

    /**
     * Backing store for updatedVodItem; only this class posts to it, and callers get the read-only
     * LiveData view.
     */
    private val mutableUpdatedItem = MutableLiveData<DataResource<VodItem, ResourceError>>()
    val updatedVodItem: LiveData<DataResource<VodItem, ResourceError>> get() = mutableUpdatedItem

    fun updateFavorite(isFavorite: Boolean, itemId: Int, vodType: VodContentType) {
        viewModelScope.launch(
            coroutineExceptionHandler(mutableUpdatedItem)
        ) {
            mutableUpdatedItem.postValue(repository.updateFavorite(isFavorite, itemId, vodType))
        }
    }

    /**
     * Stores the inverse of the item's current flag, so an item with isFavorite = true is saved as
     * false.
     */
    fun toggleFavorite(item: VodItem) = updateFavorite(!item.isFavorite, item.itemId, item.vodContentType)

    /**
     * Resends the entry's existing favorite flag unchanged through the favorite path instead of
     * flipping it.
     */
    fun updateVodItem(entry: VodItem) = updateFavorite(entry.isFavorite, entry.itemId, entry.vodContentType)

    fun updateLength(totalWatchedLength: Long, itemId: Int, vodType: VodContentType) {
        viewModelScope.launch(
            coroutineExceptionHandler(mutableUpdatedItem)
        ) {
            mutableUpdatedItem.postValue(
                repository.updateLength(
                    totalWatchedLength,
                    itemId,
                    vodType
                )
            )
        }
    }
}
