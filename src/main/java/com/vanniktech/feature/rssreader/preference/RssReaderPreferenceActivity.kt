/*
 * Shows and saves the display and behaviour settings of one feed node (a channel, a directory or
 * the root), which arrive as a parcelable intent extra. onCreate builds the view binding by hand,
 * shows or hides rows by node type and binds each row to its preference key. The save button,
 * which the toolbar's save item also clicks, launches dispatch. dispatch reads every row's tag
 * value, writes them all in one repository call, reschedules background refresh if its interval
 * changed, and closes the screen. The disposables set collects the ads, notification and save
 * subscriptions.
 */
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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings.findChildViewById
import app.actions.FactoryAction
import app.rssreader.getDatabase
import app.rssreader.preference.DurationPreference
import app.rssreader.preference.FloatPreference
import app.rssreader.preference.IntPreference
import app.rssreader.preference.PreferenceBooleanValue
import app.rssreader.preference.PreferenceValue
import app.rssreader.preference.TimePreference
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import app.rssreader.unlimitedIntervalsProduct
import app.rssreader.updatePreferences
import app.settings.FeedLogger
import colorconfiguration.ColorConfigurationClickListener
import com.jakewharton.rxbinding4.view.clicks
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.rssreader.scheduleBackgroundRefresh
import viewbinding.RssReaderPreferencesBinding
import menus.tintIcons
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration

class RssReaderPreferenceActivity : BaseActivity(), AdsDelegateProvider {
  /**
   * Built on first access with no locking. The factory's result is cast to AdsDelegate, so an
   * object of any other type throws ClassCastException.
   */
  override val adsDelegate: AdsDelegate by lazy(LazyThreadSafetyMode.NONE) { FactoryAction(this, 3).invoke() as AdsDelegate }

  private lateinit var binding: RssReaderPreferencesBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the extra is missing or is not an RssReaderPreference, the activity finishes and returns
    // before any view or binding is set up.
    val rssReaderPreference = intent?.getParcelableExtra<Parcelable>("arg-preference") as? RssReaderPreference ?: run {
      finish()

      return
    }

    val view = layoutInflater.inflate(R.layout.rss_reader_activity_preferences, null, false)

    // Looks up a child of the inflated layout and fails with the resource name of a missing one.
    fun <T : View> requireChild(id: Int): T {
      @Suppress("UNCHECKED_CAST")
      return findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    // The constructor arguments are positional, so their order must match the binding class's
    // parameters. Every child is required, and a layout without any one of these IDs fails here.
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
    // The theme is kept for the background and for directory colour fallback, and it is passed on
    // to dispatch when saving.
    val theme = FeedLogger.dependencies(this).getThemeStyle(this)
    binding.root.setBackgroundColor(theme.background)
    setContentView(binding.root)

    setSupportActionBar(binding.toolbar)
    // initAds may return nothing; a returned subscription joins the activity's disposables.
    adsDelegate.initAds(this)?.let { disposables += it }

    supportActionBar?.applyTitle(getString(R.string.rss_reader_feed))
    supportActionBar?.subtitle = rssReaderPreference.current.name

    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)

    applySystemBarColors()

    // Only channels and directories have an editable name, each with its own hint. The root hides
    // the name field entirely.
    val nameKey = when (rssReaderPreference.type) {
      is RssReaderPreferenceTypeChannel -> R.string.name
      is RssReaderPreferenceTypeDirectory -> R.string.group_name
      is RssReaderPreferenceTypeRoot -> null
    }
    binding.editTextInput.isVisible = nameKey != null

    if (nameKey != null) {
      // The 256-character limit is added to the field's existing filters rather than replacing
      // them.
      binding.editText.filters += InputFilter.LengthFilter(256)
      binding.editText.setHint(nameKey)
      binding.editText.setText(rssReaderPreference.current.name)
      // Puts the cursor after the prefilled name.
      binding.editText.setSelection(binding.editText.length())
    }

    // Only directories get a colour row. A directory with no stored colour starts with the theme's
    // accent colour.
    val color: Color? = when (rssReaderPreference.type) {
      is RssReaderPreferenceTypeRoot, is RssReaderPreferenceTypeChannel -> null
      is RssReaderPreferenceTypeDirectory -> Color(rssReaderPreference.type.color?.argb ?: theme.accent.argb)
    }
    binding.colorConfigurationView.isVisible = color != null
    // The spacer fills the colour row's place only for channels: a name without a colour. The root
    // has neither, so both stay hidden.
    binding.nonColorSpace.isVisible = nameKey != null && color == null

