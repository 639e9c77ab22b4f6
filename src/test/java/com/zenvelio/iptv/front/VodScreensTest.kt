/*
 * Drives the video club screens under Robolectric with an account that has every package, signed
 * in before each test. Screens are opened through open with a full lifecycle, and navigation from
 * home to list, details and players is followed by clicking rows and reading the started intents.
 * The player tests let ExoPlayer's position advance with the looper clock and pause the activity,
 * which stores or resets the position. They then read the database directly through stored and
 * open the same item again to answer the resume dialog. The helpers at the end build list rows
 * through the adapter, so rows that are not laid out can be checked too.
 */
package com.zenvelio.iptv.front

import android.app.Activity
import android.content.DialogInterface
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
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetAllTvSeasonsAndEpisodesViewModel
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.details.season.TvSeasonFragment
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.utils.getVodGroupName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The video club screens with marko (all packages) against the backend stand-in. ExoPlayer decodes nothing
 * under Robolectric, but it prepares the stand-in's stream and its position runs with the looper's clock.
 */
@RunWith(AndroidJUnit4::class)
class VodScreensTest : BackendTestBase() {

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Runs before every test, so each screen below opens with a signed-in account.
     */
    @Before
    fun signInMarko() = signIn("marko", "marko456")

    @Test
    fun vodHomeShowsTheVideoClubAndOpensAMovieAndAGroup() {
        val home = open(VodHomeActivity::class.java).get()
        val content = home.binding.contentVideoClub
        // The domestic movies section becomes visible only after its data has loaded, and that is
        // what the test waits for.
        idleUntil("the VOD rows") { content.vodDomesticMovies.visibility == View.VISIBLE }
        val row = content.vodDomesticMovieList
        assertEquals(home.getVodGroupName(VodGroupCategory.DOMESTIC), row.findViewById<TextView>(R.id.vod_compact_title).text.toString())
        val list = row.findViewById<RecyclerView>(R.id.vod_compact_list)
        // Compared as sets, so the order of the row's items does not matter.
        assertEquals(setOf("The River Town", "Summer on the Coast"), list.titles().toSet())
        // adult content is not allowed by default: its row stays hidden although marko has the package
        assertEquals(View.GONE, content.vodAdultMovies.visibility)

        // Found through rows() so the item can be clicked even if the horizontal row has not laid
        // it out.
        list.rows().first { it.title() == "Summer on the Coast" }.performClick()
        val details = shadowOf(home).nextStartedActivity
        assertEquals(MovieDetailsActivity::class.java.name, details.component?.className)
        assertEquals(1002, details.getParcelableExtra<VodItem>("movie")?.itemId)

        // "View all" on the row opens the group list, with the category carried in the group
        // extra.
        row.findViewById<View>(R.id.vod_compact_view_all).performClick()
        val group = shadowOf(home).nextStartedActivity
        assertEquals(VodListActivity::class.java.name, group.component?.className)
        assertEquals(VodListActivity.ListType.GROUP, group.getSerializableExtra("list_type"))
        assertEquals(VodGroupCategory.DOMESTIC, group.getParcelableExtra<VodGroup>("group")?.vodGroupCategory)
    }

