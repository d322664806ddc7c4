package com.vanniktech.feature.rssreader.search

import app.actions.AdsDelegate
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import app.rssreader.ui.BaseActivity
import base.getCloseIcon
import base.getCloseLabelRes
import base.getPosition
import base.scrollTo
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.billing.Billing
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
import app.packet.CloseableUtils
import opml.OpmlResultHandler
import app.rssreader.RssReaderUtils
import rxutil.addDisposable
import rxutil.subscribeOnNext
import app.settings.ExportDialogHelper
import app.settings.FeedLogger
import textinput.TextChangeObservable
import views.ViewFinder

public class RssReaderSearchActivity : BaseActivity(), FeedItemListener {
  @JvmField val adsDelegateLazy = lazy(NONE) { AdsDelegate() }
  @JvmField val purchaseInteractorLazy = lazy(NONE) { Billing(this) }
  @JvmField var binding: RssReaderSearchBinding? = null

  override fun getAdsDelegate(): AdsDelegate = adsDelegateLazy.value

  // Hands the purchase interactor to callers that look it up by service name.
  override fun getSystemService(name: String): Any? =
    if (name == "system-service-rss-reader-ads-purchase-interactor") purchaseInteractorLazy.value else super.getSystemService(name)

  /**
   * Intentionally does nothing on this screen.
   */
  public override fun onItemOpened(statusBarInformation: StatusBarInformation): Unit = Unit

  public override fun openUrl(url: String) {
    supportActionBar?.let { ViewFinder.applyTitle(it, getString(R.string.action_search)) }
    supportActionBar?.setHomeAsUpIndicator(this.getCloseIcon())
    supportActionBar?.setHomeActionContentDescription(this.getCloseLabelRes())
  }

  public override fun onRetry() {
    addDisposable(disposables, showAddRssChannelDialog(this))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Super runs first, then the OPML result is handled and its disposable is tracked with the
    // others.
    super.onActivityResult(requestCode, resultCode, data)
    addDisposable(
      disposables,
      OpmlResultHandler.handle(this, requestCode, resultCode, data)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = layoutInflater.inflate(R.layout.rss_reader_activity_search, null, false)
    // Each successful lookup advances missingId to the next view, so the thrown message names the
    // first absent child; for example, if bannerView is found but rssFeedView is not, the message
    // names rssFeedView.
    var missingId = R.id.bannerView
    val bannerView = ViewFinder.findChildView(R.id.bannerView, view) as BannerView?
    if (bannerView != null) {
      missingId = R.id.rssFeedView
      val rssFeedView = ViewFinder.findChildView(R.id.rssFeedView, view) as RssReaderFeedView?
      if (rssFeedView != null) {
        missingId = R.id.searchEditText
        val searchEditText = ViewFinder.findChildView(R.id.searchEditText, view) as TextInputEditText?
        if (searchEditText != null) {
          missingId = R.id.toolbar
          val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as Toolbar?
          if (toolbar != null) {
            // The inflated root must be a LinearLayout, or this cast throws.
            this.binding = RssReaderSearchBinding(view as LinearLayout, bannerView, rssFeedView, searchEditText, toolbar)
            // Safe to assert here because the binding was assigned on the line above.
            val binding = this.binding!!

            addDisposable(
              disposables,
              gj.e_2 {
                setResult(RESULT_OK)
                finish()
              }
            )

            val themeManager = FeedLogger.preferences(this).themeManager(this)

            binding.root.setBackgroundColor(themeManager.backgroundColor())
            setContentView(binding.root)
            // Until this runs, supportActionBar is null, which openUrl tolerates through its safe
            // calls.
            setSupportActionBar(binding.toolbar)

            ExportDialogHelper.setUp(this)

            addDisposable(
              disposables,
              getAdsDelegate().startAds(
                this,
                binding.bannerView,
                purchaseInteractorLazy.value,
                RssReaderUtils.getDatabase(this).bannerAdUnitId,
                RssReaderUtils.getDatabase(this).interstitialAdUnitId,
                true
              )
            )

            binding.rssFeedView.bind(this, null, false)

            val filter = RssReaderUtils.getDatabase(this).filterStore.currentFilter()

            // The predicate is true only when the text holds at least one non-whitespace
            // character.
            val textChanges = rj.h_2(
              rj.u_2(TextChangeObservable(binding.searchEditText)) { it.trim().isNotEmpty() }
            )
            val unit = TimeUnit.MILLISECONDS
            val scheduler = ak.a_2.b
            if (unit == null) {
              throw NullPointerException("unit is null")
            }
            if (scheduler == null) {
              throw NullPointerException("scheduler is null")
            }

            addDisposable(
              disposables,
              subscribeOnNext(rj.f_2(textChanges, unit, scheduler).i(fj.a_2.a())) { filter.search(it.toString()) }
            )

            // Called last, once the views are inflated and attached as the content view.
            KeyboardUtils.showKeyboard(binding.searchEditText)
            return
          }
        }
      }
    }

    // Reached only when a required child view is missing; the ID is turned into its resource name
    // for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_search, menu)
    CloseableUtils.setupMenu(menu, this)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Returning true marks the press as handled after the screen is closed.
      android.R.id.home -> true.also { finish() }
      R.id.rssReaderMenuSearchActivityBefore -> true.also {
        binding!!.rssFeedView.binding.recyclerView.apply {
          val index = getPosition()

          // Clamped so the first item stays at 0 instead of going to -1; index 5 gives 4, and
          // index 0 gives 0.
          val previous = (index - 1).coerceAtLeast(0)

          scrollTo(previous)
        }
      }
      R.id.rssReaderMenuSearchActivityNext -> true.also { binding!!.rssFeedView.scrollToNextItem() }
      else -> super.onOptionsItemSelected(item)
    }
  }

  companion object {
    const val DEFAULT_REQUEST_CODE = 0
  }
}
