/*
 * Drawer rows with an id and a custom SortKey; sortKey returns customOrder unless overridden.
 */
package app.channels.items

interface SortedDrawerItem {
    
    val id: String
    
    val customOrder: SortKey

    fun sortKey(): SortKey = customOrder
}
