package app.rssreader.ui

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/** A long click on a quick-amount chip hands its amount to [onLongClick]; the click is consumed. */
class ChipLongClickListener(
  private val onLongClick: QuickAmountListener,
  private val adapterDelegate: AdapterDelegateViewHolder<*>,
) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean {
    // The item is read at click time, so a rebound chip hands on its current amount.
    onLongClick.onQuickAmountLongClick(adapterDelegate.item as QuickAmount)
    return true
  }
}
