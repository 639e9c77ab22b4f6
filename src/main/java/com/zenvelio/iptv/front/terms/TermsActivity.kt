/*
 * Displays the terms of use and, when opened with the show_check_mark extra set, a check box and
 * tabs that switch between the terms and the privacy policy. Both HTML texts are chosen once from
 * the stored locale string, and the tab listener then swaps the parsed text into the same view.
 */
package com.zenvelio.iptv.front.terms

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.text.HtmlCompat

import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.ActivityTermsBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.shared.utils.isVisible

import unnamed.SettingsCheckListener

class TermsActivity : AppBaseActivity() {
    companion object {
        const val defaultValue: Int = Activity.RESULT_CANCELED
    }

    lateinit var binding: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setTitle(R.string.title_activity_terms)

        // Without extras, the check box keeps the visibility it has in the inflated layout.
        intent?.extras?.let {
            val showCheckMark: Boolean = it.getBoolean("show_check_mark")
            binding.thermsCheckBox.visibility = if (showCheckMark) View.VISIBLE else View.GONE
        }
        // The lowercased locale string, such as "sr_me" or "de", is matched by substring in the
        // order listed, and the first match wins.
        val languageCode = prefs.locale.lowercase()
        // For example, "de" loads terms_ge, "sq_al" loads terms_sq, and "bs_ba" matches none of
        // the codes, so it gets terms_sr.
        val termsHtml = when {
            languageCode.contains("en") -> loadResourceAsString(R.raw.terms_en)
            languageCode.contains("mk") -> loadResourceAsString(R.raw.terms_en)
            languageCode.contains("de") -> loadResourceAsString(R.raw.terms_ge)
            languageCode.contains("sq") -> loadResourceAsString(R.raw.terms_sq)
            else -> loadResourceAsString(R.raw.terms_sr)
        }

        // Only the fallback case uses policy_sr, and every listed code gets policy_en.
        val policyHtml = when {
            languageCode.contains("en") -> loadResourceAsString(R.raw.policy_en)
            languageCode.contains("mk") -> loadResourceAsString(R.raw.policy_en)
            languageCode.contains("sq") -> loadResourceAsString(R.raw.policy_en)
            languageCode.contains("de") -> loadResourceAsString(R.raw.policy_en)
            else -> loadResourceAsString(R.raw.policy_sr)
        }

        // The title and tabs depend on the check box state set above, so this has to run after the
        // extras are read.
        if (binding.thermsCheckBox.isVisible) {
            val termsName = getString(R.string.title_activity_terms)
            val policyName = getString(R.string.title_privacy_policy)
            title = "$termsName & $policyName"
            binding.thermsTableLayout.visibility = View.VISIBLE
        } else {
            binding.thermsTableLayout.visibility = View.GONE
        }

        // LinkMovementMethod makes the links in the parsed HTML respond to taps.
        binding.termsWebText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsWebText.text = HtmlCompat.fromHtml(termsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.thermsTableLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 shows the terms and position 1 the policy, and any other position
                // leaves the text unchanged.
                when (tab.position) {
                    0 -> { binding.termsWebText.text = HtmlCompat.fromHtml(termsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY) }
                    1 -> { binding.termsWebText.text = HtmlCompat.fromHtml(policyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY) }
                }
            }
        })
        binding.thermsCheckBox.setOnCheckedChangeListener(SettingsCheckListener(this, 1))
    }
}
