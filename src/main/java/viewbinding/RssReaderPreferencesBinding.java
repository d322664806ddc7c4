/*
 * Gathers one preference form's LinearLayout root and 28 child views into final fields, so callers
 * reach each control through a typed reference. The public constructor copies each argument into
 * the field of the same name, in the order the fields are declared. Nothing here inflates or looks
 * views up, so whoever constructs it must find every view first. getRoot returns the root already
 * typed as LinearLayout.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceBooleanView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceDurationView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceFloatView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceIntView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTimeView;
import com.vanniktech.ui.TextButton;
import com.vanniktech.ui.TextInputEditText;
import com.vanniktech.ui.TextInputLayout;
import com.vanniktech.ui.Toolbar;
import com.vanniktech.ui.configuration.ColorConfigurationView;

/**
 * Binding of rss_reader_activity_preferences: the channel, directory or root preference form.
 * Constructor parameters follow the view ids in alphabetical order, after the root.
 */
public final class RssReaderPreferencesBinding implements ViewBinding {
  public final @NonNull LinearLayout root;

  /**
   * First of three RssReaderPreferenceDurationView fields, with deleteReadItemsAfterDays and
   * deleteUnreadItemsAfterDays. Because all three share a type, swapping their constructor
   * arguments still compiles but binds the wrong views.
   */
  public final @NonNull RssReaderPreferenceDurationView backgroundRefreshInterval;

  public final @NonNull ColorConfigurationView colorConfigurationView;

  public final @NonNull RssReaderPreferenceDurationView deleteReadItemsAfterDays;

  public final @NonNull RssReaderPreferenceDurationView deleteUnreadItemsAfterDays;

  public final @NonNull RssReaderPreferenceIntView descriptionMaxLines;

  /**
   * The edit field. editTextInput holds its TextInputLayout separately, so each is reachable with
   * its own type and no cast.
   */
  public final @NonNull TextInputEditText editText;

  public final @NonNull TextInputLayout editTextInput;

  /**
   * fontSizeDescription, fontSizeFooter and fontSizeTitle are all RssReaderPreferenceFloatView, so
   * only their constructor order decides which view each field gets.
   */
  public final @NonNull RssReaderPreferenceFloatView fontSizeDescription;

  public final @NonNull RssReaderPreferenceFloatView fontSizeFooter;

  public final @NonNull RssReaderPreferenceFloatView fontSizeTitle;

  /**
   * manageNotifications and save are both TextButton, another pair whose arguments can be swapped
   * without a compile error.
   */
  public final @NonNull TextButton manageNotifications;

  /**
   * First of thirteen RssReaderPreferenceBooleanView fields, the largest group of one type. A new
   * toggle has to take the same place in the field list, the parameter list and the assignments,
   * or a neighbouring toggle gets its view.
   */
  public final @NonNull RssReaderPreferenceBooleanView markItemAsReadWhenOpening;

  public final @NonNull RssReaderPreferenceBooleanView markItemsAsReadWhenScrolling;

  /**
   * The only Space in the form, held like the controls so callers can reach it too.
   */
  public final @NonNull Space nonColorSpace;

  public final @NonNull RssReaderPreferenceBooleanView preferReadingMode;

  public final @NonNull RssReaderPreferenceBooleanView refreshOnStartUp;

  public final @NonNull TextButton save;

  public final @NonNull RssReaderPreferenceBooleanView showCommentsButtonWhenAvailable;

  public final @NonNull RssReaderPreferenceBooleanView showDescriptionWhenAvailable;

  public final @NonNull RssReaderPreferenceBooleanView showFavoritesButton;

  public final @NonNull RssReaderPreferenceBooleanView showImagesWhenAvailable;

  public final @NonNull RssReaderPreferenceBooleanView showReadUnreadButton;

  public final @NonNull RssReaderPreferenceBooleanView showShareButton;

  public final @NonNull RssReaderPreferenceBooleanView showTitleWhenAvailable;

