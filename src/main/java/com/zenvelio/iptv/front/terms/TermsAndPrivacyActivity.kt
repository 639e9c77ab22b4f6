/*
 * Shows the privacy policy on its own, choosing its HTML from the stored locale and rendering it
 * as styled text with tappable links.
 */
package com.zenvelio.iptv.front.terms

import android.os.Bundle
import android.text.method.LinkMovementMethod

import androidx.core.text.HtmlCompat

import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.ActivityTermsAndPrivacyBinding
import com.zenvelio.iptv.front.base.AppBaseActivity

class TermsAndPrivacyActivity : AppBaseActivity() {
    lateinit var binding: ActivityTermsAndPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(R.string.title_privacy_policy)
        val languageCode = prefs.locale.lowercase()
        // Any locale string containing en, mk, sq or de gets policy_en, and all others, such as
        // "hr_hr", get policy_sr.
        val termsHtml = when {
            languageCode.contains("en") -> loadResourceAsString(R.raw.policy_en)
            languageCode.contains("mk") -> loadResourceAsString(R.raw.policy_en)
            languageCode.contains("sq") -> loadResourceAsString(R.raw.policy_en)
            languageCode.contains("de") -> loadResourceAsString(R.raw.policy_en)
            else -> loadResourceAsString(R.raw.policy_sr)
        }
        // LinkMovementMethod lets the links inside the parsed policy HTML respond to taps.
        binding.termsWebText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsWebText.text = HtmlCompat.fromHtml(termsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
