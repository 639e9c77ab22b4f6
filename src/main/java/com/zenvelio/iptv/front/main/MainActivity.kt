/*
 * Runs the main TV screen: channel groups appear as tabs, and two lists, the listings and the
 * previews, draw from one shared map of channels to EPG programmes. On resume the activity
 * restores the saved channel and group positions from prefs and asks the groups view model to
 * reload. Results from five view models come back through observer objects, each built with this
 * activity and an index. Selecting a tab keeps or resets the channel position, clears any open
 * search, posts a callback for the tab's group and asks the scroll sync helper to play at that
 * position. Search text filters both adapters and schedules a delayed redraw, and positions are
 * written to prefs on pause and before each reload.
 */
package com.zenvelio.iptv.front.main

import android.app.SearchManager
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.databinding.ActivityMainBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.main.listings.ChannelListingsAdapter
import com.zenvelio.iptv.front.main.previews.ChannelPreviewsAdapter
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hideSoftKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import unnamed.CallbackRunnable
import unnamed.ChannelSelectionLambda
import unnamed.MainActivityObserver
import unnamed.MainActivityObserver2
import unnamed.MainActivityScrollReset
import unnamed.MainDialogClickListener
import unnamed.MainFavoriteLambda
import unnamed.StreamUrlRequestLambda

