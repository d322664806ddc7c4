package com.vanniktech.feature.rssreader.channels

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import ah.findChildViewById
import ah.hideView
import ah.setTitleText
import app.packet.clicks
import app.packet.inflateMenu
import app.packet.scope
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.util.listen
import app.util.plusAssign
import app.rssreader.ChannelState
import app.rssreader.MoveDirection
import app.rssreader.exportOpml
import app.rssreader.get
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.rssreader.R
import com.vanniktech.ui.ConstraintLayout
import com.vanniktech.ui.ExtendedFab
import com.vanniktech.ui.RecyclerView
import com.vanniktech.ui.Toolbar
import app.channels.items.ChannelsItem
import app.channels.items.ChannelsItemChannel
import app.channels.items.ChannelsItemDiffCallback
import app.channels.items.ChannelsItemDirectory
import app.channels.items.ChannelsItemDrawerItemPreview
import app.channels.items.ChannelsItemEmptyState
import app.channels.items.ChannelsItemHeader
import app.channels.items.ChannelsItemRecommendations
import app.channels.items.ChannelsItemTitle
import app.settings.setup
import app.settings.themeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import binding.ActivityBinding
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.EmptyStateInfo
import app.rssreader.ui.EmptyStateListener
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.rssreader.ui.opmlOpenFile
import app.opml.ui.opmlResult
import yg.FileType

class RssReaderChannelsActivity : BaseActivity(), EmptyStateListener {
  lateinit var binding: ActivityBinding

  /**
   * Lazy because the delegates below are declared after this property; building the adapter
   * eagerly would read them before their initializers have run.
   */
  private val adapter by lazy(LazyThreadSafetyMode.NONE) {
    AsyncListDifferDelegationAdapter(
      ChannelsItemDiffCallback,
      recommendationAdapter,
      emptyStateAdapter,
      drawerPreviewAdapter,
      titleAdapter,
      channelNameAdapter,
      recommendationsAdapter,
      directoryAdapter,
      channelsAdapter,
    )
  }

  private val recommendationAdapter = adapterDelegate<ChannelState, ChannelsItem>(R.layout.rss_reader_adapter_item_recommendation) {
    bindRecommendation(this@RssReaderChannelsActivity)
  }

  private val emptyStateAdapter = adapterDelegate<ChannelsItemEmptyState, ChannelsItem>(R.layout.adapter_item_empty_state) {
    bindEmptyState()
  }

  private val drawerPreviewAdapter = adapterDelegate<ChannelsItemDrawerItemPreview, ChannelsItem>(R.layout.rss_reader_adapter_item_drawer_item_preview) {
    bindDrawerItemPreview(this@RssReaderChannelsActivity)
  }

  private val titleAdapter = adapterDelegate<ChannelsItemTitle, ChannelsItem>(R.layout.rss_reader_adapter_item_title) {
    bindTitle()
  }

  /**
   * Headers reuse the title layout but bind through their own item type.
   */
  private val channelNameAdapter = adapterDelegate<ChannelsItemHeader, ChannelsItem>(R.layout.rss_reader_adapter_item_title) {
    bindHeader()
  }

  private val recommendationsAdapter = adapterDelegate<ChannelsItemRecommendations, ChannelsItem>(R.layout.rss_reader_adapter_item_recommendations) {
    bindRecommendations(this@RssReaderChannelsActivity)
  }

  private val directoryAdapter = adapterDelegate<ChannelsItemDirectory, ChannelsItem>(R.layout.rss_reader_adapter_item_directory) {
    bindDirectory(this@RssReaderChannelsActivity)
  }

  private val channelsAdapter = adapterDelegate<ChannelsItemChannel, ChannelsItem>(R.layout.rss_reader_adapter_item_channel) {
    bindChannel(this@RssReaderChannelsActivity)
  }

