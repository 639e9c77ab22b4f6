/*
 * Routes a click to one of many screens, chosen by an integer action code fixed at construction.
 * Each branch casts the stored target to the type that code expects, then works through that
 * target's fields, view models, dialogs or the Navigation helpers. Codes 0 through 16 each have
 * their own branch, and any other code falls to the last branch, which treats the target as a
 * TvShowPlayerActivity. The caller must pair each code with the matching target, because a target
 * of another type makes the cast throw ClassCastException when the view is clicked. Several
 * branches validate typed input and store the resulting AlertDialog on the target, with button
 * handling passed to DialogButtonActions, DialogDismissActions or the BillingSms listeners.
 */
package unnamed

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.front.channels.portrait.chat.ChatMainFragment
import com.zenvelio.iptv.front.channels.switchfragments.SwitchEpgDateView
import com.zenvelio.iptv.front.channels.switchfragments.SwitchTvGroupFragment
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.info.fragments.AccountTabFragment
import com.zenvelio.iptv.front.info.fragments.PackagesTabFragment
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.front.login.RequestOTPBottomSheetFragment
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.password.PasswordChangeActivity
import com.zenvelio.iptv.front.radio.SwitchRadioGroupFragment
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.hideSoftKeyboard
import com.zenvelio.iptv.shared.utils.isValidContext

/**
 * The target is held as Any so one listener class can serve many unrelated screens; action picks
 * the branch on every click and is never reassigned.
 */
