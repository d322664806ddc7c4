/*
 * Lists the user's subscribed channels, directories and recommendations in one RecyclerView and
 * lets them add, reorder, reset, import and export channels. onCreate builds the view binding by
 * hand. It then collects a SQLDelight flow of the channel directory query, maps each emission to
 * ChannelsItem rows and hands them to an AsyncListDifferDelegationAdapter. That adapter diffs each
 * new list and sends every row to the delegate registered for its type. Moves and order resets
 * write to the database on the IO dispatcher, and the activity afterwards only schedules a delayed
 * scroll. RxJava subscriptions for the fab, the add dialog and OPML results are collected in
 * disposables.
 */
package com.vanniktech.feature.rssreader.channels

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings.findChildViewById
import com.jakewharton.rxbinding4.view.clicks
import menus.tintIcons
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import io.reactivex.rxjava3.kotlin.plusAssign
import com.vanniktech.feature.rssreader.RssRecommendation
import app.rssreader.MoveDirection
import app.rssreader.move
import app.rssreader.exportOpml
import app.rssreader.ResetOrderSuspend
import app.rssreader.getDatabase
import app.rssreader.channels.ChannelViewBinding
import app.rssreader.channels.ChannelsBindingAction
import app.rssreader.channels.EmptyStateBinding
import app.rssreader.channels.DisposeAction
import app.actions.DelegateLambda
import app.callbacks2.ViewBindingCallback
import viewbinding.DrawerItemBinding
import com.vanniktech.ui.PrimaryTextView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import binding.EmptyStateBinding as EmptyStateItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.rssreader.showAddRssChannelDialog
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.rssreader.R
import androidx.constraintlayout.widget.ConstraintLayout
import com.vanniktech.ui.ExtendedFab
import com.vanniktech.ui.RecyclerView
import com.vanniktech.ui.Toolbar
import app.channels.items.ChannelsItem
import app.channels.items.ChannelsItemChannel
import app.channels.items.ChannelsItemDiffCallback
import app.channels.items.ChannelsItemDirectory
import app.channels.items.ChannelsItemDrawerItemPreview
import app.channels.items.ChannelsItemEmptyState
import app.channels.items.ChannelListItemChannelHeader
import app.channels.items.CustomOrderable
import app.channels.items.ChannelsItemRecommendations
import app.channels.items.ChannelsItemTitle
import app.settings.FeedLogger
import app.rssreader.ui.applySystemBarColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import binding.RssReaderActivityChannelsBinding
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.EmptyStateInfo
import app.rssreader.ui.EmptyStateListener
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.rssreader.ui.openContentPicker
import app.opml.ui.opmlResult
import com.vanniktech.ui.MimeType

class RssReaderChannelsActivity : BaseActivity(), EmptyStateListener {
  /**
   * Assigned only in onCreate, and only once all three child views are found; reading it earlier
   * throws UninitializedPropertyAccessException.
   */
  lateinit var binding: RssReaderActivityChannelsBinding

  /**
   * The lazy block runs on first access, after construction, so the delegate properties declared
   * below are already set. An eager initializer here would read them as null. NONE skips locking,
   * so this must only be touched from the main thread, as onCreate and move do.
   */
  private val adapter by lazy(LazyThreadSafetyMode.NONE) {
    AsyncListDifferDelegationAdapter(
      ChannelsItemDiffCallback,
      // recommendationAdapter binds single recommendations inside the recommendations row's own
      // list (DispatchHandler 4); its items are no ChannelsItem, so it is not registered here.
      emptyStateAdapter,
      drawerPreviewAdapter,
      titleAdapter,
      channelNameAdapter,
      recommendationsAdapter,
      directoryAdapter,
      channelsAdapter,
    )
  }

  val recommendationAdapter = adapterDelegate<RssRecommendation, RssRecommendation>(R.layout.rss_reader_adapter_item_recommendation) {
    bindRecommendation(this@RssReaderChannelsActivity)
  }

  val emptyStateAdapter = adapterDelegate<ChannelsItemEmptyState, ChannelsItem>(R.layout.adapter_item_empty_state) {
    bindEmptyState()
  }

  val drawerPreviewAdapter = adapterDelegate<ChannelsItemDrawerItemPreview, ChannelsItem>(R.layout.rss_reader_adapter_item_drawer_item_preview) {
    bindDrawerItemPreview(this@RssReaderChannelsActivity)
  }

