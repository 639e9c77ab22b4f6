package scratchdataa

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.channel.ChannelLocalDataSourceImpl
import com.zenvelio.iptv.data.local.dbstore.ChannelsDatabase
import com.zenvelio.iptv.data.local.vod.VodLocalDataSourceImpl
import com.zenvelio.iptv.data.models.channel.*
import com.zenvelio.iptv.data.models.vod.*
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ScratchDataATest {
    @Test
    fun all() = runBlocking {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val db = Room.inMemoryDatabaseBuilder(ctx, ChannelsDatabase::class.java).allowMainThreadQueries().build()
        val named = ChannelsDatabase.create(ctx); named.getChannelDao().getAllChannels(); named.close()
        db.getChannelGroupsDao().insert(listOf(ChannelGroup(2, "B", VodGroupContentType.REGULAR), ChannelGroup(1, "Adult", VodGroupContentType.ADULT), ChannelGroup(3, "N", null)))
        db.getChannelDao().insert(listOf(Channel(10, 2, "ch10", epgProvided = true, maxDelay = 60), Channel(11, 1, "ch11"), Channel(10, 3, "ch10b")))
        assertEquals(3, db.getChannelGroupsDao().getAllGroups()!!.size)
        assertEquals(listOf(2, 3), db.getChannelGroupsDao().getAllButAdult()!!.map { it.id })
        val prefs = Prefs(ctx)
        val ch = ChannelLocalDataSourceImpl(db, prefs)
        val r = ch.updateFavorite(Channel(10, 2, "ch10"), ChannelGroup(2, "B"), false) as DataResource.Success
        println(r.body.map { it.name + ":" + it.channels.map { c -> c.id to c.favorite } })
        val sync = ChannelEpgSyncData().apply { channelId = 10; channelName = "ch10"; synced = Date(1000) ; programme = listOf(ChannelEpgProgramme(1, 5, "t", Date(0), Date(3600000), "d", "ch10", 10, null, null, null, null)) }
        val e = ch.saveEpgFor(sync)
        println(e)
        assertEquals(Date(1000), ch.getSyncedTimeFor(10))
        val vod = VodLocalDataSourceImpl(db)
        val json = """{"groups":[{"name":"Domaći filmovi","content_type":"movies"},{"name":"Strane serije","content_type":"tv_shows"},{"name":"Filmovi za odrasle","adult":true,"content_type":"movies"},{"name":"???"}],
          "movies":[{"id":1,"title":"M1","group_name":"Domaći filmovi","year":2019,"length":100},{"id":2,"title":"M2","group_name":"Filmovi za odrasle"}],
          "shows":[{"id":7,"title":"S","group_name":"Strane serije","seasons":[{"id":70,"season_number":1,"episodes":[{"id":700,"episode_number":1,"title":"E1"},{"id":701,"episode_number":2}]}]}]}"""
        val res = vod.parseAndStoreData(json.toResponseBody()) as DataResource.Success
        println(res.body)
        assertEquals(3, res.body.groups.size)
        vod.updateFavorite(true, 1, VodContentType.MOVIES)
        vod.updateLength(5000, 7, VodContentType.TV_SHOWS)
        vod.parseAndStoreData(json.toResponseBody())
        println((vod.getFavoriteVodItems() as DataResource.Success).body)
        println((vod.getWatchedVodItems("") as DataResource.Success).body)
        println((vod.getAllVodMovieItems(false) as DataResource.Success).body.map { it.title })
        val show = (vod.getTvShowBy(7) as DataResource.Success).body
        println(show.tvShowSeasons)
        println((vod.getTvShowEpisodesBy(7, 1) as DataResource.Success).body.tvShowEpisodes)
        println((vod.getVodItemsFor(VodGroup(VodGroupCategory.FOREIGN_SHOWS, VodGroupContentType.REGULAR, null)) as DataResource.Success).body.second.map { it.title })
        db.clearAllTables()
        assertTrue(db.getTvShowDao().getAllShows()!!.isEmpty())
        val p = android.os.Parcel.obtain(); p.writeParcelable(r.body[0], 0); p.setDataPosition(0)
        println(p.readParcelable<ChannelGroup>(ChannelGroup::class.java.classLoader))
    }
}
