/*
 * Adds, opens and deletes RSS channels from a BaseActivity. showAddRssChannelDialog shows an
 * action sheet and routes the chosen action to URL entry, OPML import or a channel search screen.
 * openChannel either asks the user for a directory, with ActionDispatcher handling the choice, or
 * passes the channel straight to openFeed, which puts the feed action behind a premium check. Each
 * returned CompositeDisposable is created at once and gets subscriptions later from callbacks, so
 * disposing it also drops work started after the call returned. deleteChannel asks for
 * confirmation first and then deletes in lifecycleScope.
 */
package com.vanniktech.feature.rssreader

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.vanniktech.feature.billing.PremiumGate
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.showActionSheet
import app.rssreader.ActionDispatcher
import app.rssreader.FeedActionFunction
import app.rssreader.allProducts
import app.rssreader.deleteChannels
import app.rssreader.getDatabase
import app.rssreader.unlimitedFeedsProduct
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import feedsearch.ChannelSearchType
import app.cache.strategy.FetchParameters
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.rssreader.ui.ActionListener
import app.rssreader.ui.AnimationType
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.openContentPicker
import app.rssreader.ui.overrideTransition
import app.rssreader.ui.showConfirmDialogNoCancel
import app.util.addDisposable
import app.util.getSearchHintResId
import app.util.setupAddChannelAction

/**
 * The container is returned before the user picks anything, and only the URL action adds a
 * subscription to it afterwards.
 */
fun BaseActivity.showAddRssChannelDialog(): CompositeDisposable {
  lateinit var disposable: CompositeDisposable

  disposable = CompositeDisposable()

  // Actions are URL entry, OPML import, then one per ChannelSearchType entry in declaration order,
  // so with three search types the sheet lists five actions.
  showActionSheet(
    title = getString(R.string.rss_reader_add_rss_channel),
    actions = listOf<Action>(ActionAddRssChannelUrl, ActionAddImportOpml)
      .plus(
        ChannelSearchType.entries
          .map { searchType -> ActionSearchType(rssReaderChannelSearchTypeName = searchType.name, title = getString(searchType.getSearchHintResId())) },
      ),
    delegate = object : ActionListener { override fun onActionSelected(action: Action) {
    // Only the three action types listed in the sheet can arrive here, and anything else reaches
    // error, which throws IllegalStateException.
    when (action) {
      is ActionAddRssChannelUrl -> setupAddChannelAction().also { disposable.addDisposable(it) }
      is ActionAddImportOpml -> openContentPicker(
        // Request code for the OPML import result.
        631,
        MimeType.ALL,
        getString(R.string.rss_reader_opml_import),
      )

      is ActionSearchType -> {
        // The search type travels as its enum name string, so the receiving activity has to map
        // the name back to a ChannelSearchType.
        val intent = Intent(this@showAddRssChannelDialog, RssReaderChannelSearchActivity::class.java)
          .putExtra("arg-ui-animation-type", 1)
          .putExtra("arg-search-type-name", action.rssReaderChannelSearchTypeName)
        startActivity(intent, null)
        // This comes after startActivity so the modal transition applies to the launch just made.
        overrideTransition(AnimationType.MODALLY)
      }

      else -> error("Should never happen.")
    }
  } },
  )

  return disposable
}

/**
 * skipFetch goes to ActionDispatcher as reload on the directory path and to addFeedUrl on the
 * direct path.
 */
fun BaseActivity.openChannel(
  url: String,
  skipFetch: Boolean,
  directoriesEnabled: Boolean,
): CompositeDisposable {
  val disposable: CompositeDisposable

  if (directoriesEnabled) {
    disposable = CompositeDisposable()

    val db = getDatabase(this)
    // The leading null adds a no-directory choice, so with two stored directories the sheet shows
    // four actions: create, none, and the two directories.
    val directories = listOf(null) + db.rssDatabase.database.directoryQueries.all().executeAsList()

    showActionSheet(
      title = getString(R.string.group_name),
      actions = listOf<Action>(ActionCreateDirectory) + directories.map { ActionAssociateDirectoryForChannel(directoryId = it?.id, directoryName = it?.name) },
      delegate = ActionDispatcher(
        target = disposable,
        context = this,
        url = url,
        reload = skipFetch,
      ),
    )
  } else {
    // With directories disabled the URL is added with a null directory and opened right away.
    disposable = openFeed(this, getDatabase(this).addFeedUrl(url, null, skipFetch))
  }

  return disposable
}

/**
 * The callback uses the same disposable it was given, so work started by FeedActionFunction after
 * the purchase check is tied to the returned container.
 */
fun openFeed(baseActivity: BaseActivity, fetchParameters: FetchParameters): CompositeDisposable {
  val disposable = CompositeDisposable()

  // Without a premium requirement the purchase check is skipped.
  disposable.addDisposable(
    with(PremiumGate) {
      baseActivity.requirePremium(
        checkPurchase = fetchParameters.premiumRequirement(),
        premium = allProducts,
        feature = unlimitedFeedsProduct,
        onPurchased = { FeedActionFunction(baseActivity, fetchParameters, disposable, 0).invoke() as Disposable },
      )
    },
  )

  return disposable
}

fun BaseActivity.deleteChannel(
  channelId: String,
  channelTitle: String,
) {
  // Both the title and the message put the channel title into generic delete strings.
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
    // The launch is bound to the activity lifecycle, so leaving the activity cancels a deletion
    // that has not finished yet.
    lifecycleScope.launch { deleteChannelCoroutine(channelId) }
  }
}

private suspend fun BaseActivity.deleteChannelCoroutine(channelId: String) {
  val db = getDatabase(this)
  val channelIds = listOf(channelId)
  val channelRepository = db.rssDatabase
  // The delete runs on the dispatcher the repository supplies rather than on the caller's context.
  withContext(channelRepository.dispatcher) {
    channelRepository.deleteChannels(channelIds)
  }
}
