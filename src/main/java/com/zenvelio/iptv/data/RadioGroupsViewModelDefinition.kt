/*
 * Koin definition that builds a RadioGroupsViewModel from the RadioRepository type resolved in the
 * current scope, such as a bound RadioRepositoryImpl.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RadioGroupsViewModelDefinition: Function2<Scope, ParametersHolder, RadioGroupsViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): RadioGroupsViewModel {
        return RadioGroupsViewModel(scope.get<RadioRepository>())
    }
}
