/*
 * Sealed root of drawer rows, so when blocks over it need no else.
 */
package app.channels.items

sealed class DrawerItem {
    
    abstract val count: Long
    
    open val isDivider: Boolean get() = false

    open val countable: Boolean get() = false
    
    abstract val id: String
}
