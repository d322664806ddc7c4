package com.vanniktech.feature.rssreader

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.vanniktech.feature.billing.PremiumGate
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity
import com.vanniktech.rssreader.R
import com.vanniktech.ui.BottomSheetActions
import app.rssreader.ActionDispatcher
import core.allProducts
import core.feedActionFunction
import core.getDatabase
import core.unlimitedFeedsProduct
import disposables.CompositeDisposable
import feedsearch.ChannelSearchType
import app.cache.strategy.FetchParameters
import files.FileType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.rssreader.ui.AnimationType
import app.rssreader.ui.BaseActivity
import ui.openContentPicker
import ui.overrideTransition
import ui.showConfirmDialogNoCancel
import util.addDisposable
import util.getSearchHintResId
import util.setupAddChannelAction

fun BaseActivity.showAddRssChannelDialog(): CompositeDisposable {
  lateinit var disposable: CompositeDisposable

  // Created before the sheet is shown because the listener adds subscriptions to it later, when an
  // action is picked.
  disposable = CompositeDisposable()

  // The fixed actions come first, then one search action per ChannelSearchType in enum order.
  BottomSheetActions.showVerticalActionSheet(
    context = this,
    title = getString(R.string.rss_reader_add_rss_channel),
    actions = listOf(ActionAddRssChannelUrl, ActionAddImportOpml)
      .plus(
        ChannelSearchType.entries
          .map { searchType -> ActionSearchType(searchTypeName = searchType.name, name = getString(searchType.getSearchHintResId())) },
      ),
  ) { action ->
    when (action) {
      is ActionAddRssChannelUrl -> setupAddChannelAction().also { disposable.addDisposable(it) }
      is ActionAddImportOpml -> openContentPicker(
        // Request code for the OPML import result.
        631,
        FileType.ALL,
        getString(R.string.rss_reader_opml_import),
      )

      is ActionSearchType -> {
        val intent = Intent(this, RssReaderChannelSearchActivity::class.java)
          .putExtra("arg-ui-animation-type", 1)
          .putExtra("arg-search-type-name", action.searchTypeName)
        startActivity(intent, null)
        overrideTransition(AnimationType.MODALLY)
      }

      else -> error("Should never happen.")
    }
  }

  // Returned before any action is picked; the caller owns it.
  return disposable
}

fun BaseActivity.openChannel(
  url: String,
  skipFetch: Boolean,
  directoriesEnabled: Boolean,
): CompositeDisposable {
  val disposable: CompositeDisposable

  if (directoriesEnabled) {
    disposable = CompositeDisposable()

    val db = getDatabase()
    // The leading null entry is the option to keep the channel outside any directory.
    val directories = listOf(null) + db.database.directoryQueries.selectAll().executeAsList()

    BottomSheetActions.showVerticalActionSheet(
      context = this,
      title = getString(R.string.group_name),
      actions = listOf(ActionCreateDirectory) + directories.map { ActionAssociateDirectoryForChannel(directoryId = it?.directoryId, name = it?.name) },
      listener = ActionDispatcher(
        disposable = disposable,
        context = this,
        channelLink = url,
        skipFetch = skipFetch,
      ),
    )
  } else {
    // Without directories the feed is added with no directory and opened right away.
    disposable = openFeed(this, getDatabase().addFeedUrl(channelLink = url, directoryId = null, skipFetch = skipFetch))
  }

  return disposable
}

fun openFeed(baseActivity: BaseActivity, fetchParameters: FetchParameters): CompositeDisposable {
  val disposable = CompositeDisposable()

  // When skipFetch is true the premium check is skipped.
  disposable.addDisposable(
    PremiumGate.requirePremium(
      activity = baseActivity,
      skipCheck = fetchParameters.skipFetch,
      allProducts = allProducts,
      unlockProduct = unlimitedFeedsProduct,
      successFunction = { baseActivity.feedActionFunction(disposable, it, fetchParameters) },
    ),
  )

  return disposable
}

fun BaseActivity.deleteChannel(
  channelId: String,
  channelTitle: String,
) {
  val titleRes = getString(R.string.dialog_delete_generic_title, channelTitle)
  val messageRes = getString(R.string.dialog_delete_generic_message, channelTitle)
  val positive = getString(R.string.yes)
  val negative = getString(R.string.no)

  showConfirmDialogNoCancel(
    titleRes,
    messageRes,
    positive,
    negative,
  ) {
    // Deletion runs in the activity's lifecycleScope, so it is cancelled if the activity is
    // destroyed first.
    lifecycleScope.launch { deleteChannelCoroutine(channelId) }
  }
}

private suspend fun BaseActivity.deleteChannelCoroutine(channelId: String) {
  val db = getDatabase()
  val channelIds = listOf(channelId)
  val channelRepository = db.channelRepository
  // Removal runs on the repository's own dispatcher.
  withContext(channelRepository.dispatcher) {
    channelRepository.removeAll(channelIds)
  }
}
