/*
 * Shows radio stations in tabs, one tab per radio group, and plays one station at a time with an
 * ExoPlayer. After the group list is loaded, addContent orders the groups and builds the tabs
 * once, and onGroupChanged gives the chosen group's stations to the adapter. Row taps go through
 * the click listener built in onCreate, which either requests a station update or toggles
 * playback. Playback state lives in player, playingItem and savedItemIndex: releasePlayer must run
 * before initPlayer, because initPlayer only builds a player while none exists. The search box,
 * the drawer and the options menu filter the list or open other screens and dialogs.
 */
package com.zenvelio.iptv.front.radio

import android.app.SearchManager
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.databinding.ActivityRadioListBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.utils.getRadioGroupName
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver

/**
 * Acts as the tab-group callback, the drawer item listener and the player's event listener, so
 * each of these reports back to this one activity.
 */
class RadioListActivity : AppBaseActivity(), SwitchRadioGroupFragment.OnGroupChangedListener,
    NavigationView.OnNavigationItemSelectedListener, Player.Listener {

    internal lateinit var binding: ActivityRadioListBinding
    /**
     * Null whenever nothing is playing; initPlayer creates it and releasePlayer releases it and
     * sets it back to null.
     */
    private var player: ExoPlayer? = null
    /**
     * The station now playing. Its name is compared with a tapped station's name to decide whether
     * the tap stops or switches playback.
     */
    private var playingItem: RadioListItem? = null
    internal var adapter: RadioListAdapter? = null
    /**
     * After the tabs are built this holds the groups in tab order, and onGroupChanged looks groups
     * up here by id.
     */
    var groups: MutableList<RadioGroup> = mutableListOf()
    private var selectedGroup: RadioGroup? = null
    private var selectedTab = 0
    /**
     * The media item index saved by releasePlayer and used as the start index the next time
     * initPlayer builds a player.
     */
    private var savedItemIndex = DEFAULT_POSITION

    private val groupsViewModel by viewModel<RadioGroupsViewModel>()
    private val radioUpdateViewModel by viewModel<RadioUpdateViewModel>()
    private val promoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRadioListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Taps with RecyclerView.NO_POSITION are ignored. When play is true the tap only sends an
        // update request for the station; when it is false, playback of the station is toggled.
        val clickListener: (RadioListItem, Int, Boolean) -> Unit = { item, index, play ->
            if (index != RecyclerView.NO_POSITION) {
                if (play) {
                    radioUpdateViewModel.update(item.radio, index)
                } else {
                    val mediaSource = exoHelper
                        .progressiveMediaSource(Uri.parse(item.radio.radioUrl))
                    // Tapping the station that is already playing stops it. For example, tapping
                    // "A" while "A" plays releases the player and clears playingItem, while
                    // tapping "B" switches playback to "B".
                    if (playingItem != null && playingItem?.radio?.name == item.radio.name) {
                        releasePlayer()
                        playingItem = null
                        adapter?.setPlaying(item.radio.name!!, index)
                        binding.contentRadio.radioList.keepScreenOn = false
                    } else {
                        // The old player is released first so that initPlayer, which does nothing
                        // while a player exists, builds a new one for the new stream.
                        releasePlayer()
                        playingItem = item
                        initPlayer()
                        player?.setMediaSource(mediaSource)
                        player?.prepare()
                        adapter?.setPlaying(item.radio.name!!, index)
                        // The screen stays on only while a station is playing; stopping playback
                        // and onPause turn this off again.
                        binding.contentRadio.radioList.keepScreenOn = true
                    }
                }
            }
        }

        adapter = RadioListAdapter(clickListener)

        setSupportActionBar(binding.contentRadio.radioActivityToolbar)
        binding.contentRadio.toolbarIcon.visibility = View.VISIBLE
        title = null
        binding.contentRadio.toolbarTitle.visibility = View.GONE
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.contentRadio.radioActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // The radio screen's drawer shows the account, radio and TV entries and hides shop, home
        // and video club.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = false
        binding.navView.setNavigationItemSelectedListener(this)
        binding.contentRadio.radioList.layoutManager = LinearLayoutManager(this)
        binding.contentRadio.radioList.adapter = adapter
        binding.contentRadio.radioList.addDecoration()

        // A non-null result means the station update worked; null means it failed.
        radioUpdateViewModel.radio.observe(this, Observer {
            if (it != null) {
                DialogManager.showToast(this, R.string.radio_update_success)
            } else {
                DialogManager.showToast(this, R.string.radio_update_error)
            }
        })

        groupsViewModel.groups.observe(this, ActivityResourceObserver(this, 10))

        // Every promo code result, whatever its value, reloads all data through refreshData.
        promoCodeViewModel.data.observe(this, Observer {
            refreshData()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_radio_list, menu)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val search = menu.findItem(R.id.menuItemSearch)
        val searchView = search.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        searchView.setIconifiedByDefault(true)
        search.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Clearing the query sends empty text through onQueryTextChange, so the adapter
                // filter is run again with an empty string.
                searchView.setQuery("", true)
                return true
            }
        })
        searchView.setOnSearchClickListener {
            // While the search field is open, every other toolbar item is hidden.
            setOtherMenuItemsVisible(menu, search, false)
        }
        searchView.setOnCloseListener {
            // Closing the search clears the filter, collapses the action view and brings back the
            // other items.
            searchView.setQuery("", true)
            search.collapseActionView()
            setOtherMenuItemsVisible(menu, search, true)
            true
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The adapter is filtered again on every text change; submitting adds nothing to
                // this.
                adapter?.filter?.filter(newText)
                return true
            }
        })
        search.actionView = searchView
        return true
    }

    /**
     * Playback stops whenever the activity leaves the foreground, and the playing state is
     * cleared, so a tap after resuming starts a new player.
     */
    override fun onPause() {
        super.onPause()
        adapter?.resetPlaying()
        releasePlayer()
        playingItem = null
        binding.contentRadio.radioList.keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        binding.navView.setCheckedItem(R.id.menu_radio)
        // The radio groups are requested again on every resume, not only on first launch.
        groupsViewModel.getRadios()
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clears the cached TV groups and the database, stops playback and then reloads the radio
     * groups.
     */
    internal fun refreshData() {
        cachedData.tvGroups.clear()
        cleanupViewModel.clearDb()
        adapter?.resetPlaying()
        releasePlayer()
        groupsViewModel.getRadios()
    }

    internal fun addContent(groups: List<RadioGroup>) {
        // With fewer than two groups the info screen opens instead of the tabs; a single group,
        // for example, leads to the info screen.
        if (groups.size < 2) {
            Navigation.navigateToInfoActivity(this)
        } else {
            this.groups.clear()
            this.groups.addAll(groups)

            if (this.groups.isEmpty()) {
                if (!AppNetworkInfo.isInternetAvailable(applicationContext)) {
                    val listener: () -> Unit = {
                        addContent(this.groups)
                    }
                    DialogManager.showOfflineDialog(this, listener)
                } else {
                    groupsViewModel.getRadios()
                }
            } else {
                // Tabs are only built while the tab layout is still empty. Later calls keep the
                // existing tabs and just attach the listener again and apply the selected group
                // again.
                if (binding.contentRadio.radioActivityTabLayout.tabCount == 0) {
                    // The group matching the user's locale comes first, the rest keep their order
                    val orderedGroups = mutableListOf<RadioGroup>()
                    // For example, locale "sr_RS" picks "Srbija", and any locale not listed picks
                    // "Ostalo". Groups [A, Srbija, B] then become [Srbija, A, B]; if no group has
                    // the chosen name, the order stays as loaded.
                    val defaultGroup = when (prefs.locale) {
                        "bs_BA" -> "Bosna i Hercegovina"
                        "hr_HR" -> "Hrvatska"
                        "mk_MK" -> "Makedonija"
                        "sr_RS" -> "Srbija"
                        else -> "Ostalo"
                    }
                    this.groups.firstOrNull {
                        it.name == defaultGroup
                    }?.let {
                        orderedGroups.add(it)
                    }
                    this.groups.forEach { group ->
                        if (group.name != defaultGroup) {
                            orderedGroups.add(group)
                        }
                    }
                    orderedGroups.forEach { group ->
                        val customTabLayout = LayoutInflater.from(this).inflate(R.layout.group_tab_layout, null)
                        val tabText = customTabLayout.findViewById<TextView>(R.id.tabText)
                        tabText.text = this.getRadioGroupName(group.name)
                        // Only the first tab's group becomes selected, and only when nothing was
                        // selected before, so the preferred group is shown first if it exists.
                        if (selectedGroup == null) {
                            selectedGroup = group
                        }
                        binding.contentRadio.radioActivityTabLayout.addTab(
                            binding.contentRadio.radioActivityTabLayout.newTab()
                                .setCustomView(customTabLayout)
                                .setTag(group)
                        )
                    }
                    // Replaces the list with the ordered copy, so positions in groups match the
                    // tab positions.
                    this.groups = orderedGroups
                }
                selectedTab = binding.contentRadio.radioActivityTabLayout.selectedTabPosition
                // Old listeners are removed before adding one, so calling addContent repeatedly
                // does not stack several tab listeners.
                binding.contentRadio.radioActivityTabLayout.clearOnTabSelectedListeners()
                binding.contentRadio.radioActivityTabLayout.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            selectedTab = binding.contentRadio.radioActivityTabLayout.selectedTabPosition
                            onGroupChanged(tab.tag as RadioGroup?)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) {
                            //no-op
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                            //no-op
                        }
                    }
                )
                // Applies the current group again so the adapter gets that group's stations from
                // the newly loaded list.
                onGroupChanged(selectedGroup)
            }
        }
    }

    /**
     * The group is looked up by id in groups, and that entry's stations are used instead of the
     * passed object's. An unknown id leaves the adapter unchanged. A null group matches only a
     * group whose id is also null.
     */
    override fun onGroupChanged(group: RadioGroup?) {
        selectedGroup = group
        groups.firstOrNull { it.id == group?.id }?.let {
            adapter?.setRadios(it.radios)
        }
    }

    /**
     * Does nothing if a player already exists. It seeks to the saved item index, goes back to the
     * default position if that index is invalid, and sets playWhenReady so playback starts once
     * prepare has finished.
     */
    private fun initPlayer() {
        if (player == null) {
            player = exoHelper.initializePlayer(true).apply {
                addListener(this@RadioListActivity)
                try {
                    seekToDefaultPosition(savedItemIndex)
                } catch (e: IllegalSeekPositionException) {
                    seekToDefaultPosition()
                }
                playWhenReady = true
            }
        }
    }

    /**
     * Saves the current item index before releasing the player, so the next initPlayer can start
     * there; with no player it only sets the field to null.
     */
    private fun releasePlayer() {
        player?.let {
            savedItemIndex = it.currentMediaItemIndex
            it.release()
        }
        player = null
    }

    /**
     * Hides the loading indicator so it does not stay on screen behind the error dialog.
     */
    internal fun showLoadingError(message: String?) {
        binding.contentRadio.radioActivityLoading.visibility = View.GONE
        DialogManager.showError(this, message)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The radio entry is checked again because this screen stays the radio screen while other
        // entries open new screens or dialogs.
        binding.navView.setCheckedItem(R.id.menu_radio)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_tv -> {
                Navigation.navigateToMainActivity(this, clearBackstack = false)
            }

            R.id.menu_home -> {
                Navigation.navigateToHomeActivity(this)
            }
            R.id.menu_settings -> {
                Navigation.navigateToSettingsActivity(this)
            }
            R.id.menu_my_account -> {
                openAccountManagementMenu()
            }
            R.id.menu_info -> {
                Navigation.navigateToInfoActivity(this)
            }
            R.id.menu_contact -> {
                Navigation.navigateToContactActivity(this)
            }
            R.id.menu_promo_code -> {
                // The code entered in the dialog is passed to the promo view model; its result
                // reaches the observer set up in onCreate.
                DialogManager.showInputPromoCodeDialog(this) {
                    promoCodeViewModel.activateBy(it)
                }
            }
            R.id.menu_logout -> {
                val logoutDialog = AlertDialog.Builder(this)
                        .setTitle(getString(R.string.info_text))
                        .setMessage(getString(R.string.logout_message))
                        .setPositiveButton(getText(R.string.logout_text)) { _: DialogInterface?, _: Int -> finish() }
                        .setNegativeButton(getString(R.string.cancel_text)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .create()
                logoutDialog.dismiss()
                logoutDialog.show()
                dialog = logoutDialog
            }
            R.id.menu_shop -> {
                val dialog = StoreInfoDialogFragment.newInstance()
                dialog.show(supportFragmentManager, "storeInfoDialogFragment")
            }
            R.id.menu_video_club -> {
                Navigation.navigateToVodHomeActivity(this)
            }
        }
        return true
    }

    /**
     * Handles the same actions as the drawer for the toolbar menu items; item ids not listed here
     * are passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_tv -> {
                Navigation.navigateToMainActivity(this, clearBackstack = false)
            }

            R.id.menu_settings -> {
                Navigation.navigateToSettingsActivity(this)
            }

            R.id.menu_info -> {
                Navigation.navigateToInfoActivity(this)
            }

            R.id.menu_logout -> {
                val logoutDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.info_text))
                    .setMessage(getString(R.string.logout_message))
                    .setPositiveButton(getText(R.string.logout_text)) { _: DialogInterface?, _: Int -> finish() }
                    .setNegativeButton(getString(R.string.cancel_text)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    .create()
                logoutDialog.dismiss()
                logoutDialog.show()
                dialog = logoutDialog
            }
            R.id.menu_shop -> {
                val dialog = StoreInfoDialogFragment.newInstance()
                dialog.show(supportFragmentManager, "storeInfoDialogFragment")
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPlayerError(error: PlaybackException) {
        // A toast is shown only when the error has a message.
        error.message?.let {
            Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onMetadata(metadata: Metadata) {
        // Checks every metadata entry for ICY stream information and then hands the metadata on to
        // the default listener.
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            if (entry is IcyInfo) {
                runOnUiThread { }
            }
        }
        super.onMetadata(metadata)
    }

    /**
     * Changes the visibility of every menu item except the given one. Showing them also calls
     * invalidateOptionsMenu, which rebuilds the menu through onCreateOptionsMenu, and hiding them
     * also hides the toolbar icon.
     */
    internal fun setOtherMenuItemsVisible(menu: Menu, item: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            if (menuItem != item) {
                menuItem.isVisible = visible
            }
        }
        if (visible) {
            invalidateOptionsMenu()
        } else {
            binding.contentRadio.toolbarIcon.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The first start index for playback, which points at the first media item.
         */
        const val DEFAULT_POSITION = 0
    }
}
