/*
 * Turns VOD catalog JSON into model objects without touching storage; the root object may hold
 * groups, movies and shows arrays. Each show expands into its own triple of one show, its seasons
 * and their episodes. Child rows carry the parent ids, and the counts are filled in from what was
 * parsed. The private str and int helpers turn both absent keys and JSON null into Kotlin null,
 * while getInt on the required ids throws JSONException.
 */
package com.zenvelio.iptv.data.local.vod

import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.models.vod.movies.Movie
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import org.json.JSONArray
import org.json.JSONObject

class VodJsonParser {

    fun parse(json: String): Triple<List<VodGroup>, List<Movie>?, List<Triple<List<TvShow>, List<TvShowSeason>, List<TvShowEpisode>>>?> {
        val root = JSONObject(json)
        // A missing array yields an empty list, so movies and shows are never null here although
        // the return type allows it; a group whose name maps to no known category is dropped and
        // does not stop the parse.
        val groups = root.optJSONArray("groups").objects().mapNotNull { parseGroup(it) }
        val movies = root.optJSONArray("movies").objects().map { parseMovie(it) }
        val shows = root.optJSONArray("shows").objects().map { parseShow(it) }
        return Triple(groups, movies, shows)
    }

    private fun parseGroup(o: JSONObject): VodGroup? {
        val category = VodGroupCategory.fromReceivedString(o.str("name")) ?: return null
        // A missing or false adult flag gives REGULAR.
        val groupType = if (o.optBoolean("adult")) VodGroupContentType.ADULT else VodGroupContentType.REGULAR
        // Matches constant names without regard to case, so a value that differs from a name only
        // in case matches it; anything else, including null, falls back to UNKNOWN.
        val contentType = VodContentType.values().firstOrNull { it.name.equals(o.str("content_type"), true) } ?: VodContentType.UNKNOWN
        return VodGroup(category, groupType, contentType)
    }

    /**
     * Only id is required; every other field becomes null when its key is absent or null.
     */
    private fun parseMovie(o: JSONObject) = Movie(
        movieId = o.getInt("id"),
        title = o.str("title"),
        originalTitle = o.str("original_title"),
        streamUrl = o.str("stream_url"),
        description = o.str("description"),
        director = o.str("director"),
        castMembers = o.str("cast"),
        year = o.int("year"),
        rating = o.str("rating"),
        length = o.int("length"),
        trailerUrl = o.str("trailer_url"),
        posterUrl = o.str("poster_url"),
        smallPosterUrl = o.str("sm_poster_url"),
        vodGroupCategory = VodGroupCategory.fromReceivedString(o.str("group_name")),
        ageRating = o.int("age_rating"),
        vodHomeGroup = o.str("home_group"),
        homePosition = o.int("home_position")
    )

    /**
     * Returns a triple whose show list always holds exactly this one show.
     */
    private fun parseShow(o: JSONObject): Triple<List<TvShow>, List<TvShowSeason>, List<TvShowEpisode>> {
        val show = TvShow().apply {
            showId = o.getInt("id")
            title = o.str("title")
            originalTitle = o.str("original_title")
            streamUrl = o.str("stream_url")
            description = o.str("description")
            director = o.str("director")
            castMembers = o.str("cast")
            year = o.int("year")
            rating = o.str("rating")
            trailerUrl = o.str("trailer_url")
            posterUrl = o.str("poster_url")
            smallPosterUrl = o.str("sm_poster_url")
            vodGroupCategory = VodGroupCategory.fromReceivedString(o.str("group_name"))
            ageRating = o.int("age_rating")
            vodHomeGroup = o.str("home_group")
            homePosition = o.int("home_position")
            logoUrl = o.str("logo_url")
        }
        val seasons = ArrayList<TvShowSeason>()
        val episodes = ArrayList<TvShowEpisode>()
        // Seasons keep their array order; a season's episodes are parsed before the season is
        // added, so its episodesCount is already set.
        o.optJSONArray("seasons").objects().forEach { s ->
            val season = TvShowSeason(
                seasonId = s.getInt("id"),
                showId = show.showId,
                seasonNumber = s.getInt("season_number"),
                seasonImage = s.str("season_image"),
                trailerLink = s.str("trailer_link")
            )
            val seasonEpisodes = s.optJSONArray("episodes").objects().map { e ->
                TvShowEpisode(
                    episodeId = e.getInt("id"),
                    showId = show.showId,
                    seasonId = season.seasonId,
                    seasonNumber = season.seasonNumber,
                    episodeNumber = e.getInt("episode_number"),
                    title = e.str("title"),
                    description = e.str("description"),
                    filePath = e.str("file_path"),
                    image = e.str("image"),
                    length = e.int("length")
                )
            }
            season.episodesCount = seasonEpisodes.size
            seasons += season
            episodes += seasonEpisodes
        }
        // Counts come from the parsed data: two seasons with 8 and 10 episodes give seasonsCount 2
        // and episodesCount 18.
        show.seasonsCount = seasons.size
        show.episodesCount = episodes.size
        return Triple(listOf(show), seasons, episodes)
    }

    private fun JSONArray?.objects(): List<JSONObject> =
        if (this == null) emptyList() else (0 until length()).map { getJSONObject(it) }

    /**
     * isNull is true both for an absent key and for JSON null, so either case gives null instead
     * of an exception.
     */
    private fun JSONObject.str(key: String): String? = if (isNull(key)) null else getString(key)

    /**
     * Throws JSONException when the value is present but cannot be read as an int.
     */
    private fun JSONObject.int(key: String): Int? = if (isNull(key)) null else getInt(key)
}
