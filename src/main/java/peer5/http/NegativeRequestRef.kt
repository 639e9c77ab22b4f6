/*
 * Callable that forwards to Peer5Main.recordNegativeFromHandler with its stored instance.
 */
package peer5.http

import com.soltetia.sdk.Peer5Main

internal class NegativeRequestRef(private val main: Peer5Main) : () -> Unit {
    override fun invoke() {
        Peer5Main.recordNegativeFromHandler(main)
    }
}
