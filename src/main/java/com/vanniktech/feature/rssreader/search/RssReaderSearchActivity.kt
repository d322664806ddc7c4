/*
 * Activity that runs a search screen over the RSS feed. onCreate inflates the layout, checks each
 * required child view, builds the binding, starts ads and wires the search field so that, after a
 * pause in typing, the feed view shows the stored filter combined with the typed text. The menu
 * scrolls the feed list back or forward, and home closes the screen. Subscriptions go into the
 * activity's disposables.
 */
package com.vanniktech.feature.rssreader.search

import app.actions.AdsDelegate
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.actions.adsDelegateFactory
import app.opml.ui.opmlResult
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.rssreader.ui.openUrl as openUrlOf
import com.jakewharton.rxbinding4.widget.textChanges
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.billing.BillingFactory
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView
import com.vanniktech.feature.rssreader.showAddRssChannelDialog
import com.vanniktech.rssreader.R
import com.vanniktech.ui.TextInputEditText
import com.vanniktech.ui.Toolbar
import databinding.RssReaderSearchBinding
import app.rssreader.feed.FeedItemListener
import app.rssreader.feed.StatusBarInformation
import java.util.concurrent.TimeUnit
import keyboard.KeyboardUtils
import kotlin.LazyThreadSafetyMode.NONE
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import menus.tintIcons
import uikit.currentPosition
import uikit.scrollToItem

public class RssReaderSearchActivity : BaseActivity(), FeedItemListener {
  /**
   * Built on first access without synchronization, so it should only be touched from the main
   * thread.
   */
  @JvmField val adsDelegateLazy = lazy(NONE) { adsDelegateFactory.create() }
  /**
   * The interactor is created with the activity's disposables, so its work is tied to them.
   */
  @JvmField val purchaseInteractorLazy = lazy(NONE) { with(BillingFactory) { createRemoveAds(disposables) } }
  @JvmField var binding: RssReaderSearchBinding? = null

  /**
   * The first read of this property creates the delegate.
   */
  override val adsDelegate: AdsDelegate get() = adsDelegateLazy.value

  // Hands the purchase interactor to callers that look it up by service name.
  override fun getSystemService(name: String): Any? =
    if (name == "system-service-rss-reader-ads-purchase-interactor") purchaseInteractorLazy.value else super.getSystemService(name)

  public override fun onItemOpened(statusBarInformation: StatusBarInformation): Unit = Unit

  /**
   * Before the URL opens, the action bar shows the search title and a close icon with its content
   * description.
   */
  public override fun openUrl(url: String) {
    supportActionBar?.let { it.applyTitle(getString(R.string.action_search)) }
    supportActionBar?.setHomeAsUpIndicator(this.closeIcon)
    supportActionBar?.setHomeActionContentDescription(this.closeLabelRes)
    openUrlOf(url)
  }

  public override fun onRetry() {
    // The dialog's subscription is kept so it ends with the other disposables.
    disposables += showAddRssChannelDialog()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // super runs first, and the subscription for any OPML result is then kept with the others.
    disposables += opmlResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = layoutInflater.inflate(R.layout.rss_reader_activity_search, null, false)
    // Holds the ID currently being looked up. Each found view moves it to the next one, so the
    // exception names the first missing view. For example, if the banner is found but rssFeedView
    // is not, it names rssFeedView.
    var missingId = R.id.bannerView
    val bannerView = ViewBindings.findChildViewById<BannerView>(view, R.id.bannerView) as BannerView?
    if (bannerView != null) {
      missingId = R.id.rssFeedView
      val rssFeedView = ViewBindings.findChildViewById<RssReaderFeedView>(view, R.id.rssFeedView) as RssReaderFeedView?
      if (rssFeedView != null) {
        missingId = R.id.searchEditText
        val searchEditText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.searchEditText) as TextInputEditText?
        if (searchEditText != null) {
          missingId = R.id.toolbar
          val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) as Toolbar?
          if (toolbar != null) {
            // The cast requires the layout root to be a LinearLayout.
            this.binding = RssReaderSearchBinding(view as LinearLayout, bannerView, rssFeedView, searchEditText, toolbar)
            val binding = this.binding!!

            // The action runs only when this disposable is disposed, setting RESULT_OK and
            // finishing.
            disposables += Disposable.fromAction {
                setResult(RESULT_OK)
                finish()
              }

            val themeManager = getDatabase().getThemeStyle(this)

            // The theme background is applied before the root becomes the content view.
            binding.root.setBackgroundColor(themeManager.background)
            setContentView(binding.root)
            setSupportActionBar(binding.toolbar)

            applySystemBarColors()

            // startAds may return null, and only a non-null subscription is kept.
            adsDelegate.startAds(
                this,
                binding.bannerView,
                purchaseInteractorLazy.value,
                getDatabase().bannerAdUnit,
                getDatabase().interstitialAdUnit,
                true
              )?.let { disposables += it }

            binding.rssFeedView.bind(this, null, false)

            val filter = getDatabase().settings.getFilter()

            // Blank or whitespace-only text is skipped, so clearing the field leaves the last
            // filter in place. Consecutive equal values are dropped.
            val textChanges = binding.searchEditText.textChanges()
              .filter { it.trim().isNotEmpty() }
              .distinctUntilChanged()
            // Debouncing runs on the computation scheduler, so observeOn must move results back to
            // the main thread before the feed view is touched. For example, typing "ab" within 300
            // ms yields one filter for "ab", and the query keeps any surrounding spaces.
            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()

            // The stored filter with the typed terms is shown in the feed.
            disposables += textChanges.debounce(SEARCH_DEBOUNCE_MILLIS, unit, scheduler)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeBy { binding.rssFeedView.filter(filter.withSearchQuery(it.toString())) }

            KeyboardUtils.showKeyboard(binding.searchEditText)
            return
          }
        }
      }
    }

    // Reached only when one of the view lookups above returned null.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_search, menu)
    menu.tintIcons(this)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> true.also { finish() }
      R.id.rssReaderMenuSearchActivityBefore -> true.also {
        // binding!! assumes onCreate finished building the binding.
        binding!!.rssFeedView.binding.recyclerView.apply {
          val index = currentPosition()

          // This keeps the target index at zero or above: index 5 scrolls to 4, and index 0 stays
          // at 0.
          val previous = (index - 1).coerceAtLeast(0)

          scrollToItem(previous)
        }
      }
      R.id.rssReaderMenuSearchActivityNext -> true.also { binding!!.rssFeedView.scrollToNextItem() }
      else -> super.onOptionsItemSelected(item)
    }
  }

  companion object {
    const val DEFAULT_REQUEST_CODE = 0
    // The wait after the last key press before the feed is filtered.
    private const val SEARCH_DEBOUNCE_MILLIS = 300L
  }
}
