/*
 * Nulls the five stored custom-order settings, then resets directory and channel custom order in
 * the database.
 */
package app.rssreader

class ResetOrderSuspend(
  private val repository: RssReaderDependencies,
) {
  suspend operator fun invoke() {
    repository.settings.customOrderAll = null
    repository.settings.customOrderUnread = null
    repository.settings.customOrderRead = null
    repository.settings.customOrderFavorites = null
    repository.settings.customOrderDownloaded = null

    // Both resets run in one transaction, so they apply together.
    repository.feedRepository.transaction {
      repository.feedRepository.directoryQueries.resetCustomOrder()
      repository.feedRepository.channelQueries.resetCustomOrder()
    }
  }
}
