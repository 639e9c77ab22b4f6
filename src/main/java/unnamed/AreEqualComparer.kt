/*
 * Compares two values with ==, so null equals only null.
 */
package unnamed

object AreEqualComparer : Function2<Any?, Any?, Boolean> {
  public override fun invoke(old: Any?, new: Any?): Boolean {
    return old == new;
  }
}
