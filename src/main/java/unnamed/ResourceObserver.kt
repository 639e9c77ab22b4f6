/*
 * Delivers the results of many background requests to the screens that asked for them, using one
 * androidx Observer that branches on an integer kind. The caller pairs each kind with a matching
 * target, because each branch casts target to one screen class, and a wrong pairing throws
 * ClassCastException on the first value. Inside a branch the value is cast to DataResource and
 * split into Loading, Success, Error and UnknownError, and every branch ignores Loading. Success
 * bodies are cast to the type that branch expects, then written into the screen's fields, its
 * Prefs, new adapters or a player. Failures mostly end in a dialog, a message or a logout, and
 * several branches store the dialog they build in the screen's dialog field.
 */
package unnamed

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import com.zenvelio.iptv.data.remote.responses.RequestOTPResponse
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.exo.CastExoHelper
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelFullViewHolder
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgDetailsAdapter
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.channels.portrait.EpgSetupAdapterObserver
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.home.RowAdvertsAdapter
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.ExtendedLoginPartnerActivity
import com.zenvelio.iptv.front.login.RequestOTPBottomSheetFragment
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.password.PasswordChangeActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.details.season.TvSeasonFragment
import com.zenvelio.iptv.front.vod.tvshows.details.season.TvShowEpisodeAdapter
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.isValidContext
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * target is the activity or fragment whose state the chosen branch reads and writes, and kind
 * picks the branch and so fixes which class target must be. Both are set at construction and never
 * reassigned, so one instance serves one screen and one request type. A kind outside 0 to 17, for
 * example 18 or -1, falls to the final else branch, which expects a TvSeasonFragment.
 */
class ResourceObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Runs once per emitted value, with no state kept between calls. Each branch casts target
     * first and then casts value to DataResource<*, *>, which throws if value is null or of
     * another type. After that, the resource's body and code are read and cast again to whatever
     * that branch needs.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Apart from the two casts, this branch takes no action for any resource state, so
                // it only fails fast when target is not an AppBaseActivity or value is not a
                // DataResource.
                target as AppBaseActivity
                when (value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // Only cast results (isLive true) are handled in this branch. Non-cast PlaySuccess
            // values are ignored here and are handled by the kind 17 branch.
            1 -> {
                // In this branch a result is loaded into activity.castPlayer for the current
                // episode or the current movie. The play URL is stored on the activity before
                // either queue item is built.
                val activity = target as VodCastAwareActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // The Success body must be a PlaySuccess. Any other body type throws
                        // ClassCastException here, before isLive is read.
                        val playSuccess = resource.body as PlaySuccess
                        if (playSuccess.isLive) {
                            // A PlaySuccess can carry its own error even though the resource
                            // itself is a Success. That path shows the error message and skips
                            // playback, and it leaves playUrl and the cast player untouched.
                            if (playSuccess.error != null) {
                                activity.dialog = DialogManager.showError(
                                        activity,
                                        playSuccess.error?.message,
                                        DialogClickListener4(activity, 2)
                                    )
                            } else {
                                // The URL is also stored in activity.playUrl, and the movie path
                                // below reads the address back from that property instead of this
                                // local.
                                val url = playSuccess.url
                                activity.playUrl = url
                                // The episode and movie paths do not exclude each other. If
                                // currentEpisode and vodItem are both set, setMediaItem runs
                                // twice, and the movie item, set second, replaces the episode item
                                // on the cast player.
                                activity.currentEpisode?.let { episode ->
                                    val currentShow = activity.currentShow
                                    // If getEpisodeMediaQueueItem returns null, or castPlayer is
                                    // null, nothing reaches the cast player for the episode and no
                                    // error is shown.
                                    CastExoHelper.getEpisodeMediaQueueItem(currentShow, episode, url)?.let { mediaItem ->
                                        activity.castPlayer?.let { player ->
                                            player.setMediaItem(mediaItem, activity.playbackPosition)
                                            // setPlayWhenReady(true) comes before prepare, so
                                            // playback starts as soon as the item is ready, at
                                            // activity.playbackPosition as passed to setMediaItem.
                                            player.setPlayWhenReady(true)
                                            player.prepare()
                                        }
                                    }
                                }
                                // The movie queue item is built from vodItem and the stored
                                // playUrl, and it uses the same start sequence as the episode
                                // path.
                                activity.vodItem?.let { vodItem ->
                                    CastExoHelper.getMovieMediaQueueItem(vodItem, activity.playUrl)?.let { mediaItem ->
                                        activity.castPlayer?.let { player ->
                                            player.setMediaItem(mediaItem, activity.playbackPosition)
                                            player.setPlayWhenReady(true)
                                            player.prepare()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is DataResource.Error -> {
                        // The Error body may be null, in which case showError receives a null
                        // message. This path uses DialogClickListener3 with 1, while the
                        // PlaySuccess error path above uses DialogClickListener4 with 2.
                        val error = resource.body as ResourceError?
                        activity.dialog = DialogManager.showError(
                                activity,
                                error?.message,
                                DialogClickListener3(activity, 1)
                            )
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // This branch fills in the current EPG programme for one channel in the portrait
            // channel list.
            2 -> {
                val fragment = target as ChannelsFragment
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // The body is expected as a Pair whose first element is the programme and
                        // whose second is its channel. The unchecked cast is not verified at
                        // runtime, so a wrong element type fails only when an element is used.
                        @Suppress("UNCHECKED_CAST")
                        val pair = resource.body as Pair<ChannelEpgProgramme, Channel>
                        // channelEpgs is keyed by channel id, so a later result for the same
                        // channel overwrites the earlier programme. The map is written before any
                        // view lookup, so it holds the value even when no row is updated.
                        fragment.channelEpgs[pair.second.id] = pair.first
                        // Адаптер может быть ещё не создан - сохраняем EPG до инициализации
                        fragment.adapter?.let { adapter ->
                            val viewHolder = fragment.binding?.channelPortEpgList
                                ?.findViewHolderForAdapterPosition(adapter.getPosition(pair.second))
                            // findViewHolderForAdapterPosition returns null for rows that are not
                            // currently laid out. The is-check rejects both null and other holder
                            // types, so only a bound ChannelFullViewHolder is updated directly,
                            // and other rows get nothing from this call beyond the map entry.
                            if (viewHolder is ChannelFullViewHolder) {
                                viewHolder.setEpgForChannel(pair.first)
                            }
                        }
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // This branch builds the EPG details list for one channel and hooks up the date switch
            // once the data has arrived.
            3 -> {
                val fragment = target as EpgFragment
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // A new EpgDetailsAdapter is created on every Success and replaces any
                        // previous adapter stored on the fragment.
                        fragment.epgAdapter = EpgDetailsAdapter(fragment.callback)
                        // The list setup runs only when binding and channelPortEpgList exist. It
                        // reuses the fragment's existing layoutManager and attaches the adapter
                        // that was just created.
                        fragment.binding?.channelPortEpgList?.let { epgList ->
                            epgList.addDecoration()
                            epgList.layoutManager = fragment.layoutManager
                            epgList.adapter = fragment.epgAdapter
                        }
                        // The observer is registered on the adapter just created, so it tracks
                        // that instance's data changes. It is registered even when binding is null
                        // and the adapter never reaches a list.
                        fragment.epgAdapter?.registerAdapterDataObserver(EpgSetupAdapterObserver(fragment))
                        // The body is expected as a Pair: the first element holds the EPG cache
                        // entry and the second holds the channel.
                        @Suppress("UNCHECKED_CAST")
                        val epgData = resource.body as Pair<EpgDataEntry, Channel>
                        // Both fragment fields are assigned before refresh below, which is handed
                        // the values through the fragment's properties.
                        fragment.epgCacheEntry = epgData.first.epgCacheEntry
                        fragment.channel = epgData.second
                        fragment.binding?.epgDateSwitch?.let { epgDateSwitch ->
                            epgDateSwitch.setListener(EpgDateChangedFunction(fragment))
                            // epgCacheEntry is force-unwrapped, so a Success whose entry is null
                            // throws NullPointerException here. setListener runs before refresh,
                            // so any callback the switch raises during refresh reaches
                            // EpgDateChangedFunction.
                            epgDateSwitch.refresh(fragment.channel, fragment.epgCacheEntry!!)
                        }
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // This branch fills the home screen's advert rows, and some of its failures log the
            // user out.
            4 -> {
                val activity = target as HomeActivity
                // The typed cast gives resource.code and body concrete types. It is unchecked, so
                // the generic arguments are not verified at runtime.
                @Suppress("UNCHECKED_CAST")
                when (val resource = value as DataResource<MobAdvertsResponse, ResourceError>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // The loading view is hidden only on Success. Error and UnknownError leave
                        // it as it was.
                        activity.binding.content.mainActivityLoading.visibility = View.GONE
                        val advertsResponse = resource.body as MobAdvertsResponse
                        // An empty row list calls callLogout, but execution continues, so an
                        // adapter with zero rows is still built and attached right after.
                        if (advertsResponse.rows.isEmpty()) {
                            activity.callLogout()
                        }
                        // The adapter receives the rows and two callback objects that wrap the
                        // activity: one for handling rows and one for opening the browser.
                        activity.advertsAdapter = RowAdvertsAdapter(
                            advertsResponse.rows,
                            HandleRowsCallbackRef(activity),
                            OpenBrowserCallbackRef(activity)
                        )
                        // The adapter is kept on the activity in advertsAdapter as well as being
                        // attached to the list.
                        activity.binding.content.advertsList.adapter = activity.advertsAdapter
                    }
                    is DataResource.Error -> {
                        // Only code 401 logs out. Any other code, for example 500, is ignored and
                        // leaves the screen as it is.
                        if (resource.code == 401) {
                            activity.callLogout()
                        }
                    }
                    is DataResource.UnknownError -> {
                        // UnknownError logs out unconditionally, unlike Error, which does so only
                        // for 401.
                        activity.callLogout()
                    }
                }
            }
            // This branch loads account info into the info screen's pager.
            5 -> {
                val activity = target as InfoActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // The response replaces the info held in cachedData, and the pager adapter
                        // is then told its data changed so its pages can show the new values.
                        // Error and UnknownError are only logged.
                        activity.cachedData.info = resource.body as AccountInfoResponse
                        activity.pagerAdapter?.notifyDataSetChanged()
                    }
                    is DataResource.Error -> Timber.d("ApiError ${resource.body}")
                    is DataResource.UnknownError -> Timber.d("NetworkError")
                }
            }
            // This branch handles the result of logging out on the loader screen.
            6 -> {
                val activity = target as LoaderActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // All three outcomes end the same way, going to login and clearing stored
                        // credentials, so even a failed logout signs the user out locally. Only
                        // the message shown before that differs.
                        activity.goToLogin()
                        activity.prefs.resetCredentials()
                    }
                    is DataResource.Error -> {
                        // The Error body may be null, giving showMessage a null message before the
                        // same navigation and reset as on Success.
                        val error = resource.body as ResourceError?
                        activity.showMessage(error?.message)
                        activity.goToLogin()
                        activity.prefs.resetCredentials()
                    }
                    is DataResource.UnknownError -> {
                        // UnknownError has no body to read, so a fixed text is shown instead.
                        activity.showMessage("Logout failed")
                        activity.goToLogin()
                        activity.prefs.resetCredentials()
                    }
                }
            }
            // This branch handles the login result on the partner login screen.
            7 -> {
                val activity = target as ExtendedLoginPartnerActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // The body must be an AuthResponse, which supplies the sid and sidName
                        // stored below.
                        val authResponse = resource.body as AuthResponse
                        // Nothing is stored and no navigation happens unless
                        // activity.isValidContext() holds when the result arrives.
                        if (activity.isValidContext()) {
                            activity.prefs.lastLogin
                            // Credentials come from the activity's own username and password
                            // fields, not from the response. The sid pair from the response is
                            // saved next, and both are written before navigation starts.
                            activity.prefs.setCredentials(
                                activity.username,
                                activity.password
                            )
                            activity.prefs.setSid(
                                authResponse.sid,
                                authResponse.sidName
                            )
                            // Navigation picks the next screen.
                            Navigation.chooseAndStartActivity(activity)
                        }
                    }
                    is DataResource.Error -> {
                        // Code -1 gets the wrong-credentials message below, and any other code
                        // shows an error dialog with empty text.
                        val code = resource.code
                        if (activity.isValidContext()) {
                            // The login form is shown again and the loading screen hidden, so the
                            // user can retry once the dialog closes.
                            activity.binding.loginContainer.visibility = View.VISIBLE
                            activity.binding.loginLoadingScreen.visibility = View.GONE
                            if (code == -1) {
                                // On code -1 only the username field is cleared, and the password
                                // field keeps its value.
                                activity.username = Text.EMPTY
                                val errMsg = activity.getString(R.string.wrong_username_or_password_all)
                                activity.dialog = DialogManager.showError(activity, errMsg)
                            } else {
                                // Any code other than -1 passes Text.EMPTY as the message to
                                // showError.
                                activity.dialog = DialogManager.showError(activity, Text.EMPTY)
                            }
                            activity.binding.loginContainer.visibility = View.VISIBLE
                            activity.binding.loginLoadingScreen.visibility = View.GONE
                        }
                    }
                    is DataResource.UnknownError -> {
                        // The log line is written even when the screen is no longer valid. The UI
                        // changes and the dialog below still require isValidContext.
                        Timber.d("NetworkError")
                        if (activity.isValidContext()) {
                            activity.binding.loginContainer.visibility = View.VISIBLE
                            activity.binding.loginLoadingScreen.visibility = View.GONE
                            activity.dialog = DialogManager.showError(activity, activity.getString(R.string.unknown_error))
                        }
                    }
                }
            }
            // This branch handles the result of requesting an SMS code for a password change.
            8 -> {
                val fragment = target as RequestOTPBottomSheetFragment
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // A dialog appears only when success is true and response equals one of
                        // the three exact strings below. Any other combination, and every Error or
                        // UnknownError, shows nothing.
                        val response = resource.body as RequestOTPResponse
                        if (response.success) {
                            when (response.response) {
                                "REQUEST_PASSWORD_CHANGE_SUCCESS" -> {
                                    // Every dialog in this branch is non-cancelable, so only its
                                    // OK button closes it. It is stored in fragment.alertDialog
                                    // before being shown, replacing any earlier reference, and
                                    // only this success case uses DialogClickListener4 with 6.
                                    fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
                                        .setMessage(fragment.getString(R.string.sms_code_sent))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            "OK",
                                            DialogClickListener4(fragment, 6)
                                        ).create()
                                    fragment.alertDialog?.show()
                                }
                                "REQUEST_PASSWORD_CHANGE_FAILED" -> {
                                    // When sending fails, the same kind of dialog is shown with
                                    // the sms_code_sending_failed text and DialogDismissActions.ok
                                    // as its button action.
                                    fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
                                        .setMessage(fragment.getString(R.string.sms_code_sending_failed))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            "OK",
                                            DialogDismissActions.ok
                                        ).create()
                                    fragment.alertDialog?.show()
                                }
                                "REQUEST_PASSWORD_CHANGE_USER_DOES_NOT_EXIST" -> {
                                    // An unknown user gets the sms_code_user_error text, with
                                    // DialogButtonActions.ok as the button action instead of
                                    // DialogDismissActions.ok.
                                    fragment.alertDialog = AlertDialog.Builder(fragment.requireContext())
                                        .setMessage(fragment.getString(R.string.sms_code_user_error))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            "OK",
                                            DialogButtonActions.ok
                                        ).create()
                                    fragment.alertDialog?.show()
                                }
                            }
                        }
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // This branch maps the billing activation service's messageCode to a dialog on the
            // activation screen.
            9 -> {
                val activity = target as BillingActivationActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // All Success handling, including hiding the loading indicator, depends on
                        // isAlive. When it returns false nothing at all happens, and the indicator
                        // stays as it was.
                        val serviceResponse = resource.body as BillingServiceResponse
                        if (activity.isAlive(activity)) {
                            // Codes 36, 37, 39, 40 and 43 pass a string to activity.showDialog,
                            // and the remaining listed codes build their own AlertDialog with a
                            // specific listener. An unlisted code, for example 41, shows nothing
                            // but still reaches the indicator hide below.
                            when (serviceResponse.messageCode) {
                                36 -> {
                                    val errMsg = activity.getString(R.string.billing_service_error_msg)
                                    activity.showDialog(errMsg)
                                }
                                37 -> {
                                    val errMsg = activity.getString(R.string.billing_service_not_available_msg)
                                    activity.showDialog(errMsg)
                                }
                                39 -> {
                                    val errMsg = activity.getString(R.string.billing_not_enough_credit_msg)
                                    activity.showDialog(errMsg)
                                }
                                // Codes 40 and 43 share the generic unknown_error text.
                                40, 43 -> {
                                    val errMsg = activity.getString(R.string.unknown_error)
                                    activity.showDialog(errMsg)
                                }
                                44 -> {
                                    // Code 44 is the only dialog in this branch with a title. Its
                                    // message formats the selected package name into
                                    // billing_activation_success_msg, and the OK button uses
                                    // BillingCancelListener with 1.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setTitle(activity.getString(R.string.info_text))
                                        .setMessage(
                                            String.format(
                                                activity.getString(R.string.billing_activation_success_msg),
                                                activity.selectedPackage?.name
                                            )
                                        )
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingCancelListener(activity, 1)
                                        ).create()
                                    // Each built dialog in this branch is shown first and then
                                    // stored in activity.dialog, replacing the earlier reference.
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                49 -> {
                                    // Code 49 uses the same success text as 44, but with no title
                                    // and BillingCancelListener with 2.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(
                                            String.format(
                                                activity.getString(R.string.billing_activation_success_msg),
                                                activity.selectedPackage?.name
                                            )
                                        )
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingCancelListener(activity, 2)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                50 -> {
                                    // Codes 50 and 56 share billing_package_active_msg but differ
                                    // in their button action: 50 uses BillingDialogClickListener
                                    // with 2, and 56 uses BillingCancelListener with 5.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(activity.getString(R.string.billing_package_active_msg))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingDialogClickListener(activity, 2)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                51 -> {
                                    // Code 51 shows the expire-by-end-of-month text and uses
                                    // BillingCancelListener with 3.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(activity.getString(R.string.billing_package_expire_by_end_of_month_msg))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingCancelListener(activity, 3)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                52 -> {
                                    // Code 52 shows the postpaid not-enough-credit text and uses
                                    // BillingDialogClickListener with 3.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(activity.getString(R.string.billing_not_enough_credit_postpaid))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingDialogClickListener(activity, 3)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                54 -> {
                                    // Codes 54, 55 and 57 each format activity.phoneNumber into
                                    // their message. Their listeners differ: BillingCancelListener
                                    // with 4, and BillingDialogClickListener with 4 and 5.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(
                                            String.format(
                                                activity.getString(R.string.mobile_number_traffic_suspended_text),
                                                activity.phoneNumber
                                            )
                                        )
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingCancelListener(activity, 4)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                55 -> {
                                    // Code 55 reports suspended payment for the number and uses
                                    // BillingDialogClickListener with 4.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(
                                            String.format(
                                                activity.getString(R.string.mobile_number_playment_suspended_text),
                                                activity.phoneNumber
                                            )
                                        )
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingDialogClickListener(activity, 4)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                56 -> {
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(activity.getString(R.string.billing_package_active_msg))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingCancelListener(activity, 5)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                57 -> {
                                    // Code 57 reports an incorrect network provider for the number
                                    // and uses BillingDialogClickListener with 5.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(
                                            String.format(
                                                activity.getString(R.string.otp_incorrect_network_provider_msg),
                                                activity.phoneNumber
                                            )
                                        )
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingDialogClickListener(activity, 5)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                58 -> {
                                    // Code 58 shows incorrect_otp and uses BillingCancelListener
                                    // with 6.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(activity.getString(R.string.incorrect_otp))
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingCancelListener(activity, 6)
                                        ).create()
                                    dialog.dismiss()
                                    dialog.show()
                                    activity.dialog = dialog
                                }
                                59 -> {
                                    // Linkify.ALL scans the text for web addresses, email
                                    // addresses and phone numbers and wraps each match in a URL
                                    // span inside the SpannableString.
                                    val message = SpannableString.valueOf(activity.getString(R.string.billing_request_denied))
                                    Linkify.addLinks(message, Linkify.ALL)
                                    val dialog = AlertDialog.Builder(activity)
                                        .setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton(
                                            activity.getText(R.string.ok_text),
                                            BillingDialogClickListener(activity, 1)
                                        ).create()
                                    // The message TextView exists only after show, so the lookup
                                    // of android.R.id.message below has to come after it. If the
                                    // view is not found, the links stay as inert spans.
                                    dialog.dismiss()
                                    dialog.show()
                                    // Make the links in the message clickable
                                    dialog.findViewById<TextView>(android.R.id.message)?.let { view ->
                                        view.autoLinkMask = -1
                                        // Without LinkMovementMethod the URL spans would be drawn
                                        // but would not react to taps.
                                        view.movementMethod = LinkMovementMethod.getInstance()
                                    }
                                    activity.dialog = dialog
                                }
                            }
                            // This runs after whichever code matched, including unlisted ones, but
                            // only inside the isAlive check.
                            activity.binding.loadingIndicator.hide()
                        }
                    }
                    is DataResource.Error -> {
                        // The Error body may be null, giving showDialog a null message. Unlike
                        // Success, Error and UnknownError hide the indicator without an isAlive
                        // check.
                        val error = resource.body as ResourceError?
                        activity.showDialog(error?.message)
                        activity.binding.loadingIndicator.hide()
                    }
                    is DataResource.UnknownError -> {
                        // UnknownError shows the generic unknown_error text and then hides the
                        // indicator.
                        val msg = activity.getString(R.string.unknown_error)
                        activity.showDialog(msg)
                        activity.binding.loadingIndicator.hide()
                    }
                }
            }
            // This branch handles the result of a billing login by phone number and routes the
            // user by partner and package expiry.
            10 -> {
                val fragment = target as BillingLoginFragment
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // The phone number, password and sid are saved before any check. They stay
                        // saved whatever happens below, except in the final error case, which
                        // clears them.
                        val authResponse = resource.body as AuthResponse
                        fragment.prefs.lastLogin
                        fragment.prefs.setCredentials(
                            fragment.phoneNumber,
                            fragment.password
                        )
                        fragment.prefs.setSid(
                            authResponse.sid,
                            authResponse.sidName
                        )
                        // All routing sits inside this check. When account or packageExpire is
                        // null, the credentials are stored but no navigation or dialog follows.
                        if (authResponse.account?.packageExpire != null) {
                            val partnerId = authResponse.account?.partnerId
                            // expiryDate is a Date whose time is replaced on the next line, so
                            // only its type comes from cetNowTime.
                            val expiryDate = cetNowTime().toDate()
                            // packageExpire is treated as seconds and scaled to milliseconds, so a
                            // value of 90 becomes 90000, ninety seconds after the epoch. The value
                            // is read again through account and force-unwrapped after the null
                            // check.
                            expiryDate.time = (authResponse.account?.packageExpire!! * 1000)
                            if (partnerId != null) {
                                // Partners 1 and 5 are sent to the billing package screen with 1
                                // when the expiry is already before the current time, and to the
                                // normal next screen otherwise. Every other partner goes straight
                                // to the next screen.
                                when (partnerId) {
                                    1, 5 -> {
                                        if (expiryDate.before(cetNowTime().toDate())) {
                                            Navigation.navigateToBillingPackageActivity(
                                                fragment.requireActivity(),
                                                authResponse.account?.partnerId,
                                                1
                                            )
                                        } else {
                                            Navigation.chooseAndStartActivity(fragment.requireActivity())
                                        }
                                    }
                                    else -> {
                                        Navigation.chooseAndStartActivity(fragment.requireActivity())
                                    }
                                }
                            } else if (authResponse.error != null) {
                                // This is reached only when partnerId is null and the response
                                // carries an error. The error's messageCode is compared against
                                // two ErrorCode values.
                                when (authResponse.error!!.messageCode) {
                                    // For OTHER_DEVICE_LOGOUT an info dialog is shown, and its
                                    // action SessionExpiryCheck is given the computed expiryDate
                                    // and the fragment.
                                    ErrorCode.OTHER_DEVICE_LOGOUT.toValue() -> {
                                        fragment.dialog = DialogManager.showInfo(
                                                fragment.requireActivity(),
                                                authResponse.error!!.message,
                                                SessionExpiryCheck(expiryDate, fragment)
                                            )
                                    }
                                    // For PACKAGE_EXPIRED an info dialog is shown with
                                    // LogoutAction as its action.
                                    ErrorCode.PACKAGE_EXPIRED.toValue() -> {
                                        fragment.dialog = DialogManager.showInfo(
                                                fragment.requireActivity(),
                                                authResponse.error!!.message,
                                                LogoutAction(fragment)
                                            )
                                    }
                                    else -> {
                                        // Any other error code clears the credentials and sid
                                        // saved above before showing the server message.
                                        fragment.prefs.setCredentials("", "")
                                        fragment.prefs.setSid("", "")
                                        fragment.dialog = DialogManager.showError(
                                                fragment.requireActivity(),
                                                authResponse.error!!.message
                                            )
                                    }
                                }
                            } else {
                                // When there is neither a partnerId nor an error, the user goes to
                                // the normal next screen.
                                Navigation.chooseAndStartActivity(fragment.requireActivity())
                            }
                        }
                    }
                    is DataResource.Error -> {
                        // The Error body may be null, in which case messageCode is null and the
                        // generic branch shows a null message.
                        val error = resource.body as ResourceError?
                        val code = resource.code
                        // On code -1 the phone number is cleared. INCORRECT_LOGIN then gets the
                        // local user-not-found text, and other errors show the server's message.
                        if (code == -1) {
                            fragment.phoneNumber = Text.EMPTY
                            fragment.dialog = if (error?.messageCode == ErrorCode.INCORRECT_LOGIN)
                                    DialogManager.showError(
                                        fragment.activity,
                                        fragment.getString(R.string.billing_login_error_user_not_found)
                                    )
                                else
                                    DialogManager.showError(fragment.activity, error?.message)
                        } else {
                            // Any code other than -1 shows an error dialog with empty text.
                            fragment.dialog = DialogManager.showError(fragment.activity, Text.EMPTY)
                        }
                    }
                    is DataResource.UnknownError -> {
                        // UnknownError shows the generic text through the fragment's own
                        // showDialog instead of DialogManager.
                        val msg = fragment.getString(R.string.unknown_error)
                        fragment.showDialog(msg)
                    }
                }
            }
            // This branch handles the SMS code check during billing login and maps messageCode to
            // an action or dialog.
            11 -> {
                val fragment = target as BillingSmsFragment
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        val serviceResponse = resource.body as BillingServiceResponse
                        // Codes 32 and 35 continue by calling login. Unlisted codes show nothing
                        // but still reach hideLoading below.
                        when (serviceResponse.messageCode) {
                            32, 35 -> {
                                fragment.login()
                            }
                            // Codes 33 and 58 both show the incorrect_otp text.
                            33, 58 -> {
                                val msg = fragment.getString(R.string.incorrect_otp)
                                fragment.showDialog(msg)
                            }
                            34 -> {
                                val msg = fragment.getString(R.string.package_does_not_exist)
                                fragment.showDialog(msg)
                            }
                            // Codes 45 and 57 format fragment.username into the same text. Code 45
                            // shows it with showDialog, while 57 builds a dialog whose button uses
                            // BillingSmsClickListener with 6.
                            45 -> {
                                val msg = String.format(
                                    fragment.getString(R.string.otp_incorrect_network_provider_msg),
                                    fragment.username
                                )
                                fragment.showDialog(msg)
                            }
                            46 -> {
                                // Code 46 is the only dialog here with a title and two buttons.
                                // Cancel uses DialogButtonActions.cancel, and the positive button
                                // uses BillingSmsClickListener with 4.
                                val dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setTitle(fragment.getString(R.string.info_text))
                                    .setMessage(fragment.getString(R.string.otp_login_choice_mts_msg))
                                    .setCancelable(false)
                                    .setNegativeButton(
                                        fragment.getText(R.string.cancel_text),
                                        DialogButtonActions.cancel
                                    )
                                    .setPositiveButton(
                                        fragment.getText(R.string.moj_mts),
                                        BillingSmsClickListener(fragment, 4)
                                    ).create()
                                dialog.dismiss()
                                dialog.show()
                                fragment.dialog = dialog
                            }
                            40 -> {
                                // Code 40 falls back to the generic unknown_error text.
                                val msg = fragment.getString(R.string.unknown_error)
                                fragment.showDialog(msg)
                            }
                            54 -> {
                                // Code 54 formats the username into the traffic-suspended text,
                                // and its OK button uses BillingSmsDialogClickListener with 3.
                                val dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(
                                        String.format(
                                            fragment.getString(R.string.mobile_number_traffic_suspended_text),
                                            fragment.username
                                        )
                                    )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        fragment.getText(R.string.ok_text),
                                        BillingSmsDialogClickListener(fragment, 3)
                                    ).create()
                                dialog.dismiss()
                                dialog.show()
                                fragment.dialog = dialog
                            }
                            56 -> {
                                // Code 56 reports an already active package, and its OK button
                                // uses BillingSmsDialogClickListener with 4.
                                val dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(fragment.getString(R.string.billing_package_active_msg))
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        fragment.getText(R.string.ok_text),
                                        BillingSmsDialogClickListener(fragment, 4)
                                    ).create()
                                dialog.dismiss()
                                dialog.show()
                                fragment.dialog = dialog
                            }
                            57 -> {
                                val dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(
                                        String.format(
                                            fragment.getString(R.string.otp_incorrect_network_provider_msg),
                                            fragment.username
                                        )
                                    )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        fragment.getText(R.string.ok_text),
                                        BillingSmsClickListener(fragment, 6)
                                    ).create()
                                dialog.dismiss()
                                dialog.show()
                                fragment.dialog = dialog
                            }
                            55 -> {
                                // Code 55 formats the username into the payment-suspended text,
                                // and its OK button uses BillingSmsClickListener with 5.
                                val dialog = AlertDialog.Builder(fragment.requireContext())
                                    .setMessage(
                                        String.format(
                                            fragment.getString(R.string.mobile_number_playment_suspended_text),
                                            fragment.username
                                        )
                                    )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        fragment.getText(R.string.ok_text),
                                        BillingSmsClickListener(fragment, 5)
                                    ).create()
                                dialog.dismiss()
                                dialog.show()
                                fragment.dialog = dialog
                            }
                        }
                        // The safe cast means hideLoading runs only when the fragment is attached
                        // to a BillingLoginActivity; a null activity or any other class skips it.
                        // The Error and UnknownError paths below do not call hideLoading.
                        val billingLoginActivity = fragment.activity as? BillingLoginActivity
                        billingLoginActivity?.hideLoading()
                    }
                    is DataResource.Error -> {
                        val error = resource.body as ResourceError?
                        fragment.showDialog(error?.message)
                    }
                    is DataResource.UnknownError -> {
                        fragment.showDialog(fragment.getString(R.string.unknown_error))
                    }
                }
            }
            // On this movie details screen, the returned item replaces vodItem before the favorite
            // icon is refreshed, so the icon is refreshed after the new item is in place. Failures
            // are ignored.
            12 -> {
                val activity = target as MovieDetailsActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        activity.vodItem = resource.body as VodItem
                        activity.refreshFavoriteIcon()
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            13 -> {
                // This branch passes the returned item straight to updateFavoriteIcon without
                // storing it on the activity. Failures are ignored.
                val activity = target as ShowDetailsActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        activity.updateFavoriteIcon(resource.body as VodItem)
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // This branch handles the result of a password change: it stores the new login and
            // restarts through the loader.
            14 -> {
                val activity = target as PasswordChangeActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        val authResponse = resource.body as AuthResponse
                        // A null username, password, sidName or sid is stored as an empty string.
                        // rememberMe is forced to true on every Success.
                        activity.prefs.username = activity.username ?: ""
                        activity.prefs.userPassword = activity.password ?: ""
                        activity.prefs.sidName = authResponse.sidName ?: ""
                        activity.prefs.sid = authResponse.sid ?: ""
                        activity.prefs.rememberMe = true
                        // Loading is hidden before the loader screen is started.
                        activity.hideLoading()
                        Navigation.startLoaderActivity(activity)
                    }
                    is DataResource.Error -> {
                        // On Error, loading is hidden first and then the server message is shown;
                        // the message may be null when the body is null.
                        activity.hideLoading()
                        val error = resource.body as ResourceError?
                        activity.showMessage(error?.message)
                    }
                    is DataResource.UnknownError -> {
                        activity.hideLoading()
                        // UnknownError hides loading and shows a fixed text.
                        activity.showMessage("Error")
                    }
                }
            }
            // This branch handles the result of submitting a promo code from settings.
            15 -> {
                val activity = target as SettingsActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // The stored PROMO_CODE_ON_REGISTER entry is removed on every Success,
                        // before the body is read.
                        activity.prefs.remove(Prefs.PROMO_CODE_ON_REGISTER)
                        // The Success body is an ErrorResponse, and its optional error carries
                        // both the message and the server code shown in the dialog.
                        val errorResponse = resource.body as ErrorResponse
                        // promoCode stays -1 unless both error and serverErrorCode are present, in
                        // which case it becomes that code's toValue().
                        var promoCode = -1
                        if (errorResponse.error != null) {
                            if (errorResponse.error!!.serverErrorCode != null) {
                                promoCode = errorResponse.error!!.serverErrorCode!!.toValue()
                            }
                        }
                        // The message is null when the response has no error. Error and
                        // UnknownError show nothing.
                        DialogManager.showPromoCodeAcceptedDialog(
                            activity,
                            if (errorResponse.error != null) errorResponse.error!!.message else null,
                            promoCode,
                            PromoCodeAcceptedLambda
                        )
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // This branch appends a page of items to the VOD list.
            16 -> {
                val activity = target as VodListActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        val list = resource.body as MutableList<VodItem>
                        // An empty list is ignored, so the adapter keeps what it had. A null
                        // adapter also skips the update.
                        if (list.isNotEmpty()) {
                            activity.adapter?.updateDataWith(list)
                        }
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
            // This branch starts local playback of a movie from a non-live PlaySuccess and decides
            // where playback resumes.
            17 -> {
                val activity = target as MoviePlayerActivity
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        // Live results are skipped here, since they are handled by kind 1.
                        val playSuccess = resource.body as PlaySuccess
                        if (!playSuccess.isLive) {
                            // An error inside a PlaySuccess shows a dialog with
                            // DialogClickListener4 with 11, and it leaves the player and positions
                            // untouched.
                            if (playSuccess.error != null) {
                                activity.dialog = DialogManager.showError(
                                        activity,
                                        playSuccess.error?.message,
                                        DialogClickListener4(activity, 11)
                                    )
                            } else {
                                // The URI is stored and needsUrlRequest is cleared before the
                                // player is touched.
                                activity.currentVideoUri = playSuccess.url
                                activity.needsUrlRequest = false
                                // The player is created only once. Later results reuse it and just
                                // replace its media source.
                                if (activity.player == null) {
                                    activity.player = activity.exoHelper.initializePlayer(false).apply {
                                        addListener(activity)
                                        activity.binding.vodPlayerLocalView.setPlayer(this)
                                        try {
                                            // seekToDefaultPosition throws
                                            // IllegalSeekPositionException when the saved index is
                                            // invalid for a non-empty timeline. The fallback seeks
                                            // to the default position of the current item.
                                            seekToDefaultPosition(activity.savedMediaItemIndex)
                                        } catch (e: IllegalSeekPositionException) {
                                            seekToDefaultPosition()
                                        }
                                        setPlayWhenReady(true)
                                    }
                                }
                                // mediaSource is force-unwrapped, so a non-live PlaySuccess
                                // without one throws here. The source is set before prepare.
                                activity.player!!.setMediaSource(playSuccess.mediaSource!!)
                                activity.player!!.prepare()
                                // A positive activity.positionSeconds wins. Otherwise
                                // lastPlayTime, in milliseconds, is truncated to seconds, so 95999
                                // becomes 95.
                                var positionSeconds = activity.positionSeconds
                                val needToStartFromSavedPosition = activity.positionSeconds > 0
                                if (!needToStartFromSavedPosition) {
                                    positionSeconds = TimeUnit.MILLISECONDS.toSeconds(
                                        activity.vodItem?.lastPlayTime ?: 0L
                                    )
                                }
                                // The resume dialog appears only for a position taken from
                                // lastPlayTime. For example, saved 0 and lastPlayTime 95000 give
                                // 95 and show the dialog, while saved 30 seeks straight to 30000
                                // ms.
                                if (positionSeconds > 0 && !needToStartFromSavedPosition) {
                                    DialogManager.showResumeMovieDialog(
                                        activity,
                                        positionSeconds,
                                        SeekToSecondsLambda(activity)
                                    )
                                } else {
                                    // With no position at all, this seeks to 0.
                                    activity.player!!.seekTo(TimeUnit.SECONDS.toMillis(positionSeconds))
                                }
                                // The saved position is cleared so a later result does not seek to
                                // it again.
                                activity.positionSeconds = 0
                            }
                        }
                    }
                    is DataResource.Error -> {
                        // Any Error shows the subscription_expired dialog with
                        // DialogClickListener3 with 8, unless the activity is already finishing.
                        if (!activity.isFinishing) {
                            activity.dialog = AlertDialog.Builder(activity)
                                    .setMessage(activity.getString(R.string.subscription_expired))
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        activity.getString(R.string.go_to_my_account),
                                        DialogClickListener3(activity, 8)
                                    )
                                    .show()
                        }
                    }
                    is DataResource.UnknownError -> {
                        // UnknownError shows the session-expired dialog, whose action is
                        // LogoutLambda.
                        DialogManager.showSessionExpiredDialog(
                            activity,
                            LogoutLambda(activity)
                        )
                    }
                }
            }
            else -> {
                // This branch is reached for any kind not matched above, and it fills the episode
                // list of a season.
                val fragment = target as TvSeasonFragment
                when (val resource = value as DataResource<*, *>) {
                    is DataResource.Loading -> {
                    }
                    is DataResource.Success -> {
                        val tvShowSeason = resource.body as TvShowSeason
                        // A new adapter is created on every Success, and each episode is wired to
                        // EpisodePlayLambda.
                        val episodeAdapter = TvShowEpisodeAdapter(EpisodePlayLambda(fragment))
                        fragment.binding.seriesEpisodesList.adapter = episodeAdapter
                        // The episodes are assigned after the adapter is attached to the list.
                        episodeAdapter.tvShowEpisodes = tvShowSeason.tvShowEpisodes
                    }
                    is DataResource.Error -> {
                    }
                    is DataResource.UnknownError -> {
                    }
                }
            }
        }
    }
}
