/*
 * Builds the settings screen: a toolbar with a navigation drawer, a bar of four tabs and a pager
 * whose pages come from SettingsPagerAdapter. The tab bar and the pager follow each other both
 * ways: swiping a page selects its tab, and selecting a tab moves the pager. Drawer choices go
 * through onNavigationItemSelected to screen navigation, a store dialog, a promo-code input handed
 * to the view model, or a logout confirmation. A fragment result under
 * AppSettingsFragment.KEY_RELOAD clears cached data and starts the loader.
 */
package com.zenvelio.iptv.front.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.databinding.ActivitySettingsBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.SettingsPagerAdapter
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DialogClickListener3
import unnamed.DialogClickListener4
import unnamed.ResourceObserver

class SettingsActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned in onCreate before the view is set; onNavigationItemSelected and onResume read it,
     * so touching it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsBinding

    /**
     * Koin's viewModel delegate creates it lazily on first access, scoped to this activity, so it
     * outlives configuration changes.
     */
    private val activatePromoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainActivityToolbar)
        binding.toolbarIcon.visibility = View.GONE
        title = getString(R.string.activity_info_text)
        // Passing the toolbar puts the drawer icon on it; registering the toggle as a drawer
        // listener and calling syncState keeps that icon matching the drawer's open or closed
        // state.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.mainActivityToolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()


        // Each lookup is null-safe, so an id missing from the menu resource is skipped; items not
        // touched here keep the visibility set in the resource.
        binding.navView.menu.findItem(R.id.menu_shop)?.let {
            it.isVisible = false
        }

        binding.navView.menu.findItem(R.id.menu_home)?.let {
            it.isVisible = false
        }

        binding.navView.menu.findItem(R.id.menu_my_account)?.let {
            it.isVisible = true
        }

        binding.navView.menu.findItem(R.id.menu_radio)?.let {
            it.isVisible = true
        }

        binding.navView.menu.findItem(R.id.menu_tv)?.let {
            it.isVisible = true
        }
        binding.navView.menu.findItem(R.id.menu_video_club)?.let {
            it.isVisible = false
        }
        binding.navView.setNavigationItemSelectedListener(this)

        binding.toolbarTitle.visibility = View.GONE
        // The home view may not exist, so it is looked up first; setPadding takes pixels, not dp.
        if (findViewById<View?>(android.R.id.home) != null) {
            findViewById<View>(android.R.id.home).setPadding(10, 0, 0, 0)
        }

        // Tab order must match the adapter's page order, because onTabSelected uses the tab
        // position directly as the pager index.
        val tabLayout = binding.mainActivityTabLayout
        tabLayout.addTab(
            tabLayout.newTab().setText(R.string.label_language).setIcon(R.drawable.ic_language)
        )
        tabLayout.addTab(
            tabLayout.newTab().setText(R.string.label_login)
                .setIcon(R.drawable.ic_login_options)
        )
        tabLayout.addTab(
            tabLayout.newTab().setText(R.string.label_password).setIcon(R.drawable.ic_password)
        )
        tabLayout.addTab(
            tabLayout.newTab().setText(R.string.settings_app).setIcon(R.drawable.ic_settings)
        )
        // The four tabs share the bar's width.
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        val adapter = SettingsPagerAdapter(supportFragmentManager)
        binding.pager.adapter = adapter
        // When a swipe selects a tab, onTabSelected fires and sets currentItem to the page already
        // shown.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.mainActivityTabLayout))
        binding.mainActivityTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // With this activity as lifecycle owner, updates arrive only while it is at least started,
        // and the observer is removed when it is destroyed.
        activatePromoCodeViewModel.data.observe(this, ResourceObserver(this, 15))
        // The language tab (API 33+) and the app tab's reload hint ask for a reload through this key.
        supportFragmentManager.setFragmentResultListener(AppSettingsFragment.KEY_RELOAD, this) { _, _ ->
            cachedData.clearCacheData()
            // The cache is cleared before the loader is started, so the old cached data is gone
            // when the loader runs.
            Navigation.navigateToLoaderActivity(this, LoaderActivity.LoaderMode.STARTED)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Settings is re-checked first so the drawer keeps this screen highlighted whichever item
        // was tapped.
        binding.navView.setCheckedItem(R.id.menu_settings)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Ids not listed here do nothing and still return true.
        when (item.itemId) {
            R.id.menu_shop -> {
                val storeInfoDialogFragment = StoreInfoDialogFragment.newInstance()
                storeInfoDialogFragment.show(supportFragmentManager, "storeInfoDialogFragment")
            }

            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
            R.id.menu_my_account -> openAccountManagementMenu()

            R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)

            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)

            R.id.menu_promo_code -> DialogManager.showInputPromoCodeDialog(
                this,
                {
                    // Activate promo code
                    activatePromoCodeViewModel.activateBy(it)
                })

            R.id.menu_logout -> {
                val builder = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.info_text))
                    .setMessage(getString(R.string.logout_message))
                    .setPositiveButton(
                        getText(R.string.logout_text),
                        DialogClickListener4(this, 8)
                    ).setNegativeButton(
                        getString(R.string.cancel_text),
                        DialogClickListener3(this, 4)
                    )
                val dialog = builder.create()
                dialog.dismiss()
                dialog.show()
                // Keeps the shown dialog in the inherited dialog property.
                this.dialog = dialog
            }
        }
        // Returning true tells NavigationView the item was handled and may display it as selected.
        return true
    }

    override fun onResume() {
        super.onResume()
        // After returning from another screen, the drawer highlight is set back to settings.
        binding.navView.setCheckedItem(R.id.menu_settings)
    }
}
