package com.vanniktech.feature.rssreader.readingmode

import app.actions.AdsDelegate
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.rssreader.ui.AnimationType
import app.rssreader.ui.BaseActivity
import base.getCloseIcon
import base.getCloseLabelRes
import base.openUrl
import base.overrideTransition
import base.shareTextAndFile
import com.vanniktech.feature.billing.Billing
import com.vanniktech.feature.rssreader.RssReaderFeedOpeningReadingMode
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity
import com.vanniktech.rssreader.R
import extensions.setupMenu
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import scheduler.Schedulers
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.select.NodeFilter
import reactive.plusAssign
import reactive.subscribeNext
import app.rssreader.ReadingModeText
import app.rssreader.RssReaderUtils
import app.settings.ExportDialogHelper
import app.settings.FeedLogger
import strings.blankToNull
import viewbinding.RssReaderReadingModeBinding
import views.setTitleText

class RssReaderReadingModeActivity : BaseActivity() {
  val adsController by lazy(NONE) { AdsDelegate(this) }
  val billingManager by lazy(NONE) { Billing(this) }

  lateinit var readingMode: RssReaderFeedOpeningReadingMode

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val readingModeFeed = intent.getParcelableExtra<Parcelable>("arg-reading-mode") as? RssReaderFeedOpeningReadingMode
    val database = RssReaderUtils.getDatabase(this)
    val item = readingModeFeed?.id?.let { database.sqlDatabase.feedRepository.queryItem(it).executeAsOneOrNull() }

    val description = item?.description.blankToNull()
    val prunedDescription = item?.prunedDescription.blankToNull()
    // Reading mode needs a pruned description. The full description is only an optional richer
    // source, so a blank description still yields text.
    val readingModeText = prunedDescription?.let {
      val html = description?.let { text ->
        val document = Jsoup.parse(text)
        // Strips every image from the description.
        document.filter(
          NodeFilter { node, _ ->
            if (node.nameIs("img")) NodeFilter.FilterResult.REMOVE else NodeFilter.FilterResult.CONTINUE
          },
        )
        // Serializes the image-free document back to HTML. This is what gets rendered when it
        // exists.
        document.html()
      }

      ReadingModeText(html, prunedDescription)
    }

    // Finishes before setContentView when the extra is missing, the item is not in the database,
    // or the item has no non-blank pruned description. In that case readingMode stays unset and
    // nothing is shown.
    if (readingModeFeed == null || readingModeText == null) {
      finish()
      return
    }

    readingMode = readingModeFeed

    val binding = RssReaderReadingModeBinding.inflate(layoutInflater)

    // The theme background is applied to the root before it becomes the content view.
    val theme = FeedLogger.from(this).theme(this)
    binding.root.setBackgroundColor(theme.backgroundColor())
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setTitleText(readingMode.title)
    supportActionBar?.subtitle = readingMode.subtitle
    supportActionBar?.setHomeAsUpIndicator(getCloseIcon())
    supportActionBar?.setHomeActionContentDescription(getCloseLabelRes())

    ExportDialogHelper.setUp(this)

    // Uses the large image URL when present, otherwise the small one.
    readingMode.image?.let { image ->
      disposables += RssReaderUtils.getDatabase(this).imageLoader.load(image.largeUrl ?: image.smallUrl) { bitmap ->
        binding.imageView.setImageBitmap(bitmap)
      }
    }

    binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, readingMode.fontSizeTitle)
    binding.title.text = readingMode.title

    disposables += Observable.fromCallable {
      // Prefers the image-stripped full HTML and falls back to the pruned description. Parsing
      // runs on the io scheduler; only the text assignment runs on the main thread.
      HtmlCompat.fromHtml(readingModeText.html ?: readingModeText.prunedDescription, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeNext { text ->
        binding.text.text = text
      }

    // Runs on every onCreate, so a recreated activity marks the item again.
    if (readingMode.markItemAsReadWhenOpening) {
      lifecycleScope.launch {
        val currentDatabase = RssReaderUtils.getDatabase(this@RssReaderReadingModeActivity)
        currentDatabase.rssDatabase.markAsOpened(readingMode.id)
      }
    }

    disposables += adsController.startAds(
      activity = this,
      bannerView = binding.bannerView,
      billing = billingManager,
      bannerAdUnit = RssReaderUtils.getDatabase(this).bannerAdUnit,
      fullScreenAdUnit = RssReaderUtils.getDatabase(this).interstitialAdUnit,
      showFullScreen = true,
    )
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_reading_mode_activity, menu)
    menu.setupMenu(this)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    R.id.rssReaderMenuReadingModeActivityShare -> {
      shareTextAndFile(readingMode.shareText)
      true
    }
    R.id.rssReaderMenuReadingModeActivityWebsite -> {
      readingMode.rssReaderWeb?.let {
        if (it.useInAppBrowser) {
          val transitionType = AnimationType.MODALLY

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
    // The home indicator is shown as a close icon, so it finishes instead of navigating up.
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    val websiteMenuItem = menu.findItem(R.id.rssReaderMenuReadingModeActivityWebsite)
    // Hides the website action when there is no web target. The selection handler still
    // null-checks and returns true either way.
    websiteMenuItem.isVisible = readingMode.rssReaderWeb != null
    return true
  }

  companion object {
    const val DEFAULT_INT = 0
  }
}
