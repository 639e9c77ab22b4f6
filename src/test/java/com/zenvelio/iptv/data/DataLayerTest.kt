/*
 * Calls view models the way screens do and reads their LiveData with await(::isResult), which
 * waits for the first value that is not Loading. Casting that value to Success or Error makes any
 * other outcome fail the test with a ClassCastException. Most tests first log in through the
 * BackendTestBase helper, which stores a session in Prefs. The tests then check results that
 * depend on that session and on the data BackendStub serves. Private helpers at the end load
 * channel groups and VOD data for the tests that need them.
 */
package com.zenvelio.iptv.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.SignUpCode
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetAllTvSeasonsAndEpisodesViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvShowViewModel
import com.zenvelio.iptv.shared.utils.Time
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date

/**
 * The data layer's work, through the view models as the screens call them, against the backend
 * stand-in.
 */
@RunWith(AndroidJUnit4::class)
class DataLayerTest : BackendTestBase() {

    @Test
    fun logInWithTheRightPasswordSavesTheSession() {
        val viewModel = inject<LoginViewModel>()
        viewModel.attemptLoginFor("ana", "ana123")
        // attemptLoginFor reports through data. Only a Success passes the cast.
        val result = viewModel.data.await(::isResult) as DataResource.Success
        val prefs = inject<Prefs>()
        // The session must be saved, and it must equal the sid in the login response.
        assertTrue(prefs.sid.isNotEmpty())
        assertEquals(result.body.sid, prefs.sid)
        assertEquals("ana", prefs.username)
    }

    @Test
    fun logInWithAWrongPasswordGivesIncorrectLogin() {
        val viewModel = inject<LoginViewModel>()
        viewModel.attemptLoginFor("ana", "wrong")
        val result = viewModel.data.await(::isResult) as DataResource.Error<ResourceError>
        assertEquals(ErrorCode.INCORRECT_LOGIN, result.body?.messageCode)
        // refused in a successful answer, which the login screens read as code -1
        assertEquals(-1, result.code)
        // A refused login leaves no session id in Prefs.
        assertEquals("", inject<Prefs>().sid)
    }

    @Test
    fun channelGroupsAreStoredInRoom() {
        logIn("ana", "ana123")
        val groups = loadChannelGroups()
        // Group 1 keeps its channels in the order served. The stored set also holds ids from other
        // groups, so every group's channels are written to Room, not only those of group 1.
        assertEquals(listOf(101, 102), groups.first { it.id == 1 }.channels.map { it.id })
        // Reads the DAO on an IO thread while the test waits. A null result makes the set
        // comparison fail.
        val stored = runBlocking(Dispatchers.IO) { inject<ChannelsDatabase>().getChannelDao().getAllChannels() }
        assertEquals(setOf(101, 102, 201, 302), stored?.map { it.id }?.toSet())
    }

    @Test
    fun epgForAChannelHoldsTodaysProgrammes() {
        // No login first, so the EPG request is made without a session.
        val viewModel = inject<ChannelEpgViewModel>()
        val channel = Channel(id = 101, groupId = 1, name = "City News 24", epgProvided = true)
        viewModel.getEpgFor(channel, false)
        val result = viewModel.epgProgramme.await(::isResult) as DataResource.Success
        val entry = result.body.first.epgCacheEntry
        // Picks the entry whose date key formats to today's date. first() throws if no entry is
        // for today.
        val today = Time.sdfDate.format(Date())
        val todays = entry.entries.first { Time.sdfDate.format(it.key) == today }.value
        assertTrue(todays.isNotEmpty())
        // Every programme in today's list must belong to channel 101 and start today.
        assertTrue(todays.all { it.channelId == 101 && Time.sdfDate.format(it.start!!) == today })
        assertNotNull(entry.currentProgramme)
    }

    @Test
    fun favouriteIsToggledAndReadBack() {
        logIn("ana", "ana123")
        val group = loadChannelGroups().first { it.id == 1 }
        val channel = group.channels.first()
        val viewModel = inject<ChannelUpdateViewModel>()

        // The same call toggles the favourite: the first call adds the channel and the second
        // removes it. Favourites are read from the group whose id is Int.MAX_VALUE.
        viewModel.updateFavorite(channel, group, false)
        val added = viewModel.channelGroups.await(::isResult) as DataResource.Success
        assertEquals(listOf(channel.id), added.body.first { it.id == Int.MAX_VALUE }.channels.map { it.id })

        viewModel.updateFavorite(channel, group, false)
        // channelGroups still holds the first Success. Waiting for a body that is a different
        // instance skips that stale value.
        val removed = viewModel.channelGroups.await { it is DataResource.Success && it.body !== added.body } as DataResource.Success
        assertTrue(removed.body.first { it.id == Int.MAX_VALUE }.channels.isEmpty())
    }

    @Test
    fun vodGroupsAndTheirItems() {
        logIn("marko", "marko456")
        val data = loadVod()
        // The group is chosen by its category as received from the server.
        val group = data.groups.first { it.vodGroupCategory.toReceivedString() == "Strani filmovi" }
        val viewModel = inject<VodGroupViewModel>()
        viewModel.getVodDataFor(group)
        val items = viewModel.groups.await(::isResult) as DataResource.Success
        // The items are in the second part of the body, and both the list and its elements may be
        // null.
        assertEquals(setOf(1003, 1004), items.body.second?.map { it?.itemId }?.toSet())
    }

