/*
 * Turns a number with a one-letter unit suffix into an Int, truncating fractions; null or empty
 * gives 0.
 */
package dash.manifest

object SuffixedIntParser {
    fun parseSuffixedInt(s: String?): Int {
        val s2 = s ?: ""
        return when {
            s == null || s.isEmpty() -> 0
            else -> s2.dropLast(1).toDouble().toInt()
        }
    }
}
