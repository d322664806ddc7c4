package app.channels.items

/**
 * Sealed, so the `when` expressions over drawer items must name every subtype. Adding one breaks
 * them until it is listed.
 */
sealed class DrawerItem {
    
    abstract val count: Long
    
    abstract val isDivider: Boolean
    
    abstract val id: String
}
