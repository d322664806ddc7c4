package app.cache.strategy

/**
 * Why feeds are fetched; it travels with each fetched feed into its insertion.
 */
enum class FetchReason {
  ADDED_URL,
  OPML_IMPORT,
  SWIPE_TO_REFRESH,
  BACKGROUND,
}
