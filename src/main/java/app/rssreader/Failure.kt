/*
 * Failure holds fetch failure reasons; one reason becomes a one-element list.
 */
package app.rssreader

internal data class Failure<T>(
  val reasons: List<FetchFailureReason>,
) : TypedBase<T>() {
  constructor(reason: FetchFailureReason) : this(reasons = listOf(reason))
}
