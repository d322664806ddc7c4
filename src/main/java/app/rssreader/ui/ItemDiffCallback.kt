package app.rssreader.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Same item means the same key from keySelector. Same content means equals, so data classes
 * compare by value.
 */
class ItemDiffCallback(
  private val keySelector: (Any) -> String
) : DiffUtil.ItemCallback<Any>() {
  @SuppressLint("DiffUtilEquals")
  override fun areContentsTheSame(oldItemItem: Any, newItemItem: Any) = oldItemItem == newItemItem

  override fun areItemsTheSame(oldItemItem: Any, newItemItem: Any) = keySelector(oldItemItem) == keySelector(newItemItem)
}
