/*
 * Runs the main feed screen. onCreate inflates the layout, wires the drawer toggle, drawer list,
 * filter bar, status line and ads, then binds the stored filter into both the filter bar and the
 * feed view. Drawer choices arrive in setSelected: it either builds a new filter from the one the
 * filter bar holds, stores it and applies it, or opens another screen and stops. The feed view
 * reports back through the listener methods. onItemOpened keeps the latest StatusBarInformation,
 * whose unread ids numberOfUnreadItems returns. Several subscriptions and runnables go into the
 * inherited disposables.
 */
package com.vanniktech.rssreader

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.AdsDelegate
import app.actions.AdsDelegateProvider
import app.actions.DelegateLambda
import app.actions.FactoryAction
import app.cache.strategy.FetchParameters
import app.callbacks2.BillingLambda
import app.callbacks2.LambdaDispatcher
import app.callbacks2.LambdaFactory
import app.channels.items.DrawerItem
import app.channels.items.DrawerItemAddChannel
import app.channels.items.DrawerItemAll
import app.channels.items.DrawerItemChannel
import app.channels.items.DrawerItemChannelDownloaded
import app.channels.items.DrawerItemChannels
import app.channels.items.DrawerItemDirectory
import app.channels.items.DrawerItemDownloaded
import app.channels.items.DrawerItemFavorites
import app.channels.items.DrawerItemFilter
import app.channels.items.DrawerItemOpmlExport
import app.channels.items.DrawerItemOpmlImport
import app.channels.items.DrawerItemRead
import app.channels.items.DrawerItemSearchType
import app.channels.items.DrawerItemUnread
import app.channels.items.DrawerListener
import app.dispatch2.DispatchRunnable
import app.filter.FilterType
import app.filter.RssReaderFilter
import app.opml.ui.opmlResult
import app.rssreader.DispatchFunction
import app.rssreader.RssReaderDependencies
import app.rssreader.getDatabase
import app.rssreader.exportOpml
import app.rssreader.feed.FeedItemListener
import app.rssreader.feed.StatusBarInformation
import app.rssreader.getOnlyFromLabel
import app.rssreader.preference.DeferredProvider
import app.rssreader.ui.AnimationType
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.openContentPicker
import app.rssreader.ui.overrideTransition
import app.tasks.ListenerActionRunnable
import bindings.MainBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity
import com.vanniktech.feature.rssreader.search.RssReaderSearchActivity
import com.vanniktech.feature.rssreader.showAddRssChannelDialog
import com.vanniktech.ui.MimeType
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ScrollToBottomListener
import listeners.ScrollToTopListener
import app.rssreader.ui.openUrl as openUrlOf

/**
 * The launcher screen: the feed of the current filter with a drawer of channels, groups and
 * shortcuts, a filter bar, a status line with the unread count and "mark all as read", and banner ads.
 */
class RssReaderMainActivity : BaseActivity(), DrawerListener, FeedItemListener, AdsDelegateProvider {
  /**
   * Assigned at the start of onCreate; any method that reads it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: MainBinding

  /**
   * Built once, on the first read of adsDelegate. lazy(NONE) does no locking, so it relies on
   * every read coming from one thread, as onCreate's does.
   */
  private val adsDelegateLazy = lazy(NONE) { FactoryAction(this, 3).invoke() as AdsDelegate }

  override val adsDelegate: AdsDelegate get() = adsDelegateLazy.value

  /** Remove-ads billing, tied to this screen's disposables. */
  private val removeAdsBilling = lazy(NONE) { LambdaFactory(this, 4).invoke() }

  /**
   * Only the type argument is unchecked. The adapter class itself is checked when the value is
   * first read, while a wrong item type would fail only when rows are set or bound.
   */
  @Suppress("UNCHECKED_CAST")
  private val drawerAdapter by lazy(NONE) { DeferredProvider(this, 3).invoke() as AsyncListDifferDelegationAdapter<DrawerItem> }

  /** What the feed last reported; its unread ids are the ones "mark all as read" marks. */
  private var statusBarInformation: StatusBarInformation? = null

