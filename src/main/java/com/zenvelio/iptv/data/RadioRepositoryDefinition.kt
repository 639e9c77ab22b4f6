/*
 * Koin definition assembling RadioRepositoryImpl from AppDispatchers, the remote NetworkDataSource
 * and RadioLocalDataSource, in that constructor order.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.radio.RadioLocalDataSource
import com.zenvelio.iptv.data.remote.api.NetworkDataSource
import com.zenvelio.iptv.data.repository.RadioRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RadioRepositoryDefinition : Function2<Scope, ParametersHolder, RadioRepositoryImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): RadioRepositoryImpl {
        // The argument order matches ChannelRepositoryDefinition: dispatchers, network source,
        // local source.
        return RadioRepositoryImpl(scope.get<AppDispatchers>(), scope.get<NetworkDataSource>(),scope.get<RadioLocalDataSource>())
    }
}
