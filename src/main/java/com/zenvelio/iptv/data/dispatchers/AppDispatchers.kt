/*
 * Declares the three coroutine dispatchers an implementation must supply: a main-thread ui
 * dispatcher, plus io and worker ones.
 */
package com.zenvelio.iptv.data.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

interface AppDispatchers {
    val ui: MainCoroutineDispatcher
    val io: CoroutineDispatcher
    val worker: CoroutineDispatcher
}