  /**
   * This order matters. Views exist only after inflate and setContentView. The filter bar gets its
   * filter here, and setSelected later relies on that when it reads
   * binding.filterBar.rssReaderFilter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = MainBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)

    val rssReader = getDatabase()

    // syncState matches the toolbar icon to the drawer's current open state, and registering the
    // toggle as a drawer listener keeps the icon in step while the drawer slides.
    val drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.rss_reader_drawer_open, R.string.rss_reader_drawer_close)
    binding.drawerLayout.addDrawerListener(drawerToggle)
    drawerToggle.syncState()
    // Disposable.fromRunnable runs the runnable when the disposable is disposed, so this step is
    // tied to the screen's disposables.
    disposables.add(Disposable.fromRunnable(DispatchRunnable(7, this, drawerToggle)))

    binding.drawerRecyclerView.layoutManager = LinearLayoutManager(this)
    binding.drawerRecyclerView.adapter = drawerAdapter
    // Collection runs in lifecycleScope. Each emission replaces the whole list, and the adapter's
    // async differ works out which rows changed.
    lifecycleScope.launch {
      rssReader.rssDatabase.drawerItems().collect { drawerAdapter.items = it.items }
    }

    // setSelected builds LambdaDispatcher with these same arguments for DrawerItemFilter.
    @Suppress("UNCHECKED_CAST")
    val openFilter = LambdaDispatcher(this, 9) as (Unit) -> Any?
    binding.filterBar.setOnClickListener { openFilter(Unit) }
    binding.filterBar.unreadToggle.setOnClickListener { DelegateLambda(this, 10).invoke(Unit) }
    binding.markAllAsRead.setOnClickListener { BillingLambda(this, 10).invoke(Unit) }
    binding.toolbar.setOnLongClickListener(ScrollToTopListener(this))
    binding.statusText.setOnLongClickListener(ScrollToBottomListener(this))
    disposables.add(Disposable.fromRunnable(ListenerActionRunnable(this, 11)))

    // The stored filter is read once here. Later changes come through setSelected, which stores
    // the new filter, or onActivityResult, which reads it again from settings.
    val filter = rssReader.settings.getFilter()
    binding.filterBar.bind(filter)
    binding.mainView.bind(this, filter, true)

    // removeAdsBilling is one lazy value, and getSystemService hands out that same value, so the
    // ads and the feed rows share one billing instance.
    adsDelegate.startAds(this, binding.bannerView, removeAdsBilling.value as com.vanniktech.feature.billing.Billing, rssReader.bannerAdUnit, rssReader.interstitialAdUnit, true)
  }

  /** Shows [rssReaderFilter] in the filter bar and the feed. */
  fun applyFilter(rssReaderFilter: RssReaderFilter) {
    // applyFilter does not store anything, so callers must save the filter themselves first. The
    // bar is bound before the feed, which means binding.filterBar.rssReaderFilter already holds
    // the new filter when the feed receives it.
    binding.filterBar.bind(rssReaderFilter)
    binding.mainView.filter(rssReaderFilter)
  }

  /**
   * Returns the unread ids from the last report, or an empty list before onItemOpened has run.
   */
  fun numberOfUnreadItems(): List<String> = statusBarInformation?.unreadItemIds.orEmpty()

  /** Marks [items] as read, then refreshes the feed. */
  suspend fun showUnreadItems(items: List<String>) {
    val rssDatabase = getDatabase().rssDatabase
    // The write runs on the database's own dispatcher. withContext resumes the caller on its
    // original context only after markItemsAsRead returns, so the next call runs after the items
    // are marked.
    withContext(rssDatabase.dispatcher) { rssDatabase.markItemsAsRead(items) }
    DispatchFunction(this, 1).invoke(Unit)
  }

  override fun openUrl(url: String) = openUrlOf(url)

  /**
   * Keeps the report for "mark all as read". For example, a count shown as 12 and a subTitle
   * labelled Tech give "12 · Tech"; with no subTitle only the count shows.
   */
  override fun onItemOpened(info: StatusBarInformation) {
    statusBarInformation = info
    val subTitle = info.subTitle?.let { getOnlyFromLabel(this, it) }
    binding.statusText.text = listOfNotNull(info.count, subTitle).joinToString(" · ")
    // The setting "markAllItemAsReadVisible" hides the button; without unread items there is nothing to mark.
    val markAllVisible = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("markAllItemAsReadVisible", true)
    binding.markAllAsRead.visibility = if (markAllVisible && info.unreadItemIds.isNotEmpty()) View.VISIBLE else View.GONE
  }

  override fun onRetry() {
    // The drawer's add-channel entry also comes here, and the dialog's disposable joins the
    // screen's disposables.
    disposables.add(showAddRssChannelDialog())
  }

  override fun showTitle(title: String) {
    supportActionBar?.title = title
  }

  /**
   * Success and failure both end the same way, so a failed fetch also turns the indicator off.
   */
  override fun onChannelItemsPaged(request: FetchParameters, rssReader: RssReaderDependencies, activity: BaseActivity, view: RssReaderFeedView) {
    // A pull or the start refreshes the feeds of the request; the indicator stops when it is done.
    // The feed view turns it on through post, which waits for the view's attach: off goes the same way, after it.
    disposables.add(
      rssReader.fetch(request)
        .subscribe({ view.post { view.isRefreshing = false } }, { view.post { view.isRefreshing = false } }),
    )
  }

  override fun onDataChanged() {
    // Posted to the drawer list, so the full rebind happens on the UI thread in a later message
    // rather than inside the caller.
    binding.drawerRecyclerView.post { drawerAdapter.notifyDataSetChanged() }
  }

  /**
   * This matches setSelected exactly: the entries that return true here are the ones that build a
   * filter there, and the entries that return false only open a screen or run an action. With no
   * else branch, a new DrawerItem subtype needs a place here before this compiles.
   */
  override fun canSelect(drawerItem: DrawerItem): Boolean = when (drawerItem) {
    is DrawerItemAll, is DrawerItemUnread, is DrawerItemRead, is DrawerItemFavorites, is DrawerItemDownloaded,
    is DrawerItemChannelDownloaded, is DrawerItemDirectory, is DrawerItemChannel,
    -> true
    is DrawerItemFilter, is DrawerItemChannels, is DrawerItemAddChannel, is DrawerItemSearchType,
    is DrawerItemOpmlImport, is DrawerItemOpmlExport,
    -> false
  }

