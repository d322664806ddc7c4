/*
 * Holds the list of drawer entries as a single value.
 */
package app.channels.items

data class DrawerItems(
    val items: List<DrawerItem>,
)