class MainActivity : AppBaseActivity(), TabLayout.OnTabSelectedListener, NavigationView.OnNavigationItemSelectedListener,
    ChannelPreviewsAdapter.Callback {
    /**
     * Passed as the group argument by both navigation calls in openChannel. This class never
     * assigns it, so it stays null until other code sets it.
     */
    @JvmField
    var channelGroup: ChannelGroup? = null

    /**
     * Both adapters wrap channelMap and are cleared and nulled in onDestroy, so any later use of
     * them through the !! calls in the search listener would throw.
     */
    @JvmField
    var listingsAdapter: ChannelListingsAdapter? = null

    @JvmField
    var previewsAdapter: ChannelPreviewsAdapter? = null

    /**
     * Created in onCreate with both lists. It is shown or hidden and reset with the lifecycle, and
     * cleaned up in onDestroy.
     */
    @JvmField
    var scrollSyncHelper: ListsScrollSyncHelper? = null
    /**
     * Index of the chosen channel in the previews adapter. It is set on preview clicks, restored
     * from prefs in onResume and reset to 0 when the user picks a tab.
     */
    var channelPosition: Int = 0
    var groupPosition: Int = 0
    /**
     * When true, the next onTabSelected keeps channelPosition instead of zeroing it, and clears
     * the flag.
     */
    var returnedFromAction: Boolean = false
    var searchView: SearchView? = null
    var muteMenuItem: MenuItem? = null

    lateinit var binding: ActivityMainBinding
    internal val epgViewModel by viewModel<ChannelsEpgViewModel>()
    private val groupsViewModel by viewModel<ChannelGroupsViewModel>()
    internal val playUrlViewModel by viewModel<ChannelPlayUrlViewModel>()
    internal val updateViewModel by viewModel<ChannelUpdateViewModel>()
    private val promoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()
    /**
     * Shared by both adapters, so both lists show the same channels in the same insertion order.
     */
    var channelMap: LinkedHashMap<Channel, ChannelEpgProgramme> = LinkedHashMap()
    /**
     * Redraws both lists. It is the delayed target of the search debounce and is cancelled in
     * onPause.
     */
    private val refreshRunnable = Runnable {
        listingsAdapter?.notifyDataSetChanged()
        previewsAdapter?.notifyDataSetChanged()
    }
    /**
     * Bound to the main looper, so posted runnables run on the UI thread. It is created on first
     * use.
     */
    val mainHandler: Handler by lazy { Handler(mainLooper) }
    /**
     * Returns the same instance each time, so removeCallbacks(runnable) cancels an earlier
     * postDelayed(runnable).
     */
    val runnable: Runnable
        get() = refreshRunnable

    /**
     * Saves positions before the cached groups are refetched, then requests groups filtered by the
     * adult setting. The result arrives through the groups observer registered in onCreate.
     */
    internal fun reloadGroups() {
        cachedData.tvGroups.clear()
        saveState()
        groupsViewModel.getChannelsBy(prefs.adultAllowed)
    }

    /**
     * Reads the group from the tab layout's current selection. For example, channel 5 in tab 2
     * stores 5 and 2 and sets returnedFromAction true in prefs, so the next onResume restores
     * both.
     */
    private fun saveState() {
        groupPosition = binding.content.mainActivityTabLayout.selectedTabPosition
        prefs.selectedChannelPosition = channelPosition
        prefs.selectedGroupPosition = groupPosition
        prefs.returnedFromAction = true
    }

    /**
     * Toggles every item except the given one, checked by reference. Showing also calls
     * invalidateOptionsMenu so the menu is rebuilt, while hiding also hides the toolbar icon.
     */
    internal fun setMenuItemsVisible(menu: Menu, visiblemenuItem: MenuItem?, isVisible: Boolean) {
        for (i in 0..<menu.size()) {
            val menuItem = menu.getItem(i)
            if (menuItem != visiblemenuItem) {
                menuItem.setVisible(isVisible)
            }
        }
        if (isVisible) {
            invalidateOptionsMenu()
        } else {
            binding.content.toolbarIcon.setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has found the mute item. Muted maps to
     * ic_volume_enabled and unmuted maps to ic_volume_disabled.
     */
    internal fun updateMuteIcon(isMuted: Boolean) {
        val item = muteMenuItem
        if (item != null) {
            val icon: Drawable
            if (isMuted) {
                icon = ContextCompat.getDrawable(this, R.drawable.ic_volume_enabled)!!
            } else {
                icon = ContextCompat.getDrawable(this, R.drawable.ic_volume_disabled)!!
            }
            item.setIcon(icon)
        }
    }

    /**
     * Without internet it shows an error and opens nothing. Previews go to the player with epgMode
     * set to false, and details go to the channel screen. On mobile data the navigation runs only
     * from the dialog's callback. Both routes pass cetNowTime() as the start time.
     */
    internal fun openChannel(channel: Channel, isPlayPreview: Boolean) {
        if (!AppNetworkInfo.isInternetAvailable(applicationContext)) {
            DialogManager.showError(this, getString(R.string.error_no_internet_connection))
            return
        }
        if (isPlayPreview) {
            if (AppNetworkInfo.isConnectedAndMobileData(applicationContext)) {
                DialogManager.showConnectedToMobileDataDialog(this, isPlayPreview) {
                    prefs.epgMode = false
                    Navigation.navigateToChannelPlayer(this@MainActivity, channel, channelGroup, null, cetNowTime())
                }
            } else {
                prefs.epgMode = false
                Navigation.navigateToChannelPlayer(this, channel, channelGroup, null, cetNowTime())
            }
        } else {
            if (AppNetworkInfo.isConnectedAndMobileData(applicationContext)) {
                DialogManager.showConnectedToMobileDataDialog(this, isPlayPreview) {
                    Navigation.navigateToChannelActivity(this@MainActivity, channelGroup, channel, null, cetNowTime())
                }
            } else Navigation.navigateToChannelActivity(this, channelGroup, channel, null, cetNowTime())
        }
    }

    /**
     * An open drawer takes the back press. Only when it is closed does the activity handle it
     * normally.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
        else super.onBackPressed()
    }

    /**
     * Order matters here: the binding must exist before any view access, and the toolbar must be
     * the action bar before the drawer toggle syncs its icon. Adapters are attached before the
     * LiveData observers start delivering data.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.content.mainActivityToolbar)
        // The toolbar shows the icon in place of a title.
        binding.content.toolbarIcon.setVisibility(View.VISIBLE)
        setTitle(null)
        binding.content.toolbarTitle.setVisibility(View.GONE)
        val drawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.content.mainActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        // The helper is given a StreamUrlRequestLambda built with this activity.
        scrollSyncHelper = ListsScrollSyncHelper(
            this.applicationContext,
            prefs,
            StreamUrlRequestLambda(this))
        scrollSyncHelper?.setLists(binding.content.channelsList, binding.content.channelPreviewList)
        previewsAdapter = ChannelPreviewsAdapter(channelMap, this)
        listingsAdapter = ChannelListingsAdapter(
            channelMap,
            ChannelSelectionLambda(this),
            MainActivityScrollReset(this),
            MainFavoriteLambda(this))
        binding.content.channelPreviewList.setAdapter(previewsAdapter)
        binding.content.channelsList.setAdapter(listingsAdapter)
        // Shop, home and video club are hidden, while account, radio and TV are shown. The safe
        // call skips any ID the menu lacks.
        binding.navView.getMenu().findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.getMenu().findItem(R.id.menu_home)?.isVisible = false
        binding.navView.getMenu().findItem(R.id.menu_my_account)?.isVisible = true
        binding.navView.getMenu().findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.getMenu().findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.getMenu().findItem(R.id.menu_video_club)?.isVisible = false
        binding.navView.setNavigationItemSelectedListener(this)
        binding.content.mainActivityTabLayout.addOnTabSelectedListener(this)
        // Each observer receives this activity and an index (0, 1 or 2) that tells apart the
        // LiveData it is attached to.
        updateViewModel.channelGroups.observe(this, MainActivityObserver(this, 0))
        playUrlViewModel.playUrl.observe(this, MainActivityObserver2(this, 0))
        epgViewModel.data.observe(this, MainActivityObserver(this, 1))
        groupsViewModel.groups.observe(this, MainActivityObserver2(this, 1))
        promoCodeViewModel.data.observe(this, MainActivityObserver(this, 2))
    }

    /**
     * Called again after each invalidateOptionsMenu, so the mute item and search listeners are
     * re-bound on every rebuild.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as? SearchManager
        val searchItem = menu.findItem(R.id.menuItemSearch)
        muteMenuItem = menu.findItem(R.id.menuItemMute)
        // Flips the stored mute flag and then redraws the icon from the new value. Returning true
        // consumes the click.
        muteMenuItem?.setOnMenuItemClickListener {
            prefs.isMuted = !prefs.isMuted
            updateMuteIcon(prefs.isMuted)
            true
        }
        updateMuteIcon(prefs.isMuted)
        searchView = searchItem.getActionView() as SearchView
        searchView?.setSearchableInfo(searchManager?.getSearchableInfo(componentName))
        searchView?.setIconifiedByDefault(true)
        searchView?.let { view ->
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing clears the query without submitting it, so both filters reset to the
                // empty query.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    view.setQuery(Text.EMPTY, false)
                    return true
                }
            })
        }
        // Opening search hides the other items. Closing shows them again, and returning false lets
        // the default close behaviour run.
        searchView?.setOnSearchClickListener { setMenuItemsVisible(menu, searchItem, false) }
        searchView?.setOnCloseListener {
            setMenuItemsVisible(menu, searchItem, true)
            false
        }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Logs every query change at error level.
                Timber.e(newText)
                // Debounce: the filters run at once, but the redraw waits 300 ms. Typing "abc"
                // quickly therefore cancels two pending redraws and leaves one, 300 ms after the
                // "c".
                mainHandler.removeCallbacks(runnable)
                listingsAdapter!!.filter.filter(newText)
                previewsAdapter!!.filter.filter(newText)
                mainHandler.postDelayed(runnable, 300)
                return true
            }
        })
        searchItem.setActionView(searchView)
        return true
    }

    /**
     * The adapters and the sync helper are released before super.onDestroy(). The two prefs keys
     * are removed so they do not carry into the next launch.
     */
    override fun onDestroy() {
        listingsAdapter?.clear()
        listingsAdapter = null
        previewsAdapter?.clear()
        previewsAdapter = null
        prefs.remove("isUpToDate")
        prefs.remove(RETURNED_FROM_ACTION)
        binding.content.mainActivityTabLayout.removeOnTabSelectedListener(this)
        scrollSyncHelper?.cleanup()
        super.onDestroy()
    }

    /**
     * The TV item is re-checked for every selection and the drawer closes before acting. Returns
     * true for any item, handled or not.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.navView.setCheckedItem(R.id.menu_tv)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.getItemId()) {
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance().show(supportFragmentManager, "storeInfoDialogFragment")
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
            R.id.menu_my_account -> openAccountManagementMenu()
            // The activation result arrives through the promo code observer registered in
            // onCreate.
            R.id.menu_promo_code -> DialogManager.showInputPromoCodeDialog(this) { promoCode ->
                promoCodeViewModel.activateBy(promoCode)
            }

            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_logout -> {
                // The buttons get MainDialogClickListener with 1 for logout and 0 for cancel. The
                // dialog is kept in the inherited dialog field.
                val logoutDialog = AlertDialog.Builder(this).setTitle(getString(R.string.info_text))
                    .setMessage(getString(R.string.logout_message)).setPositiveButton(
                        getText(R.string.logout_text), MainDialogClickListener(this, 1)
                    ).setNegativeButton(getString(R.string.cancel_text), MainDialogClickListener(this, 0)).create()
                logoutDialog.dismiss()
                logoutDialog.show()
                dialog = logoutDialog
            }
            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
        }
        return true
    }

    /**
     * Stops playback state, cancels a pending search redraw and saves positions so onResume can
     * restore them.
     */
    override fun onPause() {
        super.onPause()
        scrollSyncHelper?.visibleStatus(false)
        scrollSyncHelper?.resetVideoView()
        mainHandler.removeCallbacks(refreshRunnable)
        saveState()
    }

    /**
     * The position is recorded after navigation starts. A null adapter gives 0.
     */
    override fun onPlayPreviewClicked(channel: Channel) {
        openChannel(channel, true)
        this.channelPosition = previewsAdapter?.getPosition(channel) ?: 0
    }

    /**
     * reloadGroups calls saveState, which writes returnedFromAction true to prefs again after it
     * has been read here.
     */
    override fun onResume() {
        super.onResume()
        scrollSyncHelper?.visibleStatus(true)
        binding.navView.setCheckedItem(R.id.menu_tv)
        this.channelPosition = prefs.selectedChannelPosition
        this.groupPosition = prefs.selectedGroupPosition
        this.returnedFromAction = prefs.returnedFromAction
        binding.content.mainActivityLoading.setVisibility(View.GONE)
        reloadGroups()
        updateMuteIcon(prefs.isMuted)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Coming back from another screen with channelPosition 7 keeps 7 and clears the flag, while a
     * user tap sets it to 0.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (returnedFromAction) returnedFromAction = false
        else channelPosition = 0
        val group = tab?.tag as ChannelGroup?
        hideSoftKeyboard()
        // An open search is cleared and collapsed so its filter does not carry into the new group.
        if (searchView != null && !searchView!!.isIconified) {
            searchView!!.setQuery(Text.EMPTY, false)
            searchView!!.setIconified(true)
        }
        // The posted CallbackRunnable (group, 14) runs later on the UI queue, after
        // goAndPlayAtPosition below has already been called.
        tab?.parent?.post(CallbackRunnable(this, group, 14))
        scrollSyncHelper?.goAndPlayAtPosition(channelPosition)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Channels without EPG data are ignored, and nothing opens for them.
     */
    override fun showDetailsForPreview(channel: Channel) {
        if (channel.epgProvided) {
            openChannel(channel, false)
            this.channelPosition = previewsAdapter?.getPosition(channel) ?: 0
        }
    }

    companion object {
        /**
         * Prefs key removed in onDestroy.
         */
        const val RETURNED_FROM_ACTION: String = "returned_from_action"
    }
}
