package unnamed

import com.afollestad.materialdialogs.MaterialDialog

import java.util.Calendar

/**
 * Fills a date-time callback parameter; any selection is discarded.
 */
object NoOpDateTimeListener : (MaterialDialog, Calendar) -> Unit {
    override fun invoke(dialog: MaterialDialog, dateTime: Calendar) {
        // The selected date and time are ignored
    }
}
