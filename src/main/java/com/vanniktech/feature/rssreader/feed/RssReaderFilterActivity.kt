package com.vanniktech.feature.rssreader.feed

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.AdsDelegate
import app.actions.AdsDelegateProvider
import app.callbacks2.BillingLambda
import app.filter.DateRange
import app.filter.FilterType
import app.filter.RssReaderFilter
import app.rssreader.ChannelFilter
import app.rssreader.getDatabase
import app.rssreader.UiActionSupplier
import app.rssreader.channels.ChannelClick
import app.rssreader.feed.ActionClickListener
import app.rssreader.feed.ChipSelectionAction
import app.rssreader.feed.FilterActionCallback
import app.rssreader.feed.FilterSelectionFunction
import app.rssreader.feed.HoursRangeClickListener
import app.rssreader.feed.ReadStateClickListener
import app.rssreader.feed.RelativeRangeClickListener
import app.rssreader.feed.SortClickListener
import app.rssreader.feed.TodayRangeClickListener
import app.rssreader.feed.YesterdayRangeClickListener
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.FilterAdapter
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import com.google.android.material.chip.Chip
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The filter screen: item type, sort direction, an "only from" date range and the channels to show.
 * It starts from the stored filter; apply stores the edited one and finishes with RESULT_OK, so the
 * caller (request code 4321) re-applies it.
 */
class RssReaderFilterActivity : BaseActivity(), AdsDelegateProvider {
  lateinit var binding: RssReaderActivityFilterBinding

  lateinit var rssReaderFilter: RssReaderFilter

  private val adsDelegateLazy = lazy(NONE) { FilterActionCallback(this, 0).invoke() as AdsDelegate }

  override val adsDelegate: AdsDelegate get() = adsDelegateLazy.value

  /** The channels that can be picked. Its selection is written into rssReaderFilter. */
  val filterAdapter: FilterAdapter by lazy(NONE) {
    @Suppress("UNCHECKED_CAST")
    FilterAdapter(FilterSelectionFunction(this, 1) as (Set<ChannelFilter>) -> Unit)
  }

  /**
   * Runs [block], which selects [dateRange] on the screen. Leaving the current range is free; any
   * other range is one of the unlimited filters, offered for a rewarded ad.
   */
  fun selectRange(dateRange: DateRange, block: () -> Any?) {
    if (rssReaderFilter.onlyFrom == dateRange) {
      block()
    } else {
      disposables.add(UiActionSupplier(3, this, block).invoke() as Disposable)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RssReaderActivityFilterBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)

    val database = getDatabase()
    rssReaderFilter = database.settings.getFilter()

    // Type chips and the sort button; updateButtons re-reads the filter after each change.
    @Suppress("UNCHECKED_CAST")
    val updateButtons = FilterActionCallback(this, 1) as () -> Unit
    binding.ofTypeAll.setOnClickListener(ActionClickListener(0, this, updateButtons))
    binding.ofTypeRead.setOnClickListener(ReadStateClickListener(this, updateButtons, 1))
    binding.ofTypeUnread.setOnClickListener(ofTypeClickListener(FilterType.UNREAD, updateButtons))
    binding.ofTypeFavorites.setOnClickListener(ofTypeClickListener(FilterType.FAVORITES, updateButtons))
    binding.ofTypeDownloaded.setOnClickListener(ofTypeClickListener(FilterType.DOWNLOADED, updateButtons))
    binding.ofTypeAscDesc.setOnClickListener(SortClickListener(0, this, updateButtons))
    updateButtons()

    // Date range chips share previous, the one chip currently selected.
    val previous = Ref.ObjectRef<Chip?>()
    @Suppress("UNCHECKED_CAST")
    previous.element = rssReaderFilter.onlyFrom?.let { (FilterSelectionFunction(this, 0) as (DateRange) -> Chip).invoke(it) }
    previous.element?.isSelected = true
    binding.onlyFromToday.setOnClickListener(TodayRangeClickListener(this, previous, 0))
    binding.onlyFromLast6Hours.setOnClickListener(TodayRangeClickListener(this, previous, 1))
    binding.onlyFromYesterday.setOnClickListener(YesterdayRangeClickListener(this, previous, 0))
    binding.onlyFromLast12Hours.setOnClickListener(YesterdayRangeClickListener(this, previous, 1))
    binding.onlyFromLast48Hours.setOnClickListener(HoursRangeClickListener(this, previous, 0))
    binding.onlyFromLastHour.setOnClickListener(HoursRangeClickListener(this, previous, 1))
    binding.onlyFromLast24Hours.setOnClickListener(RelativeRangeClickListener(this, previous, 0))
    binding.onlyFromLastMonth.setOnClickListener(RelativeRangeClickListener(this, previous, 1))
    binding.onlyFromThisMonth.setOnClickListener(ReadStateClickListener(this, previous, 0))
    binding.onlyFromThisWeek.setOnClickListener(ChannelClick(this, previous, 1))
    binding.onlyFromLastWeek.setOnClickListener { view -> selectRange(DateRange.LAST_WEEK, ChipSelectionAction(this, view, previous, 1)) }

    // Channels: every channel selected means no channel restriction.
    binding.channelsRecyclerView.layoutManager = LinearLayoutManager(this)
    binding.channelsRecyclerView.adapter = filterAdapter
    binding.channelsSelectAll.setOnClickListener { filterAdapter.selectAll() }
    binding.channelsDeselectAll.setOnClickListener { filterAdapter.select(emptySet()) }
    lifecycleScope.launch {
      val channels = withContext(Dispatchers.IO) {
        database.rssDatabase.database.channelQueries.channelFilter().executeAsList()
      }
      val selected = rssReaderFilter.channels
      filterAdapter.setOptions(channels, channels.filter { selected == null || it.id in selected }.toSet())
    }

    @Suppress("UNCHECKED_CAST")
    val apply = BillingLambda(this, 7) as (Any?) -> Any?
    binding.apply.setOnClickListener { apply(Unit) }
  }

  private fun ofTypeClickListener(ofType: FilterType, updateButtons: () -> Unit) = View.OnClickListener { view ->
    // As with the other type chips: an unselected chip switches to its type, a selected one keeps the current type.
    rssReaderFilter = rssReaderFilter.withOfType(if (!view.isSelected) ofType else rssReaderFilter.ofType)
    updateButtons()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> true.also { finish() }
    else -> super.onOptionsItemSelected(item)
  }

  companion object {
    const val REQUEST_CODE = 4321
    const val INITIAL_INDEX = 0
    const val DEFAULT_FLAGS = 0
  }
}