  fun move(direction: MoveDirection, item: ChannelsItem) {
    scope().launch {
      val rssReader = get()
      // Items are null until the first query emission. Moving before then passes an empty list.
      val items = adapter.items ?: emptyList()

      // The reorder writes to the database, so it runs on the IO dispatcher instead of the main
      // thread.
      withContext(Dispatchers.IO) {
        rssReader.move(item, items, direction)
      }

      // Channels inside a directory don't scroll the list.
      val isInDirectory = item is ChannelsItemChannel && item.channel.directoryId != null

      if (direction == MoveDirection.UP_ALL && !isInDirectory) {
        // The delay gives the reordered list time to come back through the query flow and the
        // adapter's async diff before the scroll. Otherwise the scroll could target the old list.
        binding.recyclerView.postDelayed({
          binding.recyclerView.scrollToPosition(0)
        }, 300)
      } else if (direction == MoveDirection.DOWN_ALL && !isInDirectory) {
        binding.recyclerView.postDelayed({
          binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        }, 300)
      }
    }
  }

  override fun onEmptyStateSelected(emptyStateInfo: EmptyStateInfo) {
    // The empty state offers its own action, so the add button is hidden.
    binding.fab.hideView()
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // The result handling is added to disposables so it ends together with the activity.
    disposables += opmlResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Views are looked up by hand. Each lookup first sets missingId, so a failed lookup leaves the
    // id of the view that was not found.
    val view = layoutInflater.inflate(R.layout.rss_reader_activity_channels, null, false)
    var missingId = R.id.fab
    val fab = findChildViewById(R.id.fab, view) as ExtendedFab?
    if (fab != null) {
      missingId = R.id.recyclerView
      val recyclerView = findChildViewById(R.id.recyclerView, view) as RecyclerView?
      if (recyclerView != null) {
        missingId = R.id.toolbar
        val toolbar = findChildViewById(R.id.toolbar, view) as Toolbar?
        if (toolbar != null) {
          binding = ActivityBinding(view as ConstraintLayout, fab, recyclerView, toolbar, 2)

          val themeStyle = themeManager(this).theme(this)

          binding.root.setBackgroundColor(themeStyle.color())

          // The toolbar must belong to the content view before it is set as the action bar.
          setContentView(binding.root)

          setSupportActionBar(binding.toolbar)

          supportActionBar?.setTitleText(getString(R.string.rss_reader_my_channels))
          supportActionBar?.setDisplayHomeAsUpEnabled(closeIcon)
          supportActionBar?.setHomeAsUpIndicator(closeLabelRes)

          setup()

          binding.recyclerView.setHasFixedSize(true)
          binding.recyclerView.adapter = adapter

          scope().launch {
            val channels = get().channels
            // Every change to the channel table re-emits. The list and the subtitle therefore
            // follow moves, imports and resets without a manual refresh.
            channels.database.channelQueries.selectAll().asFlow().mapToList(channels.dispatcher)
              .map { channels.toChannelsItems(it) }
              .collect { channelsItems ->
                adapter.items = channelsItems

                supportActionBar?.let { actionBar ->
                  val channelCount = channelsItems.filterIsInstance<ChannelsItemChannel>().size.takeIf { it != 0 }
                  actionBar.subtitle = channelCount?.toString()
                }
              }
          }

          disposables += binding.fab.clicks().listen {
            addChannel()
          }
          return
        }
      }
    }

    // Reached only when one of the three lookups returned null. The message names the missing
    // view's resource.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_channels, menu)

    menu.inflateMenu(this)

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    // Each branch runs its action and then returns true to mark the item as handled.
    android.R.id.home -> finish().let { true }
    // This request code comes back to onActivityResult, where opmlResult receives it.
    R.id.rssReaderMenuChannelsImport -> opmlOpenFile(631, FileType.ALL, getString(R.string.rss_reader_opml_import)).let { true }
    R.id.rssReaderMenuChannelsExport -> exportOpml().let { true }
    R.id.rssReaderMenuChannelsResetOrder -> {
      scope().launch {
        val rssReader = get()

        withContext(Dispatchers.IO) {
          rssReader.resetOrder()
        }

        binding.recyclerView.postDelayed({
          binding.recyclerView.scrollToPosition(0)
        }, 300)
      }

      true
    }
    else -> super.onOptionsItemSelected(item)
  }
}
