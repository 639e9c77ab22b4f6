/*
 * Builds the Cast options with CustomCastOptionsProvider for the application context. The receiver
 * id must come from the receiver_app_id string resource, and the expanded controller must be
 * ExpandedControlsActivity. A null castMediaOptions makes the second comparison fail.
 */
package com.zenvelio.iptv.exo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.AppTestBase
import com.zenvelio.iptv.R
import com.zenvelio.iptv.exo.cast.CustomCastOptionsProvider
import com.zenvelio.iptv.exo.cast.ExpandedControlsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CastOptionsTest : AppTestBase() {

    @Test
    fun castSessionsUseTheAppReceiverAndOpenTheExpandedControls() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val options = CustomCastOptionsProvider().getCastOptions(context)
        assertEquals(context.getString(R.string.receiver_app_id), options.receiverApplicationId)
        assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions?.expandedControllerActivityClassName)
    }
}
