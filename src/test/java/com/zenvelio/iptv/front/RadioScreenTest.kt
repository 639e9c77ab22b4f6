/*
 * Drives the radio list screen, built directly with Robolectric after signing in, and checks its
 * groups, playback and favourites. Playback is read from the private player field by reflection,
 * as the URI of its current media item. Rows are created and bound through the adapter itself
 * rather than taken from the RecyclerView, so every station is reachable whatever the list has
 * laid out. The second test pauses and resumes the screen between two taps on the same station.
 */
package com.zenvelio.iptv.front

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.ExoPlayer
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import com.zenvelio.iptv.front.radio.RadioListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The radio screen against the backend stand-in. ExoPlayer can't decode under Robolectric, so playback is
 * checked by the stream URL the player was handed.
 */
@RunWith(AndroidJUnit4::class)
class RadioScreenTest : BackendTestBase() {

    @Test
    fun radioListsGroupsPlaysAStationAndStoresAFavourite() {
        signIn("ana", "ana123")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(RadioListActivity::class.java,
            Intent(context, RadioListActivity::class.java)).setup().get()
        val list = activity.binding.contentRadio.radioList
        // A missing adapter or an item count of zero keeps the wait going.
        idleUntil("the radios") { (list.adapter?.itemCount ?: 0) > 0 }
        // the stand-in's two groups and the app's own favourites group
        assertEquals(3, activity.binding.contentRadio.radioActivityTabLayout.tabCount)
        // The station names must match the adapter's order exactly.
        assertEquals(listOf("Radio Melody", "Rock FM"), list.rows().map { it.findViewById<TextView>(R.id.radio_channel_text).text.toString() })

        // Row 1 is the second station, whose stream is expected at radio/502.mp3 under the
        // backend's base URL.
        list.rows()[1].findViewById<View>(R.id.radio_play_button).performClick()
        assertEquals("${backend.baseUrl}radio/502.mp3", playedStream(activity))

        list.rows()[0].findViewById<View>(R.id.radio_favorite_button).performClick()
        idleUntil("the update message") { ShadowToast.showedToast(activity.getString(R.string.radio_update_success)) }
        // the message shows as the update starts; the favourites group lists the station once it is stored
        val favourites = eventually("the stored favourite") {
            // Asks the view model to load the radios again and waits on its groups for a result;
            // the last group is read as the favourites, and an empty list keeps eventually
            // waiting.
            inject<RadioGroupsViewModel>().run {
                getRadios()
                (this.groups.await(::isResult) as DataResource.Success).body
            }.last().radios.map { it.name }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Radio Melody"), favourites)
    }

    @Test
    fun stationTappedAgainAfterTheScreenWasLeftPlaysAgain() {
        signIn("ana", "ana123")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val screen = Robolectric.buildActivity(RadioListActivity::class.java,
            Intent(context, RadioListActivity::class.java)).setup()
        val list = screen.get().binding.contentRadio.radioList
        idleUntil("the radios") { (list.adapter?.itemCount ?: 0) > 0 }
        list.rows()[1].findViewById<View>(R.id.radio_play_button).performClick()

        // Pausing and resuming the same activity models leaving the screen and coming back, and
        // the list is awaited again before the second tap.
        screen.pause().resume()
        idleUntil("the radios") { (list.adapter?.itemCount ?: 0) > 0 }
        list.rows()[1].findViewById<View>(R.id.radio_play_button).performClick()
        // playedStream gives null if the player field is null or has no current item, which fails
        // this comparison.
        assertEquals("${backend.baseUrl}radio/502.mp3", playedStream(screen.get()))
    }

    /** The stream the screen's player was handed. */
    private fun playedStream(activity: RadioListActivity): String? =
        (RadioListActivity::class.java.getDeclaredField("player").apply { isAccessible = true }.get(activity) as ExoPlayer?)
            ?.currentMediaItem?.localConfiguration?.uri?.toString()

    /** The list's rows as its adapter creates and binds them (a horizontal row lays out only what fits). */
    private fun RecyclerView.rows(): List<View> {
        // The cast lets createViewHolder and bindViewHolder take the generic ViewHolder; each row
        // is a new holder, not attached to the list, so its clicks go to whatever listeners
        // binding set.
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Positions run from 0 to itemCount minus 1, so an empty adapter gives an empty list.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }
}