    @Test
    fun vodListOfAGroupListsItsItemsAndOpensAShow() {
        // The group is taken from loaded VOD data, so the intent carries the same parcelable the
        // home screen passes.
        val group = loadVod().groups.first { it.vodGroupCategory == VodGroupCategory.FOREIGN_SHOWS }
        val list = open(
            VodListActivity::class.java,
            Intent().putExtra("list_type", VodListActivity.ListType.GROUP).putExtra("group", group)
        ).get()
        val items = list.findViewById<RecyclerView>(R.id.vod_list)
        idleUntil("the group's items") { (items.adapter?.itemCount ?: 0) > 0 }
        assertEquals(list.getVodGroupName(VodGroupCategory.FOREIGN_SHOWS), list.title.toString())
        assertEquals(listOf("Harbour Detectives"), items.titles())

        // The group's only item is a show. Its details screen receives the show id 2002 as an int
        // extra, not as a parcelable.
        items.rows().single().performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ShowDetailsActivity::class.java.name, next.component?.className)
        assertEquals(2002, next.getIntExtra("tv_show", -1))
    }

    @Test
    fun movieDetailsShowTheMovieAndPlayOpensThePreviewPlayer() {
        // Movie 1003 is read from loaded data, and its vodItem is what the details screen expects
        // in the movie extra.
        val movie = loadVod().movies.first { it.movieId == 1003 }.vodItem
        val details = open(MovieDetailsActivity::class.java, Intent().putExtra("movie", movie)).get()
        assertEquals("Distant Signal", details.binding.vodTitle.text.toString())
        assertTrue(details.binding.vodDescription.text.contains("A radio astronomer hears an answer."))

        details.binding.vodPlayItem.performClick()
        val next = shadowOf(details).nextStartedActivity
        assertEquals(PreviewPlayerActivity::class.java.name, next.component?.className)
        assertEquals(1003, next.getParcelableExtra<VodItem>("playItem")?.itemId)

        // The preview player plays the backend's trailer URL directly, while the movie player
        // further down goes through the proxy.
        val preview = open(PreviewPlayerActivity::class.java, next).get()
        assertEquals("Distant Signal", preview.binding.vodPlayerTitle.text.toString())
        assertEquals("${backend.baseUrl}hls/trailer/1003/master.m3u8", preview.player.uri())
    }

    @Test
    fun movieDetailsPlayTheTrailerAfterThreeSecondsAndKeepThePosterWithoutOne() {
        val movie = loadVod().movies.first { it.movieId == 1003 }.vodItem
        val withTrailer = open(MovieDetailsActivity::class.java, Intent().putExtra("movie", movie)).get()
        // Four seconds of looper time takes it past the three-second delay before the trailer
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(withTrailer.player!!.playWhenReady)

        // The same movie with its trailer URL removed never gets a player, so the poster stays in
        // place.
        val without = open(MovieDetailsActivity::class.java, Intent().putExtra("movie", movie.copy(trailerUrl = null))).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(without.player)
    }

    @Test
    fun showDetailsListSeasonsAndEpisodesAndPlayAnEpisode() {
        // VOD data is loaded first, since the details screen receives only the show id.
        loadVod()
        val details = open(ShowDetailsActivity::class.java, Intent().putExtra("tv_show", 2001)).get()
        idleUntil("the show") { details.currentTvShow != null }
        assertEquals("Village Doctors", details.binding.vodTitle.text.toString())
        assertEquals(2, details.binding.vodSeasonsTabs.tabCount)

        // Without a layout pass the season pager adds no page, so the window is laid out at a
        // fixed size first.
        layOut(details)
        idleUntil("the first season's page") { details.supportFragmentManager.fragments.any { it is TvSeasonFragment } }
        val season = details.supportFragmentManager.fragments.filterIsInstance<TvSeasonFragment>().first()
        val episodes = season.binding.seriesEpisodesList
        idleUntil("the episodes") { (episodes.adapter?.itemCount ?: 0) > 0 }
        // The first season's episodes, as their rows label them.
        assertEquals(
            listOf("E1 : New Arrival", "E2 : Night Call"),
            episodes.rows().map { it.findViewById<TextView>(R.id.episode_number).text.toString() }
        )

        // Plays the second episode. It arrives as a TvShowEpisode in the season_number extra, with
        // id 2112.
        episodes.rows()[1].findViewById<View>(R.id.episode_play).performClick()
        val next = shadowOf(details).nextStartedActivity
        assertEquals(TvShowPlayerActivity::class.java.name, next.component?.className)
        assertEquals(2001, next.getParcelableExtra<TvShow>("tv_show")?.showId)
        assertEquals(2112, next.getParcelableExtra<TvShowEpisode>("season_number")?.episodeId)
    }

    @Test
    fun moviePlayerKeepsThePositionItIsLeftAtAndResetsItNearTheEnd() {
        val first = open(MoviePlayerActivity::class.java,
            Intent().putExtra("playItem", loadVod().movies.first { it.movieId == 1003 }.vodItem))
        // currentVideoUri is not yet set when setup returns, so it is awaited.
        idleUntil("the play URL") { first.get().currentVideoUri != null }
        // The movie stream goes through the proxy, unlike the trailer.
        assertEquals(proxied("${backend.baseUrl}hls/movie/1003/master.m3u8"), first.get().player.uri())
        assertEquals("Distant Signal", first.get().binding.vodPlayerTitle.text.toString())
        // Plays for more than three seconds of looper time, then pauses, which triggers the save.
        playAndLeave(first) { it.player }
        // takeIf returns null below 3000 ms, so the wait goes on until the saved position reaches
        // that. The value becomes left.
        val left = eventually("the stored position") { storedPosition(1003).takeIf { it >= 3_000L } }

        // opened again, it offers to continue from there, and Continue seeks to it
        val again = open(MoviePlayerActivity::class.java,
            Intent().putExtra("playItem", loadVod().movies.first { it.movieId == 1003 }.vodItem))
        // BUTTON_POSITIVE is the Continue answer.
        answerResumeQuestion(left, DialogInterface.BUTTON_POSITIVE)
        val player = again.get().player!!
        // left / 1000 * 1000 rounds down to whole seconds, for example 3450 ms to 3000. duration >
        // 0 shows the stream has loaded before the position is checked.
        idleUntil("the position it was left at, in the loaded stream") {
            player.duration > 0L && player.currentPosition >= left / 1000 * 1000
        }

        // left with less than 3 minutes to go, the stored position is reset
        player.seekTo(player.duration - 60_000L)
        // The check allows for the position running on a little past the seek target.
        idleUntil("the seek") { player.currentPosition > player.duration - 120_000L }
        // Pausing with about a minute left makes the player store 0 instead of the position.
        again.pause()
        idleUntil("the reset position") { storedPosition(1003) == 0L }
    }

    @Test
    fun tvShowPlayerPlaysTheChosenEpisodeAndKeepsItsPosition() {
        val first = openEpisode(2112)
        idleUntil("the play URL") { first.get().currentVideoUri != null }
        assertEquals(proxied("${backend.baseUrl}hls/episode/2112/master.m3u8"), first.get().player.uri())
        playAndLeave(first) { it.player }
        // An episode's position is kept in the episode table under the episode id.
        val left = eventually("the stored position") {
            stored { getTvEpisodeDao().findOne(2112)?.lastPlayTime }?.takeIf { it >= 3_000L }
        }

        // opened again, it offers to continue, and Restart plays from the start
        val again = openEpisode(2112)
        // BUTTON_NEGATIVE is Restart, so the player must begin below the position it offered.
        answerResumeQuestion(left, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(again.get().player!!.currentPosition < left / 1000 * 1000)
    }

    @Test
    fun favouritesAndContinueWatchingListWhatWasMarkedAndLeft() {
        val data = loadVod()
        val details = open(MovieDetailsActivity::class.java,
            Intent().putExtra("movie", data.movies.first { it.movieId == 1002 }.vodItem)).get()
        // Adds movie 1002 to the user's list, which feeds the favourites row.
        details.binding.vodAddToUserList.performClick()
        idleUntil("the favourite") { details.vodItem?.isFavorite == true }

        // Movie 1001 and episode 2111 are each played and left, so that both appear under continue
        // watching.
        playAndLeave(open(MoviePlayerActivity::class.java,
            Intent().putExtra("playItem", data.movies.first { it.movieId == 1001 }.vodItem))) { it.player }
        idleUntil("the movie's stored position") { storedPosition(1001) > 0L }
        playAndLeave(openEpisode(2111)) { it.player }
        // For the episode, the test waits for the mark on show 2001's row, not on the episode's
        // row.
        idleUntil("the show's stored mark") { stored { getTvShowDao().findOne(2001)?.lastPlayTime ?: 0L } > 0L }

        val home = open(VodHomeActivity::class.java).get()
        val content = home.binding.contentVideoClub
        idleUntil("the rows") {
            content.vodFavorites.visibility == View.VISIBLE && content.vodContinueWatching.visibility == View.VISIBLE
        }
        // Continue watching lists the show by its own title, not the episode's.
        assertEquals(setOf("The River Town", "Village Doctors"), content.vodContinueWatchingList.titles().toSet())
        assertEquals(listOf("Summer on the Coast"),
            content.vodFavoritesList.findViewById<RecyclerView>(R.id.vod_compact_list).titles())
    }

    // ---- helpers ----

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): ActivityController<T> =
        Robolectric.buildActivity(type, intent.setClass(context, type)).setup()

    /**
     * Starts a load and waits for the groups data to reach a result. Anything other than Success
     * fails the cast.
     */
    private fun loadVod(): MoviesAndShows = inject<VodGroupsViewModel>().run {
        getVodData()
        (groups.await(::isResult) as DataResource.Success).body
    }

    /** Reads the database as it stands: a reload of the VOD data while a player's save is pending would overwrite it. */
    private fun <T> stored(read: ChannelsDatabase.() -> T): T = runBlocking(Dispatchers.IO) { inject<ChannelsDatabase>().read() }

    /**
     * Returns 0 when the movie has no row or no stored time, so callers can compare against 0
     * directly.
     */
    private fun storedPosition(movieId: Int) = stored { getMovieDao().findMovieBy(movieId)?.lastPlayTime ?: 0L }

    /**
     * Loads show 2001's seasons and picks the episode by id across all of them.
     */
    private fun episode(episodeId: Int): TvShowEpisode = inject<GetAllTvSeasonsAndEpisodesViewModel>().run {
        getTvShowSeasonsBy(2001)
        (seasons.await(::isResult) as DataResource.Success).body.flatMap { it.tvShowEpisodes }.first { it.episodeId == episodeId }
    }

    /** The episode player as the show's details screen opens it. */
    private fun openEpisode(episodeId: Int) = open(TvShowPlayerActivity::class.java, Intent()
        .putExtra("tv_show", loadVod().shows.first { it.showId == 2001 }).putExtra("season_number", episode(episodeId))
        .putExtra("playback_time", 0))

    /** Lets the stream play for a few seconds and leaves the player, which saves or resets the position. */
    private fun <T : Activity> playAndLeave(screen: ActivityController<T>, player: (T) -> ExoPlayer?) {
        // Waits until the position passes 3000 ms of looper time. A null player counts as position
        // 0.
        idleUntil("a few seconds played") { (player(screen.get())?.currentPosition ?: 0L) > 3_000L }
        // Pausing is what makes the player store or reset its position.
        screen.pause()
    }

    /** Waits for the player's question whether to continue from [left] ms and answers it with [button]. */
    private fun answerResumeQuestion(left: Long, button: Int) {
        // The expected text is built the way the player builds it, from left in whole seconds. If
        // the format changes, this wait times out.
        idleUntil("the resume question") {
            shownMessage() == context.getString(R.string.restart_playback_question, Utils.timeFromSeconds(left / 1000))
        }
        pressDialogButton(button)
    }


    /**
     * Measures the decor view at exactly 1080 × 1920 px, lays it out, then runs posted work. Views
     * below it get real sizes only after this.
     */
    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list's rows as its adapter creates and binds them (a horizontal row lays out only what fits). */
    private fun RecyclerView.rows(): List<View> {
        // The adapter's holder type is not known here. Casting to the base ViewHolder lets
        // createViewHolder and bindViewHolder be called for any list.
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds one new view per item without attaching it to the list. Every item is
        // covered, and clicks reach the listeners that binding set.
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
    }

    /**
     * Each VOD row layout these lists use shows its title in channel_player_local_title_text.
     */
    private fun View.title() = findViewById<TextView>(R.id.channel_player_local_title_text).text.toString()

    private fun RecyclerView.titles() = rows().map { it.title() }

    /**
     * Gives null when the player or anything on the way to the URI is missing, so an assertEquals
     * fails with null instead of throwing.
     */
    private fun ExoPlayer?.uri() = this?.currentMediaItem?.localConfiguration?.uri?.toString()
}
