/*
 * Drives the live-TV screens under Robolectric against the backend that the base class provides.
 * Each test signs a user in, builds an activity, waits with idleUntil for lists or player state to
 * appear, and then checks views, started intents and the player's media item. The @Before step
 * puts the shadow network on Wi-Fi and resets state that outlives a test, so it has to run before
 * any activity is built. openHome and openEpgHome are the usual entry points, and list and
 * shownChannels read whichever fragment the home screen shows. openPlayer and playedUri turn a
 * captured intent into the URI the player was handed.
 */
package com.zenvelio.iptv.front

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelFullViewHolder
import com.zenvelio.iptv.front.channels.catchup.CatchupBottomSheetFragment
import com.zenvelio.iptv.front.channels.landscape.SwipeAction
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.channels.switchfragments.SwitchTvGroupFragment
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.settings.fragments.PasswordSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.SettingsPagerAdapter
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.Time
import org.joda.time.DateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import org.robolectric.shadows.ShadowNetworkCapabilities
import peer5.http.SdkState

/**
 * The main TV screen (AltHomeActivity) and the full-screen player it opens, against the stand-in. ExoPlayer can't
 * decode under Robolectric, so playback is checked by the media item the player was handed.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: Robolectric's default leaves no room below the preview
class TvScreensTest : BackendTestBase() {

    /**
     * Read on every access, so it always gives the application that Robolectric set up for the
     * current test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun onWifi() {
        // The active network is marked as Wi-Fi in the shadow ConnectivityManager, so the app sees
        // Wi-Fi capabilities when it asks.
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        // Resets AppNetworkInfo's static manager, which otherwise keeps its value from one test to
        // the next, just like the group state below.
        AppNetworkInfo.connectivityManager = null
        // The group switcher keeps its position in a companion object, which outlives a test.
        SwitchTvGroupFragment.groupState.position = 0
    }


    /** Runs the main looper a little ahead, so that posted work and the lists' layout passes run. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Runs the home screen through its full lifecycle and returns it only when the active fragment
     * has a view and its list has at least one row. list and shownChannels depend on both of
     * these.
     */
    private fun openHome(): AltHomeActivity {
        val home = Robolectric.buildActivity(AltHomeActivity::class.java, Intent(context, AltHomeActivity::class.java))
            .setup().get()
        idleUntil("the channel list") { home.activeFragment?.view != null && list(home).childCount > 0 }
        return home
    }

    /** Signs ana in with the EPG mode on and opens the main screen once its programmes are listed. */
    private fun openEpgHome(): AltHomeActivity {
        signIn("ana", "ana123")
        // Set before the home screen is built, so that its active fragment is an EpgFragment and
        // the cast below holds.
        inject<Prefs>().isEpgMode = true
        val home = openHome()
        val epg = home.activeFragment as EpgFragment
        // Waits for two separate conditions: the adapter has its programmes, and the list has laid
        // out rows.
        idleUntil("the programmes") { epg.epgAdapter?.programmes?.isNotEmpty() == true && list(home).childCount > 0 }
        return home
    }

    /**
     * Only the two portrait fragments carry this list. Any other active fragment ends the test
     * with an error, and binding!! throws if the fragment has no view.
     */
    private fun list(home: AltHomeActivity): RecyclerView = when (val fragment = home.activeFragment) {
        is ChannelsFragment -> fragment.binding!!.channelPortEpgList
        is EpgFragment -> fragment.binding!!.channelPortEpgList
        else -> error("no list")
    }

    /**
     * Reads the channel name of each attached row in layout order. Rows that are not laid out are
     * left out, so the result is what is on screen, not the whole group.
     */
    private fun shownChannels(home: AltHomeActivity) = list(home).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.channel_player_name).text.toString() }
    }

    /**
     * Robolectric only records started intents, so the player is built here from the intent that
     * the home screen started.
     */
    private fun openPlayer(intent: Intent): ChannelPlayerActivity =
        Robolectric.buildActivity(ChannelPlayerActivity::class.java, intent).setup().get()

    /**
     * Nothing decodes, so the test waits until the player holds a current media item and then
     * reads the URI it was given.
     */
    private fun playedUri(player: ChannelPlayerActivity): Uri {
        idleUntil("the player's media item") { player.binding.playerLocalView.player?.currentMediaItem != null }
        return player.binding.playerLocalView.player!!.currentMediaItem!!.localConfiguration!!.uri
    }

    /** A channel's stream as the app plays it: through the P2P SDK's local proxy, with the stand-in's play key. */
    private fun streamOf(channelId: Int) = proxied("${backend.baseUrl}hls/channel/$channelId/master.m3u8?playkey=")

    @Test
    fun mainScreenListsTheChannelsPreviewsTheFirstAndOpensTheTappedOneFullScreen() {
        signIn("ana", "ana123")
        val home = openHome()
        // ana's package 1: News (101, 102), Sport (201), Film (302), then the favourites group
        assertEquals(listOf(1, 2, 3, Int.MAX_VALUE), home.cachedData.tvGroups.map { it.id })
        // Only the first group (News) is listed, so just its two channels appear, and the preview
        // names the first of them.
        assertEquals(listOf("City News 24", "World Info"), shownChannels(home))
        assertEquals("City News 24", home.binding.altHomeChannelName.text.toString())
        // The preview player gets its item only after the screen settles, so it is awaited before
        // its URI is read.
        idleUntil("the preview") { home.binding.altHomePlayerView.player?.currentMediaItem != null }
        val preview = home.binding.altHomePlayerView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        // Uses startsWith rather than equals because the URL goes on past "playkey=" with a key
        // the test does not fix.
        assertTrue(preview, preview.startsWith(streamOf(101)))

        // Adapter position 1 is the second channel, World Info (102). Its play button has to start
        // the player for that channel, not for the one in the preview.
        val row = list(home).findViewHolderForAdapterPosition(1) as ChannelFullViewHolder
        row.itemView.findViewById<View>(R.id.channel_play_button).performClick()
        settle()
        // The home screen starts the player for a result. The request code 135 is checked as well
        // as the target class and channel.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(ChannelPlayerActivity::class.java.name, started.intent.component?.className)
        assertEquals(135, started.requestCode)
        assertEquals(102, started.intent.getParcelableExtra<Channel>("channel")?.id)
    }

    @Test
    fun channelScreenShowsThePreviewAndBelowItTheListingOfTheNextChannels() {
        signIn("ana", "ana123")
        // MainActivity is the other channel screen, where the preview and the listing are two
        // separate RecyclerViews.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        val previews = main.binding.content.channelPreviewList
        val listing = main.binding.content.channelsList
        idleUntil("both lists") { previews.childCount > 0 && listing.childCount > 0 }
        assertEquals("City News 24", previews.getChildAt(0).findViewById<TextView>(R.id.playing_channel_name).text.toString())
        // The listing's first row is World Info, the channel after the City News 24 shown in the
        // preview.
        assertEquals("World Info", listing.getChildAt(0).findViewById<TextView>(R.id.channel_player_name).text.toString())
    }

    @Test
    fun fullScreenPlayerPlaysTheChannelThroughTheLocalProxyOfTheP2pSdk() {
        signIn("marko", "marko456")
        val home = openHome()
        // channels[1] of the first group is channel 102, which the URL check below confirms.
        home.playChannelFullscreen(home.cachedData.tvGroups.first().channels[1])
        val played = playedUri(openPlayer(shadowOf(home).nextStartedActivity)).toString()
        assertTrue(played, played.startsWith(streamOf(102)))

        // the proxy serves the stand-in's playlists rewritten to itself, and the segments they list
        val local = SdkState.localServerAddress!!
        // Fetches the master playlist through the proxy and keeps its single non-comment line, the
        // media playlist URI. Lines starting with # are HLS tags.
        val media = URL(played).readText().lines().single { it.isNotEmpty() && !it.startsWith("#") }
        // The media playlist also has to point back at the proxy, wrapping the backend's
        // media.m3u8 URL.
        assertTrue(media, media.startsWith(proxied("${backend.baseUrl}hls/channel/102/media.m3u8")))
        // Takes the last segment the media playlist lists.
        val segment = URL(media).readText().lines().last { it.isNotEmpty() && !it.startsWith("#") }
        // Each segment is rewritten as the local server address, then /http/, then the origin URL
        // without its scheme.
        assertTrue(segment, segment.startsWith("$local/http/"))
        assertArrayEquals(URL("http://" + segment.removePrefix("$local/http/")).readBytes(), URL(segment).readBytes())
    }

    @Test
    fun fullScreenPlayerStaysOnTheLastChannelSwipedPastAndKeepsItsIconsAfterAnEpgSwitch() {
        signIn("ana", "ana123")
        val home = openHome()
        // Opens the last channel of the first group, so the player starts away from channel 102.
        home.playChannelFullscreen(home.cachedData.tvGroups.first().channels.last())
        val player = openPlayer(shadowOf(home).nextStartedActivity)
        // Waits for the first media item, so the swipe acts on a player that has already started.
        playedUri(player)
        // After this swipe the player's channel must be 102, as the next line asserts.
        player.reactToOverlayControls(SwipeAction(false))
        assertEquals(102, player.channel?.id)

        // Switching to the EPG must not recycle the bitmap behind ic_epg_icon. Drawables loaded
        // from one resource can share their bitmap, so a recycled bitmap would break the icon
        // wherever else it is loaded.
        player.findViewById<View>(R.id.fullscreen_switch_to_epg).performClick()
        assertFalse((ContextCompat.getDrawable(player, R.drawable.ic_epg_icon) as BitmapDrawable).bitmap.isRecycled)
    }

    @Test
    fun expiredPackageShowsTheSubscriptionDialogInsteadOfPlaying() {
        signIn("ana", "ana123")
        val home = openHome()
        home.playChannelFullscreen(home.channel)
        // The intent is captured while the first account is signed in. The account is then
        // switched before the player is built, so the player runs under the other account's
        // expired package.
        val intent = shadowOf(home).nextStartedActivity
        logIn("ivan", "ivan789")
        val player = openPlayer(intent)
        idleUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(player.getString(R.string.subscription_expired), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(player.getString(R.string.go_to_my_account), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // No media item may be set: the dialog replaces playback instead of appearing on top of
        // it.
        assertEquals(null, player.binding.playerLocalView.player?.currentMediaItem)
    }

    @Test
    fun epgModeShowsTheChannelsProgrammesFromTheStandIn() {
        val home = openEpgHome()
        val epg = home.activeFragment as EpgFragment
        // These are the titles the backend gives channel 101's programmes. Every listed programme
        // must be one of them.
        val news = setOf("Morning News", "Weather", "World Report", "Business Hour", "Evening News", "Talk Show")
        val programmes = epg.epgAdapter!!.programmes
        assertEquals(101, epg.epgAdapter!!.channel?.id)
        assertTrue(programmes.all { it.title in news && it.channelId == 101 })
        // today's programmes, not the last day of the catch-up/look-ahead range the stand-in serves
        val today = Time.sdfDate.format(java.util.Date())
        assertTrue(programmes.all { Time.sdfDate.format(it.start!!) == today })
        // a day from midnight to midnight, each programme starting where the last one stopped
        assertTrue(programmes.zipWithNext().all { (a, b) -> a.stop == b.start })
        // Titles are read from attached rows only, so this checks what the list has laid out.
        val titles = (0 until list(home).childCount).map { list(home).getChildAt(it).findViewById<TextView>(R.id.epg_title).text.toString() }
        assertTrue(titles.isNotEmpty() && titles.all { it in news })
    }

    @Test
    fun catchUpOpensThePlayerAtTheProgrammeStartWithThatOffsetInTheUrl() {
        val home = openEpgHome()
        val epg = home.activeFragment as EpgFragment
        // a programme that has started (the list opens on the one airing now)
        val now = System.currentTimeMillis()
        // Picks the first attached row whose programme began before now. The row's adapter
        // position indexes into the adapter's programmes.
        val row = (0 until list(home).childCount).map { list(home).getChildAt(it) }
            .first { epg.epgAdapter!!.programmes[list(home).getChildAdapterPosition(it)].start!!.time < now }
        val programme: ChannelEpgProgramme = epg.epgAdapter!!.programmes[list(home).getChildAdapterPosition(row)]
        row.findViewById<View>(R.id.epg_play_button).performClick()
        settle()
        // The play button opens a catch-up bottom sheet, found here by its tag, rather than the
        // player itself.
        val sheet = home.supportFragmentManager.findFragmentByTag(CatchupBottomSheetFragment.TAG) as CatchupBottomSheetFragment
        assertEquals(programme.title, sheet.binding.catchupProgrammeTitleText.text.toString())
        sheet.binding.catchupPlayButton.performClick()

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ChannelPlayerActivity::class.java.name, intent.component?.className)
        // The requested time is the programme start wrapped in a Joda DateTime and serialized into
        // the intent.
        assertEquals(DateTime(programme.start), intent.getSerializableExtra("requested_time"))
        val uri = playedUri(openPlayer(intent))
        // Counts whole minutes since the programme began, rounded down. For example, a start 95
        // min 30 s ago gives 95.
        val minutes = ((System.currentTimeMillis() - programme.start!!.time) / 60_000).toInt()
        assertTrue(uri.toString(), uri.toString().startsWith(streamOf(101)))
        // The player may work out its offset up to a minute before this line, so minutes -
        // 1..minutes is accepted. A missing offset counts as 0, which passes only when minutes is
        // 0 or 1.
        assertTrue(uri.toString(), (uri.getQueryParameter("offset")?.toInt() ?: 0) in minutes - 1..minutes)
    }

    @Test
    fun adultGroupOpensOnTheTvScreenOnlyAfterTheRightPassword() {
        signIn("marko", "marko456")
        val prefs = inject<Prefs>()
        // Adult content is switched on through the settings screen, the way a user would do it,
        // before the home screen is opened.
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            scenario.onActivity { it.binding.pager.currentItem = 2 }
            // Idles the looper so the pager creates its page at position 2 before that fragment is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val fragment = (activity.binding.pager.adapter as SettingsPagerAdapter).fragments[2] as PasswordSettingsFragment
                fragment.binding.passwordEnableAdultButton.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val passwordDialog = fragment.passwordDialog!!
                val dialog = passwordDialog.dialog as AlertDialog
                // This password is refused: adultAllowed stays false and the dialog stays open for
                // another try.
                passwordDialog.passwordField!!.setText("00000")
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                assertFalse(prefs.adultAllowed)
                assertTrue(dialog.isShowing)
                // The stored switch-group password is the one that unlocks adult content.
                passwordDialog.passwordField!!.setText(prefs.switchGroupPassword)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                assertTrue(prefs.adultAllowed)
            }
        }

        val home = openHome()
        // With adult content allowed, a fourth group with id 4 appears ahead of the favourites
        // group.
        assertEquals(listOf(1, 2, 3, 4, Int.MAX_VALUE), home.cachedData.tvGroups.map { it.id })
        val switcher = (home.activeFragment as ChannelsFragment).childFragmentManager
            .findFragmentById(R.id.channel_port_switch_group_fragment)!!.requireView()
        // Starting from position 0, which onWifi resets, three presses of next reach the fourth
        // group, whose single channel is then listed.
        repeat(3) { switcher.findViewById<View>(R.id.switch_group_next).performClick() }
        settle()
        assertEquals(listOf("Night Club TV"), shownChannels(home))
    }

    @Test
    fun favouriteToggledOnTheScreenShowsInTheFavouritesGroup() {
        signIn("ana", "ana123")
        val home = openHome()
        // Marks the channel on screen as a favourite.
        home.binding.altHomeFavoriteButton.performClick()
        idleUntil("the favourite") { home.channel?.favorite == true }
        // Compared by constant state because each getDrawable call returns a new drawable object.
        assertEquals(
            home.getDrawable(R.drawable.ic_favorite_selected)!!.constantState,
            home.binding.altHomeFavoriteButton.drawable.constantState
        )
        val switcher = (home.activeFragment as ChannelsFragment).childFragmentManager
            .findFragmentById(R.id.channel_port_switch_group_fragment)!!.requireView()
        // From the first group, prev reaches the favourites group, which now holds only City News
        // 24.
        switcher.findViewById<View>(R.id.switch_group_prev).performClick()
        settle()
        assertEquals(listOf("City News 24"), shownChannels(home))

        // A second press removes the favourite, and the favourites group, last among the groups,
        // becomes empty.
        home.binding.altHomeFavoriteButton.performClick()
        idleUntil("the favourite removed") { home.channel?.favorite == false }
        assertTrue(home.cachedData.tvGroups.last().channels.isEmpty())
    }
}
