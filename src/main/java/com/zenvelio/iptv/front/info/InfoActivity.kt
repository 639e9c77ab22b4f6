/*
 * Shows account and package information in two tabs, with a side navigation drawer for reaching
 * the app's other screens. onCreate inflates the binding, attaches the drawer to the toolbar, sets
 * which drawer entries are visible, pairs a TabLayout with a ViewPager fed by InfoPagerAdapter,
 * and starts observing two view models. Drawer taps either go to another screen through Navigation
 * or open a logout confirmation, promo-code input or store dialog. onResume asks for account info
 * only when cachedData has none, and the result reaches the observer registered in onCreate.
 */
package com.zenvelio.iptv.front.info

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.databinding.ActivityInfoBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.info.fragments.InfoPagerAdapter
import com.zenvelio.iptv.navigation.Navigation

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ActivityResourceObserver
import unnamed.DialogClickListener3
import unnamed.DialogClickListener4
import unnamed.ResourceObserver

class InfoActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {
  /**
   * Set in onCreate, which runs before onResume and any drawer callback that reads it.
   */
  lateinit var binding: ActivityInfoBinding
  private val accountInfoViewModel by viewModel<AccountInfoViewModel>()
  private val promoCodeViewModel by viewModel<ActivatePromoCodeViewModel>()
  /**
   * Stays null until onCreate assigns it, before the pager first needs it.
   */
  var pagerAdapter: InfoPagerAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityInfoBinding.inflate(layoutInflater)
    setContentView(binding.root)

    //set the Toolbar as the app bar
    setSupportActionBar(binding.mainActivityToolbar)

    //hide the toolbar icon and set the title
    binding.toolbarIcon.visibility = View.GONE
    title = getString(R.string.activity_info_text)

    //draw the hamburger icon at the top of the navigation drawer
    val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.mainActivityToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
    binding.drawerLayout.addDrawerListener(toggle)
    // Makes the hamburger icon match whether the drawer is open or closed right now.
    toggle.syncState()

    // The ?. skips any id this menu does not contain instead of throwing.
    binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
    binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
    binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = true
    binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
    binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
    binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = false
    binding.navView.setNavigationItemSelectedListener(this)

    //TAB
    val tabLayout = findViewById<TabLayout>(R.id.main_activity_tab_layout)
    tabLayout.addTab(tabLayout.newTab().setText(R.string.label_account_info).setIcon(R.drawable.ic_account_circle_white))
    tabLayout.addTab(tabLayout.newTab().setText(R.string.label_packages_info).setIcon(R.drawable.ic_packages))
    tabLayout.tabGravity = TabLayout.GRAVITY_FILL

    //adapter for tabs
    val viewPager = findViewById<ViewPager>(R.id.pager)
    val fm = this.supportFragmentManager
    pagerAdapter = InfoPagerAdapter(fm)
    viewPager.adapter = pagerAdapter

    // Swiping pages selects the matching tab, and the listener below moves the pager when a tab is
    // tapped. Together they keep both in step: tapping the second tab (position 1) sets
    // currentItem to 1.
    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
      }
      override fun onTabReselected(tab: TabLayout.Tab) {}
      override fun onTabUnselected(tab: TabLayout.Tab) {}
    })

    // Both observers use this activity as lifecycle owner, so their registration ends when the
    // activity is destroyed.
    accountInfoViewModel.data.observe(this, ResourceObserver(this, 5))
    promoCodeViewModel.data.observe(this, ActivityResourceObserver(this, 3))
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // The info entry is checked again whatever was tapped, because this screen stays active until
    // another one opens.
    binding.navView.setCheckedItem(R.id.menu_info)
    binding.drawerLayout.closeDrawer(GravityCompat.START)

    when (item.itemId) {
      R.id.menu_contact -> Navigation.navigateToContactActivity(this)
      R.id.menu_home -> Navigation.navigateToHomeActivity(this)
      R.id.menu_logout -> {
        // Logout first asks for confirmation, and both buttons get listeners bound to this
        // activity.
        val b: AlertDialog = AlertDialog.Builder(this)
              .setTitle(getString(R.string.info_text))
              .setMessage(getString(R.string.logout_message))
              .setPositiveButton(
                      getText(R.string.logout_text), DialogClickListener3(
                  this,
                  3
              )
              )
              .setNegativeButton(
                      getString(R.string.cancel_text), DialogClickListener4(
                  this,
                  5
              )
              )
              .create()
          b.dismiss()
          b.show()
          // The shown dialog is stored in the dialog property.
          this.dialog = b
        }
        R.id.menu_my_account -> openAccountManagementMenu()
        R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
        R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)
        R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
        // The entered code goes to activateBy, and its outcome arrives through the
        // promoCodeViewModel observer from onCreate.
        R.id.menu_promo_code -> DialogManager.showInputPromoCodeDialog(this) { promoCode -> promoCodeViewModel.activateBy(promoCode) }
        R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
        R.id.menu_shop -> StoreInfoDialogFragment.newInstance()
            .show(supportFragmentManager, "storeInfoDialogFragment")
      }

    // Returning true marks every selection as handled, including ids that no branch matches.
    return true
  }

  companion object {
    /**
     * Index 0 is the account-info tab, because that tab is added first in onCreate.
     */
    const val DEFAULT_TAB_INDEX = 0
  }

  override fun onResume() {
    super.onResume()
    // Checked again on every resume, because this activity can come back into view after another
    // screen was opened from the drawer.
    binding.navView.setCheckedItem(R.id.menu_info)
    // A cached result skips the request, so a resume does not fetch account info again once it is
    // stored.
    if (cachedData.info == null) {
      accountInfoViewModel.getAccountInfoFor(appFlavor())
    }
  }
}
