package com.zenvelio.iptv.front.channels.switchfragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.SwitchEpgDateViewBinding
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.LocalDate
import java.util.Date

class SwitchEpgDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val ZERO = 0
    }

    val binding: SwitchEpgDateViewBinding =
        SwitchEpgDateViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var onDateSelected: ((selectedDate: Date?) -> Unit)? = null
    internal val cursor: DateCursor = DateCursor()

    inner class DateCursor {
        var index: Int = ZERO
        var dates: ArrayList<Date> = ArrayList()

        fun moveBy(step: Int): Boolean {
            if ((cursor.index == ZERO && step < ZERO) || (cursor.index == (dates.size - 1) && step > ZERO)) {
                return false
            }
            cursor.index += step
            setButtonEnabled(binding.nextEpgDate, ((cursor.index) > ZERO))
            setButtonEnabled(binding.prevEpgDate, ((cursor.index) < (dates.size - 1)))
            return true
        }
    }

    private fun setButtonEnabled(button: AppCompatImageButton?, enabled: Boolean) {
        if (button == null) return
        if (button.isEnabled != enabled) {
            button.imageAlpha = if (enabled) 255 else 63
        }
        button.isEnabled = enabled
    }

    internal fun updateDisplay() {
        if (cursor.dates.isEmpty()) {
            onDateSelected?.invoke(null)
            return
        }
        binding.epgDateText.text = Time.sdfDate.format(cursor.dates[cursor.index])
        onDateSelected?.invoke(cursor.dates[cursor.index])
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // dates are kept newest first, so older dates lie at higher indices
        binding.prevEpgDate.setOnClickListener {
            if (cursor.moveBy(1))
                updateDisplay()
        }
        binding.nextEpgDate.setOnClickListener {
            if (cursor.moveBy(-1))
                updateDisplay()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDateSelected = null
    }

    fun refresh(currentChannel: Channel?, cachedData: EpgCacheEntry) {
        if (currentChannel != null) {
            cursor.dates.clear()
            cursor.dates.addAll(cachedData.keys)
            cursor.dates.sortBy { it }
            cursor.dates.reverse()
            // The keys are the start of each day's first programme, so today is matched by its CET
            // day, not by the current instant (which never equals a key).
            val today = Time.sdfDate.format(cetNowTime().toDate())
            cursor.index = cursor.dates.indexOfFirst { Time.sdfDate.format(it) == today }
            if (cursor.index == -1)
                cursor.index = ZERO
        }
        setButtonEnabled(binding.nextEpgDate, (cursor.index > ZERO))
        setButtonEnabled(binding.prevEpgDate, (cursor.index < (cursor.dates.size - 1)))
        updateDisplay()
    }

    fun setDate(programme: ChannelEpgProgramme?) {
        programme?.let { prog ->
            val targetDate = LocalDate(prog.start)
            cursor.dates.forEachIndexed { index, date ->
                if (LocalDate(date) == targetDate) {
                    cursor.index = index
                    updateDisplay()
                }
            }
        }
    }

    fun setListener(listener: (selectedDate: Date?) -> Unit) {
        onDateSelected = listener
    }
}
