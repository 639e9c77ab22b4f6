/*
 * Shows the video-on-demand home screen: a navigation drawer, a horizontal "continue watching"
 * list and a favourites list, each fed by a LiveData stream. onCreate builds the views and
 * adapters, registers observers on four view models and then asks for the VOD data. onResume reads
 * the watched and favourite lists again, so both refresh each time the screen comes back. Tapping
 * a continue-watching item goes through the network checks in onPlayVodItem, while a favourite
 * opens its details screen through onVodItemSelected.
 */
package com.zenvelio.iptv.front.vod

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.WatchedItemsViewModel
import com.zenvelio.iptv.databinding.ActivityVodHomeBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.vod.adapters.VodCompactListAdapter
import com.zenvelio.iptv.front.vod.adapters.VodContinueWatchingAdapter
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ClickActionListener2
import unnamed.DialogClickListener3
import unnamed.DialogClickListener4
import unnamed.MobileDataPlayCallback
import unnamed.VodHomeObserver
import unnamed.VodHomeObserver2

/**
 * The binding, the adapters and a few methods are internal rather than private, so other code in
 * the same module can reach them.
 */
class VodHomeActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Koin's viewModel() delegate creates each view model lazily on first access and scopes it to
     * this activity.
     */
    private val vodGroupsViewModel: VodGroupsViewModel by viewModel()
    private val watchedItemsViewModel: WatchedItemsViewModel by viewModel()
    private val favoriteItemsViewModel: FavoriteVodItemsViewModel by viewModel()
    private val promoCodeViewModel: ActivatePromoCodeViewModel by viewModel()

    /**
     * Assigned in onCreate before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityVodHomeBinding

    /**
     * Both adapters stay null until onCreate builds them.
     */
    internal var continueWatchingAdapter: VodContinueWatchingAdapter? = null
    internal var favoritesAdapter: VodCompactListAdapter? = null

    /**
     * The checks run in a fixed order. With no connection at all, an error is shown and nothing
     * plays. On mobile data, the user must confirm first. Otherwise playback starts at once.
     * Checking connectivity first keeps the mobile-data prompt from appearing while offline.
     */
    private fun onPlayVodItem(item: VodItem) {
        if (!AppNetworkInfo.isInternetAvailable(this@VodHomeActivity))
            DialogManager.showError(
                this@VodHomeActivity, getString(R.string.error_no_internet_connection)
            )
        else if (AppNetworkInfo.isConnectedAndMobileData(this@VodHomeActivity)) {
            // Ask before streaming over mobile data; the callback plays the item on confirmation
            DialogManager.showConnectedToMobileDataDialog(
                this@VodHomeActivity, MobileDataPlayCallback(this@VodHomeActivity, item)
            )
        } else {
            playVodItem(item)
        }
    }

    /**
     * Called directly, or later by the mobile-data confirmation. A TV show is never played here;
     * it opens the show details screen. Any other content type goes straight to the movie player.
     */
    internal fun playVodItem(item: VodItem) {
        if (item.vodContentType == VodContentType.TV_SHOWS) {
            Navigation.navigateShowDetailsActivity(this@VodHomeActivity, item)
        } else {
            Navigation.navigateToMoviePlayerActivity(this@VodHomeActivity, item)
        }
    }

    /**
     * Differs from playVodItem only for non-show items, which open the movie details screen
     * instead of the player.
     */
    internal fun onVodItemSelected(item: VodItem) {
        if (item.vodContentType == VodContentType.TV_SHOWS) {
            Navigation.navigateShowDetailsActivity(this@VodHomeActivity, item)
        } else {
            Navigation.navigateToMovieDetailsActivity(this@VodHomeActivity, item)
        }
    }

    // Protected groups are only opened when adult content is allowed
    fun onVodGroupSelected(group: VodGroup) {
        // Comparing with true treats a null content type as unprotected, so such a group opens. A
        // protected group is silently ignored when adult content is not allowed.
        if (group.vodGroupContentType?.isProtected == true) {
            if (prefs.adultAllowed) {
                Navigation.navigateWithGroupToVodListActivity(this, group)
            }
        } else {
            Navigation.navigateWithGroupToVodListActivity(this, group)
        }
    }

    /**
     * An open drawer takes the back press first; the activity only finishes once the drawer is
     * closed.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVodHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar must become the action bar before the drawer toggle is attached to it.
        setSupportActionBar(binding.contentVideoClub.vodActivityToolbar)
        title = getString(R.string.menu_item_video_club)

        binding.contentVideoClub.toolbarIcon.visibility = View.GONE
        binding.contentVideoClub.toolbarTitle.visibility = View.GONE

        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout,
            binding.contentVideoClub.vodActivityToolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        binding.drawerLayout.addDrawerListener(toggle)
        // Makes the toolbar's drawer indicator match the drawer's current open or closed state.
        toggle.syncState()

        // The safe calls skip any item missing from the menu. The entry for this screen, plus shop
        // and home, are hidden.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = false

        binding.navView.setNavigationItemSelectedListener(this@VodHomeActivity)

        // Continue-watching taps play through the network checks, whereas favourite taps open
        // details.
        continueWatchingAdapter = VodContinueWatchingAdapter {
            onPlayVodItem(it)
        }
        binding.contentVideoClub.vodContinueWatchingList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.contentVideoClub.vodContinueWatchingList.adapter = continueWatchingAdapter

        favoritesAdapter = VodCompactListAdapter(::onVodItemSelected)

        // The adapter was assigned on the line above, so the non-null assertion cannot throw here.
        binding.contentVideoClub.vodFavoritesList.setRecyclerViewAdapter(favoritesAdapter!!)
        binding.contentVideoClub.vodFavoritesList.setViewAllButtonOnClickListener(
            ClickActionListener2(this@VodHomeActivity, 16)
        )

        // Each observer is tied to this activity's lifecycle: it receives updates only while the
        // activity is started and is removed when it is destroyed.
        promoCodeViewModel.data.observe(
            this, VodHomeObserver(
                this, INITIAL_VALUE
            )
        )

        watchedItemsViewModel.groups.observe(this, VodHomeObserver2(this, VodHomeObserver2.CONTINUE_WATCHING))
        favoriteItemsViewModel.groups.observe(this, VodHomeObserver(this, 1))
        vodGroupsViewModel.groups.observe(this, VodHomeObserver2(this, 1))
        // Requested once per creation; unlike readUserLists, onResume does not repeat it.
        vodGroupsViewModel.getVodData(false)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The video club entry is re-checked whatever was picked, so the drawer keeps this screen
        // highlighted. The drawer closes before the action runs.
        binding.navView.setCheckedItem(R.id.menu_video_club)
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        when (item.itemId) {
            // Still handled, even though onCreate hides this item.
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance().show(
                supportFragmentManager, "storeInfoDialogFragment"
            )

            R.id.menu_my_account -> openAccountManagementMenu()

            R.id.menu_contact -> Navigation.navigateToContactActivity(this)

            R.id.menu_info -> Navigation.navigateToInfoActivity(this)

            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)

            R.id.menu_home -> Navigation.navigateToHomeActivity(this)

            R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)

            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)

            R.id.menu_promo_code -> {
                // The entered code goes to activateBy; its result comes back through
                // promoCodeViewModel.data, observed in onCreate.
                DialogManager.showInputPromoCodeDialog(this@VodHomeActivity) { promoCode ->
                    promoCodeViewModel.activateBy(promoCode)
                }
            }

            R.id.menu_logout -> {
                val dialog =
                    AlertDialog.Builder(this).setTitle(getString(R.string.info_text)).setMessage(
                        getString(R.string.logout_message)
                    ).setPositiveButton(
                        getText(R.string.logout_text),
                        DialogClickListener3(this, 6)
                    ).setNegativeButton(
                        getString(R.string.cancel_text), DialogClickListener4(
                            this, 9
                        )
                    ).create()

                dialog.dismiss()
                dialog.show()

                // The dialog is kept in the inherited dialog property, so the activity holds a
                // reference to it after showing it.
                this.dialog = dialog
            }
        }

        // Returns true for every item, including ids that match no branch.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Restores the highlight, because another screen may have changed the drawer's checked
        // item.
        binding.navView.setCheckedItem(R.id.menu_video_club)
        readUserLists()
    }

    /**
     * Also run once the VOD data is stored: storing it rewrites the items (their watched and favourite state is put
     * back afterwards), so lists read meanwhile can come back empty.
     */
    internal fun readUserLists() {
        watchedItemsViewModel.getWatchedMovies(VodGroupCategory.ADULT)
        favoriteItemsViewModel.getFavorites()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
