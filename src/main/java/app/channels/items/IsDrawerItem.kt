/*
 * Predicate matching any DrawerItem, ignoring the list and position arguments.
 */
package app.channels.items

class IsDrawerItem : (Any?, List<*>, Int) -> Boolean {
    override operator fun invoke(item: Any?, items: List<*>, position: Int): Boolean = item is DrawerItem
}
