/*
 * Builds the data-layer Koin module by handing the module's definition scope to
 * DataModuleRegistration.
 */
package com.zenvelio.iptv.data

import org.koin.dsl.module

val dataModule = module { DataModuleRegistration(this) }
