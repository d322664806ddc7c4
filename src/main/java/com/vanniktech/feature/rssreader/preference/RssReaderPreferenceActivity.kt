package com.vanniktech.feature.rssreader.preference

import app.actions.AdsDelegate
import app.actions.AdsDelegateProvider
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.rssreader.ui.BaseActivity
import base.drawableHamburger
import base.homeButtonState
import colorconfiguration.ColorConfigurationClickListener
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import config.ConfigUtils
import config.showActionBarShadow
import edittext.setTextAndSelectEnd
import extensions.findChildViewById
import extensions.isVisible
import extensions.simulateClick
import extensions.title
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reactive.plusAssign
import reactive.subscribeTo
import rssreader.defaultBackgroundRefreshInterval
import rssreader.rssReaderComponent
import rssreader.scheduleBackgroundRefresh
import settings.BooleanSetting
import settings.DurationOptions
import settings.DurationSetting
import settings.FloatSetting
import settings.IntSetting
import settings.TimeSetting
import viewbinding.RssReaderPreferencesBinding
import widgets.clicks
import widgets.showAllIcons
import kotlin.time.Duration

class RssReaderPreferenceActivity : BaseActivity(), AdsDelegateProvider {
  /**
   * An unsynchronized lazy is used because it is only accessed from main-thread callbacks.
   */
  override val adsDelegate: AdsDelegate by lazy(LazyThreadSafetyMode.NONE) { AdsDelegate(this) }

  private lateinit var binding: RssReaderPreferencesBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing extra, or one that is not a RssReaderPreference, closes the screen before anything
    // is inflated; the return keeps the rest of onCreate from running without a preference.
    val rssReaderPreference = intent?.getParcelableExtra<Parcelable>("arg-preference") as? RssReaderPreference ?: run {
      finish()

      return
    }

    // Inflated without a parent, so the root's layout params only take effect once it is passed to
    // setContentView.
    val view = layoutInflater.inflate(R.layout.rss_reader_activity_preferences, null, false)

