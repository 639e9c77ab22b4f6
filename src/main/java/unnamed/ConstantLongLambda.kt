/*
 * Function that ignores its argument and always returns the value fixed at construction.
 */
package unnamed

class ConstantLongLambda(private val value: Long) : Function1<Any?, Long> {
    override fun invoke(p1: Any?): Long {
        return value
    }
}
