package unnamed

/**
 * Joins the parts in order; a null part is written as "null", as string templates do.
 */
object StringHelper {
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