  val titleAdapter = adapterDelegate<ChannelsItemTitle, ChannelsItem>(R.layout.rss_reader_adapter_item_title) {
    bindTitle()
  }

  /**
   * Reuses the title layout of titleAdapter; only the text set in bindHeader differs.
   */
  val channelNameAdapter = adapterDelegate<ChannelListItemChannelHeader, ChannelsItem>(R.layout.rss_reader_adapter_item_title) {
    bindHeader()
  }

  val recommendationsAdapter = adapterDelegate<ChannelsItemRecommendations, ChannelsItem>(R.layout.rss_reader_adapter_item_recommendations) {
    bindRecommendations(this@RssReaderChannelsActivity)
  }

  val directoryAdapter = adapterDelegate<ChannelsItemDirectory, ChannelsItem>(R.layout.rss_reader_adapter_item_directory) {
    bindDirectory(this@RssReaderChannelsActivity)
  }

  val channelsAdapter = adapterDelegate<ChannelsItemChannel, ChannelsItem>(R.layout.rss_reader_adapter_item_channel) {
    bindChannel(this@RssReaderChannelsActivity)
  }

  /**
   * Passes the rows currently shown to the database move, so the move works from the on-screen
   * order; before the first emission it passes an empty list. The scroll is scheduled only after
   * the write has finished, plus 300 ms.
   */
  fun move(direction: MoveDirection, item: CustomOrderable) {
    lifecycleScope.launch {
      val rssReader = getDatabase(this@RssReaderChannelsActivity)
      val items = adapter.items ?: emptyList()

      withContext(Dispatchers.IO) {
        rssReader.move(item, items, direction)
      }

      // Channels inside a directory don't scroll the list.
      val isInDirectory = item is ChannelsItemChannel && item.channel.directoryId != null

      if (direction == MoveDirection.TOP && !isInDirectory) {
        binding.recyclerView.postDelayed({
          binding.recyclerView.scrollToPosition(0)
        }, 300)
      } else if (direction == MoveDirection.BOTTOM && !isInDirectory) {
        binding.recyclerView.postDelayed({
          // With 12 rows this scrolls to position 11, the last row.
          binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        }, 300)
      }
    }
  }

