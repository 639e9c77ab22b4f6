/*
 * Returns its argument unchanged; it serves as the default identitySelector.
 */
package unnamed

object IdentitySelector : Function1<Any?, Any?> {
  public override fun invoke(t: Any?): Any? {
    return t;
  }
}
