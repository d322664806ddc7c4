/*
 * Directory entry in the channels list, holding a name, an optional color and a custom sort key.
 * withCustomOrder rebuilds the entry, keeping every field except the key.
 */
package app.channels.items

import com.vanniktech.ui.Color

data class ChannelsItemDirectory(
    override val id: String,
    val name: String,
    val color: Color?,
    override val customOrder: SortKey,
) : ChannelsItem(), CustomOrderable {
    companion object {
        fun withCustomOrder(e: ChannelsItemDirectory, customOrder: SortKey) = ChannelsItemDirectory(
            id = e.id,
            name = e.name,
            color = e.color,
            customOrder = customOrder,
        )
    }
}
