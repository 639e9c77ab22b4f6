/*
 * Lists video-on-demand items in a three-column grid; the Intent extras choose a group's items,
 * favorites, recently added or related content. onCreate reads the "list_type" extra, sets the
 * title, registers observers on both view models and, for groups and favorites, asks the matching
 * view model for data. The side drawer and toolbar menu both send their selections through
 * handleMenuItem, which opens other screens, the logout confirmation or the store dialog. The
 * toolbar search box filters the grid by passing each change in the query to the adapter's filter,
 * and clears that filter when the search item collapses.
 */
package com.zenvelio.iptv.front.vod

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupViewModel
import com.zenvelio.iptv.databinding.ActivityVodListBinding
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.vod.adapters.VodCompactListAdapter
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.utils.getVodGroupName
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResourceObserver
import unnamed.ClickDispatcher
import unnamed.DialogClickListener3
import unnamed.DialogClickListener4
import unnamed.ResourceObserver
import unnamed.SearchCloseListener2

/**
 * Shows a grid of VOD items for a group, the recently added items or the favorites.
 */
class VodListActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        const val defaultState = 0
    }

    private val vodGroupViewModel: VodGroupViewModel by viewModel()
    private val favoriteViewModel: FavoriteVodItemsViewModel by viewModel()

    private lateinit var binding: ActivityVodListBinding
    /**
     * Built in onCreate before any data request, so the search filter and the registered observers
     * have a list to work with; it stays null until then.
     */
    internal var adapter: VodCompactListAdapter? = null


    /**
     * TV show items open the show details screen, and every other content type, including any
     * added later, falls through to the movie details screen.
     */
    private fun onVodItemSelected(vodItem: VodItem) {
        when (vodItem.vodContentType) {
            VodContentType.TV_SHOWS -> {
                Navigation.navigateShowDetailsActivity(this@VodListActivity, vodItem)
            }
            else -> {
                Navigation.navigateToMovieDetailsActivity(this@VodListActivity, vodItem)
            }
        }
    }

    /**
     * Selections from both the drawer and the options menu end up here; ids not listed are ignored
     * without any action.
     */
    @SuppressLint("NonConstantResourceId")
    protected fun handleMenuItem(item: MenuItem) {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_logout -> {
                val dialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.info_text))
                    .setMessage(getString(R.string.logout_message))
                    .setPositiveButton(getText(R.string.logout_text), DialogClickListener3(this, 7))
                    .setNegativeButton(getString(R.string.cancel_text), DialogClickListener4(this, 10))
                    .create()
                dialog.dismiss()
                dialog.show()
                // Keeps the logout dialog in the inherited dialog property, so the activity still
                // holds it after this method returns.
                this.dialog = dialog
            }
            R.id.menu_my_account -> openAccountManagementMenu()
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_shop -> {
                val fragment: DialogFragment = StoreInfoDialogFragment.newInstance()
                fragment.show(supportFragmentManager, "storeInfoDialogFragment")
            }
            R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)
        }
    }

    /**
     * Shows or hides every menu entry except the one passed in, compared by reference. For
     * example, a menu holding search plus two other entries, called with the search entry and
     * false, leaves only search visible.
     */
    internal fun setMenuItemsVisible(menu: Menu, item: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            if (menuItem !== item) menuItem.setVisible(visible)
        }
        // The options menu is rebuilt only when entries are shown again, not when they are hidden.
        if (visible) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Hides the custom toolbar title view and shows the text as the activity title in the action
     * bar instead.
     */
    fun setTitleText(title: String) {
        binding.toolbarTitle.visibility = View.GONE
        setTitle(title)
    }


    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated before setContentView and before anything reads binding
        // fields below.
        binding = ActivityVodListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Utils.makeStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

        setSupportActionBar(binding.mainActivityToolbar)
        // The toggle links the drawer to the toolbar's navigation button, and syncState makes the
        // icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.mainActivityToolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Adjusts the drawer for this screen: shop, home and video club are hidden, while radio,
        // TV and account stay visible.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = true
        binding.navView.setNavigationItemSelectedListener(this)
        binding.navView.setCheckedItem(R.id.menu_video_club)

        // Observers are registered before any load call below, so results from getFavorites or
        // getVodDataFor arrive at a listener that is already in place.
        favoriteViewModel.groups.observe(this, ResourceObserver(this, 16))

        vodGroupViewModel.groups.observe(this, ActivityResourceObserver(this, 11))

        val bundle: Bundle? = intent.extras
        // A missing extra leaves listType null; the let block is then skipped, so the grid stays
        // empty and no title is set.
        val listType = bundle?.getSerializable("list_type") as ListType?

        adapter = VodCompactListAdapter(this::onVodItemSelected)
        binding.vodList.layoutManager = GridLayoutManager(this, 3)
        binding.vodList.adapter = adapter

        listType?.let {
            when(it) {
                ListType.GROUP -> {
                    // The GROUP type requires a VodGroup parcelable under "group", and the !! on
                    // bundle and on group make the activity fail when either one is absent.
                    val group = bundle!!.getParcelable<VodGroup>("group")
                    setTitleText(getVodGroupName(group?.vodGroupCategory))
                    vodGroupViewModel.getVodDataFor(group!!)
                }
                // Recent items only set an upper-cased title here; this code makes no view-model
                // call for them.
                ListType.RECENT -> {
                    val text = getString(R.string.media_recently_added)
                    setTitleText(text.uppercase(Locale.getDefault()))
                }
                ListType.FAVORITES -> {
                    val text = getString(R.string.media_favorite)
                    setTitleText(text.uppercase(Locale.getDefault()))
                    favoriteViewModel.getFavorites()
                }
                // Related lists currently set neither a title nor any data.
                ListType.RELATED -> {

                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_vod, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val searchItem: MenuItem = menu.findItem(R.id.menuItemSearch)
        val searchView = searchItem.actionView as SearchView
        // Links the SearchView to the searchable configuration declared for this activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setIconifiedByDefault(true)
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            // setQuery with an empty string triggers onQueryTextChange, which filters on the empty
            // string and so resets the grid.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Clearing the query resets the list filter
                searchView.setQuery("", false)
                return true
            }
        })
        // The open and close handlers receive the menu and the search item, which lets them work
        // with the other menu entries while search is in use.
        searchView.setOnSearchClickListener(ClickDispatcher(this@VodListActivity, menu, searchItem, 5))
        searchView.setOnCloseListener(SearchCloseListener2(searchView, searchItem, this@VodListActivity, menu, 1))

        // Set listeners for SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets SearchView carry out its default submit handling, while the
            // grid is already filtered as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }


            @SuppressLint("SetTextI18n")
            override fun onQueryTextChange(newText: String): Boolean {
                (binding.vodList.adapter as VodCompactListAdapter).filter.filter(newText)
                return true
            }
        })

        // Apply white hint color to SearchView edit-text field
        val searchEditText = searchView.findViewById<EditText>(R.id.search_src_text)
        // Reaches the SearchView's internal text field by the appcompat id search_src_text so the
        // hint can be colored white.
        searchEditText.setHintTextColor(ContextCompat.getColor(this, android.R.color.white))

        searchItem.actionView = searchView

        return super.onCreateOptionsMenu(menu)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Video club stays checked whatever item was tapped, because this screen belongs to that
        // section; the drawer closes before handling starts.
        binding.navView.setCheckedItem(R.id.menu_video_club)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        handleMenuItem(item)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Checks video club again when the user comes back, in case another screen changed the
        // drawer's checked state.
        binding.navView.setCheckedItem(R.id.menu_video_club)
    }

    /**
     * Toolbar menu items use the same handler as the drawer and are always reported as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItem(item)
        return true
    }

    /**
     * Sent as a Serializable under the "list_type" extra to choose what onCreate loads and which
     * title it shows.
     */
    enum class ListType {
        GROUP, FAVORITES, RECENT, RELATED
    }

}
