/*
 * Handles radio-group changes on one of two settings screens, picked by the type given at
 * construction. Type 0 stores a preview playback level. Any other type stores a language locale
 * and, when the selection really changed, shows a warning dialog whose positive button is labeled
 * logout_text.
 */
package unnamed

import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.LanguageSettingsFragment
import java.util.Locale

class SettingsRadioListener(private val fragment: BaseFragment, private val type: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            // preview playback setting
            0 -> {
                (fragment as AppSettingsFragment).prefs.preview = when (checkedId) {
                    // Never maps to 0, wifi-only to 1, and any other checked id to 2.
                    R.id.preview_playback_never -> 0
                    R.id.preview_playback_only_on_wifi -> 1
                    else ->
                        2
                }
            }
            // language setting
            else -> {
                // Unrecognised ids fall back to English; montenegroButton, for example, is saved
                // as "sr_ME", and germanButton as "de".
                val locale = when (checkedId) {
                    R.id.serbianButton -> Locale("sr", "RS")
                    R.id.croatianButton -> Locale("hr", "HR")
                    R.id.bosnianButton -> Locale("bs", "BA")
                    R.id.montenegroButton -> Locale("sr", "ME")
                    R.id.macedonianButton -> Locale("mk", "MK")
                    R.id.albanianButton -> Locale("sq", "AL")
                    R.id.germanButton -> Locale.GERMAN
                    else ->
                        Locale.ENGLISH
                }

                with(fragment as LanguageSettingsFragment) {
                    // The locale is saved on every call, even when the same id is reported again;
                    // only the dialog is guarded.
                    prefs.locale = locale.toString()
                    // The stored id is updated before the dialog shows, so repeated callbacks for
                    // the same button do not open a second dialog.
                    if (selectedButtonId != checkedId) {
                        selectedButtonId = checkedId
                        // The dialog cannot be cancelled by back or an outside touch; the positive
                        // button goes to DialogClickListener3 with type 5, and skip only closes
                        // it.
                        AlertDialog.Builder(requireActivity())
                            .setMessage(R.string.hint_language_change_requirement)
                            .setTitle(R.string.label_warning)
                            .setCancelable(false)
                            .setPositiveButton(R.string.logout_text, DialogClickListener3(fragment, 5))
                            .setNegativeButton(R.string.skip_text, null)
                            .show()
                    }
                }
            }
        }
    }
}