  /**
   * Nothing in this class shows the fab again after this.
   */
  override fun onEmptyStateSelected(emptyStateInfo: EmptyStateInfo) {
    binding.fab.hide()
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Every activity result reaches opmlResult, whatever its request code; the returned
    // subscription joins the activity's other disposables.
    disposables += opmlResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The root is inflated without a parent and must be a ConstraintLayout, or the cast below
    // throws ClassCastException.
    val view = layoutInflater.inflate(R.layout.rss_reader_activity_channels, null, false)
    // Tracks the next view to look up, so the exception names the first absent one. For example,
    // if fab and recyclerView are found but toolbar is not, missingId is R.id.toolbar.
    var missingId = R.id.fab
    val fab = findChildViewById<ExtendedFab>(view, R.id.fab)
    if (fab != null) {
      missingId = R.id.recyclerView
      val recyclerView = findChildViewById<RecyclerView>(view, R.id.recyclerView)
      if (recyclerView != null) {
        missingId = R.id.toolbar
        val toolbar = findChildViewById<Toolbar>(view, R.id.toolbar)
        if (toolbar != null) {
          binding = RssReaderActivityChannelsBinding(view as ConstraintLayout, fab, recyclerView, toolbar)

          val themeStyle = FeedLogger.dependencies(this).getThemeStyle(this)

          binding.root.setBackgroundColor(themeStyle.background)

          setContentView(binding.root)

          // Must come before the supportActionBar calls below; without it supportActionBar is null
          // and the ?. calls would silently do nothing.
          setSupportActionBar(binding.toolbar)

          supportActionBar?.title = getString(R.string.rss_reader_my_channels)
          supportActionBar?.setHomeAsUpIndicator(closeIcon)
          supportActionBar?.setHomeActionContentDescription(closeLabelRes)

          applySystemBarColors()

          binding.recyclerView.setHasFixedSize(true)
          binding.recyclerView.adapter = adapter

          // Runs until lifecycleScope is cancelled. Each query emission replaces the whole item
          // list, and the differ works out which rows changed.
          lifecycleScope.launch {
            val channels = getDatabase(this@RssReaderChannelsActivity).rssDatabase
            channels.database.channelQueries.channelDirectory().asFlow().mapToList(channels.dispatcher)
              .map { channels.toChannelsItems(it) }
              .collect { channelsItems ->
                adapter.items = channelsItems

                supportActionBar?.let { actionBar ->
                  val channelCount = channelsItems.filterIsInstance<ChannelsItemChannel>().size.takeIf { it != 0 }
                  actionBar.subtitle = channelCount?.toString()
                }
              }
          }

          disposables += binding.fab.clicks().subscribe {
            addChannel()
          }
          // Success path; skips the exception below.
          return
        }
      }
    }

    // Reached only when one of the three view lookups returned null.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_channels, menu)

    menu.tintIcons(this)

    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Each handled branch runs its action and then yields true through let; unknown ids fall through
   * to the superclass.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> finish().let { true }
    // The picked file comes back through onActivityResult, which hands it to opmlResult.
    R.id.rssReaderMenuChannelsImport -> openContentPicker(631, MimeType.ALL, getString(R.string.rss_reader_opml_import)).let { true }
    R.id.rssReaderMenuChannelsExport -> exportOpml(this).let { true }
    // Returns true at once while the reset runs in the coroutine; once the reset finishes, the
    // list scrolls to the top after 300 ms.
    R.id.rssReaderMenuChannelsResetOrder -> {
      lifecycleScope.launch {
        val rssReader = getDatabase(this@RssReaderChannelsActivity)

        withContext(Dispatchers.IO) {
          ResetOrderSuspend(rssReader)()
        }

        binding.recyclerView.postDelayed({
          binding.recyclerView.scrollToPosition(0)
        }, 300)
      }

      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  /**
   * Opens the add-channel sheet; its subscription ends with the activity.
   */
  fun addChannel() {
    disposables += showAddRssChannelDialog()
  }

  companion object {
    const val INITIAL_INDEX = 0
    const val MARKER = 0
    const val DEFAULT_INDEX = 0
  }
}

private fun AdapterDelegateViewHolder<RssRecommendation>.bindRecommendation(activity: RssReaderChannelsActivity) {
  ChannelViewBinding(activity, 0).invoke(this)
}

/**
 * The empty-state binding is built once per view holder, and each bind reuses it for the new item.
 */
private fun AdapterDelegateViewHolder<ChannelsItemEmptyState>.bindEmptyState() {
  val holder = EmptyStateBinding(EmptyStateItemBinding.inflate(itemView), this, 0)
  bind { holder.invoke(it) }
}

private fun AdapterDelegateViewHolder<ChannelsItemRecommendations>.bindRecommendations(activity: RssReaderChannelsActivity) {
  ChannelsBindingAction(activity, 1).invoke(this)
}

private fun AdapterDelegateViewHolder<ChannelsItemChannel>.bindChannel(activity: RssReaderChannelsActivity) {
  ChannelViewBinding(activity, 1).invoke(this)
}

private fun AdapterDelegateViewHolder<ChannelsItemDirectory>.bindDirectory(activity: RssReaderChannelsActivity) {
  DelegateLambda(activity, 7).invoke(this)
}

/**
 * A drawer item shown in the list; its recycled holder drops the icon load of the item it showed.
 */
private fun AdapterDelegateViewHolder<ChannelsItemDrawerItemPreview>.bindDrawerItemPreview(activity: RssReaderChannelsActivity) {
  val holder = DrawerItemBinding.bind(itemView)
  // One CompositeDisposable per view holder is shared by the recycle action and the callback, so
  // whatever the callback adds is what the recycle action acts on.
  val compositeDisposable = CompositeDisposable()
  onViewRecycled(DisposeAction(compositeDisposable, 0))
  val callback = ViewBindingCallback(activity, this, compositeDisposable, holder, 4)
  bind { callback.invoke(it) }
}

private fun AdapterDelegateViewHolder<ChannelsItemTitle>.bindTitle() {
  // Looked up once per view holder; requireViewById throws if the layout has no title view. The
  // bound item's data is ignored, and the text is always the same string.
  val title = itemView.requireViewById<PrimaryTextView>(R.id.title)
  bind { title.setText(R.string.rss_reader_recommendations) }
}

private fun AdapterDelegateViewHolder<ChannelListItemChannelHeader>.bindHeader() {
  // Same lookup as bindTitle, on the same layout, but with the subscribed-channels heading.
  val title = itemView.requireViewById<PrimaryTextView>(R.id.title)
  bind { title.setText(R.string.rss_reader_subscribed_channels) }
}