    // Looks up a child of the inflated layout and fails with the resource name of a missing one.
    fun <T : View> requireChild(id: Int): T {
      @Suppress("UNCHECKED_CAST")
      return findChildViewById(id, view) as T?
        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    // Arguments are positional, so their order must match the binding constructor's parameters;
    // every child is required and a missing one throws with its resource name.
    binding = RssReaderPreferencesBinding(
      view as LinearLayout,
      requireChild(R.id.backgroundRefreshInterval),
      requireChild(R.id.colorConfigurationView),
      requireChild(R.id.deleteReadItemsAfterDays),
      requireChild(R.id.deleteUnreadItemsAfterDays),
      requireChild(R.id.descriptionMaxLines),
      requireChild(R.id.editText),
      requireChild(R.id.editTextInput),
      requireChild(R.id.fontSizeDescription),
      requireChild(R.id.fontSizeFooter),
      requireChild(R.id.fontSizeTitle),
      requireChild(R.id.manageNotifications),
      requireChild(R.id.markItemAsReadWhenOpening),
      requireChild(R.id.markItemsAsReadWhenScrolling),
      requireChild(R.id.nonColorSpace),
      requireChild(R.id.preferReadingMode),
      requireChild(R.id.refreshOnStartUp),
      requireChild(R.id.save),
      requireChild(R.id.showCommentsButtonWhenAvailable),
      requireChild(R.id.showDescriptionWhenAvailable),
      requireChild(R.id.showFavoritesButton),
      requireChild(R.id.showImagesWhenAvailable),
      requireChild(R.id.showReadUnreadButton),
      requireChild(R.id.showShareButton),
      requireChild(R.id.showTitleWhenAvailable),
      requireChild(R.id.skipMediaToPositionMs),
      requireChild(R.id.toolbar),
      requireChild(R.id.useChannelImageAsFallback),
      requireChild(R.id.useInAppBrowser),
    )
    val config = ConfigUtils.from(this)
    val theme = config.theme(this)
    binding.root.setBackgroundColor(theme.backgroundColor())
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    // The ad delegate's subscription is held in disposables with the click subscriptions below.
    disposables += adsDelegate.attach(this)

    supportActionBar?.title(getString(R.string.rss_reader_feed))
    supportActionBar?.t(rssReaderPreference.name)

    supportActionBar?.r(this.drawableHamburger)
    supportActionBar?.q(this.homeButtonState)

    showActionBarShadow(this)

    val nameKey = when (rssReaderPreference.type) {
      is RssReaderPreferenceTypeChannel -> R.string.name
      is RssReaderPreferenceTypeDirectory -> R.string.group_name
      is RssReaderPreferenceTypeRoot -> null
    }
    binding.editTextInput.isVisible = nameKey != null

    if (nameKey != null) {
      // Names are capped at 256 characters on top of any filters already set.
      binding.editText.filters += InputFilter.LengthFilter(256)
      binding.editText.setHint(nameKey)
      binding.editText.setTextAndSelectEnd(rssReaderPreference.name)
    }

    val color: Color? = when (rssReaderPreference.type) {
      is RssReaderPreferenceTypeRoot, is RssReaderPreferenceTypeChannel -> null
      is RssReaderPreferenceTypeDirectory -> Color(rssReaderPreference.type.color?.argb ?: theme.accentColor())
    }
    binding.colorConfigurationView.isVisible = color != null
    // The spacer shows only when the name field is visible and the color row is not, which means
    // only for channels. Directories show both rows and the root shows neither.
    binding.nonColorSpace.isVisible = nameKey != null && color == null

    if (color != null) {
      val text = getString(R.string.color)
      val colorBinding = binding.colorConfigurationView.binding
      colorBinding.title.text = text
      colorBinding.colorPreview.setColor(color)
      // The callback does nothing; the chosen color is read back from the preview paint when
      // saving.
      colorBinding.root.setOnClickListener(ColorConfigurationClickListener(binding.colorConfigurationView, text) { })
    }

    binding.refreshOnStartUp.bind(rssReaderPreference, BooleanSetting.REFRESH_ON_START_UP)
    binding.showReadUnreadButton.bind(rssReaderPreference, BooleanSetting.SHOW_READ_UNREAD_BUTTON)
    binding.showFavoritesButton.bind(rssReaderPreference, BooleanSetting.SHOW_FAVORITES_BUTTON)
    binding.showShareButton.bind(rssReaderPreference, BooleanSetting.SHOW_SHARE_BUTTON)
    binding.showImagesWhenAvailable.bind(rssReaderPreference, BooleanSetting.SHOW_IMAGES_WHEN_AVAILABLE)
    binding.useChannelImageAsFallback.bind(rssReaderPreference, BooleanSetting.USE_CHANNEL_IMAGE_AS_FALLBACK)
    binding.showTitleWhenAvailable.bind(rssReaderPreference, BooleanSetting.SHOW_TITLE_WHEN_AVAILABLE)
    binding.showDescriptionWhenAvailable.bind(rssReaderPreference, BooleanSetting.SHOW_DESCRIPTION_WHEN_AVAILABLE)
    binding.descriptionMaxLines.bind(rssReaderPreference, IntSetting.DESCRIPTION_MAX_LINES, null)
    binding.showCommentsButtonWhenAvailable.bind(rssReaderPreference, BooleanSetting.SHOW_COMMENTS_BUTTON_WHEN_AVAILABLE)
    binding.preferReadingMode.bind(rssReaderPreference, BooleanSetting.PREFER_READING_MODE)
    binding.useInAppBrowser.bind(rssReaderPreference, BooleanSetting.USE_IN_APP_BROWSER)
    binding.markItemAsReadWhenOpening.bind(rssReaderPreference, BooleanSetting.MARK_ITEM_AS_READ_WHEN_OPENING)
    binding.markItemsAsReadWhenScrolling.bind(rssReaderPreference, BooleanSetting.MARK_ITEMS_AS_READ_WHEN_SCROLLING)

    // Hidden rows for the root are still bound, so save still reads their tags.
    binding.backgroundRefreshInterval.isVisible = rssReaderPreference.isNotRoot
    binding.backgroundRefreshInterval.bind(
      rssReaderPreference,
      DurationSetting.BACKGROUND_REFRESH_INTERVAL,
      DurationOptions(defaultBackgroundRefreshInterval, rssReaderComponent(this).backgroundRefresh),
    )

    binding.deleteReadItemsAfterDays.isVisible = rssReaderPreference.isNotRoot
    binding.deleteReadItemsAfterDays.bind(rssReaderPreference, DurationSetting.DELETE_READ_ITEMS_AFTER_DAYS, null)
    binding.deleteUnreadItemsAfterDays.isVisible = rssReaderPreference.isNotRoot
    binding.deleteUnreadItemsAfterDays.bind(rssReaderPreference, DurationSetting.DELETE_UNREAD_ITEMS_AFTER_DAYS, null)

    binding.skipMediaToPositionMs.bind(rssReaderPreference, TimeSetting.SKIP_MEDIA_TO_POSITION_MS, null)

    binding.fontSizeTitle.bind(rssReaderPreference, FloatSetting.FONT_SIZE_TITLE, null)
    binding.fontSizeDescription.bind(rssReaderPreference, FloatSetting.FONT_SIZE_DESCRIPTION, null)
    binding.fontSizeFooter.bind(rssReaderPreference, FloatSetting.FONT_SIZE_FOOTER, null)

    val channelId = rssReaderPreference.channelId
    // Notification channels exist only from Android O (API 26). The button shows when the channel
    // exists or when channelId is null; a channelId without a registered channel hides it.
    val showChannelNotificationButton = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && run {
      val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.getNotificationChannel(channelId) != null || channelId == null
    }
    binding.manageNotifications.isVisible = showChannelNotificationButton

    disposables += binding.manageNotifications.clicks().subscribeTo {
      // The SDK check is repeated because startActivity with these settings extras needs API 26,
      // and this lambda has no guard of its own.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val intent = Intent().setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)

        startActivity(intent)
      }
    }

