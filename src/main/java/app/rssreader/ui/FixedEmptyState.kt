/*
 * Immutable data-class form of EmptyStateInfo, with subtitle and cta defaulting to null.
 */
package app.rssreader.ui

data class FixedEmptyState(
  override val id: String,
  override val emoji: String,
  override val title: String,
  override val subtitle: String? = null,
  override val cta: String? = null
) : EmptyStateInfo
