/*
 * Starts the process-wide Koin container once, with the data module and a singleton
 * PassableConstants built from the given context.
 */
package com.zenvelio.iptv

import android.content.Context
import com.zenvelio.iptv.data.dataModule
import com.zenvelio.iptv.shared.utils.PassableConstants
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import org.koin.dsl.module

object KoinStarter {

    @Synchronized
    fun start(context: Context) : Koin {
        val appModule = module {
            single<PassableConstants> {
                PassableConstantsFactory(context)(this, it)
            }
        }
        // Under @Synchronized, repeated or concurrent calls return the running instance rather
        // than calling startKoin twice, which Koin rejects.
        return GlobalContext.getOrNull()
            ?: GlobalContext.startKoin {
                androidLogger(Level.NONE)
                androidContext(context)
                modules(listOf(dataModule, appModule))
            }.koin
    }
}
