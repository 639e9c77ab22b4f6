/*
 * Koin definition that creates a UserAgentInterceptor from the Android context registered with
 * Koin; androidContext() throws if Koin was started without one.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.data.remote.api.UserAgentInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserAgentInterceptorDefinition: Function2<Scope, ParametersHolder, UserAgentInterceptor> {
    override fun invoke(scope: Scope, holder: ParametersHolder): UserAgentInterceptor {
        return UserAgentInterceptor(scope.androidContext())
    }
}
