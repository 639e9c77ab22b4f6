/*
 * Function value that ignores the TextView it receives and switches the date picker layout to
 * month-list mode.
 */
package unnamed

import android.widget.TextView
import com.afollestad.date.managers.DatePickerLayoutManager

class MonthListModeSetter(val manager: DatePickerLayoutManager) : (TextView) -> Unit {
    override fun invoke(textView: TextView) = manager.setMode(DatePickerLayoutManager.Mode.MONTH_LIST)
}
