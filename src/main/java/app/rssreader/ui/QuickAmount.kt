package app.rssreader.ui

/**
 * A stored amount offered for one tap in the duration dialog: its formatted [text] and the
 * [value] it sets.
 */
data class QuickAmount(
  val text: String,
  val value: Any,
)

/** Taps on the quick amounts of the duration dialog. */
interface QuickAmountListener {
  fun onQuickAmountClick(quickAmount: QuickAmount)

  /** Removes the amount from the stored ones. */
  fun onQuickAmountLongClick(quickAmount: QuickAmount)
}

/** The duration dialog as its keypad's listeners see it: they edit the clock, then redraw. */
interface TimeDialogListener {
  fun updateDisplay()
}
