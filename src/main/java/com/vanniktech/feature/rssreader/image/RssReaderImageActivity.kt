/*
 * Shows one feed image full screen. It reads an RssReaderImage from the intent and downloads its
 * large URL, or the small URL when the large one is null. The result is then loaded into the image
 * view of the inflated binding. The download job and the image request both go into the activity's
 * disposables. The toolbar shows the image title and subtitle with a close icon as its up
 * indicator, and tapping that icon finishes the activity.
 */
package com.vanniktech.feature.rssreader.image

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import app.actions.DelegateLambda
import viewbinding.ImageProgressBinding
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.util.addJobDisposable
import image.download.getImageLoader
import com.vanniktech.feature.rssreader.navigation.RssReaderImage

public class RssReaderImageActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // If the extra is missing or is not an RssReaderImage, the activity finishes and returns
    // before any content view is set.
    val image = intent.getParcelableExtra<Parcelable>("arg-image") as? RssReaderImage ?: run {
      finish()
      return
    }

    val binding = ImageProgressBinding.inflate(layoutInflater)

    setContentView(binding.root)

    // The downloaded image goes into the zoomable view; the progress bar hides once it is shown.
    disposables.addJobDisposable(
      getDatabase().databaseCleanUp
        .download(image.largeUrl ?: image.smallUrl) { result ->
          disposables.add(getImageLoader().request(result).loadInto(binding.image) { DelegateLambda(binding, 8).invoke(it) })
        }
    )

    // The toolbar must be set as the support action bar before it is configured, because
    // supportActionBar is null until then and the calls below would be skipped.
    setSupportActionBar(binding.toolbar)
    supportActionBar?.applyTitle(image.title)
    supportActionBar?.subtitle = image.subtitle
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)

    applySystemBarColors()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The home button shows the close icon, so tapping it finishes this screen instead of
    // navigating up the back stack.
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }
}
