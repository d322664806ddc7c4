/*
 * Binds paged feed items into article rows, one holder per row, inflated from a single layout.
 * Each bind sets colors, the footer date line, the channel shape, the main image, title,
 * description, comment, read, star and share buttons, font sizes and the filtered list of
 * enclosure views. Image downloads and purchase subscriptions go into the holder's disposables,
 * which are cleared, along with the enclosure views, when the row is recycled. Share choices made
 * in the action sheet come back through onActionSelected and go to the feed view.
 */
package app.rssreader.feed

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.Barrier
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings
import viewbinding.ArticleBinding
import app.http.UrlEquality
import app.filter.FilterType
import app.rss.detectMediaType
import app.rssreader.ItemComparator
import app.rss.RssEnclosure
import app.rssreader.RssReaderFeedItem
import app.rssreader.ImageSizePatterns
import app.rssreader.encodeUrlSegment
import app.rssreader.getDatabase
import app.rssreader.seedRandom
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.settings.FeedLogger
import app.rssreader.ui.ActionListener
import app.rssreader.ui.AnimationType
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.overrideTransition
import com.vanniktech.feature.rssreader.image.RssReaderImageActivity
import app.rssreader.ui.ItemDiffCallback
import app.rssreader.ui.ShapeColorDrawable
import app.storage.TextUtils2
import androidx.core.view.isVisible
import app.callbacks2.DispatchFunction
import app.util.addJobDisposable
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.showActionSheet
import image.download.getImageLoader
import com.google.android.flexbox.FlexboxLayout
import com.vanniktech.feature.billing.PurchaseInteractor
import com.vanniktech.feature.rssreader.feed.ActionShareLink
import com.vanniktech.feature.rssreader.feed.ActionShareText
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView
import com.vanniktech.feature.rssreader.navigation.RssReaderImage
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.ConstraintLayout
import com.vanniktech.ui.ImageView
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextIconView
import com.vanniktech.ui.getActivity
import com.vanniktech.ui.theming.ThemeManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt

