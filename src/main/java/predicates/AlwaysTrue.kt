/*
 * Serves as a zero- or one-argument predicate that always returns true and ignores its argument.
 */
package predicates

object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
  override fun invoke(): Boolean = true

  override fun invoke(ignored: Any): Boolean = true
}
