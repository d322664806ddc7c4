package com.vanniktech.feature.rssreader.image

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import viewbinding.ImageProgressBinding
import app.rssreader.ImageLoadListener
import app.rssreader.RssReaderUtils
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.settings.ExportDialogHelper
import app.util.addJobDisposable
import app.views.applyTitle
import com.vanniktech.feature.rssreader.navigation.RssReaderImage

public class RssReaderImageActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A missing or wrongly typed extra closes the activity before any layout is inflated.
    val image = intent.getParcelableExtra<Parcelable>("arg-image") as? RssReaderImage ?: run {
      finish()
      return
    }

    val binding = ImageProgressBinding.inflate(layoutInflater)

    setContentView(binding.root)

    disposables.addJobDisposable(
      RssReaderUtils.getDatabase(this).databaseCleanUp
        .loadImage(image.largeUrl ?: image.smallUrl, ImageLoadListener(6, this, binding))
    )

    // Must come first: until then supportActionBar is null and the calls below are skipped.
    setSupportActionBar(binding.toolbar)
    supportActionBar?.applyTitle(image.title)
    supportActionBar?.subtitle = image.subtitle
    supportActionBar?.setHomeAsUpIndicator(closeIcon(this))
    supportActionBar?.setHomeActionContentDescription(closeLabelRes(this))

    ExportDialogHelper.attach(this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Home shows a close icon, so it finishes rather than navigating up.
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }
}
