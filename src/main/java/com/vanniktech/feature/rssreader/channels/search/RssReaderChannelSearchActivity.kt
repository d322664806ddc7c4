/*
 * Lets the user search for channels by text within a chosen language or country, and lists the
 * results minus channels whose URL is already stored. onCreate sets up the toolbar and a drop-down
 * whose picks go into localeSubject. The query text and that subject are combined, duplicates
 * dropped, debounced by 250 ms, and each pair runs searchRx; switchMapSingle discards a pending
 * search once a newer pair arrives. Results are then combined with the stored channel URLs and
 * pushed on the main thread into a delegation adapter that renders empty-state items and channel
 * results. The subscription is registered in disposables.
 */
package com.vanniktech.feature.rssreader.channels.search

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.extensions.showFailureReasons
import app.rssreader.Failure
import app.rssreader.Success
import app.rssreader.getDatabase
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.jakewharton.rxbinding4.widget.textChanges
import com.vanniktech.rssreader.R
import databinding.RssReaderActivityChannelSearchBinding
import app.rssreader.ui.applyTitle
import feedsearch.ChannelSearchResultFound
import feedsearch.ChannelSearchType
import feedsearch.SearchState
import feedsearch.bindChannelSearchResult
import feedsearch.bindEmptyState
import feedsearch.searchRx
import i18n.CountryPreference
import i18n.I18nPreference
import i18n.I18nType
import i18n.LanguagePreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asObservable
import locale.Country
import locale.Language
import locale.LanguageTag
import app.util.addDisposable
import app.util.getSearchHintResId
import java.util.Locale
import java.util.concurrent.TimeUnit

class RssReaderChannelSearchActivity : BaseActivity() {
  lateinit var binding: RssReaderActivityChannelSearchBinding

  /**
   * Lazy because both delegates are declared below, and property initializers run top to bottom,
   * so building the adapter eagerly would read them before they are set; first access happens in
   * onCreate.
   */
  val adapter by lazy(LazyThreadSafetyMode.NONE) {
    ListDelegationAdapter<List<Any>>(emptyStateAdapter, channelAdapter)
  }

  /**
   * Handles SearchState items in the adapter's list, while channelAdapter handles
   * ChannelSearchResultFound items.
   */
  val emptyStateAdapter = adapterDelegate<SearchState, Any>(R.layout.adapter_item_empty_state) {
    bindEmptyState()
  }

  val channelAdapter = adapterDelegate<ChannelSearchResultFound, Any>(R.layout.rss_reader_adapter_item_channel_search_result) {
    bindChannelSearchResult(this@RssReaderChannelSearchActivity)
  }

  /**
   * A BehaviorSubject replays its latest value, so the default seeded in onCreate reaches
   * combineLatest even though the subscription is made afterwards.
   */
  val localeSubject = BehaviorSubject.create<I18nPreference>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RssReaderActivityChannelSearchBinding.inflate(layoutInflater)

    val themeManager = getDatabase().getThemeStyle(this)

