/*
 * Shows a bottom-sheet dialog with an input field, a reset button, a sign-up text and an exit
 * control. onCreateView inflates the binding, and onViewCreated then wires everything that depends
 * on it. It observes the view model's data, attaches click handlers, fills the input with the
 * saved username when remember-me is set, and installs the dialog's show listener. Any AlertDialog
 * stored in alertDialog is dismissed and released in onDestroy.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.viewmodels.user.OTPViewModel
import com.zenvelio.iptv.databinding.BottomSheetRequestOtpBinding
import com.zenvelio.iptv.shared.utils.postFocus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BottomSheetShowListener
import unnamed.ExpandedBottomSheetListener
import unnamed.ResourceObserver
import unnamed.RequestOtpClickListener

class RequestOTPBottomSheetFragment : BottomSheetDialogFragment() {

    internal val viewModel: OTPViewModel by viewModel()
    /**
     * Assigned only in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetRequestOtpBinding

    var phoneNumber: String? = null
    var alertDialog: AlertDialog? = null
    private val prefs: Prefs by inject()

    companion object {
        fun newInstance(): RequestOTPBottomSheetFragment {
            return RequestOTPBottomSheetFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetRequestOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a still-open alert from outliving the fragment, and clearing the
        // reference lets it be collected.
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onViewCreated(dialogView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(dialogView, savedInstanceState)
        view?.apply { isClickable = false }

        dialog?.apply {
            setOnShowListener(BottomSheetShowListener(this@RequestOTPBottomSheetFragment, dialogView))
        }

        // The fragment, not its view lifecycle, is the owner, so this subscription lasts until the
        // fragment itself is destroyed.
        viewModel.data.observe(this, ResourceObserver(this, 8))


        binding.apply {
            // The reset button and the sign-up text share one listener class and differ only by
            // the integer argument, 0 here and 1 below.
            forgotPassResetButton.setOnClickListener(RequestOtpClickListener(this@RequestOTPBottomSheetFragment, 0))
            forgotPassExit.setOnClickListener { dialog?.dismiss() }
            forgotPassSignUpText.setOnClickListener(RequestOtpClickListener(this@RequestOTPBottomSheetFragment, 1))
            if (prefs.rememberMe) {
                forgotPassInputText.setText(prefs.username)
            }
        }

        binding.forgotPassResetButton.postFocus()

        // A Dialog keeps a single show listener, so this replaces the one set above; it runs that
        // same BottomSheetShowListener and then ExpandedBottomSheetListener.
        dialog?.setOnShowListener { shownDialog ->
            BottomSheetShowListener(this@RequestOTPBottomSheetFragment, dialogView).onShow(shownDialog)
            ExpandedBottomSheetListener.onShow(shownDialog)
        }
    }
}
