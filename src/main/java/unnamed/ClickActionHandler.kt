/*
 * Handles clicks for many screens through one listener: the integer kind chooses the branch, and
 * the branch casts target to the type that branch expects. Kinds 0 to 13 each have their own case,
 * and any other value treats target as a MoviePlayerActivity. The cast happens only when a click
 * arrives, so a kind paired with the wrong target type fails with a ClassCastException at click
 * time, not at construction. The TV and radio branches change the shared static groupState of
 * their fragment classes, so every view bound to those classes sees the change.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.channels.landscape.ToggleControls
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCreateFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatJoinFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatMainFragment
import com.zenvelio.iptv.front.channels.search.SearchChannelsBottomSheetFragment
import com.zenvelio.iptv.front.channels.switchfragments.SwitchEpgDateView
import com.zenvelio.iptv.front.channels.switchfragments.SwitchTvGroupFragment
import com.zenvelio.iptv.front.fragments.SwitchGroupPasswordDialogFragment
import com.zenvelio.iptv.front.info.fragments.AccountTabFragment
import com.zenvelio.iptv.front.login.ExtendedLoginPartnerActivity
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.radio.SwitchRadioGroupFragment
import com.zenvelio.iptv.front.settings.fragments.PasswordSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.PasswordSettingsListener
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.hideSoftKeyboard
import com.zenvelio.iptv.shared.utils.isValidContext

/**
 * Both values are fixed at construction and never change, so one instance always runs the same
 * branch on the same object.
 */
class ClickActionHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Branches that return early end only the current click. There is no shared cleanup after
        // the when.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as ((ToggleControls) -> Unit)
                action(ToggleControls(true))
            }
            1 -> {
                val fragment = target as ChatCreateFragment
                // The sheet is shown on the fragment's child fragment manager under a fixed tag,
                // so it is tied to this fragment's lifecycle.
                SearchChannelsBottomSheetFragment.newInstance(fragment.channel)
                    .show(fragment.childFragmentManager, "searchChannelsBottomSheetFragment")
            }
            2 -> {
                val fragment = target as ChatJoinFragment
                // With a null callback, the safe call turns the click into a no-op.
                fragment.callback?.openChatMain(fragment.channel)
            }
            3 -> {
                val fragment = target as ChatMainFragment
                fragment.callback?.openChatJoin(fragment.channel)
            }
            4 -> {
                val dateView = target as SwitchEpgDateView
                // moveBy returns whether the cursor changed, and the display is redrawn only then.
                if (dateView.cursor.moveBy(1)) dateView.updateDisplay()
            }
            5 -> {
                val fragment = target as SwitchTvGroupFragment
                val state = SwitchTvGroupFragment.groupState
                // A null or empty group list makes the click do nothing, so direction is not
                // changed either.
                if (!state.groups.isNullOrEmpty()) {
                    // Direction is set before the neighbour lookup and is kept even when the move
                    // below does not happen.
                    state.direction = SwitchTvGroupFragment.Direction.PREVIOUS
                    val nextGroup = state.getGroupAt(-1)
                    // A missing group or missing content counts as unprotected and falls through
                    // to the plain move.
                    val isProtected = nextGroup?.typeVodContent?.isProtected ?: false
                    if (isProtected) {
                        // For a protected group, movePosition is not called here. changeGroup
                        // receives whether adult content is already allowed.
                        fragment.changeGroup(fragment.prefs.adultAllowed)
                    } else if (state.movePosition(-1)) {
                        fragment.updateGroupName()
                    }
                }
            }
            6 -> {
                val fragment = target as AccountTabFragment
                // requireActivity throws if the fragment is not attached at click time.
                Navigation.navigateToTermsAndPrivacyActivity(fragment.requireActivity())
            }
            7 -> {
                val activity = target as ExtendedLoginPartnerActivity
                // The remember-me choice is saved before the context check, so it is stored even
                // when the click then returns.
                activity.prefs.rememberMe = activity.binding.loginRememberMeCheckBox.isChecked
                if (!activity.isValidContext()) return
                activity.password = activity.binding.loginPasswordText.text.toString()
                activity.username = activity.binding.loginUsernameText.text.toString()
                // The trim drops spaces and control characters only for this check. For example, a
                // password of three spaces counts as empty, but the stored fields keep the
                // untrimmed text.
                if (activity.username.trim { it <= ' ' }.isEmpty() || activity.password.trim { it <= ' ' }.isEmpty()) {
                    val msg = activity.getString(R.string.error_required_username_and_password)
                    activity.dialog = DialogManager.showError(activity, msg)
                } else {
                    // The form is hidden and the loading screen shown before the login call
                    // starts, so the user cannot submit again meanwhile.
                    activity.binding.loginContainer.visibility = View.GONE
                    activity.binding.loginLoadingScreen.visibility = View.VISIBLE
                    activity.binding.loginLoadingScreen.setLoadingText(R.string.loading_auth_text)
                    activity.loginViewModel.attemptLoginFor(activity.username, activity.password, activity.partnerId)
                }
            }
            8 -> {
                val fragment = target as BillingSmsFragment
                // A failed validation stops the click before any field is read.
                if (!fragment.validator.validate()) return
                fragment.username = fragment.binding.mtsPhoneInput.text?.toString()
                fragment.password = fragment.binding.loginOtpCodeInput.text?.toString() ?: ""
                // A phone field that holds only the prefix means no number was typed after it.
                if (fragment.username != null && fragment.username == fragment.phonePrefix) {
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.field_phone_number_required_error)
                        .setCancelable(false)
                        .setPositiveButton(fragment.getText(R.string.ok_text), DialogDismissActions.PHONE_NUMBER_REQUIRED).create()
                    dialog.dismiss()
                    dialog.show()
                    fragment.dialog = dialog
                } else if (fragment.phonePrefix != "06" || TextUtils.isDigitsOnly(fragment.username)) {
                    if (fragment.isValidPhone(fragment.username!!)) {
                        // Only the "+3816" prefix reads the two extra password fields.
                        if (fragment.phonePrefix == "+3816") {
                            val newPass1 = fragment.binding.loginPassInput.text?.toString() ?: ""
                            val newPass2 = fragment.binding.loginPassConfirmInput.text?.toString() ?: ""
                            // Length must be 5 to 19 characters. For example, 4 or 20 characters
                            // show the length error, and the return keeps the OTP request from
                            // being sent.
                            if (newPass1.isEmpty() || newPass1.length !in 5..19) {
                                fragment.dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(fragment.getString(R.string.password_length_error))
                                    .setCancelable(false)
                                    .setPositiveButton("OK", DialogDismissActions.PASSWORD_LENGTH).create()
                                fragment.dialog?.show()
                                return
                            } else if (newPass1 != newPass2) {
                                fragment.dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(fragment.getString(R.string.password_dont_match_error))
                                    .setCancelable(false)
                                    .setPositiveButton("OK", DialogButtonActions.PASSWORD_MISMATCH).create()
                                fragment.dialog?.show()
                                return
                            }
                            // The checks above already make newPass1 equal newPass2 with length
                            // 5..19. The value is null only when it is blank; for example, five
                            // spaces pass the length check but give a null secondaryPassword. For other
                            // country codes this line is skipped and secondaryPassword keeps its earlier
                            // value.
                            fragment.secondaryPassword = if (newPass1.isBlank() || newPass2.isBlank() || newPass1 != newPass2) null else newPass1
                        }
                        // The OTP code read into password decides the request. An empty code shows
                        // a dialog instead of calling the view model.
                        if (!fragment.password.isNullOrEmpty()) {
                            // The loading view is shown only when the host activity is a
                            // BillingLoginActivity. Under another host, the request still goes out
                            // without it.
                            fragment.confirmOTPViewModel.confirmOtpFor(fragment.partnerId, fragment.username, "arena", fragment.password, fragment.secondaryPassword)
                            (fragment.activity as? BillingLoginActivity)?.showLoading()
                        } else {
                            val dialog = AlertDialog.Builder(fragment.requireContext())
                                .setMessage(fragment.getString(R.string.field_verification_code_required_error))
                                .setCancelable(false)
                                .setPositiveButton(fragment.getText(R.string.ok_text), DialogDismissActions.VERIFICATION_CODE_REQUIRED).create()
                            dialog.dismiss()
                            dialog.show()
                            fragment.dialog = dialog
                        }
                    } else {
                        // Both invalid-number paths, a failed isValidPhone and a failed digit
                        // check, show the same dialog.
                        val dialog = AlertDialog.Builder(fragment.requireContext())
                            .setMessage(fragment.getString(R.string.error_invalid_phone_number))
                            .setCancelable(false)
                            .setPositiveButton(fragment.getText(R.string.ok_text), DialogButtonActions.INVALID_PHONE_NUMBER).create()
                        dialog.dismiss()
                        dialog.show()
                        fragment.dialog = dialog
                    }
                } else {
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage(fragment.getString(R.string.error_invalid_phone_number))
                        .setCancelable(false)
                        .setPositiveButton(fragment.getText(R.string.ok_text), DialogButtonActions.INVALID_PHONE_NUMBER).create()
                    dialog.dismiss()
                    dialog.show()
                    fragment.dialog = dialog
                }
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val action = target as (() -> Unit)
                // Kind 9 just runs a no-argument callback, so the action is defined entirely by
                // whoever built the handler.
                action()
            }
            10 -> {
                val activity = target as CodeVerificationActivity
                // The keyboard is hidden first, so it is closed whichever outcome follows.
                activity.hideSoftKeyboard()
                // The first password field is stored in errorMessage and the code in
                // verificationCode. Only verificationCode decides whether verification runs.
                activity.errorMessage = activity.binding.verificationPasswordFirstInputText.text?.toString()
                // The second password field is read, but its value is not used
                activity.binding.verificationPasswordSecondInputText.text?.toString()
                activity.verificationCode = activity.binding.verificationCodeTextInput.text?.toString()
                
                // A null or empty code shows the dialog and leaves the loading indicator hidden.
                if (activity.verificationCode.isNullOrEmpty()) {
                    activity.messageDialog = AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.field_verification_code_required_error))
                        .setCancelable(false)
                        .setPositiveButton("OK", DialogDismissActions.SIGN_UP_CODE_REQUIRED).create()
                    activity.messageDialog?.show()
                } else {
                    activity.binding.loadingIndicator.show()
                    // The sign-up username comes from prefs, not from an input field on this
                    // screen.
                    activity.verifySignUpViewModel.verify(activity.appFlavor(), activity.verificationCode, activity.prefs.username)
                }
            }
            11 -> {
                val activity = target as PreviewPlayerActivity
                activity.finish()
            }
            12 -> {
                val fragment = target as SwitchRadioGroupFragment
                val state = SwitchRadioGroupFragment.groupState
                // Unlike the TV branch, this moves forward by one and has no protected-group
                // check. The label is refreshed only when moveSelection reports a change.
                if (state.groups.isNotEmpty() && state.moveSelection(1)) {
                    fragment.refreshGroupName()
                }
            }
            13 -> {
                val fragment = target as PasswordSettingsFragment
                // If adult content is allowed, one click revokes it at once with no password.
                // Enabling it goes through the password dialog, whose listener takes over.
                if (fragment.prefs.adultAllowed) {
                    fragment.prefs.adultAllowed = false
                    fragment.binding.passwordEnableAdultButton.setText(R.string.unlock_adult_content)
                } else {
                    fragment.passwordDialog = SwitchGroupPasswordDialogFragment()
                    fragment.passwordDialog?.setListener(PasswordSettingsListener(fragment))
                    // The dialog is shown on the child fragment manager, and a reference is kept
                    // in passwordDialog.
                    fragment.passwordDialog?.show(fragment.childFragmentManager, "SwitchGroupPassDialog")
                }
            }
            else -> {
                // Every kind outside 0 to 13, including negative values, reaches this branch.
                val activity = target as MoviePlayerActivity
                // While a cast session is connected, the cast player is toggled instead of the
                // local player.
                val isPlaying = if (activity.castingAndConnected) {
                    activity.castPlayer?.let { player ->
                        player.playWhenReady = !player.playWhenReady
                        player.playWhenReady
                    } ?: false
                } else {
                    activity.player?.let { player ->
                        player.playWhenReady = !player.playWhenReady
                        player.playWhenReady
                    } ?: false
                }
                // Both updates get the same value, so the progress details and the button stay in
                // step.
                activity.updateProgressAndDetails(isPlaying)
                activity.updatePlayPauseButton(isPlaying)
            }
        }
    }
}
