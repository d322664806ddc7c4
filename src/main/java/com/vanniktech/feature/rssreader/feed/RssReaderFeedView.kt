/*
 * Shows the paged items of one RssReaderFilter in a pull-to-refresh list, and shows a single
 * empty-state row instead when the list has no items. bind must come first: it sets the delegate
 * that the filter collectors and the empty-state retry call, applies the filter and, if enabled,
 * emits one fetch request at once and one per pull. filter tears down the previous filter's
 * coroutine scope and Rx subscriptions, then starts three pipelines: status-bar information, the
 * title, and paged items minus blocked words. onAttachedToWindow wires the adapter, the scroll
 * listener, swipe helpers built from preferences and the process-wide FeedViewState flags, and
 * adds the matching teardowns to compositeDisposable.
 */
package com.vanniktech.feature.rssreader.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.actions.AdsDelegate
import app.channels.items.ProvidingSupplier
import app.rssreader.RssReaderActionFunction
import app.rssreader.RssReaderFeedItem
import app.rssreader.UiActionSupplier
import app.rssreader.getDatabase
import app.rssreader.ui.shareTextAndFile
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.SwipeRefreshLayout
import com.vanniktech.ui.getActivity
import com.vanniktech.ui.theming.ThemingColor
import com.vanniktech.feature.rssreader.databinding.RssReaderViewFeedBinding
import app.rssreader.feed.FeedItemAdapter
import app.rssreader.feed.FeedItemListener
import app.rssreader.feed.FeedLinkListener
import app.rssreader.feed.MarkReadWhileScrolling
import app.rssreader.feed.SwipeAction
import app.rssreader.feed.SwipeActionPreferenceListener
import app.filter.FilterType
import app.filter.RssReaderFilter
import app.cache.strategy.FetchParameters
import app.cache.strategy.FetchReason
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne
import app.rssreader.ChannelIdsFlow
import app.rssreader.RssReaderDependencies
import app.rssreader.StatusBarFlow
import app.rssreader.StatusBarInfoFlow
import app.rssreader.StatusBarInfoFlowFirst
import app.rssreader.StatusBarInfoFlowSecond
import app.rssreader.TitleCollector
import app.rssreader.feed.StatusBarInformation
import app.settings.FeedLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlowable
import app.swiperefresh.SwipeRefreshObservable
import app.rssreader.ui.EmptyStateInfo
import app.rssreader.ui.EmptyStateListener
import app.rssreader.ui.SwipeDirection
import uikit.currentPosition
import uikit.scrollToItem

