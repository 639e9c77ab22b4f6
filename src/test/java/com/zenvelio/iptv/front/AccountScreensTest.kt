/*
 * Launches the account-related activities with ActivityScenario against BackendStub. Each test
 * logs in first where the screen loads user data. Because loading is asynchronous, views are found
 * through awaitOn and eventually, which run the main looper until the lambda returns non-null, and
 * return null while a view holder, dialog or started intent is not there yet. Each scenario is
 * closed by use once its checks finish. Started activities are checked through the activity
 * shadow's nextStartedActivity queue.
 */
package com.zenvelio.iptv.front

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenvelio.iptv.BackendTestBase
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.databinding.CountrySupportItemBinding
import com.zenvelio.iptv.databinding.FragmentInfoAccountBinding
import com.zenvelio.iptv.databinding.FragmentInfoPackagesBinding
import com.zenvelio.iptv.databinding.RowItemBinding
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.contact.ContactSupportActivity
import com.zenvelio.iptv.front.home.AdvertsAdapter
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.info.fragments.AccountTabFragment
import com.zenvelio.iptv.front.info.fragments.PackagesTabFragment
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.LanguageSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.SettingsPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home adverts, shop info, promo code, settings, account info, support contacts, self-care. */
@RunWith(AndroidJUnit4::class)
class AccountScreensTest : BackendTestBase() {

