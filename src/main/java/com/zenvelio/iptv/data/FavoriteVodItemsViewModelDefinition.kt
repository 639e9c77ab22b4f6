/*
 * Koin definition that builds a FavoriteVodItemsViewModel from the VodRepository resolved in the
 * current scope; resolution fails when no VodRepository binding is available.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoriteVodItemsViewModelDefinition: Function2<Scope, ParametersHolder, FavoriteVodItemsViewModel>{
    override fun invoke(scope: Scope, holder: ParametersHolder): FavoriteVodItemsViewModel {
        return FavoriteVodItemsViewModel(scope.get<VodRepository>())
    }
}
