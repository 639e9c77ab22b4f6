/*
 * Manages the password that guards adult content, along with a button that locks or unlocks that
 * content. onResume rebuilds the validator for one of two modes: "set", where the old-password
 * field is hidden, or "change", where the old password must match prefs.adultPass. The set button
 * validates the form, stores the new password and switches the form to change mode. Unlocking goes
 * through a password dialog that is dismissed on pause.
 */
package com.zenvelio.iptv.front.settings.fragments

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.basgeekball.awesomevalidation.utility.RegexTemplate
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.FragmentSettingsPasswordBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.fragments.SwitchGroupPasswordDialogFragment
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.postFocus

class PasswordSettingsFragment : BaseFragment(), View.OnClickListener {
	companion object {
		const val defaultValue = 0
	}

	internal lateinit var binding: FragmentSettingsPasswordBinding
	internal var passwordDialog: SwitchGroupPasswordDialogFragment? = null
	/**
	 * Replaced in every onResume, so rules added in onSetPassword only last until the next resume.
	 */
	private var validator = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View {
		binding = FragmentSettingsPasswordBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.passwordOldText.transformationMethod = PasswordTransformationMethod()
		binding.passwordNewText.transformationMethod = PasswordTransformationMethod()
		binding.passwordConfirmText.transformationMethod = PasswordTransformationMethod()
		binding.passwordSetButton.setOnClickListener(this)
		binding.passwordEnableAdultButton.visibility = View.VISIBLE
		if (prefs.adultAllowed)
			binding.passwordEnableAdultButton.setText(R.string.lock_adult_content)
		else
			binding.passwordEnableAdultButton.setText(R.string.unlock_adult_content)
		binding.passwordEnableAdultButton.setOnClickListener {
			// Locking takes effect at once with no password, while unlocking is handed to the
			// dialog and its PasswordSettingsListener.
			if (prefs.adultAllowed) {
				prefs.adultAllowed = false
				binding.passwordEnableAdultButton.setText(R.string.unlock_adult_content)
			} else {
				binding.passwordEnableAdultButton.setText(R.string.unlock_adult_content)

				// Kept in a field so that onPause can dismiss it.
				passwordDialog =
					SwitchGroupPasswordDialogFragment().apply {
						setListener(PasswordSettingsListener(this@PasswordSettingsFragment))
					}
				passwordDialog?.show(parentFragmentManager, "switch_group_pass_dialog")
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// A fresh instance stops each resume from stacking duplicate copies of the same rules.
		validator = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
		validator.addValidation(
			binding.passwordNewTextLayout,
			RegexTemplate.NOT_EMPTY,
			getString(R.string.error_new_password_is_required)
		)
		validator.addValidation(
			binding.passwordConfirmTextLayout,
			RegexTemplate.NOT_EMPTY,
			getString(R.string.error_old_password_is_required)
		)
		// This two-layout form checks that the confirm field equals the new field, so "abc" and
		// "abd" fail with the not-confirmed message.
		validator.addValidation(
			binding.passwordNewTextLayout,
			binding.passwordConfirmTextLayout,
			getString(R.string.error_new_password_not_confirmed)
		)
		// With adult content not allowed the form runs in set mode and skips the old field
		// entirely, while in change mode the old field must be non-empty and equal to the stored
		// password.
		if (!prefs.adultAllowed) {
			binding.passwordOldTextLayout.visibility = View.GONE
			binding.passwordHint.setText(R.string.hint_set_new_password)
			binding.passwordSetButton.setText(R.string.set_password_text)
		} else {
			binding.passwordOldTextLayout.visibility = View.VISIBLE
			binding.passwordHint.setText(R.string.hint_change_password)
			binding.passwordSetButton.setText(R.string.change_password_text)
			validator.addValidation(
				binding.passwordOldTextLayout,
				RegexTemplate.NOT_EMPTY,
				getString(R.string.error_new_password_is_required)
			)
			// The lambda reads prefs.adultPass when validate() runs, not when the rule is added,
			// so it always compares against the current stored value.
			validator.addValidation(
				binding.passwordOldTextLayout,
				{ input -> prefs.adultPass == input },
				getString(R.string.error_old_password_not_match)
			)
		}
	}

	private fun onSetPassword(v: View) {
		if (v.id == R.id.password_set_button) {
			val valid = validator.validate()
			// On failure nothing is saved, and the error messages stay shown on the layouts.
			if (!valid) {
				binding.passwordEnableAdultButton.clearFocus()
				binding.passwordNewText.clearFocus()
				binding.passwordConfirmText.clearFocus()
				return
			}
			// Saved before the mode switch, so the match rule added below compares against this
			// new value; for example, after setting "1234" the next change must enter "1234" as
			// the old password.
			prefs.adultPass = binding.passwordNewText.text.toString()
			// Only true on the first successful set in set mode, which brings the form into change
			// mode without waiting for the next onResume.
			if (binding.passwordOldTextLayout.visibility != View.VISIBLE) {
				binding.passwordOldTextLayout.visibility = View.VISIBLE
				binding.passwordHint.setText(R.string.hint_change_password)
				binding.passwordSetButton.setText(R.string.change_password_text)
				validator.addValidation(
					binding.passwordOldTextLayout,
					RegexTemplate.NOT_EMPTY,
					getString(R.string.error_old_password_is_required)
				)
				validator.addValidation(
					binding.passwordOldTextLayout,
					{ input -> prefs.adultPass == input },
					getString(R.string.error_old_password_not_match)
				)
			}
			// The fields are emptied so the next validate() starts from blank input.
			binding.passwordOldText.setText(Text.EMPTY)
			binding.passwordEnableAdultButton.postFocus()
			binding.passwordNewText.setText(Text.EMPTY)
			binding.passwordConfirmText.setText(Text.EMPTY)
			Toast
				.makeText(activity, R.string.info_channel_password_changed,
					Toast.LENGTH_SHORT).show()
		}
	}

	override fun onClick(v: View) {
		this.onSetPassword(v)
	}

	/**
	 * The dialog is not restored when the page resumes; the user opens it again from the adult
	 * button.
	 */
	override fun onPause() {
		super.onPause()
		passwordDialog?.dismiss()
		passwordDialog = null
	}
}