  /**
   * The single RssReaderPreferenceTimeView, so unlike the grouped types it cannot be confused with
   * another argument.
   */
  public final @NonNull RssReaderPreferenceTimeView skipMediaToPositionMs;

  public final @NonNull Toolbar toolbar;

  public final @NonNull RssReaderPreferenceBooleanView useChannelImageAsFallback;

  public final @NonNull RssReaderPreferenceBooleanView useInAppBrowser;

  public RssReaderPreferencesBinding(@NonNull LinearLayout root, @NonNull RssReaderPreferenceDurationView backgroundRefreshInterval, @NonNull ColorConfigurationView colorConfigurationView, @NonNull RssReaderPreferenceDurationView deleteReadItemsAfterDays, @NonNull RssReaderPreferenceDurationView deleteUnreadItemsAfterDays, @NonNull RssReaderPreferenceIntView descriptionMaxLines, @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextInput, @NonNull RssReaderPreferenceFloatView fontSizeDescription, @NonNull RssReaderPreferenceFloatView fontSizeFooter, @NonNull RssReaderPreferenceFloatView fontSizeTitle, @NonNull TextButton manageNotifications, @NonNull RssReaderPreferenceBooleanView markItemAsReadWhenOpening, @NonNull RssReaderPreferenceBooleanView markItemsAsReadWhenScrolling, @NonNull Space nonColorSpace, @NonNull RssReaderPreferenceBooleanView preferReadingMode, @NonNull RssReaderPreferenceBooleanView refreshOnStartUp, @NonNull TextButton save, @NonNull RssReaderPreferenceBooleanView showCommentsButtonWhenAvailable, @NonNull RssReaderPreferenceBooleanView showDescriptionWhenAvailable, @NonNull RssReaderPreferenceBooleanView showFavoritesButton, @NonNull RssReaderPreferenceBooleanView showImagesWhenAvailable, @NonNull RssReaderPreferenceBooleanView showReadUnreadButton, @NonNull RssReaderPreferenceBooleanView showShareButton, @NonNull RssReaderPreferenceBooleanView showTitleWhenAvailable, @NonNull RssReaderPreferenceTimeView skipMediaToPositionMs, @NonNull Toolbar toolbar, @NonNull RssReaderPreferenceBooleanView useChannelImageAsFallback, @NonNull RssReaderPreferenceBooleanView useInAppBrowser) {
    this.root = root;
    this.backgroundRefreshInterval = backgroundRefreshInterval;
    this.colorConfigurationView = colorConfigurationView;
    this.deleteReadItemsAfterDays = deleteReadItemsAfterDays;
    this.deleteUnreadItemsAfterDays = deleteUnreadItemsAfterDays;
    this.descriptionMaxLines = descriptionMaxLines;
    this.editText = editText;
    this.editTextInput = editTextInput;
    this.fontSizeDescription = fontSizeDescription;
    this.fontSizeFooter = fontSizeFooter;
    this.fontSizeTitle = fontSizeTitle;
    this.manageNotifications = manageNotifications;
    this.markItemAsReadWhenOpening = markItemAsReadWhenOpening;
    this.markItemsAsReadWhenScrolling = markItemsAsReadWhenScrolling;
    this.nonColorSpace = nonColorSpace;
    this.preferReadingMode = preferReadingMode;
    this.refreshOnStartUp = refreshOnStartUp;
    this.save = save;
    this.showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable;
    this.showDescriptionWhenAvailable = showDescriptionWhenAvailable;
    this.showFavoritesButton = showFavoritesButton;
    this.showImagesWhenAvailable = showImagesWhenAvailable;
    this.showReadUnreadButton = showReadUnreadButton;
    this.showShareButton = showShareButton;
    this.showTitleWhenAvailable = showTitleWhenAvailable;
    this.skipMediaToPositionMs = skipMediaToPositionMs;
    this.toolbar = toolbar;
    this.useChannelImageAsFallback = useChannelImageAsFallback;
    this.useInAppBrowser = useInAppBrowser;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  public @NonNull LinearLayout getRoot() {
    return root;
  }
}