  /**
   * Deselection is ignored. Each filter entry copies the filter bar's current filter and changes
   * only some fields. For example, from UNREAD, picking a channel keeps ofType UNREAD, sets
   * channels to that one channel id and clears isDirectory, while DrawerItemAll clears channels
   * and sets ALL. Action entries give null and return before anything is stored.
   */
  override fun setSelected(filter: DrawerItem, selected: Boolean) {
    if (!selected) return
    // The drawer closes on every selection, including the entries that only open a screen.
    binding.drawerLayout.closeDrawer(GravityCompat.START)

    val current = binding.filterBar.rssReaderFilter
    val rssReaderFilter = when (filter) {
      is DrawerItemAll -> current.copy(channels = null, ofType = FilterType.ALL, isDirectory = false)
      is DrawerItemUnread -> current.copy(channels = null, ofType = FilterType.UNREAD, isDirectory = false)
      is DrawerItemRead -> current.copy(channels = null, ofType = FilterType.READ, isDirectory = false)
      is DrawerItemFavorites -> current.copy(channels = null, ofType = FilterType.FAVORITES, isDirectory = false)
      is DrawerItemDownloaded -> current.downloadedOnly()
      is DrawerItemChannelDownloaded -> current.downloadedOnly().copy(channels = setOf(filter.channel.channelId))
      is DrawerItemDirectory -> current.copy(channels = filter.channelIds, isDirectory = true)
      is DrawerItemChannel -> current.copy(channels = setOf(filter.channel.channelId), isDirectory = false)
      is DrawerItemFilter -> null.also { LambdaDispatcher(this, 9).invoke(Unit) }
      is DrawerItemChannels -> null.also { startScreen(Intent(this, RssReaderChannelsActivity::class.java)) }
      is DrawerItemAddChannel -> null.also { onRetry() }
      is DrawerItemSearchType -> null.also {
        // This is opened directly rather than through startScreen, so the MODALLY transition is
        // applied instead of NORMALLY.
        startActivity(
          Intent(this, RssReaderChannelSearchActivity::class.java)
            .putExtra("arg-ui-animation-type", 1)
            .putExtra("arg-search-type-name", filter.rssReaderChannelSearchType.name),
        )
        overrideTransition(AnimationType.MODALLY)
      }
      is DrawerItemOpmlImport -> null.also { openContentPicker(OPML_IMPORT_REQUEST_CODE, MimeType.ALL, getString(R.string.rss_reader_opml_import)) }
      is DrawerItemOpmlExport -> null.also { exportOpml(this) }
    } ?: return

    // The filter is stored before it is shown, so the next onCreate reads back the same filter.
    getDatabase().settings.setFilter(rssReaderFilter)
    applyFilter(rssReaderFilter)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The OPML import result (631) is handled like on the channels screen.
    disposables.add(opmlResult(requestCode, resultCode, data))

    // Only a successful result from the filter screen reads the filter again from settings. A
    // cancelled result leaves the current filter on screen.
    if (requestCode == RssReaderFilterActivity.REQUEST_CODE && resultCode == RESULT_OK) {
      applyFilter(getDatabase().settings.getFilter())
    }
  }

  // The feed rows ask for the remove-ads billing by this name before opening an item.
  override fun getSystemService(name: String): Any? =
    if (name == "system-service-rss-reader-ads-purchase-interactor") removeAdsBilling.value else super.getSystemService(name)

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_main, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Each handled item returns true to consume the event; any other id goes to the base class.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.rssReaderMenuMainSearch -> true.also { startScreen(Intent(this, RssReaderSearchActivity::class.java)) }
    R.id.rssReaderMenuMainChannels -> true.also { startScreen(Intent(this, RssReaderChannelsActivity::class.java)) }
    R.id.rssReaderMenuMainSettings -> true.also { startScreen(Intent(this, RssReaderSettingsActivity::class.java)) }
    else -> super.onOptionsItemSelected(item)
  }

  /**
   * Back first closes an open drawer; it leaves the screen only when the drawer is already closed.
   */
  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
      binding.drawerLayout.closeDrawer(GravityCompat.START)
    } else {
      super.onBackPressed()
    }
  }

  private fun startScreen(intent: Intent) {
    // The animation type is sent in the intent extra and is also applied to this screen's own
    // transition.
    startActivity(intent.putExtra("arg-ui-animation-type", AnimationType.NORMALLY.id))
    overrideTransition(AnimationType.NORMALLY)
  }

  companion object {
    const val REQUEST_CODE = 0
    const val ID = 0
    const val DEFAULT_VALUE = 0
    /**
     * Passed to openContentPicker when the OPML import entry is chosen in setSelected.
     */
    private const val OPML_IMPORT_REQUEST_CODE = 631
  }
}
