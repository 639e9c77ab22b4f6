/*
 * Application subclass that prepares app-wide services and guards against one startup crash.
 * Vector resource compatibility is switched on at construction, before onCreate runs. onCreate
 * starts Koin first, which the lazily injected prefs need, and then Firebase. On configuration
 * changes the locale stored in prefs is applied again. Foreground service starts are wrapped so
 * that, on API 31 and above, a refused start is reported to Crashlytics and returns null instead
 * of throwing.
 */
package com.zenvelio.iptv

import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.RuntimeLocaleChanger
import org.koin.android.ext.android.inject

class GssGoApplication: Application() {

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Resolved from Koin on first access, so it must not be read before KoinStarter.start has run
     * in onCreate.
     */
    private val prefs: Prefs by inject()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RuntimeLocaleChanger.overrideLocale(this, prefs)
    }

    override fun onCreate() {
        super.onCreate()
        KoinStarter.start(this)
        FirebaseApp.initializeApp(this)
    }

    override fun onTrimMemory(level: Int) {
        // Only the critical running level asks for an explicit collection; every level still
        // reaches super.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            System.gc()
        super.onTrimMemory(level)
    }


    /**
     * Overriding this method so we never have to crash because
     * of [ForegroundServiceStartNotAllowedException] exception
     */
    override fun startForegroundService(service: Intent?): ComponentName? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If the Android version is 31 or higher
            try {
                super.startForegroundService(service)
            } catch (e : ForegroundServiceStartNotAllowedException) {
                // The caller gets null, meaning no service was started, and the exception is kept
                // for crash reporting.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        } else {
            // If the Android version is lower than 31
            super.startForegroundService(service)
        }
    }
}
