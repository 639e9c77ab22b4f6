/*
 * A two-argument function object that returns its arguments as a Kotlin Pair, in the order given.
 */
package unnamed

object PairMaker : (Any?, Any?) -> Any? {
    override fun invoke(value1: Any?, value2: Any?): Any? {
        return value1 to value2
    }
}
