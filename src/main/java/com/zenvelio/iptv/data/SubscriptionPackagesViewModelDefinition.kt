/*
 * Koin definition that constructs a SubscriptionPackagesViewModel from the UserRepository resolved
 * in the current scope; resolution fails if that repository is not registered.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.user.SubscriptionPackagesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionPackagesViewModelDefinition: Function2<Scope, ParametersHolder, SubscriptionPackagesViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): SubscriptionPackagesViewModel {
       return SubscriptionPackagesViewModel(scope.get<UserRepository>())
    }
}
