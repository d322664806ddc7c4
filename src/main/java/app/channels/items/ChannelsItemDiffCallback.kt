package app.channels.items

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same row when their ids match; their content is the same when the items are equal.
 */
object ChannelsItemDiffCallback : DiffUtil.ItemCallback<ChannelsItem>() {
    override fun areItemsTheSame(oldItem: ChannelsItem, newItem: ChannelsItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChannelsItem, newItem: ChannelsItem) = oldItem == newItem
}
