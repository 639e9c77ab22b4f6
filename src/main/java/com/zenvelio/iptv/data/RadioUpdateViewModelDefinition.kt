/*
 * Koin definition that builds a RadioUpdateViewModel from the RadioRepository type resolved in the
 * current scope, such as a bound RadioRepositoryImpl.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.viewmodels.radio.RadioUpdateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RadioUpdateViewModelDefinition: Function2<Scope, ParametersHolder, RadioUpdateViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): RadioUpdateViewModel {
        return RadioUpdateViewModel(scope.get<RadioRepository>())
    }
}