class FeedItemAdapter(
  feedView: RssReaderFeedView
) : PagingDataAdapter<RssReaderFeedItem, FeedItemHolder>(
  ItemDiffCallback { item: RssReaderFeedItem -> item.link }
), ActionListener {

  // The feed view passed to the constructor; onActionSelected sends both share choices to its
  // openLink.
  @JvmField val feedActions: FeedLinkListener = feedView
  // Collects each holder's own composite (see onCreateViewHolder), so disposing this one ends the
  // work of every row the adapter created.
  val disposables = CompositeDisposable()

  // Runs action on the main thread: at once when the ads are removed, otherwise after the ads
  // delegate's interstitial (DispatchFunction kind 7). The subscription is kept in
  // holder.disposables and ends when the view is recycled.
  fun observeAdsPurchase(holder: FeedItemHolder, action: () -> Any?) {
    // The interactor comes from a custom system-service key on the row's context; the non-null
    // cast throws if the context does not provide it.
    val purchaseInteractor = holder.context.getSystemService("system-service-rss-reader-ads-purchase-interactor") as PurchaseInteractor
    holder.disposables.add(
      purchaseInteractor.hasRemovedAds()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy { hasRemovedAds -> DispatchFunction(7, action, this).invoke(hasRemovedAds) }
    )
  }

  // Receives the choice from the sheet opened by showShareActions; any other action kind throws
  // IllegalStateException.
  override fun onActionSelected(action: Action) {
    when (action) {
      is ActionShareText -> feedActions.openLink(action.text)
      is ActionShareLink -> feedActions.openLink(action.link)
      else -> error("Should never happen")
    }
  }

  // Every row uses the same layout, so a single constant view type is enough.
  override fun getItemViewType(position: Int) = 1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedItemHolder {
    val itemView = LayoutInflater
      .from(parent.context)
      .inflate(R.layout.rss_reader_adapter_item_feed, parent, false)

    // Looks up a child by id and throws NullPointerException naming the resource when the layout
    // lacks it, so a layout mismatch fails at inflation rather than later during binding.
    fun <T : View> requireChild(id: Int): T =
      ViewBindings.findChildViewById<T>(itemView, id)
        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

    val rssReaderFeedItemBinding = ArticleBinding(
      itemView as LinearLayout,
      requireChild<LinearLayout>(R.id.comments),
      requireChild<PrimaryTextView>(R.id.commentsText),
      requireChild<ConstraintLayout>(R.id.constraintLayout),
      requireChild<PrimaryTextView>(R.id.description),
      requireChild<FlexboxLayout>(R.id.enclosuresContainer),
      requireChild<PrimaryTextView>(R.id.footer).also { requireChild<LinearLayout>(R.id.footerContainer) },
      requireChild<ImageView>(R.id.imageView),
      requireChild<TextIconView>(R.id.readUnread),
      requireChild<ImageView>(R.id.shape),
      requireChild<TextIconView>(R.id.share),
      requireChild<TextIconView>(R.id.starUnstar).also { requireChild<Space>(R.id.textTopSpace) },
      requireChild<PrimaryTextView>(R.id.title),
      requireChild<TextIconView>(R.id.toggleLines),
      requireChild<Barrier>(R.id.topBarrier)
    )
    // Registering the holder's composite here lets the adapter-wide composite reach subscriptions
    // added later in onBindViewHolder.
    return FeedItemHolder(rssReaderFeedItemBinding).also { disposables.add(it.disposables) }
  }

  override fun onBindViewHolder(holder: FeedItemHolder, position: Int) {
    with(holder) {
      // A null item is a paging placeholder; the row is left as it is.
      val item = getItem(position) ?: return

      val activity = context.getActivity()
      val database = getDatabase(activity)
      val theme = database.getThemeStyle(activity)

      // Items with no read timestamp use the default color at full opacity; read items take the
      // theme color, and their image is dimmed to 0.6.
      val color = if (item.read == null) ThemeManager.defaultColor() else theme.color
      val alpha = if (item.read == null) 1f else 0.6f
      // The footer uses a shade of the same base color: 0.75 for unread items, 0.50 for read ones.
      val footerColor = if (item.read == null) ThemeManager.defaultColor().shade(0.75f) else theme.color.shade(0.50f)
      val primary = color.resolve(theme.isDark)
      val footerTextColor = footerColor.resolve(theme.isDark)
      binding.run {
        title.setTextColor(primary)
        footer.setTextColor(footerTextColor)
        imageView.alpha = alpha
      }

      val formatter = FeedLogger.textFormatter(activity)
      val today = activity.getString(R.string.rss_reader_date_today)
      val yesterday = activity.getString(R.string.rss_reader_date_yesterday)

      // The footer time follows the active filter: the read time under READ, the favorite time
      // under FAVORITES, and the publish date otherwise.
      val timestamp = when (item.ofType) {
        FilterType.ALL -> item.pubDate
        FilterType.READ -> item.read
        FilterType.FAVORITES -> item.favorite
        else -> item.pubDate
      }

      // With no timestamp, the footer is just the channel title.
      val text = if (timestamp == null) {
        item.channelTitle
      } else {
        with(timestamp.toLocalDateTime(TimeZone.currentSystemDefault())) {
          val time = this.time.toJavaLocalTime()
          val currentDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
          // A date equal to today fills the "today" resource's format with the short localized
          // time; yesterday uses the "yesterday" resource; any other date shows the full localized
          // date followed by the short time.
          val formattedDay = if (date == currentDate) {
            String.format(today, time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
          } else if (date == currentDate.minus(1, DateTimeUnit.DAY)) {
            String.format(yesterday, time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
          } else {
            "${date.toJavaLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))} ${time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))}"
          }

          // The channel title and the day text are joined by the formatter, and the result is
          // reused below for the comments entry, the row click and sharing.
          formatter.joinWithDash(item.channelTitle, formattedDay)
        }
      }
      binding.footer.text = text
      binding.shape.apply {
        // The channel image is used when present; otherwise the encoded channel URL serves as the
        // download key.
        val url = item.channelImage ?: encodeUrlSegment(item.channelUrl)
        val shapeDisposables = CompositeDisposable()
        // The placeholder drawable is seeded from the item link, so the same link always gets the
        // same seed.
        val shapeColorDrawable = ShapeColorDrawable(seedRandom(item.link))
        setImageDrawable(shapeColorDrawable)

        shapeDisposables.addJobDisposable(
          getDatabase(context).databaseCleanUp.download(url) { result ->
            // The loaded image replaces the placeholder; a failed load keeps it.
            shapeDisposables.add(context.getImageLoader().request(result).placeholder(shapeColorDrawable).loadInto(this))
          }
        )
        // The shape's download job and its image request both end when the holder's disposables
        // are cleared.
        disposables.add(shapeDisposables)
      }

      // Prefers the item image; falls back to the channel image or the encoded channel URL only
      // when useChannelImageAsFallback is set; the whole result becomes null when
      // showImagesWhenAvailable is off.
      val imageUrl = (item.image ?: run {
        (item.channelImage ?: encodeUrlSegment(item.channelUrl)).takeIf { item.useChannelImageAsFallback }
      }).takeIf { item.showImagesWhenAvailable }

      val image = imageUrl?.let { RssReaderImage(it, it, item.displayTitle, item.channelTitle) }

      if (image != null) {
        binding.imageView.run {
          // Clearing the bitmap and hiding the view keep a recycled row from showing the previous
          // item's image while the new download runs.
          setImageBitmap(null)
          this.isVisible = false
          setOnClickListener { openImage(activity, image) }
        }
        disposables.addJobDisposable(
          database.databaseCleanUp.download(image.smallUrl) { result -> ImageLoadFunction(disposables, activity, binding, item, image, database).invoke(result) }
        )
      } else {
        binding.imageView.isVisible = false
      }

      binding.title.run {
        val title = if (item.showTitleWhenAvailable) item.displayTitle else null
        this.isVisible = title != null
        this.text = title
      }

      val description = item.getDescription()
      val hasDescription = description != null
      binding.description.run {
        this.isVisible = hasDescription
        setTextColor(primary)
      }

      // A value of -1 means no line limit; any other value below 1 is raised to 1, so 0 becomes 1
      // and 3 stays 3.
      val maxLines = if (item.descriptionMaxLines == -1) Int.MAX_VALUE else item.descriptionMaxLines.coerceIn(1..Int.MAX_VALUE)
      binding.description.maxLines = maxLines
      binding.description.text = description
      // Posting defers the runnable until after the text and line limit set above have been
      // applied.
      binding.description.post(TextExpandRunnable(hasDescription, binding, maxLines, description))

      // A blank comments link counts as none, and the link is dropped entirely when the comments
      // button setting is off.
      val comments = TextUtils2.blankToNull(item.comments).takeIf { item.showCommentsButtonWhenAvailable }
      val webEntry = item.toRssReaderWeb(comments, text)
      binding.comments.run {
        this.isVisible = webEntry != null
        if (webEntry != null) {
          // A null count leaves the label empty.
          binding.commentsText.text = item.commentsCount?.toString()
          setOnClickListener(ItemClickHandler(this@FeedItemAdapter, holder, webEntry, activity))
        }
      }

      binding.readUnread.run {
        this.isVisible = item.showReadUnreadButton
        if (item.showReadUnreadButton) {
          val isRead = item.isRead
          val readUnreadStateDescription = if (isRead) activity.getString(R.string.rss_reader_filter_of_type_read) else activity.getString(R.string.rss_reader_filter_of_type_unread)
          contentDescription = activity.getString(R.string.state_xs, readUnreadStateDescription)

          // A read item shows the undo icon and an unread one the check icon, so the icon names
          // the action that a tap performs.
          val icon = if (isRead) R.drawable.ic_undo else R.drawable.ic_check
          setImageResource(icon)
          setOnClickListener(FeedItemLaunchClickListener(activity, isRead, item))
        }
      }

      binding.starUnstar.run {
        isVisible = item.showFavoritesButton
        if (item.showFavoritesButton) {
          val isFav = item.favorite != null
          val starUnstarStateDescription = if (isFav) activity.getString(R.string.starred) else activity.getString(R.string.unstarred)
          contentDescription = activity.getString(R.string.state_xs, starUnstarStateDescription)

          // A starred item shows the unstar icon, and an unstarred item shows the star icon.
          val star = if (isFav) R.drawable.ic_unstar else R.drawable.ic_star
          setImageResource(star)
          setOnClickListener(FeedItemSecondaryClickListener(activity, isFav, item))
        }
      }

      binding.share.run {
        isVisible = item.showShareButton
        // The listener is attached even when the button is hidden; the footer text is passed on as
        // the share text source.
        setOnClickListener { showShareActions(activity, item, text, this@FeedItemAdapter) }
      }

      binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.fontSizeTitle.toFloat())
      binding.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.fontSizeDescription.toFloat())
      binding.footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.fontSizeFooter.toFloat())
      // The shape is a square whose side is the footer font size in dp, converted to pixels; for
      // example, 14 at density 2.0 gives 28 px.
      binding.shape.layoutParams.apply {
        val dp = activity.resources.displayMetrics.density
        (item.fontSizeFooter * dp).roundToInt().let {
          height = it
          width = it
        }
      }

      with(binding.root) {
        setOnClickListener(FeedItemClickListener(item, text, this@FeedItemAdapter, holder, activity))
        isClickable = true
      }

      // Enclosures are filtered, sorted, checked for mixed types and then added as views, in that
      // order.
      item.enclosures.items
        // Skips enclosures that point at the item's own image or comments.
        .filterNot { enclosure ->
          setOfNotNull(item.image, item.comments).any { url ->
            val normalizedUrl = ImageSizePatterns.sizeSuffixRegex.replace(url, ".")
            // Both URLs have their size suffix normalized first, so two sizes of the same image
            // compare equal. A prefix match in either direction also counts, so an enclosure that
            // adds query parameters to the image URL is dropped.
            val normalizedEnclosureUrl = ImageSizePatterns.sizeSuffixRegex.replace(enclosure.url, ".")
            UrlEquality.sameUrl(normalizedUrl, normalizedEnclosureUrl) || url.startsWith(enclosure.url) || enclosure.url.startsWith(url)
          }
        }
        .filterNot { it.type == "video/x-ms-af" && it.url.contains("youtube.com") }
        .filter { enclosure ->
          val mediaType = detectMediaType(enclosure.type, enclosure.url)
          // An unparseable URL gives a null host, which matches none of the host rules.
          val host = UrlEquality.parseUrl(enclosure.url)?.host
          when {
            // Enclosures from the listed hosts are always dropped. Images from the two named hosts
            // are dropped when the item link contains the same domain. Otherwise, non-images and
            // enclosures of unknown type are kept, and images are kept only when
            // showImagesWhenAvailable is set.
            host in listOf("tezfiles.com", "uploadgig.com", "nitroflare.com", "player.vgtrk.com") -> false
            (host == "gamestar.de" || host == "images.cgames.de") && item.link.contains("gamestar.de") && mediaType != null && mediaType in MimeType.IMAGE -> false
            else -> mediaType == null || mediaType !in MimeType.IMAGE || item.showImagesWhenAvailable
          }
        }
        .sortedWith(ItemComparator<RssEnclosure>())
        .also { enclosures ->
          if (enclosures.size > 1 && database.tooManyEnclosuresFilter.isAllowed(item.link)) {
            // The mixed-type check runs only for more than one enclosure and when the filter
            // allows the item link. An unknown type maps to null and fails each all-same-family
            // test. For example, one image/jpeg and one audio/mpeg enclosure are logged, while two
            // enclosures of the same unknown type count as a single type and are not.
            val enclosureTypes = enclosures.map { MimeType.ofString(it.type) }
            val areImages = enclosureTypes.all { it != null && it in MimeType.IMAGE }
            val areAudios = enclosureTypes.all { it != null && it in MimeType.AUDIO }
            val areVideos = enclosureTypes.all { it != null && it in MimeType.VIDEO }
            val isSingleType = enclosureTypes.distinct().size == 1

            if (!areImages && !areAudios && !areVideos && !isSingleType) {
              "Got ${enclosures.size} enclosures (${enclosures.joinToString(",") { it.type.toString() }}) for ${item.link}".also { msg ->
                database.logScope.error("RssFeedItem", msg, IllegalStateException(msg))
              }
            }
          }
        }
        .forEach { enclosure ->
          val enclosureView = EnclosureView(activity, null)
          // The bind runs in the activity's lifecycle scope, so it is tied to the activity, not to
          // the row; the view is added to the container before the bind finishes.
          activity.lifecycleScope.launch {
            enclosureView.bind(activity, item, enclosure, text, formatter, database)
          }

          binding.enclosuresContainer.addView(
            enclosureView,
            FlexboxLayout.LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
              // The same horizontal margin is applied on both sides of each enclosure view, with
              // no vertical margin.
              activity.resources.getDimensionPixelSize(R.dimen.xsmall).let { dp -> setMargins(dp, 0, dp, 0) }
            }
          )
        }
    }
  }

  // Runs when a row leaves the screen, before the holder is reused.
  override fun onViewRecycled(holder: FeedItemHolder) = with(holder) {
    super.onViewRecycled(holder)
    // Binding only appends enclosure views, so without this a reused row would keep the previous
    // item's enclosures.
    binding.enclosuresContainer.removeAllViews()
    // clear() disposes the row's downloads and subscriptions but keeps the composite open, so the
    // next bind can add to it again.
    disposables.clear()
  }
}

/** The share button: a sheet offering the item's share text or its link; the choice comes back to [listener]. */
private fun showShareActions(activity: BaseActivity, item: RssReaderFeedItem, footer: String, listener: ActionListener) {
  // Uses the share text of the entry built from the item link and footer, or the bare link when no
  // entry is produced.
  val shareText = item.toRssReaderWeb(item.link, footer)?.shareText ?: item.link
  activity.showActionSheet(activity.getString(R.string.share), listOf(ActionShareText(shareText), ActionShareLink(item.link)), listener)
}

/** A tap on the row image opens the image screen. */
private fun openImage(activity: BaseActivity, image: RssReaderImage) {
  // The image and the modal animation id travel as intent extras, and the matching transition is
  // applied right after the start.
  activity.startActivity(
    Intent(activity, RssReaderImageActivity::class.java)
      .putExtra("arg-ui-animation-type", AnimationType.MODALLY.id)
      .putExtra("arg-image", image),
  )
  activity.overrideTransition(AnimationType.MODALLY)
}
