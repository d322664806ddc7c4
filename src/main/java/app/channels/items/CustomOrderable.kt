/*
 * Sealed marker for channels list entries that expose a custom sort key through SortedDrawerItem.
 */
package app.channels.items

sealed interface CustomOrderable : SortedDrawerItem
