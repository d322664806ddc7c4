/*
 * Shows the stored blocked words as a list and lets the user add or remove them. onCreate inflates
 * the layout, sets up the toolbar, and then collects a SQLDelight query flow of every blocked
 * word. Each change to the database rebuilds the adapter list, with the explanation row placed
 * first. Adding goes through a dialog opened from the FAB, and removing happens when a row is
 * tapped. Both only write to the database inside lifecycleScope, and the list then refreshes
 * through that same flow rather than by editing the adapter directly.
 */
package com.vanniktech.feature.rssreader.blockedwords

import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.ItemDiffCallback
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.settings.FeedLogger
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.vanniktech.rssreader.R
import com.vanniktech.ui.ExtendedFab
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.RecyclerView
import com.vanniktech.ui.Toolbar
import items.BlockedWordItem
import items.BlockedWordsExplanationItem
import items.BlockedWordsItem
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.launch

class RssReaderBlockedWordsActivity : BaseActivity() {
  /**
   * The explanation row binds no data, so whatever it shows comes entirely from its layout.
   */
  private val explanationAdapter = adapterDelegate<BlockedWordsExplanationItem, BlockedWordsItem>(R.layout.rss_reader_adapter_item_blocked_words_explanation) {
  }

  private val blockedWordAdapter = adapterDelegate<BlockedWordItem, BlockedWordsItem>(R.layout.rss_reader_adapter_item_blocked_word) {
    bind {
      (itemView as PrimaryTextView).text = item.blockedWord.word
      // Tapping a row deletes that word straight away, with no confirmation step.
      itemView.setOnClickListener {
        // The word is read before the coroutine starts, so the delete targets the row as it was
        // when tapped, even if the view is later rebound to another item.
        val word = item.blockedWord.word
        lifecycleScope.launch {
          getDatabase(context).rssDatabase.removeBlockedWord(word)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.rss_reader_activity_blocked_words, null, false)
    // findViewById returns null when the ID is missing from the inflated layout, and the exception
    // message then names the missing resource.
    val fab: ExtendedFab = view.findViewById(R.id.fab)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.fab)))
    val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerView)))
    val toolbar: Toolbar = view.findViewById(R.id.toolbar)
      ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.toolbar)))

    val root = view as LinearLayout
    val themeStyle = FeedLogger.dependencies(this).getThemeStyle(this)
    root.setBackgroundColor(themeStyle.background)
    setContentView(root)
    setSupportActionBar(toolbar)
    supportActionBar?.applyTitle(getString(R.string.rss_reader_blocked_words))
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)
    applySystemBarColors()

    // Each delegate handles one item type, so an explanation item and a word item each go to their
    // own layout.
    val listDelegateAdapter = AsyncListDifferDelegationAdapter(ItemDiffCallback<BlockedWordsItem> { it }, explanationAdapter, blockedWordAdapter)
    recyclerView.adapter = listDelegateAdapter

    // The collection is tied to lifecycleScope, and mapToList runs the query on
    // repository.dispatcher.
    lifecycleScope.launch {
      val repository = getDatabase(this@RssReaderBlockedWordsActivity).rssDatabase
      val blockedWords = repository.database.blockedWordQueries.selectAll().asFlow().mapToList(repository.dispatcher)
      blockedWords.collect { words ->
        // The explanation always comes first, followed by every blocked word.
        listDelegateAdapter.items = listOf(BlockedWordsExplanationItem) + words.map { BlockedWordItem(it) }
      }
    }

    disposables += fab.clicks().subscribe {
      // Every FAB click creates a fresh EditText and dialog, so no earlier input carries over.
      val input = EditText(this)
      AlertDialog.Builder(this)
        .setTitle(R.string.rss_reader_blocked_words)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ ->
          val word = input.text.toString()
          lifecycleScope.launch {
            getDatabase(this@RssReaderBlockedWordsActivity).rssDatabase.addBlockedWord(word)
          }
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The up button shows the close icon, and pressing it finishes the activity; returning true
      // marks the event as handled.
      android.R.id.home -> {
        finish()

        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }
}
