package unnamed

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.zenvelio.iptv.front.main.MainActivity

/**
 * Listener for closing the search view in the main screen
 */
class SearchCloseListener(
    private val searchView: SearchView,
    private val searchItem: MenuItem,
    private val activity: MainActivity,
    private val menu: Menu
) : SearchView.OnCloseListener {

    override fun onClose(): Boolean {
        searchView.clearFocus()
        // Collapsing the item before clearing the view leaves the menu in its normal state.
        searchItem.collapseActionView() // Fermer la searchView
        searchView.onActionViewCollapsed() // Effacer la requête de recherche

        // Restores the other menu items that were hidden while searching.
        activity.setMenuItemsVisible(menu, searchItem, true)

        activity.binding.content.toolbarIcon.visibility = View.VISIBLE
        activity.title = null

        // Returning true marks the close as handled, so SearchView skips its own default close
        // handling.
        return true
    }
}