class RssReaderFeedView(
  context: Context,
  attrs: AttributeSet?,
) : SwipeRefreshLayout(context, attrs),
  FeedLinkListener,
  EmptyStateListener {
  /**
   * Inflated with this view as parent while the view is constructed, so binding.recyclerView
   * already exists in bind, filter and createSwipeHelper.
   */
  internal val binding = RssReaderViewFeedBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Set by bind. filter's collectors, adsDelegate and onEmptyStateSelected read it, so using any
   * of them before bind throws UninitializedPropertyAccessException.
   */
  lateinit var delegate: FeedItemListener

  /**
   * The filter currently shown. Only filter assigns it; bind's refresh requests and
   * updateEmptyState read it.
   */
  lateinit var rssReaderFilter: RssReaderFilter

  /**
   * Created on first use without locking (LazyThreadSafetyMode.NONE), so the first access has to
   * stay on one thread.
   */
  internal val adapterFeedItems: FeedItemAdapter by lazy(NONE) { FeedItemAdapter(this) }
  /**
   * Stands in for the feed adapter while the feed has no items; updateEmptyState swaps between the
   * two.
   */
  @Suppress("UNCHECKED_CAST")
  private val adapterEmptyStates: AsyncListDifferDelegationAdapter<EmptyState> by lazy(NONE) {
    // One empty-state row (adapter_item_empty_state), keyed by its id.
    ProvidingSupplier(this, 1).invoke() as AsyncListDifferDelegationAdapter<EmptyState>
  }
  /**
   * Holds only the current filter's work. filter clears it on every change, and init nests it in
   * compositeDisposable, so disposing that also stops this work.
   */
  private val filterDisposables = CompositeDisposable()
  /**
   * Added as the list's scroll listener on attach. Its pending work is flushed before each filter
   * change and again in the attach teardown.
   */
  private val rssReaderFeedMarkAsReadWhileScrolling: MarkReadWhileScrolling by lazy(NONE) { UiActionSupplier(2, context, this).invoke() as MarkReadWhileScrolling }

  init {
    compositeDisposable += filterDisposables
  }

  override val adsDelegate: AdsDelegate?
    get() = delegate.adsDelegate

  /**
   * Only the "no-items" row built in updateEmptyState leads to a retry through delegate; any other
   * id throws IllegalStateException.
   */
  override fun onEmptyStateSelected(info: EmptyStateInfo) {
    if (info.id != "no-items") error("Can't happen")
    delegate.onRetry()
  }

  /**
   * Builds a swipe helper for one direction and attaches it to the list. The action picks the
   * background color and the icon; SwipeAction.None returns null and attaches nothing.
   */
  fun createSwipeHelper(direction: SwipeDirection, action: SwipeAction): ItemTouchHelper? {
    val activity = context.getActivity()
    val rssReader = context.getDatabase()

    val theme = rssReader.getThemeStyle(activity)

    // Every action except delete uses theme.primary. Delete passes one fixed color as both
    // ThemingColor values and resolves it against theme.isDark.
    val color = when (action) {
      SwipeAction.notify, SwipeAction.SaveNotify, SwipeAction.Undo -> theme.primary
      SwipeAction.favorite -> theme.primary
      SwipeAction.star, SwipeAction.unstarAndNotify -> theme.primary
      SwipeAction.unstar -> theme.primary
      SwipeAction.delete -> {
        val red = Color(0xFFF44336.toInt())
        ThemingColor(red.argb, red.argb).resolve(theme.isDark)
      }
      SwipeAction.OpenLink, SwipeAction.Share -> theme.primary
      SwipeAction.None -> return null
    }

    val backgroundIcon = when (action) {
      SwipeAction.notify -> R.drawable.ic_toggle_read_unread
      SwipeAction.SaveNotify -> R.drawable.ic_check
      SwipeAction.Undo -> R.drawable.ic_undo
      SwipeAction.favorite -> R.drawable.ic_toggle_favorite_no_favorite
      SwipeAction.star, SwipeAction.unstarAndNotify -> R.drawable.ic_star
      SwipeAction.unstar -> R.drawable.ic_unstar
      SwipeAction.delete -> R.drawable.ic_delete
      SwipeAction.OpenLink -> R.drawable.ic_open
      SwipeAction.Share -> R.drawable.ic_share
      // This branch is never reached, because the first when already returned for None. It is kept
      // because a when expression must cover every SwipeAction to compile.
      SwipeAction.None -> return null
    }

    // The icon color comes from theme.contrastColor applied to the chosen background color.
    val swipeCallback = SwipeActionHandler(backgroundIcon, color, direction, this@RssReaderFeedView, action, activity, rssReader, context, listOf(1), theme.contrastColor(color))

    // Attached at once; calling attachToRecyclerView(null) on the returned helper detaches it
    // again.
    return ItemTouchHelper(swipeCallback).apply {
      attachToRecyclerView(binding.recyclerView)
    }
  }

  /**
   * Switches the list to another filter, and returns at once when an equal filter is already
   * shown. Pending scroll work is flushed, and the old scope and subscriptions are cleared before
   * the new pipelines start. Blocked words match as plain substrings, so a blocked word "ad" also
   * hides an item titled "Road trip".
   */
  fun filter(rssReaderFilter: RssReaderFilter) {
    if (this::rssReaderFilter.isInitialized && rssReaderFilter == this.rssReaderFilter) return

    this.rssReaderFilter = rssReaderFilter
    rssReaderFeedMarkAsReadWhileScrolling.flushPending()

    val disposables = filterDisposables
    disposables.clear()

    val rssReader = context.applicationContext.getDatabase()
    // A fresh main-thread scope for each filter. It hosts both collectors, the cachedIn cache and
    // every submitData launch.
    val scope = MainScope()

    scope.launch {
      // Each StatusBarInformation for the filter goes to delegate.onItemOpened, and a new one is
      // sent whenever the query's tables change.
      rssReader.feedItemsFlow(rssReaderFilter).collect {
        delegate.onItemOpened(it)
      }
    }

    scope.launch {
      rssReader.titleFlow(rssReaderFilter).collect {
        // A null title (see titleFlow) falls back to the app name string.
        delegate.showTitle(it ?: context.getString(R.string.rss_reader_app_name))
      }
    }

    // Clearing disposables on the next filter change, or disposing compositeDisposable, cancels
    // this scope and everything running in it.
    disposables += Disposable.fromRunnable { scope.cancel() }

    // conflate keeps only the latest PagingData if the main thread falls behind. An error only
    // stops the refresh indicator and is not retried.
    // The paged query of the filter (RssReaderActionFunction kind 1): a count query plus one
    // LIMIT/OFFSET page query per load.
    @Suppress("UNCHECKED_CAST")
    disposables += Pager(PagingConfig(pageSize = PAGE_SIZE)) { RssReaderActionFunction(1, rssReader, rssReaderFilter).invoke() as PagingSource<Int, RssReaderFeedItem> }
      .flow
      // Cached, so each change of the blocked words filters the same pages again. Items whose
      // title or description contains a blocked word (ignoring case) are hidden.
      .cachedIn(scope)
      .combine(rssReader.rssDatabase.database.blockedWordQueries.selectAll().asFlow().mapToList(rssReader.rssDatabase.dispatcher)) { pagingData, blockedWords ->
        pagingData.filter { item -> blockedWords.none { listOfNotNull(item.title, item.prunedDescription).any { text -> text.contains(it.word, ignoreCase = true) } } }
      }
      .conflate()
      .asFlowable()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { isRefreshing = false },
        onNext = { pagingData ->
          scope.launch { adapterFeedItems.submitData(pagingData) }
        },
      )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Stops here in the layout editor's edit mode, so previews never touch the database.
    if (isInEditMode) return

    val activity = context.getActivity()
    // Marks FeedViewState as available while this view is attached; the second teardown below sets
    // it back to false.
    val rssReader = context.getDatabase().apply {
      addFeedUrl { it.isAvailable.value = true }
    }

    binding.recyclerView.addOnScrollListener(rssReaderFeedMarkAsReadWhileScrolling)

    // A teardown that runs when compositeDisposable is cleared or disposed. It stores the current
    // time in epoch milliseconds as lastUserAction and flushes the scroll listener's pending work.
    compositeDisposable += Disposable.fromAction {
      rssReader.addFeedUrl { it.lastUserAction.value = System.currentTimeMillis() }

      rssReaderFeedMarkAsReadWhileScrolling.flushPending()
    }

    // The second teardown clears isAvailable and removes the scroll listener added above.
    compositeDisposable += Disposable.fromAction {
      rssReader.addFeedUrl { it.isAvailable.value = false }
      binding.recyclerView.removeOnScrollListener(rssReaderFeedMarkAsReadWhileScrolling)
    }

    // Always starts on the feed adapter; updateEmptyState switches away once a load state arrives
    // while itemCount is 0.
    binding.recyclerView.let { recyclerView ->
      recyclerView.adapter = adapterFeedItems
      recyclerView.addDivider()
    }

    // Holders for the swipe helpers of both directions, replaced whenever the preferences change.
    val swipeActionStart = Ref.ObjectRef<ItemTouchHelper?>()
    val swipeActionEnd = Ref.ObjectRef<ItemTouchHelper?>()
    val chain = SwipeActionPreferenceListener(rssReader, swipeActionStart, this@RssReaderFeedView, swipeActionEnd)
    val preferences = PreferenceManager.getDefaultSharedPreferences(activity)

    // Called by hand for both keys because the listener only hears later changes; this builds the
    // helpers from the values already saved.
    chain.onSharedPreferenceChanged(preferences, "swipeActionStart")
    chain.onSharedPreferenceChanged(preferences, "swipeActionEnd")
    preferences.registerOnSharedPreferenceChangeListener(chain)

    // SharedPreferences holds its listeners only weakly. This lambda captures chain, so
    // compositeDisposable keeps chain alive until it is unregistered.
    compositeDisposable += Disposable.fromRunnable { preferences.unregisterOnSharedPreferenceChangeListener(chain) }

    // Every load-state change of the feed adapter checks again whether the list or the empty-state
    // row should show.
    adapterFeedItems.addLoadStateListener { updateEmptyState() }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    // Only the feed adapter's own disposables are cleared here; the teardowns in
    // compositeDisposable are not run by this method.
    adapterFeedItems.disposables.clear()
  }

  /**
   * Chooses by itemCount, which counts rows after blocked words were removed: 0 shows the
   * empty-state adapter, anything else shows the feed adapter. With search terms the row is
   * "search-empty", which has no subtitle and no call-to-action text. Otherwise it is "no-items",
   * the only id onEmptyStateSelected accepts.
   */
  private fun updateEmptyState() {
    if (adapterFeedItems.itemCount == 0) {
      swapAdapter(adapterEmptyStates)

      if (rssReaderFilter.getShortSearchTerms().isNotEmpty()) {
        adapterEmptyStates.items = (listOf(EmptyState.RssFeedEntryEmptyState("search-empty", "\uD83D\uDD0E", context.getString(R.string.error_http_status_code_404), null, null)))
      } else {
        adapterEmptyStates.items = (listOf(EmptyState.RssFeedEntryEmptyState("no-items", "\uD83D\uDE4C", context.getString(R.string.rss_reader_done_empty_state_title), context.getString(R.string.rss_reader_done_empty_state_subtitle), context.getString(R.string.rss_reader_add_rss_channel))))
      }
    } else {
      swapAdapter(adapterFeedItems)
    }
  }

  /**
   * Rows of the empty-state adapter. id tells them apart ("search-empty" or "no-items", as built
   * in updateEmptyState).
   */
  sealed class EmptyState {
    abstract val id: String

    data class RssFeedEntryEmptyState(
      override val id: String,
      override val emoji: String,
      override val title: String,
      override val subtitle: String?,
      override val cta: String?,
    ) : EmptyState(), EmptyStateInfo
  }

  /**
   * Skips assigning the adapter that is already set; otherwise RecyclerView.setAdapter would drop
   * and rebind every row on each load-state change.
   */
  fun swapAdapter(adapter: RecyclerView.Adapter<*>) {
    if (binding.recyclerView.adapter == adapter) return

    binding.recyclerView.adapter = adapter
  }

  /** Loads the feed of the current filter again, e.g. after items were marked as read. */
  fun update() {
    // refresh() makes the pager create a new PagingSource; the reloaded pages arrive through the
    // subscription set up in filter.
    adapterFeedItems.refresh()
  }

  /**
   * Scrolls one row past the current position, capped at itemCount. At position 3 of 10 rows it
   * targets 4; with no adapter the target is at most 0.
   */
  fun scrollToNextItem() {
    binding.recyclerView.let { view ->
      val itemCount = view.adapter?.itemCount ?: 0

      view.scrollToItem(min(itemCount, view.currentPosition() + 1))
    }
  }

  // Both share actions of a row end here: the text or link goes to the share sheet.
  override fun openLink(text: String) {
    context.getActivity().shareTextAndFile(text = text)
  }

  /**
   * Order matters: delegate is set before filter, whose collectors call it. A null filter keeps
   * the one set earlier. With swipeToRefresh, a filter must already be set, because the first
   * refresh request reads it at once.
   */
  fun bind(
    delegate: FeedItemListener,
    rssReaderFilter: RssReaderFilter?,
    swipeToRefresh: Boolean,
  ) {
    this.delegate = delegate

    if (rssReaderFilter != null) filter(rssReaderFilter)

    // isEnabled turns the pull gesture on or off; when it is off, no refresh subscription is made.
    isEnabled = swipeToRefresh
    if (!swipeToRefresh) return

    val activity = context.getActivity()
    val rssReader = context.getDatabase()

    // Each pull maps, on the io scheduler, to a fetch request for the filter that is current at
    // that moment, not the one passed to bind.
    val refreshes = SwipeRefreshObservable(this)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(Schedulers.io())
      .map { rssReader.refreshRequest(this.rssReaderFilter) }

    // concat emits one request right away, computed on the thread that calls bind, then one per
    // pull. Each request posts isRefreshing = true and then reaches delegate.onChannelItemsPaged
    // on the main thread.
    compositeDisposable += Observable.concat(Observable.fromCallable { rssReader.refreshRequest(this.rssReaderFilter) }, refreshes)
      .doOnNext { post { isRefreshing = true } }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onNext = {
          delegate.onChannelItemsPaged(it, rssReader, activity, this@RssReaderFeedView)
        },
      )
  }

  companion object {
    const val DEFAULT_FLAGS =
      0
    /**
     * Page size for the PagingConfig in filter. The default initial load is three pages, so the
     * first load asks for 60 items.
     */
    private const val PAGE_SIZE = 20
  }
}

