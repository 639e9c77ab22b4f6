/*
 * Makes the route chooser fragment show the filtering CustomMediaRouteChooserDialog, in an
 * AppCompat DayNight alert theme, instead of the stock dialog.
 */
package com.zenvelio.iptv.exo.cast

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import com.zenvelio.iptv.R

class CustomMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment() {
    override fun onCreateChooserDialog(
        context: Context, savedInstanceState: Bundle?
    ): MediaRouteChooserDialog {
        return CustomMediaRouteChooserDialog(
            requireContext(),
            R.style.Theme_AppCompat_DayNight_Dialog_Alert
        ).apply {
            // Copies the fragment's route selector to the new dialog, so the dialog lists the same
            // kind of routes the fragment was given.
            routeSelector = this@CustomMediaRouteChooserDialogFragment.routeSelector
        }
    }

}
