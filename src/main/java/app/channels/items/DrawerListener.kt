/*
 * Callbacks for refreshing the drawer and for querying or setting row selection.
 */
package app.channels.items

interface DrawerListener {
    fun onDataChanged()
    
    fun canSelect(drawerItem: DrawerItem): Boolean
    
    fun setSelected(
        filter: DrawerItem,
        selected: Boolean,
    )
}
