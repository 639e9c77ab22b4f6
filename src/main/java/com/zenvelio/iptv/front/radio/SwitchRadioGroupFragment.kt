/*
 * Shows the selected radio group's name, with previous and next buttons that cycle through the
 * groups and wrap around at both ends. The list and the index live in a companion object, so every
 * instance of this fragment shares them and they keep their value when the fragment is recreated.
 */
package com.zenvelio.iptv.front.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.databinding.FragmentSwitchRadioGroupBinding
import com.zenvelio.iptv.front.base.BaseFragment

import java.util.Locale

class SwitchRadioGroupFragment : BaseFragment() {

    private var listener: OnGroupChangedListener? = null
    private lateinit var binding: FragmentSwitchRadioGroupBinding

    companion object {
        val groupState = RadioGroupSelection()
    }

    class RadioGroupSelection(
            var groups: List<RadioGroup> = ArrayList(),
            var selectedIndex: Int = 0
    ) {
         fun moveSelection(moveBy: Int): Boolean {
            if (groups.isEmpty()) return false
            // With 3 groups, index 0 moved by -1 gives -1, raised to 2; index 2 moved by +1 gives
            // 3, and 3 % 3 is 0. The empty check above also prevents a modulo by zero.
            var index = groupState.selectedIndex + moveBy
            while (index < 0 ) {
                index += groupState.groups.size
            }
            groupState.selectedIndex = index % groupState.groups.size
            return true
        }
    }

    // current group name
    fun refreshGroupName() {
        if(groupState.groups.isEmpty()) return
        // Clamps an index left over from a longer list, e.g. 5 with 3 groups becomes 2.
        groupState.selectedIndex = groupState.selectedIndex.coerceIn(0, groupState.groups.size - 1)
        binding.radioGroupName.text = groupState.groups[groupState.selectedIndex].name?.uppercase(Locale.getDefault())
        // The listener is notified on every refresh, including each onResume, not only when the
        // selection changes.
        listener?.onGroupChanged(groupState.groups[groupState.selectedIndex])
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentSwitchRadioGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshGroupName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The groups come from the host activity, so the cast below fails unless the host is
        // RadioListActivity. onResume runs after this method, so the first refresh sees the
        // groups.
        super.onViewCreated(view, savedInstanceState)

        // buttons listeners
        binding.prevGroupButton.setOnClickListener {
            if (groupState.moveSelection(-1)) {
                refreshGroupName()
            }
        }

        binding.nextGroupButton.setOnClickListener {
            if (groupState.moveSelection(1)) {
                refreshGroupName()
            }
        }

        // getting groups
        groupState.groups = (requireActivity() as RadioListActivity).groups
    }

    interface OnGroupChangedListener {
        fun onGroupChanged(group: RadioGroup?)
    }

    fun setListener(listener: OnGroupChangedListener) {
        this.listener = listener
    }
}