class ClickActionListener2(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The when matches by value, so the non-numeric order of the branches below has no effect
        // on which one runs.
        when(action) {
            // ChatMainFragment
            1 -> {
                val fragment = target as ChatMainFragment
                // If the fragment has no callback, the early return skips openChatCreate and the
                // click does nothing.
                val listener = fragment.callback ?: return
                val channelId = fragment.channel
                listener.openChatCreate(channelId)
                return
            }

            // VodHomeActivity
            16 -> {
                val activity = target as VodHomeActivity
                val type = VodListActivity.ListType.FAVORITES
                Navigation.navigateToVodListActivity(activity, type)
                return
            }

            // AppSettingsFragment
            15 -> {
                val fragment = target as AppSettingsFragment
                // The cache is cleared first, and only then is the loader screen opened in STARTED
                // mode, so the cleared state is in place before the loader starts.
                fragment.cachedData.clearCacheData()
                Navigation.navigateToLoaderActivity(fragment.requireActivity(), LoaderActivity.LoaderMode.STARTED)
                return
            }

            // SwitchRadioGroupFragment
            14 -> {
                val fragment = target as SwitchRadioGroupFragment
                // groupState is read through the class rather than the fragment instance, so its
                // selection is shared by every instance of this fragment.
                val groupState = SwitchRadioGroupFragment.groupState
                // moveSelection(-1) runs only on a non-empty list, and the name is refreshed only if
                // the index actually moved.
                if (!groupState.groups.isEmpty() && groupState.moveSelection(-1)) {
                    fragment.refreshGroupName()
                }
                return
            }

            // PasswordChangeActivity
            13 -> {
                val activity = target as PasswordChangeActivity
                // The keyboard is hidden before any validation, so it is already gone when an
                // error dialog appears.
                activity.hideSoftKeyboard()
                val binding = activity.binding
                // Null field text becomes an empty password and other text is trimmed; the
                // confirmation and SMS code below stay null when their text is null.
                val s0 = binding.passChangeInputNewPasswordFirstInputText.text?.toString()
                if (s0 == null)
                    activity.password = ""
                else
                    activity.password = s0.trim()
                activity.confirmPassword = binding.passChangeInputNewPasswordSecondInputText.text?.toString()?.trim()
                activity.smsCode = binding.passChangeInputSmsCodeText.text?.toString()?.trim()
                // Checks run in a fixed order and only the first failure shows a dialog: missing
                // SMS code, then password length, then mismatch. Each dialog is non-cancelable, so
                // only its OK button closes it.
                if (activity.smsCode.isNullOrEmpty()) {
                    activity.dialog = AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.sms_please_enter_code))
                        .setCancelable(false)
                        .setPositiveButton("OK", DialogButtonActions.SMS_CODE_REQUIRED)
                        .create()
                    activity.dialog?.show()
                } else if (activity.password!!.isEmpty() || activity.password!!.length < 5 || activity.password!!.length > 19) {
                    activity.dialog = AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.password_length_error))
                        .setCancelable(false)
                        .setPositiveButton("OK", DialogDismissActions.PASSWORD_LENGTH)
                        .create()
                    activity.dialog?.show()
                } else if (activity.password != activity.confirmPassword) {
                    activity.dialog = AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.password_dont_match_error))
                        .setCancelable(false)
                        .setPositiveButton("OK", DialogButtonActions.PASSWORD_MISMATCH)
                        .create()
                    activity.dialog?.show()
                } else {
                    // The loading indicator is shown before the view model receives the username,
                    // the trimmed password and the SMS code.
                    binding.loadingIndicator.show()
                    activity.viewModel.requestPasswordChange(activity.username, activity.password, activity.smsCode)
                }
                return
            }

            // ShowDetailsActivity
            12 -> {
                val activity = target as ShowDetailsActivity
                // Only a volume of exactly 0 counts as muted, and unmuting restores savedVolume.
                // With a null previewPlayer the comparison is false, so the else branch runs and
                // only the icon changes.
                if (activity.previewPlayer?.volume == 0f) {
                    activity.previewPlayer?.volume = activity.savedVolume
                    activity.binding.vodMutePreview.setImageDrawable(activity.volumeOffIcon)
                } else {
                    activity.previewPlayer?.volume = 0f
                    activity.binding.vodMutePreview.setImageDrawable(activity.volumeOnIcon)
                }
                return
            }

            // PreviewPlayerActivity
            11 -> {
                val activity = target as PreviewPlayerActivity
                // playing stays false when the active player is null, so both calls below then
                // receive false.
                var playing = false
                // When casting and connected, only the cast player is toggled; otherwise only the
                // local player is, so one player changes per tap.
                if (activity.castingAndConnected) {
                    val castPlayer = activity.castPlayer
                    if (castPlayer != null) {
                        // playWhenReady is flipped and then read back, so playing holds the state
                        // after the tap; a paused player yields true.
                        castPlayer.playWhenReady = !castPlayer.playWhenReady
                        playing = castPlayer.playWhenReady
                    }
                } else {
                    val player = activity.player
                    if (player != null) {
                        player.playWhenReady = !player.playWhenReady
                        playing = player.playWhenReady
                    }
                }

                // The progress timer runs exactly while playback is requested, and the icon is
                // updated from the same value.
                activity.setProgressTimerRunning(playing)
                activity.updatePlayPauseIcon(playing)
                return
            }

            // CodeVerificationActivity
            10 -> {
                val activity = target as CodeVerificationActivity
                activity.hideSoftKeyboard()
                // Sign-up uses the app flavor and the username already stored in prefs, not text
                // read from this screen.
                val flavor = activity.appFlavor()
                val username = activity.prefs.username
                activity.signUpViewModel.signUp(flavor, username)
                return
            }

            // BillingSmsFragment
            9 -> {
                val fragment = target as BillingSmsFragment
                val fragBinding = fragment.binding
                // The phone text is stored on the fragment; if the field's text is null, username
                // becomes null.
                fragment.username = fragBinding.mtsPhoneInput.text?.toString()
                // Input equal to only the prefix counts as empty: with prefix "06", typing nothing
                // beyond "06" shows the required-number dialog and stops.
                if (fragment.username != null && fragment.username == fragment.phonePrefix) {
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.field_phone_number_required_error)
                        .setCancelable(false)
                        .setPositiveButton(fragment.getText(R.string.ok_text), DialogButtonActions.SMS_PHONE_REQUIRED)
                        .create()
                    dialog.dismiss()
                    dialog.show()
                    fragment.dialog = dialog
                    return
                }
                // Because && binds tighter than ||, this reads as (prefix is "06" and the input
                // has a non-digit) or isValidPhone rejects the input; either case shows the
                // invalid-number dialog.
                if (fragment.phonePrefix == "06" && !TextUtils.isDigitsOnly(fragment.username)
                    || !fragment.isValidPhone(fragment.username!!)) {
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                        .setMessage(R.string.error_invalid_phone_number)
                        .setCancelable(false)
                        .setPositiveButton(fragment.getText(R.string.ok_text), DialogDismissActions.SMS_INVALID_PHONE)
                        .create()
                    dialog.dismiss()
                    dialog.show()
                    fragment.dialog = dialog
                    return
                }
                // Input that passes both checks gets a confirmation dialog with the number
                // formatted into its message. Edit is handled by BillingSmsDialogClickListener
                // with code 2 and Confirm by BillingSmsClickListener with code 3.
                val dialog = AlertDialog.Builder(fragment.requireContext())
                    .setMessage(String.format(fragment.getString(R.string.number_confirm), fragment.username))
                    .setCancelable(false)
                    .setNegativeButton(fragment.getString(R.string.edit_action), BillingSmsDialogClickListener(fragment, 2))
                    .setPositiveButton(fragment.getString(R.string.confirm_action), BillingSmsClickListener(fragment, 3))
                    .create()
                dialog.dismiss()
                dialog.show()
                fragment.dialog = dialog
                // The message view is looked up after show(), when the dialog's content exists; if
                // it is not found, the branch returns without centering the text.
                val messageText = fragment.dialog?.findViewById<TextView>(android.R.id.message) ?: return
                messageText.gravity = Gravity.CENTER
                return
            }

            // BillingLoginFragment
            8 -> {
                val fragment = target as BillingLoginFragment
                // The number is stored on the fragment before validation, so the checks and the
                // login call below use the same value.
                fragment.phoneNumber = fragment.binding.mtsLoginInput.text.toString()
                // The phone-format checks run only when partnerId is 5; other partners go straight
                // to the non-blank check below.
                if (fragment.partnerId == 5) {
                    if (fragment.phoneNumber == fragment.phonePrefix) {
                        val dialog = AlertDialog.Builder(fragment.requireContext())
                            .setMessage(R.string.field_phone_number_required_error)
                            .setCancelable(false)
                            .setPositiveButton(fragment.getText(R.string.ok_text), DialogDismissActions.BILLING_PHONE_REQUIRED)
                            .create()
                        dialog.dismiss()
                        dialog.show()
                        fragment.dialog = dialog
                        return
                    }
                    // The length counts the prefix too, since the field text is measured as typed.
                    val numberLength = fragment.phoneNumber.length
                    // With prefix "003816" the number must be 13 or 14 characters, so
                    // "0038161234567" (13) passes; with any other prefix it must be 12 or 13
                    // characters.
                    if (fragment.phonePrefix == "003816" && (numberLength < 13 || numberLength > 14)
                        || fragment.phonePrefix != "003816" && (numberLength < 12 || numberLength > 13)) {
                        val dialog = AlertDialog.Builder(fragment.requireContext())
                            .setMessage(R.string.error_invalid_phone_number)
                            .setCancelable(false)
                            .setPositiveButton(fragment.getText(R.string.ok_text), DialogButtonActions.BILLING_INVALID_PHONE)
                            .create()
                        dialog.dismiss()
                        dialog.show()
                        fragment.dialog = dialog
                        return
                    }
                }

                fragment.password = fragment.binding.mtsLoginPassInput.text.toString()
                // trim { it <= ' ' } strips leading and trailing spaces and control characters,
                // and both fields must have something left. The untrimmed values are the ones
                // passed to attemptLoginFor.
                if (fragment.phoneNumber.trim { it <= ' ' }.isNotEmpty() && fragment.password.trim { it <= ' ' }.isNotEmpty()) {
                    val username = fragment.phoneNumber
                    val password = fragment.password
                    val partner = fragment.partnerId
                    fragment.loginViewModel.attemptLoginFor(username, password, partner)
                } else {
                    val errorMessage = fragment.getString(R.string.error_required_username_and_password)
                    // The error dialog is kept on the fragment so the screen holds a reference to
                    // the dialog that is showing.
                    fragment.dialog = DialogManager.showError(fragment.activity, errorMessage)
                }
                return
            }

            // RequestOTPBottomSheetFragment
            7 -> {
                val fragment = target as RequestOTPBottomSheetFragment
                // dismissAllowingStateLoss closes the sheet even after the host has saved its
                // state, where a plain dismiss would throw IllegalStateException.
                fragment.dismissAllowingStateLoss()
                return
            }

            // LoginPartnerActivity
            6 -> {
                val activity = target as LoginPartnerActivity
                val prefs : Prefs = activity.prefs
                // The remember-me choice is written to prefs on every tap, before the context
                // check and input validation, so it is saved even when no login starts.
                prefs.rememberMe = activity.binding.loginRememberMeCheckBox.isChecked
                // When isValidContext is false, nothing beyond the remember-me write happens.
                if (activity.isValidContext()) {
                    // pendingTextAlt takes the password field and pendingText the username field;
                    // they are passed to attemptLoginFor as username, then password.
                    activity.pendingTextAlt = activity.binding.loginPasswordText.text.toString()
                    activity.pendingText = activity.binding.loginUsernameText.text.toString()
                    if (activity.pendingText.trim { it <= ' ' }.isNotEmpty() && activity.pendingTextAlt.trim { it <= ' ' }.isNotEmpty()) {
                        // The form is hidden and the loading screen is shown with its auth text
                        // before the login request is made.
                        activity.binding.loginContainer.visibility = View.GONE
                        activity.binding.loginLoadingScreen.visibility = View.VISIBLE
                        activity.binding.loginLoadingScreen.setLoadingText(R.string.loading_auth_text)
                        activity.loginViewModel.attemptLoginFor(activity.pendingText, activity.pendingTextAlt, activity.partnerId)
                    } else {
                        activity.dialog = DialogManager.showError(activity, activity.getString(R.string.error_required_username_and_password))
                    }
                }
                return
            }

            // PackagesTabFragment
            5 -> {
                val fragment = target as PackagesTabFragment
                // The as? cast makes the tap do nothing when the host activity is not an
                // InfoActivity.
                val infoActivity = fragment.activity as? InfoActivity
                infoActivity?.openAccountManagementMenu()
                return
            }

            // AccountTabFragment
            4 -> {
                val fragment = target as AccountTabFragment
                Navigation.navigateToTermsActivity(fragment.requireActivity(), false)
                return
            }

            // SwitchTvGroupFragment
            3 -> {
                val fragment = target as SwitchTvGroupFragment
                val groupState = SwitchTvGroupFragment.groupState
                // Nothing happens when groups is null or empty.
                if (groupState.groups != null && !groupState.groups!!.isEmpty()) {
                    // The direction is set to NEXT before either path below, so it is recorded
                    // even when the position does not move.
                    groupState.direction = SwitchTvGroupFragment.Direction.NEXT
                    // If the group returned for 1 has protected typeVodContent, changeGroup
                    // receives prefs.adultAllowed and movePosition is skipped. Otherwise the
                    // position moves by 1, and the name is refreshed only when movePosition
                    // reports a move.
                    val state = groupState.getGroupAt(1)
                    if (state != null && state.typeVodContent != null && state.typeVodContent!!.isProtected) {
                        fragment.changeGroup(fragment.prefs.adultAllowed)
                    } else if (groupState.movePosition(1)) {
                        fragment.updateGroupName()
                    }
                }
                return
            }

            // SwitchEpgDateView
            2 -> {
                val dateView = target as SwitchEpgDateView
                // The date cursor steps back by one, and the display refreshes only when moveBy
                // reports that it moved.
                if (dateView.cursor.moveBy(-1)) {
                    dateView.updateDisplay()
                }
                return
            }

            // ChannelDetailsActivity
            0 -> {
                val activity = target as ChannelDetailsActivity
                // Opens the player with the channel, its group, the programme and the timeline's
                // current programme time, passing true as the last argument.
                Navigation.navigateToChannelPlayer(activity, activity.channel, activity.channelGroup, activity.programme, activity.timelineHandler.currentProgrammeTime, true)
                return
            }

            // TvShowPlayerActivity
            else -> {
                // Any action code without its own branch lands here. The toggle matches the
                // PreviewPlayerActivity branch, but the new state goes to updateProgressAndShows
                // instead of setProgressTimerRunning.
                val activity = target as TvShowPlayerActivity
                var playing = false
                if (activity.castingAndConnected) {
                    val castPlayer = activity.castPlayer
                    if (castPlayer != null) {
                        castPlayer.playWhenReady = !castPlayer.playWhenReady
                        playing = castPlayer.playWhenReady
                    }
                } else {
                    val player = activity.player
                    if (player != null) {
                        player.playWhenReady = !player.playWhenReady
                        playing = player.playWhenReady
                    }
                }

                activity.updateProgressAndShows(playing)
                activity.updatePlayPauseIcon(playing)
                return
            }
        }
    }
}
