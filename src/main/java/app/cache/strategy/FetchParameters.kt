package app.cache.strategy

/**
 * One fetch run: why it runs, the feeds to fetch, and the subscribed channel urls taken just
 * before it (empty for a refresh of stored channels).
 */
data class FetchParameters(
  val reason: FetchReason,
  val items: List<FetchParameter>,
  @JvmField val channelUrlsBefore: Set<String>,
) {
  /**
   * True only when a channel is already stored and the union exceeds 5, e.g. 3 stored plus 3
   * distinct new is 6. Then adding the feeds needs the "unlimited_feeds" purchase.
   */
  fun premiumRequirement(): Boolean {
    val allChannels = channelUrlsBefore + items.map { it.url }
    return channelUrlsBefore.isNotEmpty() && allChannels.size > 5
  }
}
