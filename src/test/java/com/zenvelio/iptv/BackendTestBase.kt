package com.zenvelio.iptv

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import peer5.http.SdkState
import stubs.backend.BackendStub

/**
 * Points the app at the backend stand-in through the iptv.backend.url property. PassableConstants
 * is built on first use, after this runs.
 */
abstract class BackendTestBase : AppTestBase() {

    lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub().start()
        System.setProperty("iptv.backend.url", backend.baseUrl)
    }

    @After
    fun stopBackend() {
        System.clearProperty("iptv.backend.url")
        backend.shutdown()
    }

    fun logIn(username: String, password: String) {
        val viewModel = inject<LoginViewModel>()
        viewModel.attemptLoginFor(username, password)
        assertTrue(viewModel.data.await { it !is DataResource.Loading } is DataResource.Success)
    }

    /** Signs in as a user who has set the app up and accepted its terms. */
    fun signIn(username: String, password: String) {
        inject<Prefs>().apply {
            isSetupCompleted = true
            areTermsAccepted = true
        }
        logIn(username, password)
    }

    fun <T> isResult(value: DataResource<T, *>) = value !is DataResource.Loading

    /** The URL of the P2P SDK's local proxy (started with the app) that serves a stand-in URL. */
    fun proxied(url: String) = "${SdkState.localServerAddress}/http/${url.removePrefix("http://")}"
}
