package com.zenvelio.iptv.exo.cast

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

/**
 * Makes the cast button open the chooser that lists Chromecast routes only.
 */
class ChromecastRouteDialogFactory : MediaRouteDialogFactory() {
    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment =
        CustomMediaRouteChooserDialogFragment()
}
