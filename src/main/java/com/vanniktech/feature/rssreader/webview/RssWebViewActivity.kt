/*
 * Shows a web page, named by intent extras, in a WebView inside a localized activity with a
 * toolbar, styled by the selected overlay. onCreate finishes at once unless both title and URL are
 * given. Otherwise it wires a chrome client that shows or hides the progress bar with a
 * transition, and a view client that can mark the item as read after the page finishes loading.
 * The menu shares the link or opens it outside the app, and back first steps through WebView
 * history. Subscriptions collect in compositeDisposable until onDestroy clears them.
 */
package com.vanniktech.feature.rssreader.webview

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.vanniktech.feature.isUsingNightMode
import com.vanniktech.feature.languages.localized
import com.vanniktech.feature.optStringExtra
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityWebViewBinding
import com.vanniktech.feature.rssreader.getRssDependencies
import com.vanniktech.feature.rssreader.selectedOverlayStyle
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.ui.SnackbarDeleteUndo
import com.vanniktech.ui.finishTransition
import com.vanniktech.ui.openUrl
import com.vanniktech.ui.setText
import com.vanniktech.ui.share
import com.vanniktech.ui.styledAttributeColor
import com.vanniktech.ui.supportActionBarIcClose
import com.vanniktech.ui.tintIcons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RssWebViewActivity : AppCompatActivity() {
  /**
   * Only assigned when both extras are present.
   */
  internal lateinit var binding: RssReaderActivityWebViewBinding

  private lateinit var title: String
  private lateinit var url: String

  internal val compositeDisposable = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Applied before super.onCreate and setContentView, so the inflated views pick up the overlay
    // style.
    theme.applyStyle(selectedOverlayStyle(), true)
    super.onCreate(savedInstanceState)

    val title = intent.getStringExtra(ARG_TITLE)
    val url = intent.getStringExtra(ARG_URL)
    // A missing title or URL ends the activity before any layout is inflated.
    if (title == null || url == null) {
      finish()
      return
    }

    this.title = title
    this.url = url
    binding = RssReaderActivityWebViewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.apply {
      setText(title)
      setHomeAsUpIndicator(supportActionBarIcClose())
      setHomeActionContentDescription(R.string.close)
    }

    // Dark rendering is forced only when the app is in night mode and this WebView supports the
    // feature.
    if (isUsingNightMode() && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
      WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_ON)
    }

    binding.webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, progress: Int) {
        super.onProgressChanged(view, progress)

        // Progress reaching 100 hides the bar. Running transitions are ended first, on API 23 and
        // up only, so the new transition starts cleanly.
        if (progress == PROGRESS_LOADED) {
          val group: ViewGroup = binding.root
          if (Build.VERSION.SDK_INT >= 23) {
            TransitionManager.endTransitions(group)
          }
          TransitionManager.beginDelayedTransition(group)
          binding.progressBar.visibility = View.GONE
        } else if (progress < PROGRESS_LOADED && binding.progressBar.visibility == View.GONE) {
          val group: ViewGroup = binding.root
          if (Build.VERSION.SDK_INT >= 23) {
            TransitionManager.endTransitions(group)
          }
          TransitionManager.beginDelayedTransition(group)
          binding.progressBar.visibility = View.VISIBLE
        }
      }
    }

    binding.webView.webViewClient = object : WebViewClient() {
      // Once true, later onPageFinished calls skip marking. onReceivedError also sets it, so a
      // load that fails first never marks the item.
      private var showMarkAsRead = false

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Without an item id, nothing is marked.
        val id = intent.optStringExtra(ARG_ITEM_ID)
        if (id != null && !showMarkAsRead) {
          val markItemAsReadWhenOpening = getRssDependencies().preferences.markItemAsReadWhenOpening
          if (markItemAsReadWhenOpening) {
            showMarkAsRead = true
            // Observed on the main thread because the snackbar touches views. The undo
            // subscription also goes into the composite, so both are disposed on destroy.
            compositeDisposable += database.markAsRead(id)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeThrowing {
                SnackbarDeleteUndo(
                  view = binding.root,
                  deletionText = getString(R.string.rss_reader_marked_as_read),
                  onUndo = { compositeDisposable += database.markAsUnread(id).subscribeThrowing {} },
                )
              }
          }
        }
      }

      // Links with schemes other than http(s) are handed to a matching app.
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = request.url

        // For example, a mailto: link with an app that handles it is started and returns true, so
        // the WebView skips it. Http(s) links, or schemes no app handles, return false and load in
        // the WebView.
        return if (request.url.scheme !in listOf("https", "http") && intent.resolveActivity(packageManager) != null) {
          startActivity(intent)
          true
        } else {
          false
        }
      }

      override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        showMarkAsRead = true
      }
    }
    // Enabled before loadUrl, so the first page runs with JavaScript.
    binding.webView.settings.javaScriptEnabled = true
    binding.webView.loadUrl(url)
  }

  override fun onBackPressed() {
    if (binding.webView.canGoBack()) {
      binding.webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_web_view_activity, menu)
    // Icons are tinted with colorOnPrimary.
    menu.tintIcons(styledAttributeColor(com.google.android.material.R.attr.colorOnPrimary))

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.rssReaderMenuWebViewActivityShare -> {
        // Title and the starting URL, separated by a newline, not the page currently shown.
        share("$title\n$url")
        true
      }
      R.id.rssReaderMenuWebViewActivityWebsite -> {
        // Opens the starting URL, even after navigating within the WebView.
        openUrl(url)
        true
      }
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun finish() {
    super.finish()
    // Runs after super.finish, so the home button and the early exit in onCreate both get the
    // closing transition.
    finishTransition()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops pending mark-as-read and undo work.
    compositeDisposable.clear()
  }

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(newBase)
    // Passes an empty configuration through the override below, so the base context is localized.
    applyOverrideConfiguration(Configuration())
  }

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    // Every override configuration is localized before it is applied.
    super.applyOverrideConfiguration(overrideConfiguration.localized(this))
  }

  companion object {
    const val ARG_URL = "arg-url"
    const val ARG_TITLE = "arg-title"
    const val ARG_ITEM_ID = "arg-item-id"

    /**
     * WebChromeClient reports progress from 0 to 100, and 100 means loaded.
     */
    const val PROGRESS_LOADED = 100
  }
}
