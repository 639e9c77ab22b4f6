/*
 * Base activity that supplies injected preferences, cache and player helpers plus two view models,
 * and shares dialog, toast, logout and account-management helpers with its subclasses. Koin is
 * started in onCreate before super.onCreate, and the self-care URL results are then observed for
 * the activity's lifetime. Only one alert dialog is tracked at a time: showDialog replaces it and
 * onPause dismisses and clears it. The base context is wrapped with a locale taken from prefs, and
 * the stored resize preference is mapped to a player resize mode.
 */
package com.zenvelio.iptv.front.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenvelio.iptv.KoinStarter
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.DataExoHelper
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.RuntimeLocaleChanger
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.viewmodels.CleanupViewModel
import com.zenvelio.iptv.data.viewmodels.user.SelfCareUrlViewModel
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.ActivityResourceObserver

abstract class AppBaseActivity : AppCompatActivity() {
    /**
     * The single alert currently shown, or null; showDialog dismisses the old one before replacing
     * it, and onPause clears it.
     */
    var dialog: AlertDialog? = null

    internal val prefs: Prefs by inject()

    internal val cachedData: CachedData by inject()

    internal val exoHelper: DataExoHelper by inject()

    private val selfCareViewModel: SelfCareUrlViewModel by viewModel()
    internal val cleanupViewModel: CleanupViewModel by viewModel()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    internal fun callLogout() {
        // The cache is cleared before navigating, so the loader opened in LOGOUT mode starts
        // without the previous session's cached data.
        cachedData.clearCacheData()
        Navigation.navigateToLoaderActivity(this, LoaderActivity.LoaderMode.LOGOUT)
    }

    internal fun loadResourceAsString(resourceId: Int): String = try {
        resources.openRawResource(resourceId).use { stream ->
            val bytes = ByteArray(stream.available())
            stream.read(bytes)
            String(bytes, Charsets.UTF_8)
        }
    } catch (e: Exception) {
        Timber.e(e)
        Text.EMPTY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin is started before super.onCreate and before the view model below is first read,
        // since it is resolved through Koin.
        KoinStarter.start(this)
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle and receives results of
        // getSelfCareUrlFor, which openAccountManagementMenu requests.
        selfCareViewModel.data.observe(this, ActivityResourceObserver(this, 0))
    }


    override fun onPause() {
        super.onPause()
        // The reference is dropped after dismissing, so a paused activity keeps no dialog and a
        // later showDialog creates a new one.
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Partners 1 and 5 open the billing package screen, all others request a self-care URL first.
     */
    fun openAccountManagementMenu() {
        val partnerId = prefs.partnerId
        if (partnerId == 1 || partnerId == 5)
            Navigation.navigateToBillingPackageActivity(this, prefs.partnerId, 2)
        else selfCareViewModel.getSelfCareUrlFor(appFlavor())
    }

    fun showDialog(message: String? = "") {
        // Nothing is shown once the activity is finishing or destroyed.
        if (!isAlive()) return
        val alertDialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.info_text))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getText(R.string.ok_text)) { dialogInterface, _ -> dialogInterface.dismiss() }
        // Any previous dialog is dismissed first, so at most one tracked dialog is on screen.
        dialog?.dismiss()
        dialog = alertDialog.create()
        dialog?.show()
    }

    fun showMessage(message: String?) {
        if (message == null) return
        if (!isAlive()) return
        // The toast is posted to the main looper, so callers may use this method from any thread.
        Handler(mainLooper)
            .post { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
    }

    fun appFlavor(): AppFlavor = AppFlavor.KLIKTV

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(newBase, prefs))
    }

    // Maps the stored preference to an AspectRatioFrameLayout resize mode
    internal val resizeMode: Int
        get() = when (prefs.resizeMode) {
            // For example, a stored 1 gives 0, while 0 and any unknown value both give 3.
            0 -> 3
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 4
            else -> 3
        }

    fun isAlive(activity: Activity = this): Boolean {
        val res = !activity.isFinishing && !activity.isDestroyed
        return res
    }
}
