/*
 * A single shared () -> Unit whose invoke does nothing.
 */
package unnamed

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
