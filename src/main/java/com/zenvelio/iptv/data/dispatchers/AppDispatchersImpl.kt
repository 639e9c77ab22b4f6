/*
 * Maps the app's three dispatcher roles onto the standard kotlinx.coroutines dispatchers.
 */
package com.zenvelio.iptv.data.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class AppDispatchersImpl : AppDispatchers {
    override val ui: MainCoroutineDispatcher
        get() = Dispatchers.Main

    override val io: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * Default is the shared CPU-bound pool, suited to computation rather than blocking I/O.
     */
    override val worker: CoroutineDispatcher
        get() = Dispatchers.Default
}
