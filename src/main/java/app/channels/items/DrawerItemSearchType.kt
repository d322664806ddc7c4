/*
 * Drawer entry for one search type. Its id embeds the lowercased enum name, so a type named Title
 * gives "drawer-item-search-title".
 */
package app.channels.items

import feedsearch.ChannelSearchType

data class DrawerItemSearchType(
    val rssReaderChannelSearchType: ChannelSearchType,
) : DrawerItem() {
    override val id =
        "drawer-item-search-${rssReaderChannelSearchType.name.lowercase()}"
    override val countable = true
    override val count = -1L
}
