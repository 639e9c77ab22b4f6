/*
 * Base for fragments: Koin supplies the shared cache and preferences, and one alert dialog is
 * tracked, replaced by showDialog and dismissed in onDestroy.
 */
package com.zenvelio.iptv.front.base

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.models.AppFlavor
import org.koin.android.ext.android.inject
import unnamed.DialogClickListener4

open class BaseFragment : Fragment() {

    companion object {
        const val initialFlag = 0
    }

    var dialog: AlertDialog? = null

    internal val cachedData: CachedData by inject()
    internal val prefs: Prefs by inject()

    private val toastView: View by lazy {
        layoutInflater.inflate(R.layout.toast_channel_text, activity?.findViewById<ViewGroup>(R.id.toast_layout_root))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops the dialog from outliving the fragment, and clearing the field
        // drops the reference.
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }

    // Maps the stored resize preference to the player's resize mode.
    internal fun getResizeMode(): Int = when (prefs.resizeMode) {
        // For example, a stored 2 gives 1 and a stored 4 gives 4, while any other value gives 3.
        1 -> 0
        2 -> 1
        3 -> 2
        4 -> 4
        else -> 3
    }

    fun appFlavor(): AppFlavor {
        return AppFlavor.KLIKTV
    }

    fun showDialog(message: String? = "") {
        // The old dialog is closed before the field is overwritten, so none is left on screen
        // untracked.
        dialog?.dismiss()
        // With no context, nothing is shown and the field becomes null.
        dialog = context?.let {
            AlertDialog.Builder(it)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getText(R.string.ok_text), DialogClickListener4(this, 1))
                .create().apply {
                    dismiss()
                    show()
                }
        }
    }

    fun showMessage(message: String?) {
        // A detached fragment has no context, so the toast is skipped.
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
