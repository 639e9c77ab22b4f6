/*
 * Feeds the password dialog's result back into the settings fragment, changing its preference and
 * button label only on success.
 */
package com.zenvelio.iptv.front.settings.fragments

import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.fragments.SwitchGroupPasswordDialogFragment
import com.zenvelio.iptv.shared.utils.hideSoftKeyboard

// Unlocks adult content once the password dialog reports success, then closes the dialog.
internal class PasswordSettingsListener(private val fragment: PasswordSettingsFragment) :
	SwitchGroupPasswordDialogFragment.SwitchGroupPasswordDialogListener {
	override fun onSwitchGroupPasswordDialogCompleted(show: Boolean) {
		// A false result changes neither the preference nor the label.
		if (show) {
			fragment.prefs.adultAllowed = true
			fragment.binding.passwordEnableAdultButton.setText(R.string.lock_adult_content)
		}
		// Runs on both outcomes; a null dialog reference skips dismissal.
		fragment.passwordDialog?.dismiss()
		fragment.hideSoftKeyboard()
	}
}
