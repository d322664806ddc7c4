/*
 * Sealed base for every channels list entry; each subclass must supply a string identifier.
 */
package app.channels.items

sealed class ChannelsItem {
    abstract val id: String
}
