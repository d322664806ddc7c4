/*
 * Keeps the rows in an ItemSource and the checked channels in a Selection. setOptions replaces
 * both without calling the listener. select, selectAll and each check-box toggle store the new
 * set, report it through the Listener, which forwards it to the constructor's callback, and then
 * redraw every row. The Listener's action hook selects all options.
 */
package app.rssreader.ui

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.rssreader.ChannelFilter

/**
 * The channel list of the filter screen: one check box per channel. Every change of the selection is
 * reported to the listener with the selected channels.
 */
class FilterAdapter(
  onSelectionChanged: (Set<ChannelFilter>) -> Unit,
) : RecyclerView.Adapter<FilterAdapter.Holder>() {
  interface Listener {
    fun onSelectionChanged(selected: Set<ChannelFilter>)

    fun onActionClicked()
  }

  sealed class Item {
    data class Option(val id: ChannelFilter) : Item()
  }

  class ItemSource {
    @JvmField var items: List<Item> = emptyList()
  }

  class Selection(@JvmField var selected: Set<ChannelFilter>, @JvmField val listener: Listener)

  class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

  @JvmField val itemSource = ItemSource()

  @JvmField val selection = Selection(
    emptySet(),
    object : Listener {
      override fun onSelectionChanged(selected: Set<ChannelFilter>) = onSelectionChanged.invoke(selected)

      override fun onActionClicked() = selectAll()
    },
  )

  fun setOptions(options: List<ChannelFilter>, selected: Set<ChannelFilter>) {
    itemSource.items = options.map { Item.Option(it) }
    selection.selected = selected
    notifyDataSetChanged()
  }

  fun select(selected: Set<ChannelFilter>) {
    selection.selected = selected
    selection.listener.onSelectionChanged(selected)
    notifyDataSetChanged()
  }

  /**
   * Only Option rows count; with no options, the empty set is stored and still reported.
   */
  fun selectAll() = select(itemSource.items.filterIsInstance<Item.Option>().map { it.id }.toSet())

  override fun getItemCount() = itemSource.items.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
    CheckBox(parent.context).apply {
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    },
  )

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val option = itemSource.items[position] as Item.Option
    // The old listener is removed first. Otherwise setting isChecked on a recycled row would fire
    // it and toggle the channel the row showed before.
    holder.checkBox.setOnCheckedChangeListener(null)
    holder.checkBox.text = option.id.channelTitle
    holder.checkBox.isChecked = option.id in selection.selected
    // Each toggle builds a new set from the current one; for example, {A} with B checked becomes
    // {A, B}.
    holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
      select(if (isChecked) selection.selected + option.id else selection.selected - option.id)
    }
  }
}
