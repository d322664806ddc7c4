/*
 * Shows the bundled privacy policy page in a themed LegalWebView under a toolbar whose home button
 * closes the screen. onCreate inflates the layout, looks up both views, paints the root with the
 * theme background, installs the toolbar as action bar and only then loads the asset page.
 */
package com.vanniktech.feature.legal.privacypolicy

import androidx.viewbinding.ViewBindings.findChildViewById
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import com.vanniktech.feature.legal.LegalWebView
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Toolbar
import app.settings.FeedLogger
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes

internal class PrivacyPolicyActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Inflated with no parent. The root must be a LinearLayout for the cast below, and a missing
    // toolbar or web view id fails at once with the resource name in the message.
    val root = layoutInflater.inflate(R.layout.activity_privacy_policy, null, false)
    val toolbar = findChildViewById<Toolbar>(root, R.id.toolbar)
      ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.toolbar)))
    val webView = findChildViewById<LegalWebView>(root, R.id.webView)
      ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.webView)))

    val container = root as LinearLayout
    val theme = FeedLogger.dependencies(this).getThemeStyle(this)
    container.setBackgroundColor(theme.background)
    setContentView(container)
    setSupportActionBar(toolbar)

    supportActionBar?.applyTitle(getString(R.string.feature_legal_preference_about_privacy_policy))
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)
    applySystemBarColors()

    webView.loadUrl("file:///android_asset/privacy_policy.html")
  }

  /**
   * The home button, shown as a close icon, finishes the activity instead of navigating up to a
   * parent screen.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    } else -> super.onOptionsItemSelected(item)
  }
}
