package app.channels.items

/**
 * An item the drawer can order by its sort key while keeping a stable id.
 */
interface SortedDrawerItem {
    
    val id: String
    
    fun sortKey(): SortKey
}
