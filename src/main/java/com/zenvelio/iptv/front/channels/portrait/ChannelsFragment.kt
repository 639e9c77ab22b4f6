/*
 * Shows a portrait list of channels with their programme guide data, inside a host that must
 * implement ChannelFragmentCallback. The current channel and search term come from saved state or
 * arguments, and the view model's data is observed for the fragment's whole lifecycle. A
 * ChannelDetailsAdapter shares the channelEpgs map and reports clicks, which go to the host before
 * the list highlights and scrolls. A child SwitchTvGroupFragment reports group changes, which swap
 * the adapter's channels and request guide data for them.
 */
package com.zenvelio.iptv.front.channels.portrait

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.databinding.FragmentChannelPortModeBinding
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelDetailsAdapter
import com.zenvelio.iptv.front.channels.switchfragments.SwitchTvGroupFragment
import com.zenvelio.iptv.shared.utils.addDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.MultiActionRunnable
import unnamed.ResourceObserver
import unnamed.ScrollRunnable2
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme

class ChannelsFragment : BaseFragment(), SwitchTvGroupFragment.OnGroupChangedListener {

	private val viewModel by viewModel<ChannelsEpgViewModel>()

	internal var binding : FragmentChannelPortModeBinding? = null
	/**
	 * Insertion-ordered map with nullable programme values; this same map object is handed to the
	 * adapter when the view is created.
	 */
	internal var channelEpgs : LinkedHashMap<Int, ChannelEpgProgramme?> = linkedMapOf()
	internal var adapter : ChannelDetailsAdapter? = null
	internal var currentChannel: Channel? = null
	private var searchTerm : String? = null
	private var callback : ChannelFragmentCallback? = null

	companion object {
		/**
		 * Stores every value under the keys that onCreate reads back; each value may be null.
		 */
		fun newInstance(
			currentChannel: Channel?,
			searchTerm: String? = null,
			channelGroup : ChannelGroup? = null
		) = ChannelsFragment().apply {
			this.arguments = Bundle().apply {
				this.putParcelable("currentChannel", currentChannel)
				this.putParcelable("currentChannelGroup", channelGroup)
				this.putString("currentTerm", searchTerm)
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Attaching to a host without the callback interface fails at once, so later callback
		// calls need only guard the null set in onDestroy.
		if (context is ChannelFragmentCallback) {
			this.callback = context
		} else {
			throw RuntimeException("$context must implement EpgFragmentCallback!")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Saved state wins only when it holds the key, so a recreated fragment keeps the channel
		// chosen last rather than the one it was created with.
		currentChannel = if (savedInstanceState != null && savedInstanceState.containsKey("currentChannel"))
			savedInstanceState.getParcelable("currentChannel")
		else arguments?.getParcelable("currentChannel")
		searchTerm = if (savedInstanceState != null && savedInstanceState.containsKey("currentTerm"))
			savedInstanceState.getString("currentTerm")
		else arguments?.getString("currentTerm")
		savedInstanceState?.getParcelable<ChannelGroup?>("currentChannelGroup")
		viewModel.data.observe(this, ResourceObserver(this, 2))
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putParcelable("currentChannel", currentChannel)
		outState.putString("currentTerm", searchTerm)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The binding stays nullable, so every later view access goes through a safe call and does
		// nothing without a view.
		this.binding = FragmentChannelPortModeBinding.inflate(inflater, container, false)
		return this.binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(childFragmentManager.findFragmentById(R.id.channel_port_switch_group_fragment) as SwitchTvGroupFragment?)
			?.setListener(this)

		// On a click, the flag picks fullscreen play or a plain channel change. In both cases the
		// row is highlighted, a scroll is posted to run after pending layout, and the channel is
		// remembered for saving.
		this.adapter = ChannelDetailsAdapter(
			channelEpgs,
			{ channel: Channel, position: Int, fullScreenClicked: Boolean ->
				if (fullScreenClicked) {
					callback?.playChannelFullscreen(channel)
				} else {
					callback?.onChannelChanged(channel)
				}
				adapter?.updatePosition(position)
				binding?.channelPortEpgList?.let { it.post(ScrollRunnable2(it, position, 1)) }
				currentChannel = channel
			}
		) { channel: Channel, position: Int -> callback?.updateChannel(channel, position) }

		binding?.channelPortEpgList?.addDecoration()
		binding?.channelPortEpgList?.setHasFixedSize(true)
		binding?.channelPortEpgList?.adapter = adapter
		// After each full data change, a runnable is posted to the list rather than run inline, so
		// it sees the new layout.
		adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

			override fun onChanged() {
				super.onChanged()
				binding?.channelPortEpgList?.let { it.post(MultiActionRunnable(this@ChannelsFragment, it, 13)) }
				Timber.e("changed")
			}
		})
	}

	fun updateList(channelGroup: ChannelGroup) {
		adapter?.update(channelGroup.channels, searchTerm)
	}

	override fun onDestroy() {
		callback = null
		super.onDestroy()
	}

	fun updateFavorite(channels: List<Channel>, currentChannel: Channel?) {
		adapter?.updateChannels(channels, currentChannel, searchTerm)
	}

	/**
	 * The channel is stored even when it is not in the list. With no adapter the position falls
	 * back to -1, so nothing is highlighted or scrolled.
	 */
	fun updateListFor(currentChannel: Channel?) {
		this.currentChannel = currentChannel
		val position = adapter?.getPosition(currentChannel) ?: -1
		if (position == -1) return
		adapter?.updatePosition(position)
		binding?.channelPortEpgList?.let { it.post(ScrollRunnable2(it, position, 0)) }
	}

	override fun onGroupChanged(channelGroup: ChannelGroup) {
		(activity as? AltHomeActivity)?.setGroup(channelGroup)
		// Only the cached group whose name matches supplies the adapter's channels and the guide
		// request. Every group that does not match resets the active index, and the loop goes on
		// after a match.
		cachedData.tvGroups.forEach {
			if (it.name == channelGroup.name) {
				adapter?.updateChannels(it.channels, currentChannel, searchTerm)
				viewModel.getEpgFor(it.channels)
				return@forEach
			}
			adapter?.activeIndex = -1
		}
	}

	/**
	 * The term is kept so that later updateList and updateFavorite calls apply the same filter.
	 */
	fun filterList(search: String?) {
		searchTerm = search
		adapter?.searchFor(search)
	}

	interface ChannelFragmentCallback {
		fun onChannelChanged(channel: Channel?)
		fun playChannelFullscreen(channel: Channel?)
		fun updateChannel(channel: Channel?, position: Int)
	}
}
