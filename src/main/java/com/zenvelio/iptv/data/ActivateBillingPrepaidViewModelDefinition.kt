/*
 * Koin definition that creates an ActivateBillingPrepaidViewModel from the UserRepository resolved
 * in the current scope; that repository is the view model's only constructor dependency.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPrepaidViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivateBillingPrepaidViewModelDefinition: Function2<Scope, ParametersHolder, ActivateBillingPrepaidViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ActivateBillingPrepaidViewModel {
        return ActivateBillingPrepaidViewModel(scope.get<UserRepository>())
    }
}
