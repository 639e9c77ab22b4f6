/*
 * Lets the user pick the app language from a radio group, checking the stored locale's button on
 * open and saving the new locale code to prefs on each change. After saving, it either recreates
 * the host activity below Android 13 or posts the KEY_RELOAD fragment result defined by
 * AppSettingsFragment on newer versions. The stored locale is checked before the listener is
 * attached, so restoring it neither saves nor reloads.
 */
package com.zenvelio.iptv.front.settings.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.FragmentSettingsLanguageBinding
import com.zenvelio.iptv.front.base.BaseFragment

class LanguageSettingsFragment : BaseFragment() {

    private lateinit var binding: FragmentSettingsLanguageBinding
    /**
     * Id of the checked language button; stays 0 when the stored locale is empty or unmatched, and
     * is replaced on every change from the group.
     */
    internal var selectedButtonId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility is set on every view creation; Albanian is hidden here, but its locale code
        // is still handled in both mappings below.
        binding.serbianButton.visibility = View.VISIBLE
        binding.bosnianButton.visibility = View.VISIBLE
        binding.croatianButton.visibility = View.VISIBLE
        binding.macedonianButton.visibility = View.VISIBLE
        binding.montenegroButton.visibility = View.VISIBLE
        binding.albanianButton.visibility = View.GONE
        binding.germanButton.visibility = View.VISIBLE
        binding.englishButton.visibility = View.VISIBLE

        // Stored codes mix language-with-region forms such as sr_RS with bare language codes such
        // as de; the listener writes back these same strings, so both tables must stay in step. An
        // unknown code checks nothing.
        val locale = prefs.locale
        if (locale.isNotEmpty()) {
            when (locale) {
                "sr_RS" -> {
                    selectedButtonId = R.id.serbianButton
                    binding.serbianButton.isChecked = true
                }
                "bs_BA" -> {
                    selectedButtonId = R.id.bosnianButton
                    binding.bosnianButton.isChecked = true
                }
                "hr_HR" -> {
                    selectedButtonId = R.id.croatianButton
                    binding.croatianButton.isChecked = true
                }
                "mk_MK" -> {
                    selectedButtonId = R.id.macedonianButton
                    binding.macedonianButton.isChecked = true
                }
                "sr_ME" -> {
                    selectedButtonId = R.id.montenegroButton
                    binding.montenegroButton.isChecked = true
                }
                "sq_AL" -> {
                    selectedButtonId = R.id.albanianButton
                    binding.albanianButton.isChecked = true
                }
                "de" -> {
                    selectedButtonId = R.id.germanButton
                    binding.germanButton.isChecked = true
                }
                "en" -> {
                    selectedButtonId = R.id.englishButton
                    binding.englishButton.isChecked = true
                }
            }
        }

        binding.languageSelection.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            selectedButtonId = checkedId
            // An unmatched id, e.g. -1 after the group is cleared, returns early, leaving prefs
            // and the activity untouched.
            val langString: String = when (selectedButtonId) {
                R.id.serbianButton -> "sr_RS"
                R.id.bosnianButton -> "bs_BA"
                R.id.croatianButton -> "hr_HR"
                R.id.macedonianButton -> "mk_MK"
                R.id.montenegroButton -> "sr_ME"
                R.id.albanianButton -> "sq_AL"
                R.id.germanButton -> "de"
                R.id.englishButton -> "en"
                else -> return@setOnCheckedChangeListener
            }

            prefs.locale = langString

            // Below API 33 the whole activity is recreated at once; from API 33 on, the reload is
            // left to whoever listens for KEY_RELOAD on the parent fragment manager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                requireActivity().recreate()
            }else{
                setFragmentResult(AppSettingsFragment.KEY_RELOAD, bundleOf())
            }
        }
    }
}
