/*
 * Shows bundled legal pages in a WebView whose colors follow the app theme and whose back press
 * walks the page history. ThemedWebViewClient ties the parts together. On each history update it
 * registers BackPressCallback on the hosting activity's dispatcher when there is a page to go back
 * to, and removes it otherwise. On each finished page load it runs a script that recolors links,
 * text and background from the current theme.
 */
package com.vanniktech.feature.legal

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.vanniktech.ui.Color
import com.vanniktech.ui.getActivity
import app.settings.FeedLogger
import app.rssreader.ui.BaseActivity

internal class LegalWebView(
  context: Context,
  attrs: AttributeSet?,
) : WebView(context, attrs) {
  init {
    // Transparent, so the container's themed background shows through until the page script sets
    // the body colors.
    val textColor = com.vanniktech.ui.Color.TRANSPARENT
    setBackgroundColor(textColor.argb)

    webChromeClient = WebChromeClient()
    // JavaScript must stay on, because onPageFinished themes the page through a javascript: URL.
    settings.javaScriptEnabled = true

    settings.builtInZoomControls = true
    settings.displayZoomControls = false

    val backPressCallback = BackPressCallback(this)
    val activity = context.getActivity()
    webViewClient = ThemedWebViewClient(context, activity, this, backPressCallback)
  }

  internal class BackPressCallback(private val webView: LegalWebView) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      webView.goBack()
    }
  }

  internal class ThemedWebViewClient(
    private val context: Context,
    private val activity: BaseActivity,
    private val webView: LegalWebView,
    private val backPress: BackPressCallback,
  ) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
      super.doUpdateVisitedHistory(view, url, isReload)

      // With the callback removed on the first page, the activity's normal back handling takes
      // over and can close the screen.
      if (webView.canGoBack()) {
        activity.onBackPressedDispatcher.addCallback(backPress)
      } else {
        backPress.remove()
      }
    }

    override fun onPageFinished(view: WebView, url: String?) {
      super.onPageFinished(view, url)

      val theme = FeedLogger.dependencies(context).getThemeStyle(activity)
      val anchorTextColor = Color(theme.primary).toCssColor()
      val textColor = Color(theme.onSurface).toCssColor()
      val backgroundColor = Color(theme.background).toCssColor()

      view.loadUrl(
        """
          |javascript:(function() {
          |  var elements = document.getElementsByTagName('a');
          |
          |  for (var i = 0; i < elements.length; i++) {
          |    elements[i].style.color = '$anchorTextColor';
          |  }
          |
          |  document.getElementById("body").style.color = '$textColor';
          |  document.getElementById("body").style.backgroundColor = '$backgroundColor';
          |})()
        """.trimMargin(),
      )
    }
  }
}
