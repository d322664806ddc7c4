/*
 * Shows one feed item in a reading-mode screen. onCreate reads the reading-mode argument from the
 * intent, loads the matching item from the database, and finishes at once unless both the argument
 * and a non-blank pruned description exist. It then styles the toolbar and background, downloads
 * the header image, loads the body text off the main thread, may mark the item as read, and starts
 * ads. The menu callbacks read the readingMode field that onCreate assigns only after its checks
 * pass. Subscriptions and jobs are collected in disposables.
 */
package com.vanniktech.feature.rssreader.readingmode

import app.actions.AdsDelegate
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.actions.adsDelegateFactory
import app.rssreader.getDatabase
import app.rssreader.readingmode.ReadingModeTextLoader
import app.rssreader.ui.AnimationType
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.rssreader.ui.openUrl
import app.rssreader.ui.overrideTransition
import app.rssreader.ui.shareTextAndFile
import app.util.addJobDisposable
import com.vanniktech.feature.billing.BillingFactory
import com.vanniktech.feature.rssreader.RssReaderFeedOpeningReadingMode
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity
import com.vanniktech.rssreader.R
import image.download.getImageLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import menus.tintIcons
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.select.NodeFilter
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.rssreader.ReadingModeText
import app.storage.TextUtils2
import viewbinding.RssReaderReadingModeBinding

class RssReaderReadingModeActivity : BaseActivity() {
  val adsController: AdsDelegate by lazy(NONE) { adsDelegateFactory.create() }
  val billingManager by lazy(NONE) { with(BillingFactory) { createRemoveAds(disposables) } }

  /**
   * Assigned only after onCreate passes its early exit; the menu callbacks read it, and reading it
   * before assignment throws UninitializedPropertyAccessException.
   */
  internal lateinit var readingMode: RssReaderFeedOpeningReadingMode

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val readingModeFeed = intent.getParcelableExtra<Parcelable>("arg-reading-mode") as? RssReaderFeedOpeningReadingMode
    val database = getDatabase()
    // A missing extra or an unknown id gives a null item, which later makes readingModeText null.
    val item = readingModeFeed?.id?.let { database.feedRepository.itemQueries.byId(it).executeAsOneOrNull() }

    val description = TextUtils2.blankToNull(item?.description)
    val prunedDescription = TextUtils2.blankToNull(item?.prunedDescription)
    // A ReadingModeText is built only when the pruned description is non-blank; the full
    // description is optional. For example, description "   " with pruned description "Hello"
    // gives ReadingModeText(null, "Hello").
    val readingModeText = prunedDescription?.let {
      val html = description?.let { text ->
        val document = Jsoup.parse(text)
        // Strips every image from the description.
        document.filter(
          NodeFilter { node, _ ->
            if (node.nameIs("img")) NodeFilter.FilterResult.REMOVE else NodeFilter.FilterResult.CONTINUE
          },
        )
        document.html()
      }

      ReadingModeText(html, prunedDescription)
    }

    // Either value being null ends the screen before any view is inflated.
    if (readingModeFeed == null || readingModeText == null) {
      finish()
      return
    }

    readingMode = readingModeFeed

    val binding = RssReaderReadingModeBinding.inflate(layoutInflater)

    val theme = getDatabase().getThemeStyle(this)
    binding.root.setBackgroundColor(theme.background)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.applyTitle(readingMode.title)
    supportActionBar?.subtitle = readingMode.subtitle
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)

    applySystemBarColors()

    // Uses the large image URL and falls back to the small one; both the download job and the
    // image request are added to disposables.
    readingMode.image?.let { image ->
      disposables.addJobDisposable(
        getDatabase().databaseCleanUp.download(image.largeUrl ?: image.smallUrl) { result ->
          disposables += getImageLoader().request(result).loadInto(binding.imageView)
        },
      )
    }

    binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, readingMode.fontSizeTitle)
    binding.title.text = readingMode.title

    // ReadingModeTextLoader runs on the io scheduler, and its result is set on the text view on
    // the main thread.
    disposables += Observable.fromCallable(ReadingModeTextLoader(readingModeText))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(onNext = { text ->
        binding.text.text = text as CharSequence
      })

    // The database write runs in a coroutine on lifecycleScope, which ties it to this activity's
    // lifecycle.
    if (readingMode.markItemAsReadWhenOpening) {
      lifecycleScope.launch {
        val currentDatabase = getDatabase(this@RssReaderReadingModeActivity)
        currentDatabase.rssDatabase.markItemAsRead(readingMode.id)
      }
    }

    // startAds may return null, so only a non-null result is added to disposables.
    adsController.startAds(
      activity = this,
      bannerView = binding.bannerView,
      billing = billingManager,
      bannerAdUnit = getDatabase().bannerAdUnit,
      fullScreenAdUnit = getDatabase().interstitialAdUnit,
      showFullScreen = true,
    )?.let { disposables += it }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_reading_mode_activity, menu)
    menu.tintIcons(this)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Handled items return true; unknown ids fall through to the superclass.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    R.id.rssReaderMenuReadingModeActivityShare -> {
      shareTextAndFile(text = readingMode.shareText)
      true
    }
    R.id.rssReaderMenuReadingModeActivityWebsite -> {
      // When rssReaderWeb is null nothing opens but the click still counts as handled;
      // onPrepareOptionsMenu hides the item in that case.
      readingMode.rssReaderWeb?.let {
        if (it.useInAppBrowser) {
          val transitionType = AnimationType.MODALLY

          // The in-app browser receives the web argument and an animation-type extra of 1, and the
          // transition is overridden after the start.
          startActivity(
            Intent(this, RssReaderWebActivity::class.java)
              .putExtra("arg-ui-animation-type", 1)
              .putExtra("arg-web", it),
            null,
          )

          overrideTransition(transitionType)
        } else {
          openUrl(it.url)
        }
      }
      true
    }
    // The home button shows the close icon set in onCreate, so it finishes the screen.
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    val websiteMenuItem = menu.findItem(R.id.rssReaderMenuReadingModeActivityWebsite)
    websiteMenuItem.isVisible = readingMode.rssReaderWeb != null
    return true
  }

  companion object {
    const val DEFAULT_INT = 0
  }
}
