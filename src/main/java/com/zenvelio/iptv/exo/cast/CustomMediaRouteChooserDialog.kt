/*
 * Shows the media route chooser limited to Chromecast devices, logging every route it is asked to
 * filter.
 */
package com.zenvelio.iptv.exo.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.media.MediaRouter
import timber.log.Timber

class CustomMediaRouteChooserDialog : MediaRouteChooserDialog {

    constructor(context: Context, theme: Int) : super(context, theme)
    constructor(context: Context) : super(context)

    /**
     * A route is kept only when its description contains "Chromecast". A null description counts
     * as no match.
     */
    override fun onFilterRoute(route: MediaRouter.RouteInfo): Boolean {
        Timber.i("${route.description} - ${route.name}")
        return  route.description?.contains("Chromecast") == true
    }
}
