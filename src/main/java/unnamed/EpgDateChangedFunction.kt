package unnamed

import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import java.util.Date
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference of arity 1 bound to a receiver that forwards each Date to onEpgDateChanged.
 */
public class EpgDateChangedFunction(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    EpgFragment::class.java,
    "onEpgDateChanged",
    "onEpgDateChanged(Ljava/util/Date;)V",
    0
),
    Function1<Date, Unit> {
    /**
     * Throws ClassCastException if the bound receiver is not an EpgFragment.
     */
    override fun invoke(p0: Date) {
        (this.receiver as EpgFragment).onEpgDateChanged(p0)
    }
}
