/*
 * Wraps an SSL failure's throwable and message as a fetch failure reason, exposing cause as
 * throwable.
 */
package app.rssreader

data class ReasonSslError(
	val cause: Throwable,
	val error: String,
) : FetchFailureReason() {
	override fun toString(): String =
		"ReasonSslError(" +
			"cause=$cause" +
			", error=$error" +
			")"

	override val throwable: Throwable? get() = cause
}
