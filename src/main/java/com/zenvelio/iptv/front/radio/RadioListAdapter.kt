/*
 * Shows radio stations in a RecyclerView and tracks the playing station by both position and name,
 * so the mark can be found again after the list is replaced or filtered. Rows are bound from
 * listOfRadioItems, and copies of it are handed to submitList. listOfRadioItemsBackup keeps the
 * whole last-loaded list for the filter to search. setRadios and updateRadios load data and
 * re-find the playing station by name. setPlaying, resetPlaying and updateCurrentlyPlaying change
 * the playing row in place and notify it.
 */
package com.zenvelio.iptv.front.radio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.radio.Radio
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.shared.utils.Text
import java.util.Locale

class RadioListAdapter(private val playCallback: (RadioListItem, Int, Boolean) -> Unit) : ListAdapter<RadioListItem, RecyclerView.ViewHolder>(RadioListDiffCallback()) {

    /**
     * Callers run it through filter(query). Its results replace the shown list but never the
     * backup.
     */
    val filter: ItemFilter = ItemFilter()

    /**
     * Rows are bound and counted from this list, not from currentList, so it has to change in step
     * with each submitList.
     */
    private val listOfRadioItems =  mutableListOf<RadioListItem>()
    /**
     * Locked on itself because performFiltering reads it on the filter's worker thread while the
     * load methods refill it.
     */
    private val listOfRadioItemsBackup =  mutableListOf<RadioListItem>()
    /**
     * -1 together with the empty name means nothing is playing. setPlaying tests both, so they are
     * set and cleared as a pair.
     */
    private var playingPosition: Int = -1
    private var playingName: String = Text.EMPTY


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        when(holder){
            is RadioViewHolder -> holder.bind(listOfRadioItems[position], playCallback)
        }
    }

    /**
     * Clears the mark on the row only when the stored position still lies inside the list. Both
     * fields are then cleared in every case, so a position left over from a longer list is simply
     * forgotten.
     */
    fun resetPlaying() {
        if (listOfRadioItems.isNotEmpty()) {
            if (playingPosition != -1){
                if (playingPosition < listOfRadioItems.size){
                    listOfRadioItems[playingPosition].let { oldPlayingData ->
                        oldPlayingData.isPlaying = false
                        oldPlayingData.streamTitle = Text.EMPTY
                        listOfRadioItems[playingPosition] = oldPlayingData
                        notifyItemChanged(playingPosition, oldPlayingData)
                        playingPosition = -1
                        playingName = Text.EMPTY
                    }
                }
            }
        }
        playingPosition = -1
        playingName = Text.EMPTY
    }

    fun setPlaying(radioName: String, position: Int) {

        // A blank name or an empty list does nothing. Example, with "A" playing at 2:
        // setPlaying("A", 2) pauses it, and setPlaying("B", 5) moves the mark to 5.
        // setPlaying("A", 5) matches no branch and changes nothing.
        if (radioName.isNotBlank() && listOfRadioItems.isNotEmpty()) {

            // pause
            if (playingPosition == position && radioName == playingName){ // if that playing/pause one --> pause it

                listOfRadioItems[position].let { oldPlayingData ->
                    oldPlayingData.isPlaying = false
                    oldPlayingData.streamTitle = Text.EMPTY
                    listOfRadioItems[position] = oldPlayingData
                    notifyItemChanged(position, oldPlayingData)
                    playingPosition = -1
                    playingName = Text.EMPTY
                }
            }

            // start playing one
            else if (playingPosition == -1 && playingName == Text.EMPTY){ // if not playing anything yet --> play it
                listOfRadioItems[position].let { newPlayingData ->
                    newPlayingData.isPlaying = true
                    newPlayingData.streamTitle = Text.EMPTY
                    listOfRadioItems[position] = newPlayingData
                    notifyItemChanged(position, newPlayingData)
                    playingPosition = position
                    playingName = radioName
                }
            }

            // change from one playing to another
            else if (playingPosition != -1 && playingPosition != position && playingName != radioName ) { // if playing something been playing now --> change them

                // Only the old position is checked against the size, so position must already be a
                // valid index.
                if (playingPosition < listOfRadioItems.size){

                    listOfRadioItems[playingPosition].let { oldPlayingData ->
                        oldPlayingData.streamTitle = Text.EMPTY
                        oldPlayingData.isPlaying = false
                        listOfRadioItems[playingPosition] = oldPlayingData
                        notifyItemChanged(playingPosition)
                    }

                    listOfRadioItems[position].let { newPlayingData ->
                        newPlayingData.isPlaying = true
                        newPlayingData.streamTitle = Text.EMPTY
                        listOfRadioItems[position] = newPlayingData
                        notifyItemChanged(position)
                        playingPosition = position
                        playingName = radioName
                    }
                }
            }
        }
    }


    fun setRadios(radios: List<Radio>?) {

        radios?.let {
            // Submitting null first empties the differ, so the new list is shown whole rather than
            // diffed against the old one. updateRadios does the same load without this step.
            submitList(null)
            listOfRadioItems.clear()
            listOfRadioItems.addAll( radios.map { RadioListItem(it) } )

            // The items are rebuilt, so the playing mark is restored by name. If the station is
            // found, its new index becomes playingPosition. If it is not found, the old position
            // and name stay unchanged.
            if (playingPosition != -1 && playingName != Text.EMPTY ){
                listOfRadioItems.firstOrNull { item -> item.radio.name == playingName }?.let { playingItem ->
                    listOfRadioItems.indexOf(playingItem).let {
                        playingPosition = it
                        playingItem.isPlaying = true
                        listOfRadioItems[it] = playingItem
                    }
                }
            }

            // The backup receives the same item objects, so later changes to isPlaying or
            // streamTitle are also seen through the backup.
            synchronized(listOfRadioItemsBackup) {
                listOfRadioItemsBackup.clear()
                listOfRadioItemsBackup.addAll(listOfRadioItems)
            }

            // A copy is submitted, so later clear and add calls on listOfRadioItems do not change
            // the list the differ holds.
            submitList(listOfRadioItems.toMutableList())
        }
    }


    fun updateCurrentlyPlaying(icyMetadata: IcyInfo) {

        // Does nothing when nothing is playing or the position lies past the end. A null title
        // becomes the empty string.
        if (playingPosition != -1 && playingPosition < listOfRadioItems.size){
            listOfRadioItems[playingPosition].let { currentlyPlayingData ->
                currentlyPlayingData.streamTitle = icyMetadata.title ?: Text.EMPTY
                listOfRadioItems[playingPosition] = currentlyPlayingData
                notifyItemChanged(playingPosition, currentlyPlayingData)
            }
        }
    }


    fun updateRadios(radios: List<Radio>?) {

        // Same steps as setRadios but without submitList(null), so the differ compares the old and
        // new lists and applies only the differences.
        radios?.let { items ->
            listOfRadioItems.clear()
            listOfRadioItems.addAll( items.map { RadioListItem(it) } )

            if ( playingPosition != -1 && playingName != Text.EMPTY){
                listOfRadioItems.firstOrNull { it.radio.name == playingName }?.let { playingItem ->
                    listOfRadioItems.indexOf(playingItem).let {
                        playingPosition = it
                        playingItem.isPlaying = true
                        listOfRadioItems[it] = playingItem
                    }
                }
            }

            synchronized(listOfRadioItemsBackup) {
                listOfRadioItemsBackup.clear()
                listOfRadioItemsBackup.addAll(listOfRadioItems)
            }

            submitList(listOfRadioItems.toMutableList())
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RadioViewHolder(inflater.inflate(R.layout.list_item_radio, parent, false))
    }

    override fun getItemCount(): Int = listOfRadioItems.size

    inner class ItemFilter: Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            // Example: "  Rock FM " becomes "rock fm". Matching is a case-insensitive substring
            // test in the default locale.
            val queryString = constraint.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
            val filterResults = FilterResults()

            // if unfiltered list is not empty
            val list = mutableListOf<RadioListItem>()

            synchronized(listOfRadioItemsBackup) {
            if (listOfRadioItemsBackup.isNotEmpty()) {

                listOfRadioItemsBackup.forEach {

                    val radioItemName = it.radio.name

                    // Items without a name never match any query.
                    if (radioItemName != null) {
                        if (radioItemName.lowercase(Locale.getDefault()).contains(queryString)){
                            list.add(it)
                        }
                    }
                }
            }
            }

            filterResults.values = list
            filterResults.count = list.size

            return filterResults

        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {

            // Runs on the main thread. The working list is replaced by the matches, and when
            // nothing matches it is left empty.
            listOfRadioItems.clear()

            if (results.count > 0) {
                listOfRadioItems.addAll(results.values as List<RadioListItem>)
            } else {
                if(listOfRadioItems.isNotEmpty()){
                    listOfRadioItems.addAll(listOfRadioItems)
                }
            }
            // Looks the playing station up by name in the filtered list. If it was filtered out,
            // playingPosition keeps its old value.
            if (playingName != Text.EMPTY) {
                val index = listOfRadioItems.indexOfFirst { it.radio.name == playingName }
                if (index != -1) playingPosition = index
            }
            submitList(listOfRadioItems.toMutableList())
        }
    }
}
