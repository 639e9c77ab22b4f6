/*
 * Supplies a fixed message string, built only when the lambda is invoked.
 */
package unnamed

object ClearParameterStackMessage : () -> String {
  override fun invoke(): String {
    return "| clear parameter stack"
  }
}
