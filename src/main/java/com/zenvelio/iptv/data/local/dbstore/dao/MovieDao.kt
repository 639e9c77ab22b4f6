/*
 * Declares persistence calls for Movie rows. It can insert, delete or update one movie or a list,
 * and inserts return row ids. Its reads return all movies, those outside one category, those with
 * a play time, favorites, one group, or a single movie by id.
 */
package com.zenvelio.iptv.data.local.dbstore.dao

import androidx.room.Dao
import com.zenvelio.iptv.data.models.vod.movies.Movie

@Dao
interface MovieDao {
    fun insert(item: Movie): Long
    fun insert(items: List<@JvmWildcard Movie>): List<Long>
    fun delete(item: Movie)
    fun delete(items: List<@JvmWildcard Movie>)
    fun update(item: Movie)
    fun update(items: List<@JvmWildcard Movie>)
    fun getAllMovies(): List<Movie>?
    fun getAllMoviesBut(category: String?): List<Movie>?
    fun findMoviesInWatch(): List<Movie>?
    fun getFavorites(): List<Movie>?
    fun getMoviesByGroup(group: String?): List<Movie>?
    fun findMovieBy(id: Int): Movie?
}
