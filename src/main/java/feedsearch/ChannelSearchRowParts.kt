package feedsearch

import android.content.Intent
import android.view.View
import app.rssreader.ui.AnimationType
import app.rssreader.ui.overrideTransition
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity
import com.vanniktech.feature.rssreader.image.RssReaderImageActivity
import com.vanniktech.feature.rssreader.navigation.RssReaderImage
import com.vanniktech.rssreader.R
import image.download.ImageResult
import image.download.getImageLoader
import viewbinding.ChannelSearchItemBinding

/**
 * A search result's icon once downloaded (ActionDispatcher kind 6): loaded into the row's image
 * view at the big channel icon width; the load is disposed with the screen.
 */
class ChannelSearchIconCallback(
  private val activity: RssReaderChannelSearchActivity,
  private val binding: ChannelSearchItemBinding,
) : (ImageResult) -> Unit {
  override fun invoke(image: ImageResult) {
    val request = activity.getImageLoader().request(image)
      .resize(activity.resources.getDimensionPixelSize(R.dimen.rss_reader_channel_icon_size_big), 0)
    activity.disposables.add(request.loadInto(binding.imageView))
  }
}

/** A tap on a search result's icon opens it on the image screen, as the feed rows do. */
class ChannelSearchImageClickListener(
  private val activity: RssReaderChannelSearchActivity,
  private val image: RssReaderImage,
) : View.OnClickListener {
  override fun onClick(view: View) {
    activity.startActivity(
      Intent(activity, RssReaderImageActivity::class.java)
        .putExtra("arg-ui-animation-type", AnimationType.MODALLY.id)
        .putExtra("arg-image", image),
    )
    activity.overrideTransition(AnimationType.MODALLY)
  }
}
