/*
 * Applies one of two callbacks, chosen by kind. Kind 0 positions an article row's description once
 * the row's image size is known. Any other kind opens a time picker for a time preference and
 * passes the chosen duration on to TimeOptionsDialog. The constructor stores six untyped values
 * whose meaning depends on kind, and invoke casts them back, so passing the wrong set of values
 * for a kind throws ClassCastException. Only kind 0 reads the invoke argument, which it expects to
 * be an ImageSize.
 */
package app.rssreader.feed

import androidx.constraintlayout.widget.ConstraintLayout
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem
import com.vanniktech.feature.rssreader.navigation.RssReaderImage
import app.rssreader.preference.PreferenceState
import app.rssreader.preference.PreferenceValue
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTimeView
import app.rssreader.preference.TimeOptionsDialog
import app.rssreader.preference.TimePreference
import app.rssreader.ui.BaseActivity
import app.time.TimeDialogFragment
import app.util.addDisposable
import app.util.mapSingleObservable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import com.vanniktech.rssreader.R
import image.download.ImageSize
import viewbinding.ArticleBinding

internal class BindingAction : Function1<kotlin.Any?, Unit> {
  private val kind: Int
  private val activity: BaseActivity
  private val target: kotlin.Any
  private val itemOrState: kotlin.Any
  private val imageOrPreference: kotlin.Any?
  private val rssReaderOrPreference: kotlin.Any

  /**
   * The parameter order differs from the field order: target comes first and kind comes last.
   */
  constructor(target: kotlin.Any, activity: BaseActivity, itemOrState: kotlin.Any, imageOrPreference: kotlin.Any?, rssReaderOrPreference: kotlin.Any, kind: Int) {
    this.kind = kind
    this.activity = activity
    this.target = target
    this.itemOrState = itemOrState
    this.imageOrPreference = imageOrPreference
    this.rssReaderOrPreference = rssReaderOrPreference
  }

  override operator fun invoke(it: kotlin.Any?) {
    when (kind) {
      0 -> {
        val holder = target as ArticleBinding
        val item = itemOrState as RssReaderFeedItem
        val image = imageOrPreference as RssReaderImage?
        val rssReader = rssReaderOrPreference as RssReaderDependencies
        val imageSize = it as ImageSize
        val layoutParams = holder.description.layoutParams as ConstraintLayout.LayoutParams

        // When this resource flag is true, the description always goes directly under the title,
        // whatever the image's shape.
        val alwaysUnderneathTitle = activity.resources.getBoolean(R.bool.rss_reader_description_always_underneath_title)
        val barrier = holder.topBarrier

        val width = imageSize.width
        val height = imageSize.height

        // A landscape image with a description lets the summary sit underneath the image as well as the title.
        val isPortrait = height > width
        // Take a 400x300 image, a non-null description and the flag false: the barrier references
        // both imageView and title, so the description starts below whichever of them ends lower.
        // A 300x400 image, or a null description, anchors it directly under the title. A square
        // image counts as landscape, because height > width is false.
        if (!alwaysUnderneathTitle && !isPortrait && item.getDescription() != null) {
          barrier.setReferencedIds(intArrayOf(R.id.imageView, R.id.title))
          layoutParams.topToBottom = barrier.id
        } else {
          barrier.setReferencedIds(intArrayOf(R.id.title))
          layoutParams.topToBottom = R.id.title
        }

        // An image 3 px or smaller on either side is only logged as an error, with its channel
        // URL. The layout above still applies.
        if (width <= 3 || height <= 3) {
          val msg = "Probably a pixel image: " + imageSize + " from " + item.channelUrl + " Image: " + image
          rssReader.logScope.error("RssFeedView", msg, IllegalStateException(msg))
        }

        // Assigning layoutParams back makes the view pick up the edited constraint.
        holder.description.layoutParams = layoutParams
      }
      else -> {
        val _this = target as RssReaderPreferenceTimeView
        val state = itemOrState as PreferenceState<*, *>
        val value = imageOrPreference as PreferenceValue?
        val preference = rssReaderOrPreference as TimePreference

        val disposables = _this.compositeDisposable
        // The milliseconds in the value view's tag win. Otherwise state.current must be a Long, or
        // the cast throws.
        val time = _this.valueView.tag as? Long ?: state.current as Long
        val dialog = TimeDialogFragment()
        // The time is read as milliseconds, whether it comes from the tag or from state.current.
        dialog.defaultTime = time.milliseconds
        dialog.showNever = true
        dialog.show(activity.supportFragmentManager, "TimeDialog")
        // Only the first emitted duration is used, and firstOrError errors if the emitter
        // completes without one. The subscription joins the view's compositeDisposable, so it
        // shares the lifetime of that view's other subscriptions.
        disposables.addDisposable(dialog.durationEmitter.firstOrError().mapSingleObservable { duration: Duration -> TimeOptionsDialog(value, _this, activity, state, preference).invoke(duration) })
      }
    }
  }
}
