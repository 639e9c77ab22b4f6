/*
 * Koin definition that assembles ChannelRepositoryImpl from three scope-resolved dependencies:
 * AppDispatchers, the remote NetworkDataSource and ChannelLocalDataSource.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.dispatchers.AppDispatchers
import com.zenvelio.iptv.data.local.channel.ChannelLocalDataSource
import com.zenvelio.iptv.data.remote.api.NetworkDataSource
import com.zenvelio.iptv.data.repository.ChannelRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelRepositoryDefinition: Function2<Scope, ParametersHolder, ChannelRepositoryImpl> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ChannelRepositoryImpl {
        // Arguments are positional and must follow the constructor order: dispatchers, network
        // source, then local source.
        return ChannelRepositoryImpl(
            scope.get<AppDispatchers>(),
            scope.get<NetworkDataSource>(),
            scope.get<ChannelLocalDataSource>()
        )
    }
}
