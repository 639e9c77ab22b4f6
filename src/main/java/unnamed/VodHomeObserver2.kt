/*
 * Observer that updates the video-club screen of a VodHomeActivity from DataResource emissions,
 * with kind choosing how each value is read: kind 0 treats it as the continue-watching list, any
 * other kind as the movies-and-shows catalogue. For the continue-watching list, success fills the
 * activity's adapter and shows or hides that row, and errors hide it. For the catalogue, success
 * reveals the content, hides all three category sections, then rebuilds a fresh compact-list
 * adapter for each group whose category has items. Loading and error states swap between the
 * loading view, the app bar and error messages. All state lives in the activity's binding, adapter
 * and prefs.
 */
package unnamed

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.adapters.VodCompactListAdapter
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.utils.getVodGroupName

/**
 * The kind fixed at construction decides which cast onChanged applies, so each instance must be
 * observing data of the matching shape.
 */
class VodHomeObserver2(
    val activity: VodHomeActivity,
    val kind: Int
) : Observer<Any?> {

    companion object {
        /**
         * Only this value selects the continue-watching branch; every other kind, whatever its
         * number, is handled as catalogue data.
         */
        const val CONTINUE_WATCHING = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {

        when (kind) {
            CONTINUE_WATCHING -> {
                // Because of erasure this cast checks only that the value is a DataResource; a
                // body of another type fails later, where it is used as a list.
                val dataResource = value as DataResource<List<VodItem>, ResourceError>

                when (dataResource) {
                    is DataResource.Success -> {
                        // An empty result also clears the adapter, so items from an earlier
                        // emission do not stay behind a hidden row.
                        if(dataResource.body.isNotEmpty()){
                            // The adapter is nullable; when it is null only the row's visibility
                            // changes.
                            activity.continueWatchingAdapter?.updateDataWith(dataResource.body)
                            activity.binding.contentVideoClub.vodContinueWatching.visibility = View.VISIBLE
                        } else {
                            activity.continueWatchingAdapter?.updateDataWith(emptyList())
                            activity.binding.contentVideoClub.vodContinueWatching.visibility = View.GONE

                        }
                    }
                    is DataResource.Loading -> {
                        // Nothing changes while loading
                    }
                    is DataResource.Error -> {
                        // Errors only hide the row and leave the adapter's earlier items in place.
                        activity.binding.contentVideoClub.vodContinueWatching.visibility = View.GONE
                    }
                    is DataResource.UnknownError -> {
                        activity.binding.contentVideoClub.vodContinueWatching.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Any non-zero kind reaches this cast, so the observed data must carry
                // MoviesAndShows in its body.
                val dataResource = value as DataResource<MoviesAndShows, ResourceError>

                when (dataResource) {
                    is DataResource.Success -> {
                        val moviesAndShows = dataResource.body
                        // User lists are re-read on every successful catalogue emission, before
                        // the empty check, so this runs even when the screen then navigates away.
                        activity.readUserLists()
                        activity.binding.contentVideoClub.vodAppBarLayout.visibility = View.VISIBLE
                        activity.binding.contentVideoClub.vodActivityContent.visibility = View.VISIBLE
                        activity.binding.contentVideoClub.vodListLoading.visibility = View.GONE

                        // The catalogue counts as empty only when groups, movies and shows are all
                        // empty; the return then skips all group rendering.
                        if(moviesAndShows.groups.isEmpty()
                            && moviesAndShows.movies.isEmpty()
                            && moviesAndShows.shows.isEmpty()
                        ) {
                            Navigation.navigateToInfoActivity(activity)
                            return
                        }

                        // A group with a null content type is kept, since null is not ADULT. For
                        // example, groups typed [null, ADULT] become [null] when adult content is
                        // not allowed.
                        val groups = if (activity.prefs.adultAllowed) moviesAndShows.groups else moviesAndShows.groups.filter{it.vodGroupContentType != VodGroupContentType.ADULT}
                        // Converts 250dp to pixels for the current display; at a density of 2.0
                        // this yields 500, and toInt truncates any fraction. Only the
                        // domestic-shows list uses this height.
                        val preferredItemHeight = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 250f, activity.resources.displayMetrics
                        ).toInt()

                        // All three sections start hidden, so a category with no group in the
                        // list, or with no items, stays hidden after this emission.
                        activity.binding.contentVideoClub.vodDomesticMovies.visibility = View.GONE
                        activity.binding.contentVideoClub.vodAdultMovies.visibility = View.GONE
                        activity.binding.contentVideoClub.vodDomesticShows.visibility = View.GONE

                        // Each group writes to a fixed view chosen by its category, so two groups
                        // of the same category overwrite one another and the later one wins.
                        groups.forEach { group ->

                            val items = mutableListOf<VodItem>()

                            when (group.vodGroupCategory) {

                                VodGroupCategory.DOMESTIC_SHOWS -> {
                                    // Every show is taken, whatever its own category, unlike the
                                    // movie branches below, which filter movies by category.
                                    items.addAll(moviesAndShows.shows.map { it.vodItem })

                                    if (items.isEmpty()) {
                                        activity.binding.contentVideoClub.vodDomesticShows.visibility = View.GONE
                                        // Returning from the lambda acts like continue and moves
                                        // on to the next group.
                                        return@forEach
                                    } else {
                                        activity.binding.contentVideoClub.vodDomesticShows.visibility = View.VISIBLE
                                    }

                                    // A new adapter is built on every emission, not reused from an
                                    // earlier one.
                                    val adapter = VodCompactListAdapter(VodItemSelectReference(activity))
                                    adapter.updateDataWith(items)
                                    activity.binding.contentVideoClub.vodItemsList.apply {
                                        // The list's height is fixed to the 250dp value, and its
                                        // width fills the parent.
                                        this.layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            preferredItemHeight
                                        )

                                        setTitle(activity.getVodGroupName(group.vodGroupCategory))
                                        // The adapter is attached only when the content type is
                                        // present and not protected; a null content type compares
                                        // as not false and skips it.
                                        if (group.vodGroupContentType?.isProtected == false) {
                                            setRecyclerViewAdapter(adapter)
                                        }
                                        // The third argument is 0 for shows, 1 for domestic movies
                                        // and 2 for adult movies.
                                        setViewAllButtonOnClickListener(
                                            VodGroupClickListener(
                                                activity,
                                                group,
                                                0
                                            )
                                        )
                                    }

                                }
                                VodGroupCategory.DOMESTIC -> {
                                    // Only movies whose own category is DOMESTIC go into this
                                    // list.
                                    items.addAll(moviesAndShows.movies
                                        .filter { it.vodGroupCategory == VodGroupCategory.DOMESTIC }
                                        .map { it.vodItem }
                                    )

                                    if (items.isEmpty()) {
                                        activity.binding.contentVideoClub.vodDomesticMovies.visibility = View.GONE
                                        return@forEach
                                    } else {
                                        activity.binding.contentVideoClub.vodDomesticMovies.visibility = View.VISIBLE
                                    }

                                    val adapter = VodCompactListAdapter(VodItemSelectReference(activity))
                                    adapter.updateDataWith(items)
                                    // Unlike the shows list, this list keeps its existing layout
                                    // params.
                                    activity.binding.contentVideoClub.vodDomesticMovieList.apply {

                                        setTitle(activity.getVodGroupName(group.vodGroupCategory))
                                        if (group.vodGroupContentType?.isProtected == false) {
                                            setRecyclerViewAdapter(adapter)
                                        }
                                        // Same listener type as the shows list, with index 1.
                                        setViewAllButtonOnClickListener(
                                            VodGroupClickListener(
                                                activity,
                                                group,
                                                1
                                            )
                                        )
                                    }
                                }
                                VodGroupCategory.ADULT -> {
                                    // Only movies tagged ADULT are gathered here. The section
                                    // below can show even when the list inside it stays hidden.
                                    items.addAll(moviesAndShows.movies
                                        .filter { it.vodGroupCategory == VodGroupCategory.ADULT }
                                        .map { it.vodItem }
                                    )

                                    if (items.isEmpty()) {
                                        activity.binding.contentVideoClub.vodAdultMovies.visibility = View.GONE
                                        return@forEach
                                    } else {
                                        activity.binding.contentVideoClub.vodAdultMovies.visibility = View.VISIBLE
                                    }

                                    // Hidden first; the final visibility is set at the end of the
                                    // apply block from the adult preference.
                                    activity.binding.contentVideoClub.vodAdultMovieList.visibility = View.GONE

                                    val adapter = VodCompactListAdapter(VodItemSelectReference(activity))
                                    adapter.updateDataWith(items)
                                    activity.binding.contentVideoClub.vodAdultMovieList.apply {
                                        setTitle(activity.getVodGroupName(group.vodGroupCategory))
                                        // This adapter is attached without the protection check
                                        // used by the two branches above.
                                        setRecyclerViewAdapter(adapter)
                                        setViewAllButtonOnClickListener(
                                            VodGroupClickListener(activity,group,2)
                                        )
                                        // A group can reach this branch with adult content not
                                        // allowed if its content type is not ADULT; the section is
                                        // then visible but the list stays hidden.
                                        visibility = if(activity.prefs.adultAllowed) View.VISIBLE else View.GONE
                                    }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                    is DataResource.Loading -> {
                        // Loading shows the loading view with its text and hides the content, and
                        // leaves the app bar as it was.
                        activity.binding.contentVideoClub.vodListLoading.visibility = View.VISIBLE
                        activity.binding.contentVideoClub.vodListLoading.setLoadingText(R.string.loading_vod)
                        activity.binding.contentVideoClub.vodActivityContent.visibility = View.GONE
                    }
                    is DataResource.Error -> {
                        // Error shows the app bar and hides the loading view, leaves the content's
                        // visibility unchanged, and passes the error message, which is null when
                        // the body is null.
                        activity.binding.contentVideoClub.vodAppBarLayout.visibility = View.VISIBLE
                        activity.binding.contentVideoClub.vodListLoading.visibility = View.GONE
                        DialogManager.showError(
                            activity,
                            dataResource.body?.message
                        )
                    }
                    is DataResource.UnknownError -> {
                        // UnknownError shows the app bar and a generic message but leaves the
                        // loading view and the content's visibility as they were.
                        activity.binding.contentVideoClub.vodAppBarLayout.visibility = View.VISIBLE
                        activity.showMessage("Error")
                    }
                }
            }
        }
    }
}
