/*
 * Koin definition returning a Moshi instance with default settings; scope and parameters are
 * unused.
 */
package com.zenvelio.iptv.data

import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MoshiDefinition: (Scope, ParametersHolder) -> Moshi = { _, _ ->
    Moshi.Builder().build()
}