    @Test
    fun tvShowWithSeasonsAndEpisodes() {
        logIn("marko", "marko456")
        loadVod()
        val showViewModel = inject<GetTvShowViewModel>()
        showViewModel.getTvShowBy(2001)
        val show = showViewModel.tvShow.await(::isResult) as DataResource.Success
        assertEquals("Village Doctors", show.body.title)

        val seasonsViewModel = inject<GetAllTvSeasonsAndEpisodesViewModel>()
        seasonsViewModel.getTvShowSeasonsBy(2001)
        val seasons = seasonsViewModel.seasons.await(::isResult) as DataResource.Success
        // Seasons come back ordered by number, so index 1 is season 2, with its episodes in served
        // order.
        assertEquals(listOf(1, 2), seasons.body.map { it.seasonNumber })
        assertEquals(listOf(2121, 2122, 2123), seasons.body[1].tvShowEpisodes.map { it.episodeId })
    }

    @Test
    fun playUrlForAChannel() {
        logIn("ana", "ana123")
        val viewModel = inject<ChannelPlayUrlViewModel>()
        viewModel.getStreamUrl(false, 101)
        val result = viewModel.playUrl.await(::isResult) as DataResource.Success
        assertEquals(101, result.body.channelId)
        // The stream URL must lie under the backend's hls/channel/101/ path.
        assertTrue(result.body.playUrlResponse.streamUrl.startsWith("${backend.baseUrl}hls/channel/101/"))
    }

    @Test
    fun playUrlForAVodItem() {
        logIn("marko", "marko456")
        val viewModel = inject<VodPlayUrlViewModel>()
        viewModel.requestPlayUrl(false, 1003)
        val result = viewModel.playData.await(::isResult) as DataResource.Success
        assertTrue(result.body.url.startsWith("${backend.baseUrl}hls/movie/1003/"))
        // Besides the URL, the result must carry a media source for the player.
        assertNotNull(result.body.mediaSource)
    }

    @Test
    fun radioGroups() {
        logIn("ana", "ana123")
        val viewModel = inject<RadioGroupsViewModel>()
        viewModel.getRadios()
        val result = viewModel.groups.await(::isResult) as DataResource.Success
        val music = result.body.first { it.name == "Music" }
        // Radios keep their order within the "Music" group, and each must have a non-empty stream
        // URL.
        assertEquals(listOf("Radio Melody", "Rock FM"), music.radios.map { it.name })
        assertTrue(music.radios.all { !it.radioUrl.isNullOrEmpty() })
    }

    @Test
    fun accountInfo() {
        logIn("marko", "marko456")
        val viewModel = inject<AccountInfoViewModel>()
        viewModel.getAccountInfoFor(AppFlavor.KLIKTV)
        val result = viewModel.data.await(::isResult) as DataResource.Success
        assertEquals("marko", result.body.login)
        // Packages keep the order in which they are served, and the first has an expiry.
        assertEquals(listOf("Basic", "Premium", "Adult"), result.body.packages?.map { it.name })
        assertNotNull(result.body.packages?.first()?.expire)
        assertFalse(result.body.payment?.iban.isNullOrEmpty())
    }

    @Test
    fun channelsWithoutASessionGiveSessionExpired() {
        // No login here, so the request goes out without a session.
        val viewModel = inject<ChannelGroupsViewModel>()
        viewModel.getChannelsBy(false)
        val result = viewModel.groups.await(::isResult) as DataResource.Error<ResourceError>
        assertEquals(ErrorCode.SESSION_EXPIRED, result.body?.messageCode)
        // The error carries both the SESSION_EXPIRED message code and HTTP 401.
        assertEquals(401, result.code)
    }

    @Test
    fun playUrlOfAChannelOutsideThePackagesIsAnError() {
        logIn("ana", "ana123")
        val viewModel = inject<ChannelPlayUrlViewModel>()
        // Channel 202 is requested by a user whose packages do not allow it.
        viewModel.getStreamUrl(false, 202)
        val result = viewModel.playUrl.await(::isResult) as DataResource.Error<ResourceError>
        assertEquals(ErrorCode.NOT_ALLOWED, result.body?.messageCode)
    }

    @Test
    fun topChannelSignUpVerifiesWithTheCodeAndSetsThePassword() {
        // Sign-up runs in two steps: OTP_SENT, then verification with the code BackendStub issued
        // for this phone, which also sets the password.
        val phone = "38765000111"
        val signUp = inject<SignUpTopChannelViewModel>()
        signUp.signUp(AppFlavor.KLIKTV, phone)
        assertEquals(SignUpCode.OTP_SENT, (signUp.data.await(::isResult) as DataResource.Success).body.message)

        val verify = inject<VerifySignUpTopChannelViewModel>()
        verify.verify(phone, AppFlavor.KLIKTV, backend.otpFor(phone), "secret1")
        assertEquals(SignUpCode.REGISTRATION_SUCCESS, (verify.data.await(::isResult) as DataResource.Success).body.message)
        // Logging in with the new password proves the account exists, because logIn asserts a
        // Success.
        logIn(phone, "secret1")
    }

    /**
     * Requests the groups without forcing anything (false) and returns the first non-Loading
     * result as a Success.
     */
    private fun loadChannelGroups(): List<ChannelGroup> {
        val viewModel = inject<ChannelGroupsViewModel>()
        viewModel.getChannelsBy(false)
        return (viewModel.groups.await(::isResult) as DataResource.Success).body
    }

    /**
     * Loads all VOD groups. The TV show test calls it before asking for a show, but ignores the
     * result.
     */
    private fun loadVod() = inject<VodGroupsViewModel>().let { viewModel ->
        viewModel.getVodData()
        (viewModel.groups.await(::isResult) as DataResource.Success).body
    }
}
