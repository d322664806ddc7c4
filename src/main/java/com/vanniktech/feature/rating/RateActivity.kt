package com.vanniktech.feature.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.openUrl

/**
 * Rating the app happens on its store listing: this screen opens it and closes again.
 */
class RateActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    openUrl("https://play.google.com/store/apps/details?id=$packageName")
    finish()
  }

  companion object {
    @JvmStatic fun intent(context: Context): Intent = Intent(context, RateActivity::class.java)
  }
}
