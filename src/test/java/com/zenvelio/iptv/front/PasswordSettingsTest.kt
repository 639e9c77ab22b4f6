/*
 * Checks the adult PIN form on the settings screen. If the confirmation differs from the new PIN,
 * pressing Set leaves Prefs.adultPass unchanged and puts an error on the confirmation field. With
 * a matching confirmation, 4321 is stored.
 */
package com.zenvelio.iptv.front

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.settings.fragments.PasswordSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.SettingsPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PasswordSettingsTest : BackendTestBase() {

    @Test
    fun adultPinChangesOnlyWhenTheConfirmationMatches() {
        val prefs = inject<Prefs>()
        val before = prefs.adultPass
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            scenario.onActivity { it.binding.pager.currentItem = 2 }
            // Idling after moving the pager to page 2 runs the pending work for that page before
            // its fragment's binding is used.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val fragment = (activity.binding.pager.adapter as SettingsPagerAdapter).fragments[2] as PasswordSettingsFragment
                // All steps run in one onActivity call on the main thread, so each click's effect
                // on Prefs can be asserted right after it.
                with(fragment.binding) {
                    passwordNewText.setText("4321")
                    passwordConfirmText.setText("4322")
                    passwordSetButton.performClick()
                    // 4322 differs from 4321 in the last digit only, and even that must leave the
                    // PIN as it was before the test.
                    assertEquals(before, prefs.adultPass)
                    assertNotNull(passwordConfirmTextLayout.error)

                    passwordConfirmText.setText("4321")
                    passwordSetButton.performClick()
                    assertEquals("4321", prefs.adultPass)
                }
            }
        }
    }
}
