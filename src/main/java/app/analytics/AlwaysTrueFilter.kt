/*
 * Event filter that ignores all three of its arguments and always returns true.
 */
package app.analytics

// Accepts every event.
object AlwaysTrueFilter : (String, Boolean, Map<String, String>) -> Boolean {
  override fun invoke(name: String, enabled: Boolean, parameters: Map<String, String>) = true
}