    if (color != null) {
      val text = getString(R.string.color)
      val colorBinding = binding.colorConfigurationView.binding
      colorBinding.title.text = text
      colorBinding.colorPreview.setColor(color)
      colorBinding.root.setOnClickListener(ColorConfigurationClickListener(binding.colorConfigurationView, text) { })
    }

    // Each bind gives a row its node and key. The row keeps the chosen value in a tag that
    // dispatch reads back.
    binding.refreshOnStartUp.bind(rssReaderPreference, PreferenceBooleanValue.REFRESH_ON_START_UP)
    binding.showReadUnreadButton.bind(rssReaderPreference, PreferenceBooleanValue.SHOW_BUTTON_TOGGLE_READ)
    binding.showFavoritesButton.bind(rssReaderPreference, PreferenceBooleanValue.SHOW_BUTTON_TOGGLE_STARRED)
    binding.showShareButton.bind(rssReaderPreference, PreferenceBooleanValue.SHOW_BUTTON_SHARE)
    binding.showImagesWhenAvailable.bind(rssReaderPreference, PreferenceBooleanValue.ALLOW_IMAGES)
    binding.useChannelImageAsFallback.bind(rssReaderPreference, PreferenceBooleanValue.PREFER_CHANNEL_IMAGE_AS_FALLBACK)
    binding.showTitleWhenAvailable.bind(rssReaderPreference, PreferenceBooleanValue.SHOW_TITLE)
    binding.showDescriptionWhenAvailable.bind(rssReaderPreference, PreferenceBooleanValue.SHOW_CONTENT)
    binding.descriptionMaxLines.bind(rssReaderPreference, IntPreference.DESCRIPTION_MAX_LINES, null)
    binding.showCommentsButtonWhenAvailable.bind(rssReaderPreference, PreferenceBooleanValue.SHOW_BUTTON_COMMENTS)
    binding.preferReadingMode.bind(rssReaderPreference, PreferenceBooleanValue.ALWAYS_SHOW_READER_MODE_FIRST)
    binding.useInAppBrowser.bind(rssReaderPreference, PreferenceBooleanValue.ALWAYS_USE_IN_APP_BROWSER_FIRST)
    binding.markItemAsReadWhenOpening.bind(rssReaderPreference, PreferenceBooleanValue.ALWAYS_MARK_ITEM_AS_READ)
    binding.markItemsAsReadWhenScrolling.bind(rssReaderPreference, PreferenceBooleanValue.ALWAYS_MARK_ITEMS_AS_READ_WHEN_SCROLLING)

    // The refresh-interval and delete-after rows are hidden for the root but still bound, so
    // dispatch reads and saves their values either way.
    binding.backgroundRefreshInterval.isVisible = rssReaderPreference.isNotRoot
    binding.backgroundRefreshInterval.bind(
      rssReaderPreference,
      DurationPreference.BACKGROUND_REFRESH_INTERVAL,
      PreferenceValue(unlimitedIntervalsProduct),
    )

    binding.deleteReadItemsAfterDays.isVisible = rssReaderPreference.isNotRoot
    binding.deleteReadItemsAfterDays.bind(rssReaderPreference, DurationPreference.DELETE_READ_ITEMS_AFTER_DAYS, null)
    binding.deleteUnreadItemsAfterDays.isVisible = rssReaderPreference.isNotRoot
    binding.deleteUnreadItemsAfterDays.bind(rssReaderPreference, DurationPreference.DELETE_UNREAD_ITEMS_AFTER_DAYS, null)

    binding.skipMediaToPositionMs.bind(rssReaderPreference, TimePreference.SKIP_MEDIA_TO_POSITION, null)

    binding.fontSizeTitle.bind(rssReaderPreference, FloatPreference.FONT_SIZE_TITLE, null)
    binding.fontSizeDescription.bind(rssReaderPreference, FloatPreference.FONT_SIZE_DESCRIPTION, null)
    binding.fontSizeFooter.bind(rssReaderPreference, FloatPreference.FONT_SIZE_FOOTER, null)

