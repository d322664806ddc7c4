/*
 * Shows the user's RSS channels grouped under directory headers and lets them add a feed by URL or
 * import and export OPML. When isDebug is true, a title and a horizontal row of recommendations
 * come first. onCreate applies the theme overlay and wires the toolbar and list, then subscribes
 * to the database stream of channel directory stats. Each emission rebuilds a flat list of sealed
 * AddChannelsEntry items, and an AsyncListDifferDelegationAdapter diffs it by id and hands each
 * entry type to its own delegate. Adding a URL runs through a dialog, a purchase check and then a
 * fetch, and all subscriptions share one CompositeDisposable that is cleared in onDestroy.
 */
package com.vanniktech.feature.rssreader.add

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.feature.billing.purchaseIfNecessary
import com.vanniktech.feature.isDebug
import com.vanniktech.feature.languages.localized
import com.vanniktech.feature.rssreader.ChannelDirectoryStats
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.RssRecommendation
import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryChannel
import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryDirectory
import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryEmptyState
import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryRecommendations
import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryTitle
import com.vanniktech.feature.rssreader.backend.FetchParameter
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityAddChannelsBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemChannelBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemDirectoryBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemRecommendationBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemRecommendationsBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemTitleBinding
import com.vanniktech.feature.rssreader.preference.opml.OpmlExporter
import com.vanniktech.feature.rssreader.preference.opml.OpmlImporter
import com.vanniktech.feature.rssreader.rssFetcher
import com.vanniktech.feature.rssreader.selectedOverlayStyle
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.ui.AdapterDelegateFactory
import com.vanniktech.ui.EmptyState
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.click
import com.vanniktech.ui.clicksThrottled
import com.vanniktech.ui.diffUtilString
import com.vanniktech.ui.dialog.InputType
import com.vanniktech.ui.dialog.SingleLineDialog
import com.vanniktech.ui.finishTransition
import com.vanniktech.ui.locales
import com.vanniktech.ui.setText
import com.vanniktech.ui.styledAttributeColor
import com.vanniktech.ui.supportActionBarIcClose
import com.vanniktech.ui.tintIcons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode.NONE

class RssReaderAddChannelsActivity : AppCompatActivity() {
  /**
   * Holds the stats stream, click and dialog subscriptions, purchase and fetch flows and OPML
   * import results; nested subscriptions are added here too, so each add-URL click grows it until
   * onDestroy.
   */
  private val compositeDisposable = CompositeDisposable()
  private lateinit var binding: RssReaderActivityAddChannelsBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Applied before super.onCreate and before inflation, so every view inflated below uses the
    // selected overlay style.
    theme.applyStyle(selectedOverlayStyle(), true)

    super.onCreate(savedInstanceState)

    binding = RssReaderActivityAddChannelsBinding.inflate(layoutInflater).also { setContentView(it.root) }

    setSupportActionBar(binding.toolbar)
    supportActionBar?.run {
      setText(R.string.rss_reader_channels)
      setHomeAsUpIndicator(supportActionBarIcClose())
      setHomeActionContentDescription(R.string.close)
    }
    binding.recyclerView.run {
      setHasFixedSize(true)
      // The first access here creates the lazy adapter, so it exists before the stats stream can
      // emit.
      adapter = this@RssReaderAddChannelsActivity.adapter
    }

    database.deleteUnusedDirectories()

