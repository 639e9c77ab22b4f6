/*
 * Handles a TextView tap by switching the date picker layout to calendar mode; the tapped view is
 * not used.
 */
package unnamed

import android.widget.TextView
import com.afollestad.date.managers.DatePickerLayoutManager

class CalendarModeSelector(val manager: DatePickerLayoutManager) : Function1<TextView, Unit> {
    override fun invoke(it: TextView) {
        manager.setMode(DatePickerLayoutManager.Mode.CALENDAR)
    }
}
