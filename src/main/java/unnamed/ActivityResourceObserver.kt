/*
 * Routes each emission of a LiveData-style DataResource stream to the screen that asked for it,
 * and turns Success, Loading, Error and UnknownError states into view changes, dialogs, stored
 * preferences or navigation. One observer instance is bound to a single activity plus an integer
 * kind, and onChanged uses that kind to cast the activity and pick one of the handlers in the
 * companion object. Each handler casts the resource body to the payload type its screen's request
 * produces, so the kind, the activity class and the request type must all match. Several handlers
 * read and write the activity's own fields (binding, prefs, dialog, adapters), so they must run on
 * the main thread while the activity is alive.
 */
package unnamed

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.contact.ContactSupportActivity
import com.zenvelio.iptv.front.contact.ContactSupportAdapter
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.front.login.billing.choose_activation.BillingActivationActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.newvod.shows.NewShowSeasonsViewPagerAdapter
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity
import com.zenvelio.iptv.front.password.PasswordChangeActivity
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.getHtmlSpannedString
import com.zenvelio.iptv.shared.utils.isValidContext
import kotlin.NoWhenBranchMatchedException
import timber.log.Timber

/**
 * Observer bound to one activity; kind selects which typed handler runs, and the activity's
 * runtime class must be the one that kind casts to, otherwise the cast throws ClassCastException
 * on the first emission.
 */
