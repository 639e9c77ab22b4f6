/*
 * Acts as the Cast expanded controller and notification target, but it closes itself as soon as it
 * resumes. It applies the locale stored in Prefs to its context.
 */
package com.zenvelio.iptv.exo.cast

import android.content.Context
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.RuntimeLocaleChanger
import org.koin.android.ext.android.inject

class ExpandedControlsActivity: ExpandedControllerActivity() {
    internal val prefs: Prefs by inject()
    override fun onResume() {
        super.onResume()
        finish()
    }

    /**
     * Wraps the base context with the locale chosen in Prefs before the activity loads any
     * resources.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(base, prefs))
    }

}
