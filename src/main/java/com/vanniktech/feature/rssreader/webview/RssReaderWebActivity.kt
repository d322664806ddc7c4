/*
 * Shows one web page in a themed WebView, built from a `RssReaderWeb` extra; the activity finishes
 * at once if the extra is absent. `onCreate` builds the view binding by hand and installs two
 * clients. The chrome client collects distinct JavaScript console errors and drives the refresh
 * spinner from load progress. The web view client does four jobs: it turns back presses into
 * WebView history steps, marks the item read after a successful load, logs load errors, and hands
 * non-http links to other apps. The collected errors feed the options menu, where
 * `onPrepareOptionsMenu` shows the errors item only once `invalidateOptionsMenu` has run after a
 * new error.
 */
package com.vanniktech.feature.rssreader.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import android.app.DownloadManager
import android.content.ClipboardManager
import android.net.Uri
import androidx.core.content.getSystemService
import app.http.UrlEquality
import app.rssreader.HttpStatusFailureReason
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.Orientation
import app.rssreader.ui.TextZoomActionListener
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.rssreader.ui.coloredSpannable
import app.rssreader.ui.openUrl
import app.rssreader.ui.shareTextAndFile
import app.rssreader.ui.showAlertDialog
import app.extensions.showFailureReasons
import app.settings.FeedLogger
import app.callbacks2.BillingLambda
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityWebBinding
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.vanniktech.feature.legal.WebView
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb
import com.vanniktech.rssreader.R
import com.vanniktech.ui.ActionCustom
import com.vanniktech.ui.ActionTextZoom
import com.vanniktech.ui.SwipeRefreshLayout
import com.vanniktech.ui.Toolbar
import com.vanniktech.ui.copyToClipboard
import com.vanniktech.ui.showActionSheet
import androidx.viewbinding.ViewBindings.findChildViewById
import app.settings.Separator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import menus.tintIcons
import app.preferences2.TextZoom
import app.preferences2.TextZoomComparator

class RssReaderWebActivity : BaseActivity() {
  /**
   * Set in `onCreate` and reset to null by the disposable added there, so the progress, pause and
   * resume callbacks read it with null checks and do nothing once it is cleared.
   */
  internal var binding: RssReaderActivityWebBinding? = null
  private lateinit var rssReaderWeb: RssReaderWeb
  /**
   * Distinct console error messages in arrival order; they are shown joined by newlines in the
   * errors dialog and are never cleared while the activity lives.
   */
  private val errorMessages = ArrayList<String>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing or wrongly typed extra finishes the activity before any view is built, so the
    // lateinit `rssReaderWeb` is only read after this point.
    rssReaderWeb = intent.getParcelableExtra<Parcelable>("arg-web") as? RssReaderWeb ?: run {
      finish()
      return
    }

