package unnamed

/**
 * Shared no-op callback that does nothing and returns Unit.
 */
object UnitFunction0 : Function0<Unit> {
    override fun invoke() {}
}
