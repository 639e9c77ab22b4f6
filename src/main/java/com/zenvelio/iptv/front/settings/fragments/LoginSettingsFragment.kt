/*
 * Shows a single "remember me" checkbox whose checked state is reloaded from prefs.rememberMe on
 * each resume, while user changes go to a SettingsCheckListener built with this fragment and
 * defaultValue.
 */
package com.zenvelio.iptv.front.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.databinding.FragmentSettingsLoginBinding
import com.zenvelio.iptv.front.base.BaseFragment
import unnamed.SettingsCheckListener

class LoginSettingsFragment : BaseFragment() {
	companion object {
		const val defaultValue = 0
	}

	private lateinit var binding: FragmentSettingsLoginBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentSettingsLoginBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Registered before onResume runs, so assigning isChecked there also fires this listener
		// whenever the stored value differs from the box's current state.
		binding.rememberMeCheckBox.setOnCheckedChangeListener(
			SettingsCheckListener(this, defaultValue))
	}

	override fun onResume() {
		super.onResume()
		binding.rememberMeCheckBox.isChecked = prefs.rememberMe
	}
}
