/*
 * Koin definition for DataExoHelper, passing the Android context registered with Koin and the
 * PassableConstants resolved from the scope; androidContext() throws if none was registered.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.shared.utils.PassableConstants
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DataExoHelperDefinition: Function2<Scope, ParametersHolder, DataExoHelper> {
    override fun invoke(scope: Scope, holder: ParametersHolder): DataExoHelper {
        return DataExoHelper(scope.androidContext(),scope.get<PassableConstants>())
    }
}
