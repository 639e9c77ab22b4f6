/*
 * Runs the home screen, a navigation drawer over a toolbar, and turns drawer selections and advert
 * row actions into calls on Navigation. onCreate sends the user on to the full-screen player once
 * if launched from a notification, then sets up the toolbar, the drawer and the observers for the
 * adverts and promo-code view models. Each onResume shows the loading view and asks for adverts
 * again, and onPause cancels the advert adapter's timers. State shared with the base activity
 * includes prefs, cachedData, cleanupViewModel and dialog.
 */
package com.zenvelio.iptv.front.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.user.GetMobAdvertsViewModel
import com.zenvelio.iptv.databinding.ActivityHomeBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver
import unnamed.DialogClickListener3
import unnamed.DialogClickListener4
import unnamed.ResourceObserver

/**
 * Handles its own drawer selections: onCreate registers this activity as the NavigationView
 * listener.
 */
class HomeActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set as the first step of onCreate, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityHomeBinding
    /**
     * Nullable, and onPause reaches its timers only through safe calls, so nothing is cancelled
     * while no adapter is set.
     */
    internal var advertsAdapter: RowAdvertsAdapter? = null

    /**
     * Both view models are resolved lazily through Koin when first used.
     */
    private val advertsViewModel by viewModel<GetMobAdvertsViewModel>()
    private val promoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()

    // Opens the given URL in a browsable activity, if one can handle it.
    internal fun attemptActionViewFor(activity: Activity?, url: String) {
        if (activity != null) {
            val encodedUrl = Uri.encode(url, "UTF-8")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(encodedUrl)))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // The resolveActivity check means a URL that no app can open does nothing instead of
            // throwing ActivityNotFoundException; a null activity is also a silent no-op.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Maps an advert's action to a screen; any other AdvertAction value does nothing.
     */
    internal fun handleRowsCallback(action: AdvertAction) {
        when (action) {
            AdvertAction.OPEN_TV -> Navigation.navigateToMainActivity(this, false)
            AdvertAction.OPEN_RADIO -> Navigation.navigateToRadioListActivity(this)
            AdvertAction.OPEN_VOD -> Navigation.navigateToVodHomeActivity(this)
            AdvertAction.OPEN_SELF_CARE -> openAccountManagementMenu()
            else -> {}
        }
    }

    /**
     * Drops both the in-memory TV groups and the stored database data, so the next load starts
     * empty.
     */
    internal fun refreshData() {
        cachedData.tvGroups.clear()
        cleanupViewModel.clearDb()
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first; otherwise the task goes to the background
        // instead of finishing, with the default back handling used only if moveTaskToBack throws.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            try {
                moveTaskToBack(true)
            } catch (e: Exception) {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate runs.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The stored channel and EPG ids are used once and then reset to -1 so a later start does
        // not reuse them.
        if (prefs.startedFromNotification) {
            Navigation.navigateToFullScreenPlayerActivity(
                channelId = prefs.channelId,
                epgId = prefs.epgId,
                activity = this
            )

            prefs.channelId = -1
            prefs.epgId = -1
        }

        // Cleared on every create, so only the first onCreate after a notification launch
        // redirects to the player.
        prefs.startedFromNotification = false

        setSupportActionBar(binding.content.mainActivityToolbar)

        binding.content.toolbarIcon.visibility = View.GONE
        title = getString(R.string.home_text)

        binding.content.toolbarTitle.visibility = View.GONE

        // The toggle ties the drawer to the toolbar's navigation button; syncState makes the icon
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.content.mainActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Visibility is set here at runtime: shop and video club are hidden, while account, radio
        // and TV are shown.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = false

        binding.navView.setNavigationItemSelectedListener(this)

        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // active.
        advertsViewModel.data.observe(
            this,
            ResourceObserver(this, 4)
        )

        promoCodeViewModel.data.observe(
            this,
            ActivityResourceObserver(this, 2)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        prefs.remove("isUpToDate")
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every selection checks the TV item and closes the drawer before routing; returning true
        // marks the tapped item as handled.
        binding.navView.setCheckedItem(R.id.menu_tv)
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        when (item.itemId) {
            R.id.menu_contact -> {
                Navigation.navigateToContactActivity(this)
            }

            R.id.menu_info -> Navigation.navigateToInfoActivity(this)

            R.id.menu_logout -> {
                val alertDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.info_text))
                    .setMessage(getString(R.string.logout_message))
                    .setPositiveButton(
                        getText(R.string.logout_text),
                        DialogClickListener3(this, 2)
                    )
                    .setNegativeButton(
                        getString(R.string.cancel_text),
                        DialogClickListener4(this, 4)
                    )
                    .create()

                alertDialog.dismiss()
                alertDialog.show()

                // Kept in the shared dialog field so the base activity can reach the logout
                // dialog.
                dialog = alertDialog
            }

            R.id.menu_my_account -> openAccountManagementMenu()

            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_promo_code -> {
                // The entered code goes to activateBy, and the result comes back through the
                // observer registered in onCreate.
                DialogManager.showInputPromoCodeDialog(this) { promoCode ->
                    promoCodeViewModel.activateBy(promoCode = promoCode)
                }
            }
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_shop -> {
                val storeInfoFragment = StoreInfoDialogFragment.newInstance()
                storeInfoFragment.show(
                    this@HomeActivity.supportFragmentManager,
                    "storeInfoDialogFragment"
                )
            }
            R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)
            R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        // Each timer is cancelled and purged so the adapter's scheduled tasks stop while the
        // screen is not visible.
        advertsAdapter?.timers?.forEach {
            it.cancel()
            it.purge()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so adverts are fetched again each time and the
        // loading view shows until the observer handles the result.
        binding.navView.setCheckedItem(R.id.menu_home)

        binding.content.mainActivityLoading.visibility = View.VISIBLE
        advertsViewModel.getAdverts()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