    val channelId = rssReaderPreference.channelId
    // The button shows only on API 26 and later, when the node's notification channel exists or
    // when the node has no channel id.
    val showChannelNotificationButton = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && run {
      val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.getNotificationChannel(channelId) != null || channelId == null
    }
    binding.manageNotifications.isVisible = showChannelNotificationButton

    disposables += binding.manageNotifications.clicks().subscribe {
      // The version check is repeated inside the click handler so the channel-settings intent is
      // only built where the earlier check also passed.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val intent = Intent().setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)

        startActivity(intent)
      }
    }

    disposables += binding.save.clicks().subscribe {
      // Saving runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
      // before the write completes.
      lifecycleScope.launch { dispatch(theme, rssReaderPreference) }
    }
  }

  /**
   * Reads all view state on the caller's thread first, then switches to the repository's
   * dispatcher only for the write.
   */
  private suspend fun dispatch(theme: ThemeManager, rssReaderPreference: RssReaderPreference) {
    // A null text becomes an empty name. The root's hidden field is read too.
    val name = binding.editText.text?.toString() ?: ""
    // The colour is taken from the preview's paint even when the colour row is hidden, so channels
    // and the root also pass a colour.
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

    // Null when the tag is not an Int, for example when no value has been chosen.
    val descriptionMaxLines = binding.descriptionMaxLines.valueView.tag as? Int

    val backgroundRefreshInterval = binding.backgroundRefreshInterval.tagValue
    val deleteReadItemsAfterDays = binding.deleteReadItemsAfterDays.tagValue
    val deleteUnreadItemsAfterDays = binding.deleteUnreadItemsAfterDays.tagValue

    // Null when the tag is not a Long; the time is stored in milliseconds, so 90 seconds is 90000.
    val skipMediaToPositionMs = binding.skipMediaToPositionMs.valueView.tag as? Long

    val fontSizeTitle = binding.fontSizeTitle.tagValue
    val fontSizeDescription = binding.fontSizeDescription.tagValue
    val fontSizeFooter = binding.fontSizeFooter.tagValue

    // withContext suspends until updatePreferences returns, so the interval check and finish below
    // run only after the write.
    val repository = getDatabase(this).rssDatabase
    withContext(repository.dispatcher) {
      repository.updatePreferences(
        preference = rssReaderPreference,
        detailsTitle = name,
        directoryColor = Color(color),
        columns = descriptionMaxLines,
        autoPlay = refreshOnStartUp,
        darkMode = showReadUnreadButton,
        showBadges = showFavoritesButton,
        showTitles = showShareButton,
        highlight = showImagesWhenAvailable,
        rememberReadingPositions = useChannelImageAsFallback,
        keepAwake = showTitleWhenAvailable,
        vibrate = showDescriptionWhenAvailable,
        safeSearch = showCommentsButtonWhenAvailable,
        showThumbnails = preferReadingMode,
        showUnreadIndicator = useInAppBrowser,
        removeReadItems = markItemAsReadWhenOpening,
        openInExternalBrowser = markItemsAsReadWhenScrolling,
        autoRefreshInterval = backgroundRefreshInterval?.milliseconds,
        deleteReadItemsAfter = deleteReadItemsAfterDays?.milliseconds,
        deleteUnreadItemsAfter = deleteUnreadItemsAfterDays?.milliseconds,
        lastRefreshTimestamp = skipMediaToPositionMs,
        scale = fontSizeTitle,
        textSize = fontSizeDescription,
        brightness = fontSizeFooter,
        theme = theme,
      )
    }

    // A changed interval, including a change to or from null, reschedules background work. For
    // example, a tag of 3600000 becomes one hour; if the node held 30 minutes, refresh is
    // rescheduled.
    if (backgroundRefreshInterval?.milliseconds != rssReaderPreference.current.backgroundRefreshInterval) {
      scheduleBackgroundRefresh(this, true)
    }

    // Closes the screen after the write and any rescheduling.
    finish()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_preferences, menu)
    // Tints the icons after inflation so the save item matches the toolbar.
    menu.tintIcons(this)

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    // The home or close action finishes without saving.
    android.R.id.home -> true.also { finish() }
    // The menu save goes through the save button, so both use the same subscription and dispatch
    // path.
    R.id.rssReaderMenuPreferencesSave -> true.also { binding.save.performClick() }
    else -> super.onOptionsItemSelected(item)
  }

  companion object {
    /**
     * Holds the value zero as a named constant.
     */
    const val DEFAULT_FLAGS = 0
  }
}
