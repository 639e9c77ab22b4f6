/*
 * Koin definition returning a new AppDispatchersImpl, built without resolving any dependency from
 * the scope.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.dispatchers.AppDispatchersImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDispatchersDefinition : Function2<Scope, ParametersHolder, AppDispatchersImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AppDispatchersImpl {
        return AppDispatchersImpl()
    }
}
