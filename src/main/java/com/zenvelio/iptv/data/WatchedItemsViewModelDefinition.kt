/*
 * Koin factory lambda creating a WatchedItemsViewModel from one dependency resolved by type from
 * the scope, ignoring parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.viewmodels.vod.WatchedItemsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WatchedItemsViewModelDefinition: Function2<Scope, ParametersHolder, WatchedItemsViewModel> = { scope, _ ->
    WatchedItemsViewModel(
        scope.get()
    )
}