    /**
     * The application context is fetched on every read.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun homeShowsTheAdvertRowsOfTheStandIn() {
        logIn("marko", "marko456")
        // If either of the first two view holders is not laid out yet, the lambda returns null
        // from awaitOn and the looper keeps running.
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            val rows = scenario.awaitOn("the advert rows") { a ->
                val list = a.binding.content.advertsList
                (0 until 2).map { list.findViewHolderForAdapterPosition(it)?.itemView ?: return@awaitOn null }
            }.map { RowItemBinding.bind(it) }
            assertEquals(listOf("Highlights", "Offers"), rows.map { it.advertSectionText.text.toString() })
            // The first row has two images and the second has one.
            assertEquals(listOf(2, 1), rows.map { it.imagesRow.adapter?.itemCount })
            // Once the rows are shown, the loading view must be gone.
            scenario.onActivity { assertEquals(View.GONE, it.binding.content.mainActivityLoading.visibility) }
        }
    }

    @Test
    fun tappingAnAdvertOpensTheScreenOfItsAction() {
        logIn("marko", "marko456")
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            // the first advert of "Highlights" has the action OPEN_TV
            val image = scenario.awaitOn("the first advert") { a ->
                val row = a.binding.content.advertsList.findViewHolderForAdapterPosition(0)?.itemView ?: return@awaitOn null
                // The first child of the row's images list is itself a RecyclerView of pages. The
                // as? cast yields null, which keeps waiting, until an AdvertHolder is bound.
                val pages = RowItemBinding.bind(row).imagesRow.getChildAt(0) as RecyclerView
                (pages.findViewHolderForAdapterPosition(0) as? AdvertsAdapter.AdvertHolder)?.image
            }
            image.performClick()
            // nextStartedActivity is null until the click has started something, so awaitOn keeps
            // waiting until then.
            val opened = scenario.awaitOn("the TV screen") { a -> shadowOf(a).nextStartedActivity }
            assertEquals(AltHomeActivity::class.java.name, opened.component?.className)
        }
    }

    @Test
    fun shopFromTheMenuShowsTheShopInfoWhoseLinkOpensTheShop() {
        logIn("marko", "marko456")
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            scenario.onActivity { it.onNavigationItemSelected(it.binding.navView.menu.findItem(R.id.menu_shop)) }
            // Waits for a showing alert dialog that contains infoTextView.
            val info = eventually("the shop info") {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.infoTextView)
            }
            val text = info.text as Spanned
            // single() fails if the text has no clickable span or more than one.
            val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
            assertEquals("online", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
            // Clicking the span must start an activity whose data is the store_link URL.
            link.onClick(info)
            scenario.onActivity {
                assertEquals(context.getString(R.string.store_link), shadowOf(it).nextStartedActivity?.data?.toString())
            }
        }
    }

    @Test
    fun promoCodeFromTheMenuShowsTheRefusal() {
        logIn("marko", "marko456")
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            scenario.onActivity { it.onNavigationItemSelected(it.binding.navView.menu.findItem(R.id.menu_promo_code)) }
            // The input dialog is read right after the menu call, with no looper run in between.
            val input = ShadowDialog.getLatestDialog() as AlertDialog
            input.findViewById<EditText>(R.id.input_promo_code)!!.setText("SPRING24")
            input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The answer is a second dialog. The identity check skips the input dialog that is
            // still the latest.
            val answer = eventually("the promo answer") {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== input && it.isShowing }
            }
            assertEquals("Promo code SPRING24 is not valid", answer.findViewById<TextView>(android.R.id.message)!!.text.toString())
        }
    }

    @Test
    fun languageTabStoresTheLocaleAndReloadsTheApp() {
        val prefs = inject<Prefs>()
        // Setting "en" first means pressing German is a real change, visible in the prefs.
        prefs.locale = "en"
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val fragment = (activity.binding.pager.adapter as SettingsPagerAdapter).fragments[0] as LanguageSettingsFragment
                fragment.requireView().findViewById<View>(R.id.germanButton).performClick()
                assertEquals("de", prefs.locale)
                // Runs what the click posted, so the restart through LoaderActivity has been
                // started.
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(activity).nextStartedActivity
                assertEquals(LoaderActivity::class.java.name, next?.component?.className)
                // The app restarts through LoaderActivity in STARTED mode.
                assertEquals(LoaderActivity.LoaderMode.STARTED, next?.getSerializableExtra("loader_mode"))
            }
        }
    }

    @Test
    fun appTabChangesThePreviewSetting() {
        val prefs = inject<Prefs>()
        // The preview setting starts at 2, which shows as "always". Pressing "only on Wi-Fi" then
        // stores 1, and "never" stores 0.
        assertEquals(2, prefs.preview)
        ActivityScenario.launch(SettingsActivity::class.java).use { scenario ->
            scenario.onActivity { it.binding.pager.currentItem = 3 }
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val fragment = (activity.binding.pager.adapter as SettingsPagerAdapter).fragments[3] as AppSettingsFragment
                with(fragment.binding) {
                    assertTrue(previewPlaybackAlways.isChecked)
                    previewPlaybackOnlyOnWifi.performClick()
                    assertEquals(1, prefs.preview)
                    previewPlaybackNever.performClick()
                    assertEquals(0, prefs.preview)
                }
            }
        }
    }

    @Test
    fun infoShowsTheAccountAndItsPackages() {
        logIn("marko", "marko456")
        ActivityScenario.launch(InfoActivity::class.java).use { scenario ->
            val user = scenario.awaitOn("the account tab") { a ->
                a.supportFragmentManager.fragments.filterIsInstance<AccountTabFragment>().firstOrNull()?.view
                    ?.let { FragmentInfoAccountBinding.bind(it).accountInfoUserText.text.toString() }?.takeIf { it.isNotEmpty() }
            }
            // The user text must name the logged-in user.
            assertEquals("marko", user)
            // Waits until the packages list adapter has at least one item.
            val packages = scenario.awaitOn("the packages tab") { a ->
                a.supportFragmentManager.fragments.filterIsInstance<PackagesTabFragment>().firstOrNull()?.view
                    ?.let { FragmentInfoPackagesBinding.bind(it).packagesListView.adapter }?.takeIf { it.count > 0 }
            }
            // Packages keep the order in which they are served.
            assertEquals(listOf("Basic", "Premium", "Adult"),
                (0 until packages.count).map { (packages.getItem(it) as com.zenvelio.iptv.data.remote.responses.InfoFullResponse.Package).name })
        }
    }

    @Test
    fun contactSupportListsTheSupportContacts() {
        logIn("marko", "marko456")
        ActivityScenario.launch(ContactSupportActivity::class.java).use { scenario ->
            val rows = scenario.awaitOn("the support rows") { a ->
                val list = a.binding.countrySupportList
                (0 until 2).map { list.findViewHolderForAdapterPosition(it)?.itemView ?: return@awaitOn null }
            }.map { CountrySupportItemBinding.bind(it) }
            assertEquals(listOf("Bosnia and Herzegovina", "Serbia"), rows.map { it.countryName.text.toString() })
            // Each row shows its numbers in separate fields: the first number of row 0 and the
            // second number of row 1 are checked.
            assertEquals("+387 33 000 111", rows[0].countryPhoneNumberOne.text.toString())
            assertEquals("+381 11 000 223", rows[1].countryPhoneNumberTwo.text.toString())
            scenario.onActivity {
                // The email line is the formatted email_our_support string with the account's
                // address.
                assertEquals(context.getString(R.string.email_our_support, "marko@example.org"), it.binding.countrySupportEmail.text.toString())
            }
        }
    }

    @Test
    fun myAccountOfANonOperatorUserOpensTheSelfCarePage() {
        logIn("ana", "ana123")
        // Registers an activity for http VIEW intents, so that such an intent resolves on
        // Robolectric's package manager.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
            })
        }
        ActivityScenario.launch(InfoActivity::class.java).use { scenario ->
            scenario.onActivity { it.onNavigationItemSelected(it.binding.navView.menu.findItem(R.id.menu_my_account)) }
            // Drains the started intents until a VIEW intent appears. The sequence ends at null,
            // and then awaitOn tries again.
            val opened = scenario.awaitOn("the browser") { a ->
                generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            }
            val url = opened.data.toString()
            // The URL is passed as the failure message, and it must start with the self-care path
            // and end with the user's name.
            assertTrue(url, url.startsWith("${backend.baseUrl}selfcare/") && url.endsWith("/ana"))
        }
    }
}
