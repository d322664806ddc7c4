/*
 * Declares one callback that receives a selected EmptyStateInfo.
 */
package app.rssreader.ui

interface EmptyStateListener {
  fun onEmptyStateSelected(emptyState: EmptyStateInfo)
}
