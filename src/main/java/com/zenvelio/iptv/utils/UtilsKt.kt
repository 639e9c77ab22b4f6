/*
 * Helpers that turn group names received as data into localized labels, set the favorite icon on a
 * button and show a custom channel-name toast. The three name mappers compare exact,
 * case-sensitive strings and fall back to the received text when nothing matches.
 */
package com.zenvelio.iptv.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodGroupCategory

/**
 * Unmatched names come back unchanged, and both "Omiljeni kanali" and "Favorites" map to the same
 * favorites label.
 */
fun Context.getChannelGroupName(name: String): String {
    return when (name) {
        "Svi kanali" -> getString(R.string.label_all_channels)
        "Domaći kanali" -> getString(R.string.domestic_channels)
        "Strani kanali" -> getString(R.string.foreign_channels)
        "Filmski" -> getString(R.string.movie_channels)
        "Muzički" -> getString(R.string.music_channels)
        "Sportski" -> getString(R.string.sport_channels)
        "Dečiji" -> getString(R.string.children_channels)
        "Zabavni" -> getString(R.string.label_fun_channels)
        "Kolažni" -> getString(R.string.label_collage_channels)
        "Kanali za odrasle" -> getString(R.string.adult_channels)
        "Omiljeni kanali", "Favorites" -> getString(R.string.label_favorite_channels)
        else -> name
    }
}

/**
 * A null name matches no branch and yields an empty string through orEmpty.
 */
fun Context.getRadioGroupName(name: String?): String {
    return when (name) {
        "Favorites" -> getString(R.string.label_favorites)
        "Bosna i Hercegovina" -> getString(R.string.bosnia)
        "Crna Gora" -> getString(R.string.montenegro)
        "Hrvatska" -> getString(R.string.croatia)
        "Makedonija" -> getString(R.string.macedonia)
        "Slovenija" -> getString(R.string.slovenia)
        "Srbija" -> getString(R.string.serbia)
        "Ostalo" -> getString(R.string.rest_of_radios)
        else -> name.orEmpty()
    }
}

/**
 * Matches on the category's received string, so a null category yields an empty string and
 * unmatched values pass through as received.
 */
fun Context.getVodGroupName(groupCategory: VodGroupCategory?): String {
    return when (groupCategory?.toReceivedString()) {
        "ACTION & ADVENTURE MOVIES" -> getString(R.string.vod_action)
        "ANIMATION" -> getString(R.string.vod_animation)
        "BIOGRAPHICAL MOVIES" -> getString(R.string.vod_biographical)
        "CLASSIC MOVIES" -> getString(R.string.vod_classic)
        "COMEDIES" -> getString(R.string.vod_comedies)
        "CRIME & MYSTERY MOVIES" -> getString(R.string.vod_crime)
        "CULT MOVIES" -> getString(R.string.vod_cult)
        "Domaće serije" -> getString(R.string.vod_domestic_shows)
        "Domaći filmovi" -> getString(R.string.vod_domestic_movies)
        "DOCUMENTARIES" -> getString(R.string.vod_documentaries)
        "DRAMAS" -> getString(R.string.vod_dramas)
        "EX-YU ANIMACIJA" -> getString(R.string.vod_yu_animation)
        "EX-YU DOKUMENTARNI FILMOVI" -> getString(R.string.vod_yu_documentaries)
        "EX-YU FILMOVI" -> getString(R.string.vod_yu_movies)
        "EX-YU SITKOMI" -> getString(R.string.vod_yu_sitcoms)
        "EX-YU TV SERIJE" -> getString(R.string.vod_yu_shows)
        "CHILDREN & FAMILY MOVIES" -> getString(R.string.vod_family)
        "Filmovi za odrasle" -> getString(R.string.vod_adult_movies)
        "HORROR MOVIES" -> getString(R.string.vod_horror)
        "INDEPENDENT MOVIES" -> getString(R.string.vod_independent)
        "MUSICALS" -> getString(R.string.vod_musicals)
        "MY LIST" -> getString(R.string.vod_my_list)
        "NEW RELEASES" -> getString(R.string.vod_new_releases)
        "RECOMMENDED FOR YOU" -> getString(R.string.vod_recommended)
        "REALITY TV" -> getString(R.string.vod_reality)
        "ROMANTIC MOVIES" -> getString(R.string.vod_romantic)
        "SCI-FI & FANTASY MOVIES" -> getString(R.string.vod_sf)
        "Strane serije" -> getString(R.string.vod_foreign_shows)
        "Strani filmovi" -> getString(R.string.vod_foreign_movies)
        "SITCOM" -> getString(R.string.vod_sitcom)
        "SPORTS MOVIES" -> getString(R.string.vod_sport)
        "TV DRAMA" -> getString(R.string.vod_tv_drama)
        "THRILLERS" -> getString(R.string.vod_thrillers)
        "WAR MOVIES" -> getString(R.string.vod_war)
        "WESTERNS" -> getString(R.string.vod_westerns)
        "WORLD CINEMA" -> getString(R.string.vod_world_cinema)
        else -> groupCategory?.toReceivedString()
    }.orEmpty()
}

/**
 * Shows the selected or unselected favorite drawable depending on the flag.
 */
fun AppCompatImageButton.handleFavorite(favorite: Boolean) {
    val resId = if (favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
    setImageResource(resId)
}

fun Activity.showToastForChannel(channelName: String?) {
    // With a non-null parent, inflate attaches the layout to it and returns that parent, but when
    // no view with that id exists the parent is null and the inflated layout itself is returned.
    val layout = layoutInflater.inflate(R.layout.toast_channel_text, findViewById<ViewGroup>(R.id.toast_layout_root))
    (layout.findViewById<View>(R.id.text) as AppCompatTextView).apply {
        // Padding and the toast offset below are raw pixel values, not density-independent units.
        setPadding(15, 10, 15, 10)
        // A null channel name leaves the text view empty.
        this.text = channelName
    }

    Toast(this).apply {
        // Anchors the toast at the bottom, raised 100 pixels from the edge.
        setGravity(Gravity.BOTTOM, 0, 100)
        duration = Toast.LENGTH_SHORT
        // The custom view replaces the default toast text, so its look comes entirely from the
        // inflated layout.
        view = layout
        show()
    }
}
