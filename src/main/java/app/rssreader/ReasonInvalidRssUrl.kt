package app.rssreader

/**
 * Keeps the throwable that made the URL invalid as the failure cause.
 */
internal data class ReasonInvalidRssUrl(override val cause: Throwable) : FetchFailureReason()
