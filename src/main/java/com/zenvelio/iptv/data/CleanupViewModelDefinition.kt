/*
 * Koin definition creating CleanupViewModel from the CleanupRepository type; the lookup succeeds
 * only if a CleanupRepositoryImpl, for example, is bound to that interface.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.CleanupRepository
import com.zenvelio.iptv.data.viewmodels.CleanupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CleanupViewModelDefinition: Function2<Scope, ParametersHolder, CleanupViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): CleanupViewModel {
        return CleanupViewModel(scope.get<CleanupRepository>())
    }
}
