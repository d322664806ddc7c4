/*
 * DiffUtil callback in which items match when keySelector yields equal keys, and their contents
 * match when the items themselves are equal under ==.
 */
package app.rssreader.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : Any>(
  private val keySelector: (T) -> Any?
) : DiffUtil.ItemCallback<T>() {
  @SuppressLint("DiffUtilEquals")
  override fun areContentsTheSame(oldItemItem: T, newItemItem: T) = oldItemItem == newItemItem

  override fun areItemsTheSame(oldItemItem: T, newItemItem: T) = keySelector(oldItemItem) == keySelector(newItemItem)
}
