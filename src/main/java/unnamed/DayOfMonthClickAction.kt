/*
 * Adapts a TextView click callback into action, passing the stored day and ignoring the view.
 */
package unnamed

import android.widget.TextView
import com.afollestad.date.data.MonthItem

class DayOfMonthClickAction(val action: (MonthItem.DayOfMonth) -> Unit, val month: MonthItem.DayOfMonth) :
    (TextView) -> Unit {
    override fun invoke(it: TextView) {
        action.invoke(month)
    }
}
