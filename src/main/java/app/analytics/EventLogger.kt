/*
 * A single-method contract for recording an analytics event from string key-value parameters.
 */
package app.analytics

fun interface EventLogger {
  fun logEvent(params: Map<String, String>)
}
