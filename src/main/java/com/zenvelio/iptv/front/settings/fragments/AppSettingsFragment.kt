/*
 * Shows the playback-preview and video resize settings, restoring each radio choice from prefs
 * when the view is created and then writing each new choice straight back to prefs. All restore
 * steps run before any listener is attached, so putting the saved state on screen does not write
 * to prefs. A reload hint posts an empty fragment result under KEY_RELOAD for whatever listens for
 * it, and the language screen posts the same key.
 */
package com.zenvelio.iptv.front.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.DataConst
import com.zenvelio.iptv.databinding.FragmentSettingsPreviewBinding
import com.zenvelio.iptv.front.base.BaseFragment

/**
 * Reads and writes both settings through prefs from BaseFragment; binding is assigned in
 * onCreateView and must exist before onViewCreated reads it.
 */
class AppSettingsFragment : BaseFragment() {

    internal lateinit var binding: FragmentSettingsPreviewBinding

    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Preview is stored as an Int code (0 never, 1 only on Wi-Fi, 2 always), matching the
        // listener below; any other stored value matches no branch and leaves the buttons as the
        // layout defines them.
        val playbackPreview = prefs.preview
        if (playbackPreview == 0) {
            binding.previewPlaybackNever.isChecked = true
            binding.previewPlaybackOnlyOnWifi.isChecked = false
            binding.previewPlaybackAlways.isChecked = false
        } else if (playbackPreview == 1) {
            binding.previewPlaybackNever.isChecked = false
            binding.previewPlaybackOnlyOnWifi.isChecked = true
            binding.previewPlaybackAlways.isChecked = false
        } else if (playbackPreview == 2) {
            binding.previewPlaybackNever.isChecked = true
            binding.previewPlaybackOnlyOnWifi.isChecked = false
            binding.previewPlaybackAlways.isChecked = true
        }

        binding.settingsNotifications.visibility = View.GONE

        // Maps the checked button id back to its code; an id outside the three, such as the -1 a
        // RadioGroup reports after its check is cleared, is stored as 0.
        binding.previewPlaybackSelection.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            prefs.preview = when (checkedId) {
                R.id.preview_playback_never -> 0
                R.id.preview_playback_only_on_wifi -> 1
                R.id.preview_playback_always -> 2
                else -> 0
            }
        }

        // Posts through the parent fragment manager with an empty bundle, so only the KEY_RELOAD
        // key carries meaning to the receiver.
        binding.settingsReloadHint.setOnClickListener {
            setFragmentResult(KEY_RELOAD, bundleOf())
        }

        // Any resize value other than fit, fixed width, fixed height and zoom, including
        // VIDEO_FILL itself and unknown values, falls to the last branch and shows Fill as
        // selected.
        val ratio = prefs.resizeMode
        if (ratio == DataConst.VIDEO_FIT) {
            binding.settingsRatioFill.isChecked = false
            binding.settingsRatioFit.isChecked = true
            binding.settingsRatioWidth.isChecked = false
            binding.settingsRatioHeight.isChecked = false
            binding.settingsRatioZoom.isChecked = false
        } else if (ratio == DataConst.VIDEO_FIXED_WIDTH) {
            binding.settingsRatioFill.isChecked = false
            binding.settingsRatioFit.isChecked = false
            binding.settingsRatioWidth.isChecked = true
            binding.settingsRatioHeight.isChecked = false
            binding.settingsRatioZoom.isChecked = false
        } else if (ratio == DataConst.VIDEO_FIXED_HEIGHT) {
            binding.settingsRatioFill.isChecked = false
            binding.settingsRatioFit.isChecked = false
            binding.settingsRatioWidth.isChecked = false
            binding.settingsRatioHeight.isChecked = true
            binding.settingsRatioZoom.isChecked = false
        } else if (ratio == DataConst.VIDEO_ZOOM) {
            binding.settingsRatioFill.isChecked = false
            binding.settingsRatioFit.isChecked = false
            binding.settingsRatioWidth.isChecked = false
            binding.settingsRatioHeight.isChecked = false
            binding.settingsRatioZoom.isChecked = true
        } else {
            binding.settingsRatioFill.isChecked = true
            binding.settingsRatioFit.isChecked = false
            binding.settingsRatioWidth.isChecked = false
            binding.settingsRatioHeight.isChecked = false
            binding.settingsRatioZoom.isChecked = false
        }


        // Each button has its own listener and writes only on becoming checked, so when selection
        // moves from one button to another, the callback for the one being unchecked is ignored;
        // e.g. Fit to Zoom fires Fit(false), skipped, and Zoom(true), which stores VIDEO_ZOOM.
        binding.settingsRatioZoom.setOnCheckedChangeListener { _, isChecked -> if (isChecked) prefs.resizeMode = DataConst.VIDEO_ZOOM }
        binding.settingsRatioFill.setOnCheckedChangeListener { _, isChecked -> if (isChecked) prefs.resizeMode = DataConst.VIDEO_FILL }
        binding.settingsRatioHeight.setOnCheckedChangeListener { _, isChecked -> if (isChecked) prefs.resizeMode = DataConst.VIDEO_FIXED_HEIGHT }
        binding.settingsRatioWidth.setOnCheckedChangeListener { _, isChecked -> if (isChecked) prefs.resizeMode = DataConst.VIDEO_FIXED_WIDTH }
        binding.settingsRatioFit.setOnCheckedChangeListener { _, isChecked -> if (isChecked) prefs.resizeMode = DataConst.VIDEO_FIT }
    }


    companion object {
        /**
         * Fragment-result key shared with LanguageSettingsFragment; both send it with an empty
         * bundle.
         */
        const val KEY_RELOAD = "settings_reload"
    }
}