    disposables += binding.save.clicks().subscribeTo {
      // Work runs in lifecycleScope and is cancelled if the activity is destroyed first; each
      // click starts its own coroutine.
      lifecycleScope.launch { dispatch(theme, rssReaderPreference) }
    }
  }

  private suspend fun dispatch(theme: ThemeManager, rssReaderPreference: RssReaderPreference) {
    // A null text is saved as an empty name.
    val name = binding.editText.text?.toString() ?: ""
    // The color is read from the preview paint even when the color row is hidden, so channels and
    // the root also pass a color to update.
    val color = binding.colorConfigurationView.binding.colorPreview.paint.color

    val refreshOnStartUp = binding.refreshOnStartUp.tagValue
    val showReadUnreadButton = binding.showReadUnreadButton.tagValue
    val showFavoritesButton = binding.showFavoritesButton.tagValue
    val showShareButton = binding.showShareButton.tagValue
    val showImagesWhenAvailable = binding.showImagesWhenAvailable.tagValue
    val useChannelImageAsFallback = binding.useChannelImageAsFallback.tagValue
    val showTitleWhenAvailable = binding.showTitleWhenAvailable.tagValue
    val showDescriptionWhenAvailable = binding.showDescriptionWhenAvailable.tagValue
    val showCommentsButtonWhenAvailable = binding.showCommentsButtonWhenAvailable.tagValue
    val preferReadingMode = binding.preferReadingMode.tagValue
    val useInAppBrowser = binding.useInAppBrowser.tagValue
    val markItemAsReadWhenOpening = binding.markItemAsReadWhenOpening.tagValue
    val markItemsAsReadWhenScrolling = binding.markItemsAsReadWhenScrolling.tagValue

    // Null when the tag is not an Int.
    val descriptionMaxLines = binding.descriptionMaxLines.valueView.tag as? Int

    val backgroundRefreshInterval = binding.backgroundRefreshInterval.tagValue
    val deleteReadItemsAfterDays = binding.deleteReadItemsAfterDays.tagValue
    val deleteUnreadItemsAfterDays = binding.deleteUnreadItemsAfterDays.tagValue

    // Null when the tag is not a Duration; for example, a 90-second Duration is stored as 90000.
    val skipMediaToPositionMs = (binding.skipMediaToPositionMs.valueView.tag as? Duration)?.inWholeMilliseconds

    val fontSizeTitle = binding.fontSizeTitle.tagValue
    val fontSizeDescription = binding.fontSizeDescription.tagValue
    val fontSizeFooter = binding.fontSizeFooter.tagValue

    val repository = rssReaderComponent(this).preferenceRepository
    // update runs on the repository's dispatcher. Afterwards execution resumes on lifecycleScope's
    // context, so finish is called from there.
    withContext(repository.dispatcher) {
      repository.update(
        rssReaderPreference = rssReaderPreference,
        name = name,
        color = Color(color),
        descriptionMaxLines = descriptionMaxLines,
        refreshOnStartUp = refreshOnStartUp,
        showReadUnreadButton = showReadUnreadButton,
        showFavoritesButton = showFavoritesButton,
        showShareButton = showShareButton,
        showImagesWhenAvailable = showImagesWhenAvailable,
        useChannelImageAsFallback = useChannelImageAsFallback,
        showTitleWhenAvailable = showTitleWhenAvailable,
        showDescriptionWhenAvailable = showDescriptionWhenAvailable,
        showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable,
        preferReadingMode = preferReadingMode,
        useInAppBrowser = useInAppBrowser,
        markItemAsReadWhenOpening = markItemAsReadWhenOpening,
        markItemsAsReadWhenScrolling = markItemsAsReadWhenScrolling,
        backgroundRefreshInterval = backgroundRefreshInterval,
        deleteReadItemsAfterDays = deleteReadItemsAfterDays,
        deleteUnreadItemsAfterDays = deleteUnreadItemsAfterDays,
        skipMediaToPositionMs = skipMediaToPositionMs,
        fontSizeTitle = fontSizeTitle,
        fontSizeDescription = fontSizeDescription,
        fontSizeFooter = fontSizeFooter,
        theme = theme,
      )
    }

    // Rescheduling happens only when the interval differs from the one the screen opened with.
    if (backgroundRefreshInterval != rssReaderPreference.settings.backgroundRefreshInterval) {
      scheduleBackgroundRefresh(true)
    }

    // The screen closes only after update has returned, so a cancelled or failed update leaves it
    // open.
    finish()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_preferences, menu)
    menu.showAllIcons(this)

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    // Home closes the screen without saving.
    android.R.id.home -> true.also { finish() }
    // Menu save goes through the same click handler as the save button.
    R.id.rssReaderMenuPreferencesSave -> true.also { binding.save.simulateClick() }
    else -> super.onOptionsItemSelected(item)
  }

  companion object {
    const val DEFAULT_FLAGS = 0
  }
}
