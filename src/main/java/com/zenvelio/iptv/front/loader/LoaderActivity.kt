/*
 * Routes the app at launch. onCreate first sends the user to setup, terms or code verification
 * when the matching prefs flags call for it, returning early each time. Otherwise it reads the
 * intent extras for a loader mode and a notification playback request, then hands off to
 * continueLoading. continueLoading then logs out, starts a session screen or opens login according
 * to mode. mode defaults to STARTED and changes only from the "loader_mode" extra, so the extras
 * must be read before continueLoading runs.
 */
package com.zenvelio.iptv.front.loader

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.os.ConfigurationCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.LogoutViewModel
import com.zenvelio.iptv.databinding.ActivityLoaderBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.hide
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import unnamed.ResourceObserver

class LoaderActivity : AppBaseActivity() {

    /**
     * STARTED is the default; LOGOUT and LOGIN are reached only through the "loader_mode" extra.
     */
    enum class LoaderMode {
        STARTED, LOGOUT, LOGIN
    }

    private val viewModel: LogoutViewModel by viewModel()
    private lateinit var binding: ActivityLoaderBinding
    private var mode = LoaderMode.STARTED
    /**
     * onPause dismisses this dialog and sets it to null, so a later pause finds nothing left to
     * dismiss.
     */
    internal var notificationsDialog: AlertDialog? = null

    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    PackageManager.PERMISSION_GRANTED
                )
            }
        }

    init {

        // Seconds timestamp of one week ago; the result is not used
        Time.calendarTimeZone.apply {
            set(Calendar.DAY_OF_YEAR, get(Calendar.DAY_OF_YEAR) - 7)
        }
               .timeInMillis / 1000

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is registered before the routing checks below, so it is attached even when
        // onCreate returns early.
        viewModel.data.observe(this, ResourceObserver(this, 6))

        // The order of the checks is the priority: setup before terms before a pending code. Each
        // branch returns, which skips both the extras and continueLoading.
        when {
            !prefs.isSetupCompleted -> {
                Navigation.navigateToSetupActivity(this)
                return
            }

            !prefs.areTermsAccepted -> {
                Navigation.navigateToTermsActivity(this, true)
                return
            }

            prefs.codeRequested -> {
                Navigation.navigateToCodeVerificationActivity(this)
                return
            }
        }

        val extras: Bundle? = intent.extras
        extras?.let { bundle ->
            if (bundle.containsKey("loader_mode")) {
                // The cast throws if the extra is missing its value or is not a LoaderMode.
                mode = bundle.getSerializable("loader_mode") as LoaderMode
                // Dropping the extra from the activity's own intent means a later onCreate on the
                // same intent keeps mode at STARTED.
                intent.removeExtra("loader_mode")
            }
            if (bundle.containsKey("channel_id")) {
                // A missing action_type counts as 1, and only 2 is handled; a non-numeric string
                // throws NumberFormatException. For example, action_type "2" and channel_id "15"
                // with no epg_id give channelId 15 and epgId null.
                val actionId = bundle.getString("action_type")?.toInt() ?: 1
                if (actionId == 2) {
                    val channelId = bundle.getString("channel_id")?.toInt()
                    val epgId = bundle.getString("epg_id")?.toInt()
                    // Both ids are stored only when both parse, so in that example prefs stay
                    // unchanged.
                    if (epgId != null) {
                        if (channelId != null) {
                            prefs.epgId = epgId
                            prefs.channelId = channelId
                        }
                    }

                    // A non-empty sid means a session exists. The return then skips
                    // continueLoading even when channelId is null and no player opens. With an
                    // empty sid the flag is set and loading goes on; in STARTED mode this reaches
                    // goToLogin.
                    if (prefs.sid.isNotEmpty()) {
                        if (channelId != null) {
                            Navigation.navigateToFullScreenPlayerActivity(
                                channelId,
                                epgId,
                                this
                            )
                        }
                        return
                    } else {
                        prefs.startedFromNotification = true
                    }
                }
            }
        }

        val locale = ConfigurationCompat.getLocales(resources.configuration)[0]
        val code = locale?.country

        continueLoading()

    }

    internal fun continueLoading() {
        // The mode chooses the path: LOGOUT logs out here, STARTED checks the stored session, and
        // LOGIN opens login.
        when (mode) {
            LoaderMode.LOGOUT -> {
                // Starts logout on the view model whose data onCreate observes, then shows the
                // logout text and clears state through cleanupViewModel.
                viewModel.logoutFor()
                binding.loaderActivityContainer.setLoadingText(R.string.loading_logout_text)
                cleanupViewModel.clearOnLogout()
            }

            LoaderMode.STARTED -> {
                val remMe = prefs.rememberMe
                // sidName and sid must both be non-empty; if either is empty the user goes to
                // login. Every rememberMe value reaches chooseAndStartActivity.
                if (prefs.sidName.isNotEmpty() && prefs.sid.isNotEmpty()) {
                    when (remMe) {
                        else -> Navigation.chooseAndStartActivity(this)
                    }
                } else {
                    goToLogin()
                }
            }

            LoaderMode.LOGIN -> {
                goToLogin()
            }

            else -> Unit
        }
    }

    internal fun goToLogin() {
        Navigation.navigateToLogin(this)
    }


    override fun onPause() {
        super.onPause()
        // Hidden on pause and made visible again in onResume.
        binding.loaderActivityContainer.hide()
        notificationsDialog?.dismiss()
        notificationsDialog = null
    }

    override fun onResume() {
        super.onResume()
        binding.loaderActivityContainer.visibility = View.VISIBLE
    }

}