    binding.root.setBackgroundColor(themeManager.background)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)

    // A missing or unrecognised type name falls back to CHANNELS.
    val typeName = if (intent?.hasExtra("arg-search-type-name") == true) intent.getStringExtra("arg-search-type-name") else null
    val type = ChannelSearchType.entries.firstOrNull { it.name == typeName } ?: ChannelSearchType.CHANNELS

    supportActionBar?.applyTitle(getString(type.getSearchHintResId()))
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)

    applySystemBarColors()

    binding.recyclerView.adapter = adapter
    binding.recyclerView.addDivider()

    // The label, default preference and item list all branch on the same I18nType, so the
    // drop-down always offers the kind of preference the search source expects.
    val searchLocationLabelRes = when (type.source.i18nType) {
      I18nType.LANGUAGE -> R.string.language
      I18nType.COUNTRY -> R.string.country
    }
    binding.i18nDropDownContainer.setHint(searchLocationLabelRes)

    val rssReaderComponent = getDatabase()
    val localeTagAndroid = Locale.getDefault().toString()
    val defaultLocale = LanguageTag.parse(localeTagAndroid)

    // An error is logged only when the default locale cannot be parsed and filterNew still returns
    // this tag.
    if (defaultLocale == null && rssReaderComponent.localesFilter.filterNew(listOf(localeTagAndroid)).isNotEmpty()) {
      val message = "Can't get locale from: \"$localeTagAndroid\""
      rssReaderComponent.logScope.error("RssReader", message, UnsupportedOperationException(message))
    }

    // Falls back to the language's default country before using the USA.
    val defaultPreference: I18nPreference = when (type.source.i18nType) {
      I18nType.LANGUAGE -> LanguagePreference(defaultLocale?.language ?: Language.ENGLISH)
      I18nType.COUNTRY -> CountryPreference(defaultLocale?.region ?: defaultLocale?.language?.defaultCountry ?: Country.USA)
    }

    // Items are sorted by I18nPreference's natural ordering before being shown.
    val items: List<I18nPreference> = when (type.source.i18nType) {
      I18nType.LANGUAGE -> Language.entries.map { LanguagePreference(it) }
      I18nType.COUNTRY -> Country.entries.map { CountryPreference(it) }
    }.sorted()

    val locationAdapter = ArrayAdapter(
      this,
      R.layout.view_drop_down,
      items,
    )

    binding.i18nDropDown.setAdapter(locationAdapter)

    // Each pick emits a new preference, which starts a fresh search with the current query.
    binding.i18nDropDown.setOnItemClickListener { _, _, position, _ ->
      localeSubject.onNext(locationAdapter.getItem(position)!!)
    }

    // Passing false sets the text without filtering the drop-down. Setting text does not fire the
    // item listener, so the next line seeds the subject directly.
    binding.i18nDropDown.setText(defaultPreference.toString(), false)
    localeSubject.onNext(defaultPreference)

    // Emits a fresh URL list on IO whenever the channelFilter query's results change. Because it
    // is combined with the search results, the list is refiltered without searching again.
    val urlsToIgnore = getDatabase().rssDatabase.database.channelQueries.channelFilter()
      .asFlow()
      .mapToList(Dispatchers.IO)
      .map { channels -> channels.map { it.url } }
      .asObservable()

    // Searches again whenever the query or the selected language / country changes.
    val searchResults = Observables.combineLatest(
      binding.searchEditText.textChanges().map { it.toString() },
      localeSubject,
    )
      .distinctUntilChanged()
      .debounce(250, TimeUnit.MILLISECONDS)
      .switchMapSingle { (query, preference) ->
        getDatabase().searchRx(type, preference, query)
      }

    // Channels whose URL is already stored are hidden, and the list refilters whenever the stored
    // URLs change without searching again.
    // A failed search shows its reasons (LambdaDispatcher kind 7 is the compiled form).
    val disposable = Observables.combineLatest(urlsToIgnore, searchResults)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onNext = { (urls, result) ->
        when (result) {
          is Success -> {
            // Only found channels are checked against the stored URLs; SearchState items always
            // stay. For example, a result whose feedUrl is already stored is dropped.
            adapter.items = result.data.filterNot { it is ChannelSearchResultFound && it.feedUrl in urls }
            // The whole list is replaced, so the entire adapter is refreshed.
            adapter.notifyDataSetChanged()
          }
          is Failure -> showFailureReasons(result.reasons)
        }
      })
    // Disposing through the activity's disposables ends the search and database streams with the
    // activity.
    disposables.addDisposable(disposable)

    // Opens the keyboard on the search field so typing can start at once.
    KeyboardUtils.showKeyboard(binding.searchEditText)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    // The home button shows the close icon set in onCreate, so pressing it finishes the activity.
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
