package app.rssreader

class ResetOrderSuspend(
  private val repository: RssReaderDependencies,
) {
  suspend operator fun invoke() {
    // These settings are cleared one by one, outside the transaction.
    repository.settings.setPadding(null)
    repository.settings.setAnimationSpeed(null)
    repository.settings.setPageSize(null)
    repository.settings.setLineSpacing(null)
    repository.settings.setItemHeight(null)

    // Both order resets share one transaction, so they succeed or fail together.
    repository.feedRepository.transaction {
      repository.feedRepository.directoryQueries.resetCustomOrder()
      repository.feedRepository.channelQueries.resetCustomOrder()
    }
  }
}
