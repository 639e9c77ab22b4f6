package com.zenvelio.iptv.front.channels.switchfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.databinding.FragmentSwitchTvGroupBinding
import com.zenvelio.iptv.front.base.BaseFragment
import java.util.Locale
import unnamed.ClickActionHandler
import unnamed.ClickActionListener2

class SwitchTvGroupFragment : BaseFragment() {

    private lateinit var binding: FragmentSwitchTvGroupBinding
    private var listener: OnGroupChangedListener? = null

    companion object {
        val groupState = GroupState()
    }

    fun getPosition() = groupState.position

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSwitchTvGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        groupState.groups = cachedData.tvGroups
        updateGroupName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These listeners enter a protected (adult) group only when adult content is allowed.
        binding.switchGroupPrev.setOnClickListener(ClickActionHandler(this, 5))
        binding.switchGroupNext.setOnClickListener(ClickActionListener2(this, 3))
    }

    internal fun changeGroup(sameDirection: Boolean) {
        if (sameDirection) {
            if (groupState.direction == Direction.NEXT) {
                if (groupState.movePosition(1))
                    updateGroupName()
            } else if (groupState.direction == Direction.PREVIOUS) {
                if (groupState.movePosition(-1))
                    updateGroupName()
            }
        } else {
            // step past protected groups
            val count = groupState.groups?.size ?: 0
            if (count == 0) return
            if (groupState.direction == Direction.NEXT) {
                var index = 0
                var group: ChannelGroup? = null
                while ((group == null || group.typeVodContent?.isProtected == true) && index < count) {
                    group = groupState.getGroupAt(++index)
                }
                if (group?.typeVodContent?.isProtected != true && groupState.movePosition(index))
                    updateGroupName()
            }
            if (groupState.direction == Direction.PREVIOUS) {
                var index = 0
                var group: ChannelGroup? = null
                while ((group == null || group.typeVodContent?.isProtected == true) && index > -count) {
                    group = groupState.getGroupAt(--index)
                }
                if (group?.typeVodContent?.isProtected != true && groupState.movePosition(index))
                    updateGroupName()
            }
        }
    }

    internal fun updateGroupName() {
        if (groupState.groups.isNullOrEmpty()) return
        groupState.groups?.let {
            if (groupState.position < it.size) {
                var displayName = it[groupState.position].name
                binding.switchGroupName.text =
                        when {
                            ConfigurationCompat.getLocales(resources.configuration).get(0)?.country
                                .equals("AL", ignoreCase = true) -> {
                                when (displayName) {
                                    "Favorite channels" -> getString(R.string.label_favorite_channels)
                                    "Omiljeni kanali" -> getString(R.string.label_favorite_channels)
                                    "Foreign channels" -> getString(R.string.foreign_channels)
                                    "Strani kanali" -> getString(R.string.foreign_channels)
                                    "Domestic channels" -> getString(R.string.domestic_channels)
                                    "Domaći kanali" -> getString(R.string.domestic_channels)
                                    "Adult channels" -> getString(R.string.adult_channels)
                                    "Kanali za odrasle" -> getString(R.string.adult_channels)
                                    else -> displayName
                                }
                            }
                            else ->
                                if (displayName == "Favorite channels" || displayName == "Omiljeni kanali") {
                                    displayName = getString(R.string.label_favorite_channels)
                                    displayName
                                } else displayName
                        }.uppercase(Locale.getDefault())
                listener?.onGroupChanged(it[groupState.position])
            }
        }
    }

    fun setListener(listener: OnGroupChangedListener) {
        this.listener = listener
    }

    interface OnGroupChangedListener {
        fun onGroupChanged(channelGroup: ChannelGroup)
    }

    enum class Direction {
        PREVIOUS, NEXT
    }

    class GroupState {
        var position = 0
        var groups: List<ChannelGroup>? = null
        var direction: Direction? = null

        fun getGroupAt(movement: Int): ChannelGroup? {
            if (groups == null) return null
            var actualMovement = position + movement
            if (actualMovement == groups!!.size)
                actualMovement = 0
            else if (actualMovement > groups!!.size)
                actualMovement %= groups!!.size
            else if (actualMovement < 0) {
                while (actualMovement < 0) {
                    actualMovement += groups!!.size
                }
            }
            return groups!![actualMovement]
        }

        fun movePosition(movement: Int): Boolean {
            if (groups == null) return false
            var actualMovement = position + movement
            if (actualMovement == groups!!.size)
                actualMovement = 0
            else if (actualMovement > groups!!.size)
                actualMovement %= groups!!.size
            else if (actualMovement < 0) {
                while (actualMovement < 0) {
                    actualMovement += groups!!.size
                }
            }
            position = actualMovement
            return true
        }
    }
}
