package com.vanniktech.feature.rssreader.channels.search

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import app.cash.sqldelight.rx3.asObservable
import app.cash.sqldelight.rx3.mapToList
import appearance.applySystemBarColors
import appearance.themes
import app.rssreader.ui.BaseActivity
import base.getCloseIcon
import base.getCloseLabelRes
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.jakewharton.rxbinding4.widget.textChanges
import com.vanniktech.rssreader.R
import databinding.RssReaderActivityChannelSearchBinding
import di.rssReader
import extensions.applyTitle
import feedsearch.ChannelSearchResultFound
import feedsearch.ChannelSearchType
import feedsearch.SearchState
import feedsearch.bindChannelSearchResult
import feedsearch.bindEmptyState
import i18n.CountryPreference
import i18n.I18nPreference
import i18n.I18nType
import i18n.LanguagePreference
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import scheduler.Schedulers
import keyboard.showKeyboard
import locale.Country
import locale.Language
import locale.LanguageTag
import util.addDisposable
import util.combineObservables
import util.subscribeNext
import util.titleRes
import java.util.Locale
import java.util.concurrent.TimeUnit

class RssReaderChannelSearchActivity : BaseActivity() {
  lateinit var binding: RssReaderActivityChannelSearchBinding

  /**
   * Lazy because the two delegates are declared below; an eager initializer would run before they
   * are set and receive nulls.
   */
  val adapter by lazy(LazyThreadSafetyMode.NONE) {
    ListDelegationAdapter<List<Any>>(emptyStateAdapter, channelAdapter)
  }

  val emptyStateAdapter = adapterDelegate<SearchState, Any>(R.layout.adapter_item_empty_state) {
    bindEmptyState()
  }

  val channelAdapter = adapterDelegate<ChannelSearchResultFound, Any>(R.layout.rss_reader_adapter_item_channel_search_result) {
    bindChannelSearchResult(this@RssReaderChannelSearchActivity)
  }

  val localeSubject = bk.a_2<I18nPreference>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RssReaderActivityChannelSearchBinding.inflate(layoutInflater)

    val themeManager = themes(this).current(this)

    binding.root.setBackgroundColor(themeManager.backgroundColor)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)

    // A missing or unrecognised type name falls back to CHANNELS.
    val typeName = if (intent?.hasExtra("arg-search-type-name") == true) intent.getStringExtra("arg-search-type-name") else null
    val type = ChannelSearchType.entries.firstOrNull { it.name == typeName } ?: ChannelSearchType.CHANNELS

    supportActionBar?.applyTitle(getString(titleRes(type)))
    supportActionBar?.r(getCloseIcon(this))
    supportActionBar?.q(getCloseLabelRes(this))

    applySystemBarColors(this)

    binding.recyclerView.adapter = adapter
    binding.recyclerView.addDivider()

    val searchLocationLabelRes = when (type.config.i18nType) {
      I18nType.LANGUAGE -> R.string.language
      I18nType.COUNTRY -> R.string.country
    }
    binding.i18nDropDownContainer.setHint(searchLocationLabelRes)

    val rssReaderComponent = rssReader(this)
    // Locale.toString() gives the underscore form, such as "en_US", which may fail to parse; a
    // null result falls back to English or the USA below.
    val localeTagAndroid = Locale.getDefault().toString()
    val defaultLocale = LanguageTag.parse(localeTagAndroid)

    // Logging never blocks the screen; the reporter only decides whether this tag gets logged.
    if (defaultLocale == null && rssReaderComponent.localeReporter.shouldReport(localeTagAndroid)) {
      val message = "Can't get locale from: \"$localeTagAndroid\""
      rssReaderComponent.logger.error("RssReader", message, UnsupportedOperationException(message))
    }

    // Falls back to the language's default country before using the USA.
    val defaultPreference: I18nPreference = when (type.config.i18nType) {
      I18nType.LANGUAGE -> LanguagePreference(defaultLocale?.language ?: Language.ENGLISH)
      I18nType.COUNTRY -> CountryPreference(defaultLocale?.region ?: defaultLocale?.language?.defaultCountry ?: Country.USA)
    }

    val items: List<I18nPreference> = when (type.config.i18nType) {
      I18nType.LANGUAGE -> Language.entries.map { LanguagePreference(it) }
      I18nType.COUNTRY -> Country.entries.map { CountryPreference(it) }
    }.sorted()

    val locationAdapter = ArrayAdapter(
      this,
      R.layout.view_drop_down,
      items,
    )

    binding.i18nDropDown.setAdapter(locationAdapter)

    // The position comes from this adapter's own list, so the item exists.
    binding.i18nDropDown.setOnItemClickListener { _, _, position, _ ->
      localeSubject.b(locationAdapter.getItem(position)!!)
    }

    // Passing false keeps the text change from filtering the drop-down down to this one entry.
    binding.i18nDropDown.setText(defaultPreference.toString(), false)
    // Seeds the preference stream; the combined search below emits nothing until both the query
    // and the preference have a value.
    localeSubject.b(defaultPreference)

    val urlsToIgnore = rssReader(this).database.channelQueries.selectUrls()
      .asObservable(Schedulers.io())
      .mapToList()

    // Searches again whenever the query or the selected language / country changes.
    val searchResults = combineObservables(
      binding.searchEditText.textChanges().map { it.toString() },
      localeSubject,
    )
      .distinctUntilChanged()
      .debounce(250, TimeUnit.MILLISECONDS)
      .switchMapSingle { (query, preference) ->
        rssReader(this).channelSearcher.search(type, query, preference)
      }

    // Channels whose URL is already stored are hidden, and the list refilters whenever the stored
    // URLs change without searching again.
    val disposable = combineObservables(urlsToIgnore, searchResults)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeNext { (urls, results) ->
        adapter.items = results.filterNot { it is ChannelSearchResultFound && it.url in urls }
        // The list is replaced as a whole, so the whole view is refreshed.
        adapter.notifyDataSetChanged()
      }
    disposables.addDisposable(disposable)

    showKeyboard(binding.searchEditText)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    // The toolbar's home button serves as the close button and ends the screen.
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
