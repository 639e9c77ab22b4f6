/*
 * Forwards a Date? callback to EpgFragment.onEpgDateChanged; the receiver must be an EpgFragment
 * or invoke throws.
 */
package unnamed

import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import java.util.Date

public class EpgDateChangedFunction(private val receiver: Any) : Function1<Date?, Unit> {
    override fun invoke(p0: Date?) {
        (receiver as EpgFragment).onEpgDateChanged(p0)
    }
}
