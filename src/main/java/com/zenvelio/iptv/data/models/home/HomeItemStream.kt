/*
 * Mutable stream entry that RestClientUtil.parseStreamEpg fills from JSON. type stays null when
 * home_group matches no HomeType name.
 */
package com.zenvelio.iptv.data.models.home

import java.util.Date

class HomeItemStream {
    var id: Long? = null
    var channelId: Int? = null
    var channelName: String? = null
    var title: String? = null
    var desc: String? = null
    var image: String? = null
    var imageBig: String? = null
    var startTime: Date? = null
    var endTime: Date? = null
    var type: HomeType? = null
}