    // Every emission replaces the whole item list; the differ works out inserts, moves and
    // removals by each entry's id.
    compositeDisposable += database
      .channelDirectoryStats()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeThrowing { list ->
        val recommendations = if (isDebug) {
          // Gets the device locales and the set of already subscribed URLs; when the result is
          // empty, both the title and the row are dropped by takeIf, so nothing is added.
          val recommendations = RssRecommendation.of(locales(), list.map { it.channelUrl }.toSet())
          listOfNotNull(
            AddChannelsEntryTitle(
              id = "recommendations-title",
              title = getString(R.string.rss_reader_recommendations),
              divider = false,
            ).takeIf { recommendations.isNotEmpty() },
            AddChannelsEntryRecommendations(items = recommendations, id = "recommendations").takeIf { recommendations.isNotEmpty() },
          )
        } else {
          emptyList()
        }

        // The subscribed-channels title, with its divider, is only added when recommendations are
        // shown, to separate the two sections; otherwise the list starts directly with directories
        // or channels.
        val subscribedChannels = recommendations +
          listOfNotNull(AddChannelsEntryTitle(id = "subscribed-channels", title = getString(R.string.rss_reader_subscribed_channels), divider = true).takeIf { recommendations.isNotEmpty() })
        if (list.isEmpty()) {
          // The dialog is opened only when the list is empty and the extra is true; the extra is
          // removed after the first emission, so later empty emissions do not reopen it.
          if (intent?.getBooleanExtra(ARG_OPEN_ADD_RSS_FEED_DIALOG_WHEN_EMPTY, false) == true) {
            binding.addUrl.click()
          }

          val aboutEntry = AddChannelsEntryEmptyState(
            emoji = getString(R.string.rss_reader_not_configured_empty_state_emoji),
            title = getString(R.string.rss_reader_not_configured_empty_state_title),
            subtitle = getString(R.string.rss_reader_not_configured_empty_state_subtitle),
            id = "no-feeds",
            cta = null,
          )
          // In debug builds with recommendations, this gives title, recommendation row, subscribed
          // title, empty state; otherwise the empty state alone.
          adapter.setItems(subscribedChannels + aboutEntry)
        } else {
          // Remembers the last directory that got a header, so the stats are expected to arrive
          // grouped by directory.
          var directoryId: String? = null

          // A directory header is only emitted when a new directory starts.
          val entries = list.flatMap { channelDirectoryStats ->
            val directory = if (directoryId != channelDirectoryStats.directoryId && channelDirectoryStats.directoryId != null && channelDirectoryStats.directoryName != null) {
              directoryId = channelDirectoryStats.directoryId
              AddChannelsEntryDirectory(
                name = channelDirectoryStats.directoryName,
                id = channelDirectoryStats.directoryId,
              )
            } else {
              null
            }

            listOfNotNull(directory) + AddChannelsEntryChannel(channelDirectoryStats)
          }

          adapter.setItems(subscribedChannels + entries)
        }

        // Runs after every emission, not only the empty case, so the extra can trigger the dialog
        // at most once per intent.
        intent?.removeExtra(ARG_OPEN_ADD_RSS_FEED_DIALOG_WHEN_EMPTY)
      }

