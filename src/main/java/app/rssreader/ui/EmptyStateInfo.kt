/*
 * Describes an empty-state entry: id, emoji, title, and an optional subtitle and cta.
 */
package app.rssreader.ui

interface EmptyStateInfo {
  val emoji: String
  val id: String
  val title: String
  val subtitle: String?
  val cta: String?
}
