/*
 * Pairs one channel with the directory it may sit in: every directory field is nullable, while the
 * channel's id, title, url and link are required.
 */
package app.rssreader

import com.vanniktech.ui.Color

data class ChannelDirectory(
    val directoryId: String?,
    val directoryName: String?,
    val directoryColor: Color?,
    val directoryCustomOrder: Int?,
    val channelId: String,
    val channelTitle: String,
    val channelUrl: String,
    val channelImage: String?,
    val channelLink: String,
    val channelDescription: String?,
    val channelCopyright: String?,
    val channelCustomOrder: Int?,
)