    // Throttled clicks keep quick repeated taps from stacking several URL dialogs.
    compositeDisposable += binding.addUrl.clicksThrottled().subscribeThrowing {
      val single = SingleLineDialog().show(this)
        .setHint(getString(R.string.rss_reader_channel_url))
        .setMaxLength(Int.MAX_VALUE)
        .setInputType(InputType.URL)
        .text()

      // The entered text goes down the same path as tapping a recommendation.
      compositeDisposable += single.subscribeThrowing { onAddUrl(it) }
    }
  }

  /**
   * Wraps the URL in one interactive FetchParameter. purchaseIfNecessary gets whether fetching it
   * needs payment under "unlimited_feeds". Once allowed, a loading dialog is shown and dismissed
   * when the fetch emits on the main thread. Declining does nothing.
   */
  private fun onAddUrl(url: String) {
    val list = listOf(FetchParameter(url = url, interactive = true))

    compositeDisposable += purchaseIfNecessary(
      rssFetcher.shouldPayForFetching(list),
      "unlimited_feeds",
      onPurchase = {
        val dialog = LoadingDialog.show(this)
        rssFetcher
          .fetch(list, tag = "added url")
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeThrowing { dialog.dismiss() }
      },
      onNotPurchased = { },
    )
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // The import result flow is added to the shared disposable, so it is cleared when the activity
    // is destroyed.
    compositeDisposable += OpmlImporter().importActivityResult(this, requestCode, resultCode, data)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_add_channels, menu)

    // Icons are tinted from the Material colorOnPrimary and colorPrimary theme attributes.
    menu.tintIcons(styledAttributeColor(com.google.android.material.R.attr.colorOnPrimary), styledAttributeColor(com.google.android.material.R.attr.colorPrimary))

    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Home closes the screen, and the two menu entries start an OPML import or export; any other
   * item falls through to the default handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }

    R.id.rssReaderMenuAddChannelsImport -> {
      OpmlImporter().import(this)
      true
    }

    R.id.rssReaderMenuAddChannelsExport -> {
      OpmlExporter().export(this)
      true
    }

    else -> super.onOptionsItemSelected(item)
  }

  override fun finish() {
    super.finish()

    // Runs after super.finish, so the closing transition also applies when the home button calls
    // finish.
    finishTransition()
  }

  override fun onDestroy() {
    super.onDestroy()

    // clear disposes every subscription but leaves the container usable.
    compositeDisposable.clear()
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)

    // An empty Configuration is passed so that the override below still runs and installs the
    // localized configuration.
    applyOverrideConfiguration(Configuration())
  }

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    // Every override configuration passes through localized(this) before it reaches the base
    // class.
    super.applyOverrideConfiguration(overrideConfiguration.localized(this))
  }

  private val adapterDelegateTitle = adapterDelegate<AddChannelsEntry.AddChannelsEntryTitle, AddChannelsEntry>(R.layout.rss_reader_adapter_item_title) {
    val binding = RssReaderAdapterItemTitleBinding.bind(itemView)

    bind {
      binding.title.text = item.title
      binding.divider.visibility = if (item.divider) VISIBLE else GONE
    }
  }

  /**
   * Items inside the horizontal row; a tap adds that recommendation's URL through onAddUrl.
   */
  private val adapterDelegateRecommendation = adapterDelegate<RssRecommendation, RssRecommendation>(R.layout.rss_reader_adapter_item_recommendation) {
    val binding = RssReaderAdapterItemRecommendationBinding.bind(itemView)

    bind {
      binding.title.text = item.title
      binding.root.setOnClickListener { onAddUrl(item.url) }
    }
  }

  private val adapterDelegateRecommendations = adapterDelegate<AddChannelsEntryRecommendations, AddChannelsEntry>(R.layout.rss_reader_adapter_item_recommendations) {
    val binding = RssReaderAdapterItemRecommendationsBinding.bind(itemView)
    // The inner list is set up once per view holder: horizontal, without nested scrolling, diffed
    // by URL and showing only recommendations.
    binding.recyclerView.isNestedScrollingEnabled = false
    binding.recyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    binding.recyclerView.adapter = AsyncListDifferDelegationAdapter<RssRecommendation>(
      diffUtilString { it.url },
      AdapterDelegatesManager<List<RssRecommendation>>()
        .addDelegate(adapterDelegateRecommendation),
    )

    bind {
      @Suppress("UNCHECKED_CAST")
      val recommendationsAdapter = binding.recyclerView.adapter as AsyncListDifferDelegationAdapter<RssRecommendation>
      recommendationsAdapter.items = item.items
    }
  }

  private val adapterDelegateRssDirectory = adapterDelegate<AddChannelsEntry.AddChannelsEntryDirectory, AddChannelsEntry>(R.layout.rss_reader_adapter_item_directory) {
    val binding = RssReaderAdapterItemDirectoryBinding.bind(itemView)
    val compositeDisposable = CompositeDisposable()

    onViewDetachedFromWindow {
      compositeDisposable.clear()
    }

    bind {
      binding.name.text = item.name
    }
  }

  private val adapterDelegateRssChannel = adapterDelegate<AddChannelsEntry.AddChannelsEntryChannel, AddChannelsEntry>(R.layout.rss_reader_adapter_item_channel) {
    val binding = RssReaderAdapterItemChannelBinding.bind(itemView)
    val compositeDisposable = CompositeDisposable()

    onViewDetachedFromWindow {
      compositeDisposable.clear()
    }

    // Clears the holder's disposable before each rebind, so nothing from a previous item carries
    // over to the recycled view.
    bind {
      compositeDisposable.clear()
      binding.url.text = item.channelDirectoryStats.channelUrl
    }
  }

  /**
   * lazy(NONE) has no locking; the adapter is only touched from onCreate and main-thread
   * emissions. Because items are diffed by id, ids must be unique across all entry types, such as
   * the fixed "recommendations-title", "recommendations", "subscribed-channels" and "no-feeds" ids
   * next to directory and channel ids.
   */
  private val adapter: AsyncListDifferDelegationAdapter<AddChannelsEntry> by lazy(NONE) {
    AsyncListDifferDelegationAdapter(
      diffUtilString { it.id },
      AdapterDelegatesManager<List<AddChannelsEntry>>()
        .addDelegate(AdapterDelegateFactory.emptyState<AddChannelsEntry.AddChannelsEntryEmptyState, AddChannelsEntry>())
        .addDelegate(adapterDelegateRecommendations)
        .addDelegate(adapterDelegateRssChannel)
        .addDelegate(adapterDelegateRssDirectory)
        .addDelegate(adapterDelegateTitle),
    )
  }

  /**
   * Every row type has an id, which is the differ's key for telling whether two lists contain the
   * same row.
   */
  sealed class AddChannelsEntry {
    abstract val id: String

    data class AddChannelsEntryTitle(
      override val id: String,
      val title: String,
      val divider: Boolean,
    ) : AddChannelsEntry()

    data class AddChannelsEntryRecommendations(
      override val id: String,
      val items: List<RssRecommendation>,
    ) : AddChannelsEntry()

    /**
     * Implements EmptyState so the shared emptyState delegate from AdapterDelegateFactory can
     * render it.
     */
    data class AddChannelsEntryEmptyState(
      override val id: String,
      override val emoji: String,
      override val title: String,
      override val subtitle: String?,
      override val cta: String?,
    ) : AddChannelsEntry(), EmptyState

    data class AddChannelsEntryDirectory(
      val name: String,
      override val id: String,
    ) : AddChannelsEntry()

    /**
     * The id defaults to the channel id, so a channel keeps its row identity when its stats
     * change.
     */
    data class AddChannelsEntryChannel(
      val channelDirectoryStats: ChannelDirectoryStats,
      override val id: String = channelDirectoryStats.channelId,
    ) : AddChannelsEntry()
  }

  companion object {
    /**
     * Intent extra read in onCreate and removed after the first stats emission.
     */
    const val ARG_OPEN_ADD_RSS_FEED_DIALOG_WHEN_EMPTY = "arg-open-add-rss-feed-dialog-when-empty"
    const val TAG = "AddChannelsActivity"
  }
}