/**
 * The status line of [filter]: the number of its items and, where the query gives them, the ids of
 * the unread ones (what "mark all as read" marks).
 */
private fun RssReaderDependencies.feedItemsFlow(filter: RssReaderFilter): Flow<StatusBarInformation> {
  val itemQueries = feedRepository.itemQueries
  val channelIds = filter.channels.orEmpty()
  // When the filter has no channels, the queries take all channels and channelIds is an empty
  // list.
  val includeAllChannels = filter.hasNoChannels()
  // The range is computed once from clock.now() when the flow is built, so it does not move while
  // the flow is collected. It changes only with the next filter call.
  val range = filter.onlyFrom?.timeRangeFunction?.invoke(clock.now())
  val fromDate = range?.from ?: Instant.DISTANT_PAST
  val toDate = range?.to ?: Instant.DISTANT_FUTURE
  // Without a range, dates span DISTANT_PAST to DISTANT_FUTURE and includeUndated is true; with a
  // range it is false.
  val includeUndated = range == null
  val dispatcher = rssDatabase.dispatcher
  // ALL and UNREAD query lists of ids, and the other three types query a single count. Each query
  // re-emits through asFlow when its tables change. With no else branch, this when must cover
  // every FilterType.
  return when (filter.ofType) {
    FilterType.ALL -> ChannelIdsFlow(itemQueries.allIds(channelIds, includeAllChannels, fromDate, toDate, includeUndated).asFlow().mapToList(dispatcher), filter)
    FilterType.UNREAD -> StatusBarFlow(itemQueries.unreadIds(channelIds, includeAllChannels, fromDate, toDate, includeUndated).asFlow().mapToList(dispatcher), filter)
    FilterType.READ -> StatusBarInfoFlow(itemQueries.readCount(channelIds, includeAllChannels, fromDate, toDate, includeUndated).asFlow().mapToOne(dispatcher), filter)
    FilterType.FAVORITES -> StatusBarInfoFlowFirst(itemQueries.favoriteCount(channelIds, includeAllChannels, fromDate, toDate, includeUndated).asFlow().mapToOne(dispatcher), filter)
    FilterType.DOWNLOADED -> StatusBarInfoFlowSecond(itemQueries.downloadedCount(channelIds, includeAllChannels, fromDate, toDate, includeUndated).asFlow().mapToOne(dispatcher), filter)
  }
}

