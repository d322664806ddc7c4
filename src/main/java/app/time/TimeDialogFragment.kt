package app.time

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import app.rssreader.channels.ChannelClick
import app.rssreader.createStore
import app.rssreader.ui.ItemDiffCallback
import app.rssreader.ui.QuickAmount
import app.rssreader.ui.QuickAmountListener
import app.rssreader.ui.TimeDialogListener
import app.schedule.DigitalClock
import app.schedule.TimeStyle
import app.settings.FeedLogger
import app.ui.listeners.DialogClickListener
import app.ui.listeners.DismissClickListener
import binding.SettingsScreenBinding
import com.vanniktech.rssreader.R
import com.vanniktech.ui.ConstraintLayout
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.RecyclerView
import com.vanniktech.ui.getActivity
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TimeDialogFragment : DialogFragment(), QuickAmountListener, TimeDialogListener {
  /**
   * Null after onDestroyView, so later callbacks must tolerate a missing view.
   */
  private var binding: SettingsScreenBinding? = null
  private var quickAmountsRecyclerView: RecyclerView? = null
  /**
   * Set both this and defaultTime before the dialog is created; they are read only in
   * onCreateDialog.
   */
  var showNever: Boolean = false
  var defaultTime: Duration = Duration.ZERO
  lateinit var time: DigitalClock
  val durationEmitter = PublishSubject.create<Duration>()

  /**
   * Created without locking on first access, so it must be used from the main thread.
   */
  private val quickAmountsAdapter: AsyncListDifferDelegationAdapter<QuickAmount> by lazy(LazyThreadSafetyMode.NONE) {
    AsyncListDifferDelegationAdapter(
      ItemDiffCallback<QuickAmount> { it.value },
      adapterDelegate<QuickAmount, QuickAmount>(R.layout.adapter_item_quick_amount) {
        itemView.setOnClickListener { onQuickAmountClick(item) }
        itemView.setOnLongClickListener { onQuickAmountLongClick(item); true }
        bind {
          itemView.isSelected = true
          (itemView as TextView).text = item.text
        }
      },
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val fragmentActivity = requireActivity()
    val activity = fragmentActivity.getActivity()

    val view = layoutInflater.inflate(R.layout.dialog_duration, null, false)

    // Every child is required; a missing one fails with its resource name.
    fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val back = requireChild(R.id.back) as PrimaryTextView
    val clear = requireChild(R.id.clear) as PrimaryTextView
    val digit0 = requireChild(R.id.digit0) as PrimaryTextView
    val digit1 = requireChild(R.id.digit1) as PrimaryTextView
    val digit2 = requireChild(R.id.digit2) as PrimaryTextView
    val digit3 = requireChild(R.id.digit3) as PrimaryTextView
    val digit4 = requireChild(R.id.digit4) as PrimaryTextView
    val digit5 = requireChild(R.id.digit5) as PrimaryTextView
    val digit6 = requireChild(R.id.digit6) as PrimaryTextView
    val digit7 = requireChild(R.id.digit7) as PrimaryTextView
    val digit8 = requireChild(R.id.digit8) as PrimaryTextView
    val digit9 = requireChild(R.id.digit9) as PrimaryTextView
    val display = requireChild(R.id.display) as PrimaryTextView
    val done = requireChild(R.id.done) as PrimaryTextView
    val quickAmountsRecyclerView = requireChild(R.id.quickAmountsRecyclerView) as RecyclerView

    binding =
      SettingsScreenBinding(view as ConstraintLayout, back, clear, digit0, digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, display, done, quickAmountsRecyclerView).apply {
        val colors = FeedLogger.dependencies(activity).getThemeStyle(activity)
        root.setBackgroundColor(colors.background)
        quickAmountsRecyclerView.adapter = quickAmountsAdapter

        quickAmountsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this@TimeDialogFragment.quickAmountsRecyclerView = quickAmountsRecyclerView
        // Writing back what was just loaded also drops unparseable entries and fills the adapter
        // and the list visibility.
        saveQuickAmounts(loadQuickAmounts())

        done.apply {
          setBackgroundColor(colors.primary)
          setTextColor(colors.onPrimary)
          setOnClickListener(DismissClickListener(this@TimeDialogFragment))
        }

        listOf(digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, digit0).forEach { digit -> digit.setOnClickListener(ChannelClick(digit, this@TimeDialogFragment, 2)) }
        clear.setOnClickListener {
          time.setSeconds(Duration.ZERO)
          updateDisplay()
          display.requestFocus()
        }
        back.setOnClickListener(DialogClickListener(this@TimeDialogFragment, 6))
        back.setOnLongClickListener(BackLongClickListener(this@TimeDialogFragment))
      }

    // A saved time wins over defaultTime. It round-trips as milliseconds, so anything below a
    // millisecond is lost.
    time = DigitalClock(savedInstanceState?.getLong("time")?.toDuration(DurationUnit.MILLISECONDS) ?: defaultTime, showNever)
    updateDisplay()
    // binding was assigned just above, so it is not null here.
    return AlertDialog.Builder(activity, theme).setView(binding!!.root).create()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Read back in onCreateDialog under the same key and unit.
    outState.putLong("time", time.getSeconds().inWholeMilliseconds)
  }

  override fun onQuickAmountClick(quickAmount: QuickAmount) {
    // Every QuickAmount here is built in saveQuickAmounts with a Duration value, so the cast
    // holds.
    time.setSeconds(quickAmount.value as Duration)
    updateDisplay()
    binding?.done?.requestFocus()
  }

  /**
   * A long click removes the amount from the stored list but leaves the current time unchanged.
   */
  override fun onQuickAmountLongClick(quickAmount: QuickAmount) {
    val amount = quickAmount.value as Duration
    var found = false
    // Only the first equal entry is removed; the loaded list comes from a set, so there is at most
    // one.
    saveQuickAmounts(loadQuickAmounts().filterNot { other ->
      if (!found && other == amount) {
        found = true
        true
      } else {
        false
      }
    })
  }

  /**
   * A missing key gives an empty list. Non-numeric entries are skipped, duplicates merged and the
   * result sorted ascending.
   */
  private fun loadQuickAmounts() =
    PreferenceManager.getDefaultSharedPreferences(requireContext())
      .getStringSet("time-dialog-quick-amounts", null).orEmpty()
      .mapNotNull(String::toLongOrNull)
      .map { milliseconds -> milliseconds.toDuration(DurationUnit.MILLISECONDS) }
      .toSet()
      .sortedWith(QuickAmountComparator())

  override fun updateDisplay() {
    binding?.root?.let { root ->
      // Finish running transitions before animating the new display text in.
      TransitionManager.endTransitions(root)
      TransitionManager.beginDelayedTransition(root)
      binding?.display?.text = time.toString()
    }
    // Done is only usable when the time lies within the clock's window; otherwise its text also
    // takes a contrasting color.
    binding?.done?.isEnabled = time.isInWindow()

    // Throws when the fragment is not attached.
    val context = requireContext()

    val activity = context.getActivity()
    val colors = FeedLogger.dependencies(activity).getThemeStyle(activity)

    val primaryColor = colors.primary
    binding?.done?.let { done -> done.setTextColor(if (time.isInWindow()) primaryColor else colors.contrastColor(primaryColor)) }
  }

  private fun saveQuickAmounts(quickAmounts: List<Duration>) {
    PreferenceManager.getDefaultSharedPreferences(requireContext())
      .edit()
      .putStringSet("time-dialog-quick-amounts", quickAmounts.map { quickAmount -> quickAmount.inWholeMilliseconds.toString() }.toSet())
      .apply()

    val formatter = createStore(requireContext())
    // The list is hidden while no amounts are stored.
    quickAmountsRecyclerView?.isVisible = quickAmounts.isNotEmpty()

    quickAmountsAdapter.setItems(
      quickAmounts.map { quickAmount ->
        QuickAmount(
          formatter.format(quickAmount, TimeStyle.EXTENDED),
          quickAmount
        )
      }
    )
  }

  /**
   * Ascending by length, so 5 minutes comes before 1 hour.
   */
  class QuickAmountComparator : Comparator<Duration> {
    override fun compare(
      o1: Duration,
      o2: Duration
    ): Int = compareValues(o1, o2)
  }

  companion object {
    const val DEFAULT = 0
  }
}