    // Inflated without a parent; each required child is then looked up, and a missing one throws a
    // NullPointerException naming its resource ID.
    val rssReaderActivityWeb = layoutInflater.inflate(R.layout.rss_reader_activity_web, null, false) as LinearLayout
    val swipeRefreshLayout = findChildViewById<SwipeRefreshLayout>(rssReaderActivityWeb, R.id.swipeRefreshLayout) ?: run {
      val resourceName = rssReaderActivityWeb.resources.getResourceName(R.id.swipeRefreshLayout)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val toolbar = findChildViewById<Toolbar>(rssReaderActivityWeb, R.id.toolbar) ?: run {
      val resourceName = rssReaderActivityWeb.resources.getResourceName(R.id.toolbar)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val webView = findChildViewById<WebView>(rssReaderActivityWeb, R.id.webView) ?: run {
      val resourceName = rssReaderActivityWeb.resources.getResourceName(R.id.webView)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    val activityBinding = RssReaderActivityWebBinding(rssReaderActivityWeb, swipeRefreshLayout, toolbar, webView)
    binding = activityBinding

    // Clearing `binding` when the activity's disposables are disposed is what lets later callbacks
    // detect that the views are gone.
    disposables += Disposable.fromAction { binding = null }

    // Read once; its background colour fills both the root and the WebView, and `isDark` picks the
    // darkening mode below.
    val theme = getDatabase().getThemeStyle(this)

    activityBinding.root.setBackgroundColor(theme.background)

    setContentView(activityBinding.root)
    setSupportActionBar(toolbar)
    supportActionBar?.applyTitle(rssReaderWeb.title)
    supportActionBar?.subtitle = rssReaderWeb.subtitle
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)
    supportActionBar?.setHomeAsUpIndicator(this.closeIcon)

    applySystemBarColors()

    with(webView) {
      setBackgroundColor(theme.background)
      val isDarkMode = theme.isDark
      // Algorithmic darkening is preferred and is only set on API Q or higher; FORCE_DARK is used
      // only on WebViews that lack algorithmic darkening.
      if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, isDarkMode)
        }
      } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        WebSettingsCompat.setForceDark(settings, if (isDarkMode) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF)
      }

      // Registering the WebView routes long presses to `onCreateContextMenu`, which inspects the
      // hit-test result there.
      registerForContextMenu(this)
      webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
          // Returning false for the non-error levels leaves those messages to the default
          // handling, while ERROR messages are recorded and reported as handled.
          val handled = when (consoleMessage.messageLevel()) {
            null,
            ConsoleMessage.MessageLevel.TIP,
            ConsoleMessage.MessageLevel.LOG,
            ConsoleMessage.MessageLevel.WARNING,
            ConsoleMessage.MessageLevel.DEBUG,
            -> false
            ConsoleMessage.MessageLevel.ERROR -> {
              val message = consoleMessage.message()

              // A repeated message is ignored, so the menu is only invalidated when a new error
              // arrives; the first error makes the errors item appear.
              if (!errorMessages.contains(message)) {
                errorMessages.add(message)
                invalidateOptionsMenu()
              }

              true
            }
          }

          return handled
        }

        override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
          super.onProgressChanged(view, newProgress)

          // Progress can arrive after the binding is cleared, in which case it is dropped.
          val b = binding ?: return
          val refreshLayout = b.swipeRefreshLayout as SwipeRefreshLayout
          // Example: progress 30 turns the spinner on if it is off, a later 60 changes nothing,
          // and 100 turns it off.
          if (newProgress == 100) {
            refreshLayout.isRefreshing = false
          } else if (newProgress < 100 && !refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = true
          }
        }
      }

      // One shared instance, so that adding and removing below always refer to the same callback.
      val backPressCallback = BackPressCallback(activityBinding)
      webViewClient = object : WebViewClient() {
        // Set by `onReceivedError` and read and reset by `onPageFinished`, so an error affects
        // only the load it happened in.
        var loadFailed = false

        override fun doUpdateVisitedHistory(view: android.webkit.WebView?, url: String?, isReload: Boolean) {
          super.doUpdateVisitedHistory(view, url, isReload)

          // The callback is only registered while there is history to go back to, so on the first
          // page a back press falls through and closes the activity.
          if ((activityBinding.webView as WebView).canGoBack()) {
            onBackPressedDispatcher.addCallback(backPressCallback)
          } else {
            backPressCallback.remove()
          }
        }

        override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
          super.onPageFinished(view, url)
          val itemId = rssReaderWeb.id

          // The flag is reset before the early return, so the next load starts unflagged even when
          // this one had no item ID.
          val failed = loadFailed
          loadFailed = false
          if (itemId == null || failed) {
            return
          }

          // Only an item with an ID, loaded without error and flagged for it, is marked read, in a
          // coroutine tied to the activity's lifecycle.
          if (rssReaderWeb.markItemAsReadWhenOpening) {
            lifecycleScope.launch {
              getDatabase().rssDatabase.markItemAsRead(itemId)
            }
          }
        }

        override fun onReceivedError(view: android.webkit.WebView?, request: WebResourceRequest?, error: WebResourceError?) {
          super.onReceivedError(view, request, error)

          loadFailed = true

          val errorCode = error?.errorCode
          val description = error?.description
          val message = "onReceivedError $request -> Error code: $errorCode Description: $description"

          // Codes in `ignoredErrorCodes` are logged as warnings; any other code, or a null error,
          // is logged as an error with an exception attached.
          if (errorCode in ignoredErrorCodes) {
            FeedLogger.logger(this@RssReaderWebActivity).warn("RssWebView", message)
          } else {
            FeedLogger.logger(this@RssReaderWebActivity).error("RssWebView", message, IllegalStateException(message))
          }
        }

        override fun onReceivedHttpError(view: android.webkit.WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
          super.onReceivedHttpError(view, request, errorResponse)

          val webUrl = request.url.toString()

          // Only an HTTP error for the page's own URL is shown to the user; for example, a 404 on
          // an image inside the page triggers nothing.
          if (UrlEquality.sameUrl(webUrl, rssReaderWeb.url)) {
            showFailureReasons(listOf(HttpStatusFailureReason(rssReaderWeb.url, errorResponse.statusCode, false, IllegalArgumentException("Failed to get $webUrl"))))
          }
        }

        @SuppressLint("QueryPermissionsNeeded")
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
          val actionView = Intent(Intent.ACTION_VIEW)
          actionView.data = request.url
          // Returning false lets the WebView load http and https itself. Other schemes open an
          // external activity when one resolves; otherwise the WebView is left to try them.
          return if (listOf("https", "http").any { it == request.url.scheme }) {
            false
          } else {
            if (actionView.resolveActivity(this@RssReaderWebActivity.packageManager) != null) {
              this@RssReaderWebActivity.startActivity(actionView)
              true
            } else {
              false
            }
          }
        }
      }

      with(settings) {
        javaScriptEnabled = true
        // The saved text zoom percentage applies, or 100 when none is stored.
        textZoom = getDatabase().settings.textZoom ?: 100
        // Pinch zooming is allowed while the on-screen zoom buttons stay hidden.
        builtInZoomControls = true
        displayZoomControls = false
      }
    }

    // Loads the page once initially and again on every swipe to refresh.
    disposables += swipeRefreshLayout.refreshes()
      .startWithItem(Unit)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy {
        (activityBinding.webView as WebView).loadUrl(rssReaderWeb.url)
      }
  }

  override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
    super.onCreateContextMenu(menu, v, menuInfo)

    menu.tintIcons(this)

    if (v is android.webkit.WebView) {
      val target = v.hitTestResult
      val url = target.extra
      // An image wrapped in a link (SRC_IMAGE_ANCHOR_TYPE) counts as an image, just like a bare
      // image.
      val isImage = target.type == android.webkit.WebView.HitTestResult.IMAGE_TYPE || target.type == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE

      val textColor = getDatabase().getThemeStyle(this@RssReaderWebActivity).onSurface

      if (isImage && url != null) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www")) {
          val parsedUrl = UrlEquality.parseUrl(url)
          if (parsedUrl != null && parsedUrl.host != "localhost") {
            menu.setHeaderTitle(coloredSpannable(textColor, url))

            // Download, copy and share get IDs and orders 1 to 3; each listener returns true to
            // consume the click.
            menu.add(0, 1, 1, coloredSpannable(textColor, this.getString(R.string.download))).setOnMenuItemClickListener { downloadImage(url) }
            menu.add(0, 2, 2, coloredSpannable(textColor, this.getString(R.string.copy))).setOnMenuItemClickListener { getSystemService<ClipboardManager>()?.copyToClipboard(url); true }
            menu.add(0, 3, 3, coloredSpannable(textColor, this.getString(R.string.share))).setOnMenuItemClickListener { shareTextAndFile(text = url); true }
          }
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_web_activity, menu)

    menu.tintIcons(this)

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val handled = when (item.itemId) {
      R.id.rssReaderMenuWebActivityErrors -> {
        // The dialog is titled with the page subtitle and lists every collected error on its own
        // line.
        showAlertDialog(rssReaderWeb.subtitle, FeedLogger.textFormatter(this).joinWithSeparator(Separator.NEW_LINE, errorMessages))
        true
      }
      R.id.rssReaderMenuWebActivityShare -> {
        shareTextAndFile(text = rssReaderWeb.shareText)
        true
      }
      R.id.rssReaderMenuWebActivityWebsite -> {
        openUrl(rssReaderWeb.url)
        true
      }
      R.id.rssReaderMenuWebActivityTextZoom -> {
        // The current zoom is marked selected. Example: at 125, `distinctBy` drops the unselected
        // preset 125, leaving five entries; at 110 all six remain.
        val current = TextZoom(getDatabase().settings.textZoom ?: 100, isSelected = true)
        val presets = listOf(50, 75, 100, 125, 150).map { TextZoom(it, isSelected = false) }

        // The current value comes first so that it wins over an equal preset.
        (listOf(current) + presets)
          .distinctBy { it.value }
          .sortedWith(TextZoomComparator<TextZoom>())
          .map { ActionTextZoom(it.value, it.isSelected) }
          .let {
            // The custom-value action is listed before the zoom choices.
            showActionSheet(
              this@RssReaderWebActivity.getString(R.string.text_size),
              listOf(ActionCustom) + it,
              // BillingLambda kind 9 saves the chosen zoom (10 to 500 percent) and applies it to the
              // WebView, if it still exists.
              TextZoomActionListener(
                BillingLambda(this@RssReaderWebActivity, 9),
                this@RssReaderWebActivity,
              ),
              Orientation.FLOW,
            )
          }

        true
      }
      // The home button shows the close icon set in `onCreate` and simply finishes the activity.
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }

    return handled
  }

  /**
   * Forwards the pause to the WebView, or does nothing if the binding was already cleared.
   */
  override fun onPause() {
    super.onPause()

    (binding?.webView as WebView?)?.onPause()
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // The errors item is visible only once at least one console error has been recorded.
    menu.findItem(R.id.rssReaderMenuWebActivityErrors).isVisible = errorMessages.isNotEmpty()

    // Returning true keeps the menu displayed.
    return true
  }

  /**
   * Forwards the resume to the WebView, or does nothing if the binding was already cleared.
   */
  override fun onResume() {
    super.onResume()

    (binding?.webView as WebView?)?.onResume()
  }

  /**
   * Created enabled; each back press it receives moves the WebView one step back in its history.
   */
  class BackPressCallback(
    private val binding: RssReaderActivityWebBinding,
  ) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      (binding.webView as WebView).goBack()
    }
  }

  /** The image's download goes to the system's download manager, which shows its progress. */
  private fun downloadImage(url: String): Boolean {
    // If the download service is unavailable, nothing is enqueued, yet true is still returned so
    // the menu click counts as handled.
    getSystemService<DownloadManager>()?.enqueue(
      DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED),
    )
    return true
  }

  companion object {
    /**
     * Error codes treated as expected load failures, such as a timeout or a failed host lookup,
     * which `onReceivedError` logs as warnings instead of errors.
     */
    val ignoredErrorCodes: Set<Int> = setOf(
      WebViewClient.ERROR_CONNECT,
      WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,
      WebViewClient.ERROR_HOST_LOOKUP,
      WebViewClient.ERROR_PROXY_AUTHENTICATION,
      WebViewClient.ERROR_REDIRECT_LOOP,
      WebViewClient.ERROR_TIMEOUT,
      WebViewClient.ERROR_TOO_MANY_REQUESTS,
      WebViewClient.ERROR_UNKNOWN,
      WebViewClient.ERROR_UNSUPPORTED_SCHEME,
    )
  }
}
