/*
 * parseStreamEpg matches these names against home_group, ignoring case.
 */
package com.zenvelio.iptv.data.models.home

enum class HomeType {
    MOVIE,
    SHOW
}
