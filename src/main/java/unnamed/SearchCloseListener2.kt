/*
 * Handles closing the search view on two list screens, with kind choosing which activity type the
 * constructor's activity is cast to. Both branches clear focus, collapse the search action view
 * and make the other menu items visible again. Kind 0 must be given a RadioListActivity and every
 * other kind a VodListActivity, or the cast throws ClassCastException.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.front.radio.RadioListAdapter
import com.zenvelio.iptv.front.vod.VodListActivity
import com.zenvelio.iptv.shared.utils.Text

internal class SearchCloseListener2(
    private val searchView: SearchView,
    private val searchItem: MenuItem,
    private val activity: AppBaseActivity,
    private val menu: Menu,
    private val kind: Int,
) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {

        return when (kind) {
            0 -> {
                val activity = activity as RadioListActivity
                searchView.clearFocus() // To remove keyboard from screen
                searchItem.collapseActionView()
                searchView.onActionViewCollapsed()
                activity.setOtherMenuItemsVisible(menu, searchItem, true)
                val adapter: RadioListAdapter? = activity.adapter
                // Resets the adapter's filter with Text.EMPTY; nothing happens when there is no
                // adapter or no filter.
                adapter?.filter?.filter(Text.EMPTY)
                val binding = activity.binding
                binding.contentRadio.toolbarIcon.visibility = View.VISIBLE
                // Only the radio branch restores the toolbar icon and clears the title.
                activity.title = null

                // Returning true tells SearchView the close was handled, so its default behaviour
                // of clearing the text field and dismissing it does not run.
                true
            }
            else -> {
                val activity = activity as VodListActivity
                searchView.clearFocus() // To remove keyboard from screen
                searchItem.collapseActionView()
                searchView.onActionViewCollapsed()
                activity.setMenuItemsVisible(menu, searchItem, true)
                true
            }
        }
    }
}