class ActivityResourceObserver(
    private val activity: AppBaseActivity,
    private val kind: Int
) : Observer<DataResource<*, *>> {

    /**
     * Dispatches on kind: 0 uses the shared self-care handler that accepts any AppBaseActivity, 1
     * to 11 map to specific screens, and every other value, for example 12 or -1, falls through to
     * the movie player handler.
     */
    override fun onChanged(dataResource: DataResource<*, *>?) {
        when (kind) {
            0 -> onChanged(activity, dataResource)
            1 -> onChanged(activity as ContactSupportActivity, dataResource)
            2 -> onChanged(activity as HomeActivity, dataResource)
            3 -> onChanged(activity as InfoActivity, dataResource)
            4 -> onChanged(activity as LoginActivity, dataResource)
            5 -> onChanged(activity as LoginPartnerActivity, dataResource)
            6 -> onChanged(activity as BillingActivationActivity, dataResource)
            7 -> onChanged(activity as NewUserActivity, dataResource)
            8 -> onChanged(activity as ShowDetailsActivity, dataResource)
            9 -> onChanged(activity as PasswordChangeActivity, dataResource)
            10 -> onChanged(activity as RadioListActivity, dataResource)
            11 -> onChanged(activity as VodListActivity, dataResource)
            else -> onChanged(activity as MoviePlayerActivity, dataResource)
        }
    }

    /**
     * Handlers are overloads of one name; the compiler picks the overload from the static type
     * produced by each cast in the dispatcher, so the cast alone decides which body runs.
     */
    companion object {

        /**
         * Shows a loader while loading, swaps to tabs and list on success, and on failure prefers
         * a dialog when a message exists, falling back to the activity's own loading-error view.
         */
        private fun onChanged(activity: RadioListActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    // the list is handed over unchanged; its element type is the one addContent expects
                    val radioGroups = dataResource.body as List<Nothing>
                    // Views are made visible and the loader hidden before addContent, so the tabs
                    // and list exist on screen when content is added.
                    activity.binding.contentRadio.radioActivityAppBarLayout.visibility = View.VISIBLE
                    activity.binding.contentRadio.radioActivityLoading.visibility = View.GONE
                    activity.binding.contentRadio.radioActivityTabLayout.visibility = View.VISIBLE
                    activity.binding.contentRadio.radioList.visibility = View.VISIBLE
                    activity.addContent(radioGroups)
                }
                is DataResource.Loading -> {
                    // Loading hides the tabs and list but leaves the app bar as it was; only
                    // Success and Error make it visible again.
                    activity.binding.contentRadio.radioActivityTabLayout.visibility = View.GONE
                    activity.binding.contentRadio.radioList.visibility = View.GONE
                    activity.binding.contentRadio.radioActivityLoading.visibility = View.VISIBLE
                    activity.binding.contentRadio.radioActivityLoading.setLoadingText(R.string.loading_ratios_text)
                }
                is DataResource.Error -> {
                    activity.binding.contentRadio.radioActivityAppBarLayout.visibility = View.VISIBLE
                    // A null body or a null message both take the else branch, which passes a null
                    // message to showLoadingError.
                    val error = dataResource.body as ResourceError?
                    if (error?.message != null) {
                        val message = error.message
                        // With a message, the loader is hidden here because the dialog replaces
                        // it; the else branch leaves hiding to showLoadingError.
                        activity.binding.contentRadio.radioActivityLoading.visibility = View.GONE
                        DialogManager.showError(activity, message)
                    } else {
                        activity.showLoadingError(error?.message)
                    }
                }
                is DataResource.UnknownError -> {
                    // UnknownError carries a Throwable-like error rather than a body, so its
                    // message, possibly null, goes straight to the loading-error view.
                    activity.showLoadingError(dataResource.error?.message)
                }
                else -> {}
            }
        }

        /**
         * Only Success matters: the fetched item replaces the player's current vodItem and the
         * favourite button is redrawn from it; all other states are ignored.
         */
        fun onChanged(activity: MoviePlayerActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    // vodItem must be set before updateFavouriteButton, which reads it.
                    activity.vodItem = dataResource.body as VodItem
                    activity.updateFavouriteButton()
                }
                else -> {}
            }
        }

        /**
         * Appends or replaces list data only on Success; the Int in the pair is not used here.
         */
        private fun onChanged(activity: VodListActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success<*> -> {
                    val payload = dataResource.body as Pair<Int, List<VodItem>>
                    // An empty page is skipped, so the adapter keeps whatever items it already
                    // shows; adapter may be null, in which case nothing happens.
                    if (payload.second.isNotEmpty()) {
                        activity.adapter?.updateDataWith(payload.second)
                    }
                }
                else -> {}
            }
        }

        /**
         * Maps the server's response string to a user message; loading is hidden on every path,
         * including unknown strings and success=false.
         */
        private fun onChanged(activity: PasswordChangeActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    val passwordChangeResponse = dataResource.body as PasswordChangeResponse
                    // success=false means no dialog at all, only hiding the loader.
                    if (passwordChangeResponse.success) {
                        when (passwordChangeResponse.response) {
                            "CHANGE_PASSWORD_SUCCESS" -> {
                                activity.showMessage(activity.getString(R.string.password_change_success))
                                // After a successful change the screen logs in again with the
                                // username and password it holds, so the new credentials are
                                // checked right away.
                                activity.loginViewModel.attemptLoginFor(activity.username, activity.password)
                            }
                            "CHANGE_PASSWORD_INVALID_OTP", "CHANGE_PASSWORD_FAILED_INVALID_OTP" -> {
                                // The dialog is kept on the activity so the activity can reach it
                                // later; it cannot be cancelled by back or outside taps, only by
                                // OK.
                                activity.alertDialog = AlertDialog.Builder(activity)
                                    .setMessage(activity.getString(R.string.password_wrong_sms_code_error))
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        "OK"
                                    ) { dialog, _ -> dialog.dismiss() }.create()
                                activity.alertDialog?.show()
                            }
                            "CHANGE_PASSWORD_UNSUCCESS_INVALID_USER_ID", "CHANGE_PASSWORD_UNSUCCESS" -> {
                                // Both failure codes share one generic message; any response
                                // string not listed here shows nothing.
                                activity.alertDialog = AlertDialog.Builder(activity)
                                    .setMessage(activity.getString(R.string.password_change_error))
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        "OK"
                                    ) { dialog, _ -> dialog.dismiss() }.create()
                                activity.alertDialog?.show()
                            }
                            else -> {
                            }
                        }
                        activity.hideLoading()
                    } else {
                        activity.hideLoading()
                    }
                }
                is DataResource.Error -> {
                    // Error bodies are ResourceError; a missing body or message falls back to the
                    // literal "Error".
                    activity.hideLoading()
                    val error = dataResource.body as ResourceError?
                    activity.showMessage(error?.message ?: "Error")
                }
                is DataResource.UnknownError -> {
                    activity.hideLoading()
                    activity.showMessage("Error")
                }
                else -> {}
            }
        }

        /**
         * Fills the show details screen from a loaded TvShow, then builds one tab per season;
         * non-Success states are ignored.
         */
        private fun onChanged(activity: ShowDetailsActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    // The show is stored first because every later line reads it back through
                    // currentTvShow with !!, so a null body would fail at the first access.
                    activity.currentTvShow = dataResource.body as TvShow
                    // Duration, rating, description, year and age rating are hidden up front; each
                    // is shown again below only if its field has usable data, while duration and
                    // year stay hidden.
                    activity.binding.vodDuration.visibility = View.GONE
                    activity.binding.vodRating.visibility = View.GONE
                    activity.binding.vodDescription.visibility = View.GONE
                    activity.binding.vodYear.visibility = View.GONE
                    activity.binding.vodAgeRating.visibility = View.GONE
                    // Seasons text is always shown, built from seasonsCount through the
                    // meta_season format.
                    activity.binding.vodSeasons.visibility = View.VISIBLE
                    activity.binding.vodTitle.text = activity.currentTvShow?.title ?: ""
                    activity.binding.vodSeasons.text = activity.getHtmlSpannedString(R.string.meta_season, activity.currentTvShow!!.seasonsCount)

                    // trim with it <= ' ' removes leading and trailing spaces and control
                    // characters, so a director of "   " counts as empty and the view is left as
                    // it was, since vodDirector is not hidden above.
                    if (activity.currentTvShow!!.director != null && activity.currentTvShow!!.director!!.trim { it <= ' ' }.isNotEmpty()) {
                        activity.binding.vodDirector.text = activity.getHtmlSpannedString(R.string.meta_director, activity.currentTvShow!!.director!!)
                        activity.binding.vodDirector.visibility = View.VISIBLE
                    }

                    // Same rule as director: whitespace-only cast text is treated as absent, and
                    // vodActors keeps its earlier visibility.
                    if (activity.currentTvShow!!.castMembers != null && activity.currentTvShow!!.castMembers!!.trim { it <= ' ' }.isNotEmpty()) {
                        activity.binding.vodActors.text = activity.getHtmlSpannedString(R.string.meta_actors, activity.currentTvShow!!.castMembers!!)
                        activity.binding.vodActors.visibility = View.VISIBLE
                    }

                    // Rating and description use isNotEmpty without trimming, so a value of " "
                    // still counts as present and is shown.
                    if (activity.currentTvShow!!.rating != null && activity.currentTvShow!!.rating!!.isNotEmpty()) {
                        activity.binding.vodRating.text = activity.getHtmlSpannedString(R.string.meta_imdb_rating, activity.currentTvShow!!.rating!!)
                        activity.binding.vodRating.visibility = View.VISIBLE
                    }

                    if (activity.currentTvShow!!.description != null && activity.currentTvShow!!.description!!.isNotEmpty()) {
                        activity.binding.vodDescription.text = activity.getHtmlSpannedString(R.string.meta_description, activity.currentTvShow!!.description!!)
                        activity.binding.vodDescription.visibility = View.VISIBLE
                    }

                    // Only a positive age rating is shown; null, 0 or negative values leave the
                    // view hidden.
                    if (activity.currentTvShow!!.ageRating != null && activity.currentTvShow!!.ageRating!! > 0) {
                        activity.binding.vodAgeRating.text = activity.getHtmlSpannedString(R.string.meta_age_rating, activity.currentTvShow!!.ageRating!!)
                        activity.binding.vodAgeRating.visibility = View.VISIBLE
                    }

                    // The poster loads only if the URL is non-blank after trimming; otherwise the
                    // image view is removed from layout.
                    if (activity.currentTvShow!!.posterUrl != null && activity.currentTvShow!!.posterUrl?.trim { it <= ' ' }!!
                            .isNotEmpty()
                    ) {
                        Glide.with(activity)
                            .load(activity.currentTvShow!!.getPosterHttpsUrl(activity.currentTvShow!!.posterUrl))
                            .into(activity.binding.vodPosterImage)
                    } else {
                        activity.binding.vodPosterImage.visibility = View.GONE
                    }


                    // A new pager adapter is created on every Success, so a repeated emission
                    // replaces the tabs instead of adding to them.
                    val pagerAdapter = NewShowSeasonsViewPagerAdapter(activity)
                    activity.binding.vodSeasonsViewpager.adapter = pagerAdapter
                    // Seasons become (seasonId, seasonNumber) pairs in the order of tvShowSeasons,
                    // and that order is the tab order.
                    val seasonPairs = activity.currentTvShow!!.tvShowSeasons.map {
                            season -> Pair(season.seasonId, season.seasonNumber)
                    }
                    pagerAdapter.addSeasons(seasonPairs)
                    // TabLayoutMediator needs the ViewPager2 adapter set before attach, which is
                    // why the adapter is assigned and filled first; tab titles come from
                    // SeasonTabConfigurator.
                    TabLayoutMediator(
                        activity.binding.vodSeasonsTabs,
                        activity.binding.vodSeasonsViewpager,
                        SeasonTabConfigurator(activity.currentTvShow!!, activity, 9)
                    ).attach()

                    // The favourite icon is refreshed from the show's vodItem, which may be null.
                    activity.updateFavoriteIcon(activity.currentTvShow?.vodItem)
                }
                else -> {}
            }
        }

        /**
         * Handles the sign-up result: Success saves the sign-up data, Error shows the server's
         * English message, and a network failure is only logged.
         */
        private fun onChanged(activity: NewUserActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    activity.saveSignUpData()
                }
                is DataResource.Error -> {
                    // Error bodies on this screen are SignUpResponse, not ResourceError; a missing
                    // body, msg or en falls back to the unknown_error string.
                    val resourceError = dataResource.body as SignUpResponse?
                    val error = resourceError?.msg?.en ?: activity.getString(R.string.unknown_error)
                    activity.showAlert(error)
                }
                is DataResource.UnknownError -> {
                    // Only a debug log is written, so the user sees no alert when the network
                    // fails.
                    Timber.d(activity.getString(R.string.network_error))
                }
                else -> {}
            }
        }

        /**
         * Fills the account spinner from the loaded billing accounts and hides the loader on every
         * outcome.
         */
        private fun onChanged(activity: BillingActivationActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    // The list is kept on the activity so that a spinner position can later be
                    // mapped back to an account.
                    activity.billingAccounts = dataResource.body as List<ActiveBillingResponseItem>
                    // Names are copied one per account in list order, so spinner index i matches
                    // billingAccounts[i]; a null spinnerName is kept as a null entry.
                    val accountNames: MutableList<String?> = ArrayList(activity.billingAccounts!!.size)
                    activity.billingAccounts!!.forEach { account -> accountNames.add(account.spinnerName) }
                    // Each row uses the racun_item layout and writes the name into its
                    // address_text view.
                    activity.accountAdapter = ArrayAdapter(activity, R.layout.racun_item, R.id.address_text, accountNames)
                    activity.binding.mtsAggregateList.adapter = activity.accountAdapter
                    activity.binding.mtsLoader.visibility = View.GONE
                }
                is DataResource.Error -> {
                    val error = dataResource.body as ResourceError?
                    activity.showDialog(error?.message)
                    activity.binding.mtsLoader.visibility = View.GONE
                }
                is DataResource.UnknownError -> {
                    activity.showDialog(activity.getString(R.string.unknown_error))
                    activity.binding.mtsLoader.visibility = View.GONE
                }
                else -> {}
            }
        }

        /**
         * Handles a partner login: it saves the entered credentials and session first, then
         * decides from the account expiry and any embedded error whether to navigate, show an info
         * dialog or roll back.
         */
        fun onChanged(activity: LoginPartnerActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    val authResponse = dataResource.body as AuthResponse
                    activity.prefs.lastLogin
                    // Credentials and session are written before any check, so they are stored
                    // even if the activity is gone; the generic error branch below clears them
                    // again.
                    activity.prefs.setCredentials(activity.pendingText, activity.pendingTextAlt)
                    activity.prefs.setSid(authResponse.sid, authResponse.sidName)
                    // isValidContext guards all UI work so dialogs are not shown on a finishing
                    // activity.
                    if (activity.isValidContext()) {
                        // With no packageExpire the handler does nothing further: no navigation
                        // and no dialog.
                        if (authResponse.account?.packageExpire != null) {
                            val packageExpire = cetNowTime().toDate()
                            // packageExpire is in seconds and Date.time in milliseconds, so
                            // 1,700,000,000 becomes 1,700,000,000,000; the Date from cetNowTime
                            // only serves as the object to overwrite.
                            packageExpire.time = authResponse.account?.packageExpire!! * 1000
                            if (authResponse.error != null) {
                                // A logout caused by another device gets an info dialog whose
                                // listener receives the expiry date; an expired package gets a
                                // different listener.
                                if (authResponse.error!!.messageCode == ErrorCode.OTHER_DEVICE_LOGOUT.toValue()) {
                                    activity.dialog = DialogManager.showInfo(
                                            activity,
                                            authResponse.error!!.message,
                                            PartnerLoginExpiredDialogListener(packageExpire, activity)
                                        )
                                } else if (authResponse.error!!.messageCode == ErrorCode.PACKAGE_EXPIRED.toValue()) {
                                    activity.dialog = DialogManager.showInfo(
                                            activity,
                                            authResponse.error!!.message,
                                            PartnerLoginErrorDialogListener(activity)
                                        )
                                } else {
                                    // For any other error code the login form is shown again and
                                    // the stored credentials and session are cleared.
                                    activity.binding.loginContainer.visibility = View.VISIBLE
                                    activity.binding.loginLoadingScreen.visibility = View.GONE
                                    activity.prefs.setCredentials("", "")
                                    activity.prefs.setSid("", "")
                                    activity.dialog = DialogManager.showError(activity, authResponse.error!!.message)
                                }
                            } else {
                                // No error means the login stands and Navigation picks the next
                                // screen.
                                Navigation.chooseAndStartActivity(activity)
                            }
                        }
                    }
                }
                is DataResource.Error -> {
                    val error = dataResource.body as ResourceError?
                    val statusCode = dataResource.code
                    if (activity.isValidContext()) {
                        activity.binding.loginContainer.visibility = View.VISIBLE
                        activity.binding.loginLoadingScreen.visibility = View.GONE
                        if (statusCode == -1) {
                            activity.pendingText = Text.EMPTY
                            activity.dialog = DialogManager.showError(activity, error?.message)
                        } else {
                            activity.dialog = DialogManager.showError(activity, Text.EMPTY)
                        }
                        activity.binding.loginContainer.visibility = View.VISIBLE
                        activity.binding.loginLoadingScreen.visibility = View.GONE
                    }
                }
                is DataResource.UnknownError -> {
                    Timber.d("NetworkError")
                    // Unlike LoginActivity, the partner screen checks isValidContext before
                    // touching views on a network failure.
                    if (activity.isValidContext()) {
                        activity.binding.loginContainer.visibility = View.VISIBLE
                        activity.binding.loginLoadingScreen.visibility = View.GONE
                        activity.dialog = DialogManager.showError(activity, activity.getString(R.string.network_error))
                    }
                }
                else -> {}
            }
        }

        /**
         * Handles a standard login: it saves the credentials and session, then routes by partnerId
         * and package expiry, or shows the embedded error.
         */
        fun onChanged(activity: LoginActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    val authResponse = dataResource.body as AuthResponse
                    activity.prefs.lastLogin
                    // Credentials are saved from the activity's username and password before the
                    // response is inspected; the generic error branch clears them again.
                    activity.prefs.setCredentials(activity.username, activity.password)
                    activity.prefs.setSid(authResponse.sid, authResponse.sidName)
                    if (activity.isValidContext()) {
                        // Without packageExpire nothing further happens, as in the partner
                        // handler.
                        if (authResponse.account?.packageExpire != null) {
                            val partnerId = authResponse.account?.partnerId
                            val packageExpire = cetNowTime().toDate()
                            packageExpire.time = authResponse.account?.packageExpire!! * 1000
                            // A present partnerId takes priority over any error in the response,
                            // so the error branch runs only when partnerId is null.
                            if (partnerId != null) {
                                // Only partners 1 and 5 are checked for expiry; for example
                                // partnerId 3 always proceeds, while partnerId 5 with an expiry
                                // before now goes to the billing package screen with its partnerId
                                // and 1.
                                if (partnerId != 1 && partnerId != 5) {
                                    Navigation.chooseAndStartActivity(activity)
                                } else if (packageExpire.before(cetNowTime().toDate())) {
                                    Navigation.navigateToBillingPackageActivity(
                                        activity,
                                        authResponse.account?.partnerId,
                                        1
                                    )
                                } else {
                                    Navigation.chooseAndStartActivity(activity)
                                }
                            } else if (authResponse.error != null) {
                                // Same split as the partner screen: another-device logout gets
                                // LoginSessionCheck with the expiry date, an expired package gets
                                // LoginMenuAction, and anything else resets the form.
                                if (authResponse.error!!.messageCode == ErrorCode.OTHER_DEVICE_LOGOUT.toValue()) {
                                    activity.dialog = DialogManager.showInfo(
                                            activity,
                                            authResponse.error!!.message,
                                            LoginSessionCheck(packageExpire, activity)
                                        )
                                } else if (authResponse.error!!.messageCode == ErrorCode.PACKAGE_EXPIRED.toValue()) {
                                    activity.dialog = DialogManager.showInfo(
                                            activity,
                                            authResponse.error!!.message,
                                            LoginMenuAction(activity)
                                        )
                                } else {
                                    // The form is shown again, the loading screen hidden, and the
                                    // saved credentials and session are cleared before the server
                                    // message is shown.
                                    activity.binding.loginContainer.visibility = View.VISIBLE
                                    activity.binding.loginLoadingScreen.visibility = View.GONE
                                    activity.prefs.setCredentials("", "")
                                    activity.prefs.setSid("", "")
                                    activity.dialog = DialogManager.showError(activity, authResponse.error!!.message)
                                }
                            } else {
                                Navigation.chooseAndStartActivity(activity)
                            }
                        }
                    }
                }
                is DataResource.Error -> {
                    val error = dataResource.body as ResourceError?
                    val statusCode = dataResource.code
                    // Only code -1 clears the username and shows a specific message:
                    // INCORRECT_LOGIN maps to the user-not-found string, any other code to the
                    // server's message; other status codes show a dialog with Text.EMPTY.
                    if (statusCode == -1) {
                        activity.username = Text.EMPTY
                        activity.dialog = if (error?.messageCode == ErrorCode.INCORRECT_LOGIN) {
                                DialogManager.showError(activity, activity.getString(R.string.billing_login_error_user_not_found))
                            } else {
                                DialogManager.showError(activity, error?.message)
                            }
                    } else {
                        activity.dialog = DialogManager.showError(activity, Text.EMPTY)
                    }
                    // The form is shown again on every error path so the user can retry; this
                    // handler has no isValidContext check.
                    activity.binding.loginContainer.visibility = View.VISIBLE
                    activity.binding.loginLoadingScreen.visibility = View.GONE
                }
                is DataResource.UnknownError -> {
                    Timber.d("NetworkError")
                    activity.binding.loginContainer.visibility = View.VISIBLE
                    activity.binding.loginLoadingScreen.visibility = View.GONE
                    activity.dialog = DialogManager.showError(activity, activity.getString(R.string.network_error))
                }
                else -> {}
            }
        }

        /**
         * On promo success the stored register promo code is removed and the server's message and
         * code are shown; a missing code is passed as -1 and the dismiss callback does nothing.
         */
        private fun onChanged(activity: InfoActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    // The preference is removed before the dialog is shown, so it is gone even if
                    // the dialog fails.
                    activity.prefs.remove(Prefs.PROMO_CODE_ON_REGISTER)
                    val response: ErrorResponse = dataResource.body as ErrorResponse
                    DialogManager.showPromoCodeAcceptedDialog(activity, response.error?.message, response.error?.serverErrorCode?.toValue() ?: -1) {
                    }
                }
                else -> {}
            }
        }

        /**
         * Same promo handling as the info screen, except that dismissing hands control to
         * PromoAcceptedListener for the home activity.
         */
        private fun onChanged(activity: HomeActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    activity.prefs.remove(Prefs.PROMO_CODE_ON_REGISTER)
                    val response: ErrorResponse = dataResource.body as ErrorResponse
                    DialogManager.showPromoCodeAcceptedDialog(activity, response.error?.message, response.error?.serverErrorCode?.toValue() ?: -1,
                        PromoAcceptedListener(activity))
                }
                else -> {}
            }
        }

        /**
         * Shows the support email and the per-country support list from account info, and caches
         * the info and login on the activity.
         */
        private fun onChanged(activity: ContactSupportActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    val body = dataResource.body as AccountInfoResponse
                    val format = activity.getString(R.string.email_our_support)
                    // email_our_support is a format string; the account email fills its
                    // placeholder, and a null email becomes the text "null" under String.format.
                    val emailString = format.format(body.email)
                    activity.binding.countrySupportEmail.text = emailString
                    // The cached info and the stored username are updated before the list is
                    // built, so other code reading them sees the fresh account.
                    activity.cachedData.info = body
                    // A null login is stored as an empty string, not null.
                    activity.prefs.username = body.login ?: ""
                    // A new adapter and a new decoration are added on every Success; the list is
                    // then filled from body.countries.
                    activity.adapter = ContactSupportAdapter()
                    activity.binding.countrySupportList.adapter = activity.adapter
                    activity.binding.countrySupportList.addDecoration()
                    activity.adapter?.update(body.countries)
                }
                is DataResource.Error -> {
                    // API and network errors are only logged; the screen keeps its earlier
                    // content.
                    Timber.d("ApiError ${dataResource.body}")
                }
                is DataResource.UnknownError -> {
                    Timber.d("NetworkError")
                }
                else -> {}
            }
        }

        /**
         * Opens the self-care page in a browser when the server returns a URL; this handler serves
         * every activity with kind 0.
         */
        fun onChanged(activity: AppBaseActivity, dataResource: DataResource<*, *>?) {
            when (dataResource) {
                is DataResource.Success -> {
                    val response: SelfCareResponse = dataResource.body as SelfCareResponse
                    // A blank URL shows a notice naming the app flavour, but only when a username
                    // is stored; an empty stored username shows nothing.
                    if (response.selfCareUrl.isNotBlank()) {
                        Navigation.navigateToBrowser(activity, (dataResource.body as SelfCareResponse).selfCareUrl)
                    } else {
                        if (activity.prefs.username != "") {
                            activity.showMessage("This option is only for ${activity.appFlavor().value} users")
                        }
                    }
                }
                is DataResource.Error -> {
                    activity.showMessage("Something went wrong!")
                }
                is DataResource.UnknownError -> {
                    activity.showMessage("Unknown error!")
                }
                is DataResource.Loading -> {
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
