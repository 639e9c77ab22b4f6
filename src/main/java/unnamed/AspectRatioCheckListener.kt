/*
 * Keeps the aspect-ratio switches on the app settings screen mutually exclusive, and stores the
 * chosen video resize mode in the fragment's prefs. Each switch gets its own instance, and kind
 * decides which mode that instance writes and which of the other switches it unchecks.
 */
package unnamed

import android.widget.CompoundButton
import com.zenvelio.iptv.data.DataConst
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment

class AspectRatioCheckListener(
    private val fragment: AppSettingsFragment,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(
      check: CompoundButton,
      checked: Boolean,
  ) {
    // Kind 0 writes VIDEO_ZOOM, kind 1 writes VIDEO_FIXED_HEIGHT, and any other value writes
    // VIDEO_FIT. Each branch unchecks every listed switch except the one matching its own mode, so
    // zoom, height or fit is left untouched in turn.
    when (kind) {
      0 -> {
        // Only user taps change the preference and clear the other ratio options.
        if (check.isPressed) {
          // Unchecking a switch by hand keeps the stored mode but still clears the others, so a
          // tap can leave no ratio switch checked at all.
          if (checked) {
            fragment.prefs.resizeMode = DataConst.VIDEO_ZOOM
          }
          fragment.binding.apply {
            settingsRatioFill.setChecked(false)
            settingsRatioFit.setChecked(false)
            settingsRatioWidth.setChecked(false)
            settingsRatioHeight.setChecked(false)
          }
        }
      }
      1 -> {
        if (check.isPressed) {
          if (checked) {
            fragment.prefs.resizeMode = DataConst.VIDEO_FIXED_HEIGHT
          }
          fragment.binding.apply {
            settingsRatioFill.setChecked(false)
            settingsRatioFit.setChecked(false)
            settingsRatioWidth.setChecked(false)
            settingsRatioZoom.setChecked(false)
          }
        }
      }
      else ->
        if (check.isPressed) {
          if (checked) {
            fragment.prefs.resizeMode = DataConst.VIDEO_FIT
          }
          fragment.binding.apply {
            settingsRatioFill.setChecked(false)
            settingsRatioWidth.setChecked(false)
            settingsRatioHeight.setChecked(false)
            settingsRatioZoom.setChecked(false)
          }
        }
    }
  }
}
