/*
 * Checks that the Application is GssGoApplication, then collects the distinct primary type of
 * every Koin instance definition and resolves each one, so any definition whose dependencies
 * cannot be built fails the test. It also checks that the base URL in PassableConstants is the
 * backend's URL with "api/" added.
 */
package com.zenvelio.iptv

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.shared.utils.PassableConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class AppStartTest : BackendTestBase() {

    @OptIn(KoinInternalApi::class)
    @Test
    fun applicationStartsAndEveryDefinitionResolves() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is GssGoApplication)
        val koin = GlobalContext.get()
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.distinct()
        assertTrue(types.size > 60)
        types.forEach { type -> koin.get<Any>(type, null, null) }
        assertEquals("${backend.baseUrl}api/", koin.get<PassableConstants>().baseUrl)
    }
}
