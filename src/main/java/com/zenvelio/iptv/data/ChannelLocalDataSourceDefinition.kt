/*
 * Koin factory lambda building a ChannelLocalDataSourceImpl from two dependencies that the scope
 * resolves by type, ignoring passed parameters.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.local.channel.ChannelLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ChannelLocalDataSourceDefinition: (Scope, ParametersHolder) -> ChannelLocalDataSourceImpl =
    { scope, _ ->
        ChannelLocalDataSourceImpl(scope.get(), scope.get())
    }
