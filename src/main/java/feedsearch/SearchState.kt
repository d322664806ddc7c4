package feedsearch

/**
 * The single entry of a search that found nothing; the list shows it as the empty state.
 */
object SearchState : SearchKey() {
  override fun key() = "search-state"
}