/** The feed's title for [filter] (see RssReaderSqldelightDatabase.title); null for all channels. */
private fun RssReaderDependencies.titleFlow(filter: RssReaderFilter): Flow<String?> {
  // Re-emits when the channel tables change; an empty channel list is passed when the filter has
  // no channels.
  val titles = feedRepository.channelQueries.titlesForFilter(filter.channels.orEmpty()).asFlow().mapToList(rssDatabase.dispatcher)
  // The flow's own collector goes to TitleCollector, which decides what is emitted for each list
  // of titles.
  return flow { titles.collect(TitleCollector(this, rssDatabase, FeedLogger.textFormatter(application), filter)) }
}

/** A pull (or the start) fetches the channels of the current filter again. */
private fun RssReaderDependencies.refreshRequest(filter: RssReaderFilter): FetchParameters =
  downloadChannels(filter, FetchReason.SWIPE_TO_REFRESH)

/**
 * Whether a feed list is on screen and when the user last left one. The feed view keeps it up to
 * date while attached.
 */
private object FeedViewState {
  // Shared by every RssReaderFeedView, so the latest attach or teardown sets the value.
  val isAvailable = MutableStateFlow(false)
  // 0 until a teardown first runs; after that it holds epoch milliseconds from
  // System.currentTimeMillis.
  val lastUserAction = MutableStateFlow(0L)
}

/**
 * The receiver is not used; update always gets the single FeedViewState.
 */
private fun RssReaderDependencies.addFeedUrl(update: (FeedViewState) -> Unit) = update(FeedViewState)
