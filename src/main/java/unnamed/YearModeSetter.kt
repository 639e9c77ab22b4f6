/*
 * Switches the date picker layout manager to the year list on each call, ignoring the given
 * TextView.
 */
package unnamed

import android.widget.TextView

import com.afollestad.date.managers.DatePickerLayoutManager

class YearModeSetter(val manager: DatePickerLayoutManager) : Function1<TextView, Unit> {
  public override fun invoke(it: TextView) {
   manager.setMode(DatePickerLayoutManager.Mode.YEAR_LIST);
  }
}
