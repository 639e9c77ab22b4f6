/*
 * Runs first-time setup by keeping a language picker on screen until the user chooses a language.
 * It then saves the matching locale, marks setup complete and moves to the loader in login mode.
 * The picker is built from the languages array in resources and calls back into onLanguageChanged.
 */
package com.zenvelio.iptv.front.setup

import android.os.Bundle

import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.RuntimeLocaleChanger
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.navigation.Navigation

import java.util.ArrayList
import java.util.Locale

class SetupActivity : AppBaseActivity(), SelectLanguageDialogFragment.SelectLanguageDialogListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup)
    }

    override fun onLanguageChanged(language: String) {
        // The chosen display name is compared with translated string resources, and anything
        // unmatched falls back to English. For example, the crnogorski entry gives Locale("sr",
        // "ME"), which is stored as "sr_ME".
        val locale = when {
            language == getString(R.string.bosanski) -> Locale("bs", "BA")
            language == getString(R.string.hrvatski) -> Locale("hr", "HR")
            language == getString(R.string.srpski) -> Locale("sr", "RS")
            language == getString(R.string.crnogorski) -> Locale("sr", "ME")
            language == getString(R.string.makedonski) -> Locale("mk", "MK")
            language == getString(R.string.albanski) -> Locale("sq", "AL")
            language == getString(R.string.nemacki) -> Locale.GERMAN
            else -> Locale.ENGLISH
        }
        // Preferences are written before the language change and navigation, so the loader starts
        // with setup already marked complete.
        prefs.locale = locale.toString()
        prefs.setupCompleted = true
        RuntimeLocaleChanger.changeLanguage(language, prefs)
        Navigation.navigateToLoaderActivity(this, LoaderActivity.LoaderMode.LOGIN)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, so the prompt comes back each time the activity returns to the
        // front unless it is already present.
        val existing = supportFragmentManager.findFragmentByTag("selectLanguage") as? SelectLanguageDialogFragment
        // A dialog that the fragment manager restores after recreation has no listener, so the
        // listener is reattached here instead of stacking a second dialog.
        if (existing != null) {
            existing.setListener(this)
            return
        }
        val dialog = SelectLanguageDialogFragment()
        dialog.setListener(this)
        val arguments = Bundle()
        // The array is copied into an ArrayList because Bundle.putStringArrayList needs that type.
        val choices = ArrayList<String>(resources.getStringArray(R.array.languages).toList())
        arguments.putStringArrayList(SelectLanguageDialogFragment.ARG_CHOICES, choices)
        dialog.arguments = arguments
        dialog.show(supportFragmentManager, "selectLanguage")
    }
}
