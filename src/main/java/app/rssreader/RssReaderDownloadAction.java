/*
 * Runs one of three captured actions chosen by kind. Kind 0 deletes the download behind a media
 * item, then calls the caller's onDeleted callback. Kind 1 writes a support email. Its body is
 * built from the app configuration, the settings' uuid, the display reason's throwables and text,
 * and the settings exported as JSON. Any other kind toggles the filter screen's this-month chip
 * and narrows the filter to that range. A Ref shared between chip handlers keeps only one date
 * chip selected.
 */
package app.rssreader;

import android.content.Context;
import android.view.View;

import androidx.media3.common.MediaItem;
import app.filter.DateRange;
import app.filter.RssReaderFilter;
import app.rss.download.MediaItemParserKt;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.settings.AppConfiguration;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId;
import com.google.android.material.chip.Chip;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;

import java.util.ArrayList;
import java.util.Collection;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Several no-argument lambdas in one class; {@code kind} selects the body that runs. */
public final class RssReaderDownloadAction implements Function0 {
  /**
   * Chooses the body. first, second and third must hold that body's types, or invoke fails on the
   * cast.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public RssReaderDownloadAction(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        MediaItem mediaItem = (MediaItem) this.first;
        BaseActivity this_deleteItemDownload = (BaseActivity) this.second;
        Function0 onDeleted =
            (Function0) this.third;
        Intrinsics.checkNotNullParameter(mediaItem, "$mediaItem");
        Intrinsics.checkNotNullParameter(this_deleteItemDownload, "$this_deleteItemDownload");
        Intrinsics.checkNotNullParameter(onDeleted, "$onDeleted");
        // A media item that does not parse gives no download id, and then no deletion is started.
        MediaItemId parseMediaItem = MediaItemParserKt.parseMediaItem(mediaItem);
        RssReaderItemDownloadId downloadId =
            parseMediaItem != null ? parseMediaItem.toItemDownloadId() : null;
        if (downloadId != null) {
          BuildersKt.launch(
              LifecycleOwnerKt.getLifecycleScope(this_deleteItemDownload),
              EmptyCoroutineContext.INSTANCE,
              CoroutineStart.DEFAULT,
              new DeleteItemDownloadContinuation(this_deleteItemDownload, downloadId));
        }
        // onDeleted runs in every case, including when the item did not parse. It runs right after
        // the launch, without waiting for the deletion.
        onDeleted.invoke();
        return Unit.INSTANCE;
      case 1:
        Context activity = (Context) this.first;
        RssReaderDependencies rssReader = (RssReaderDependencies) this.second;
        DisplayReason displayReason = (DisplayReason) this.third;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
        Intrinsics.checkNotNullParameter(displayReason, "$displayReason");
        // The Context must be a BaseActivity, since sendEmail is given one; any other Context
        // throws ClassCastException here.
        BaseActivity activity2 = (BaseActivity) activity;
        AppConfiguration appConfiguration = rssReader.getConfiguration();
        RssReaderPreferences preferences = rssReader.getSettings();
        String debugDescription = preferences.getUuid();
        ClosedFloatingPointRange<Float> fontSizeRange = PreferenceMappingsKt.getFontSizeRange();
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        // The settings are mapped to a PreferencesExport and encoded to one JSON string.
        Collection settingsJson = (Collection) CollectionsKt.listOf(PreferenceMappingsKt.getSharedState()
            .encodeToString(PreferencesExport.Companion.serializer(), PreferenceMappingsKt.toSettings(preferences)));
        // The report lines are the display reason's text followed by that JSON string, two lines
        // in all.
        ArrayList reportLines = new ArrayList<>(CollectionsKt.plus((Iterable) CollectionsKt.listOf(displayReason.toString()), (Iterable) settingsJson));
        // The email is built from the uuid, the reason's throwables and those lines, with the
        // subject Rss Feed issue and an empty list as the last argument.
        ActivityExtensionsKt.sendEmail(
            activity2,
            "Rss Feed issue",
            appConfiguration.buildReport(debugDescription, displayReason.getThrowables(), reportLines),
            CollectionsKt.emptyList());
        return Unit.INSTANCE;
      default:
        RssReaderFilterActivity this$0 = (RssReaderFilterActivity) this.first;
        View it = (View) this.second;
        Ref.ObjectRef previous = (Ref.ObjectRef) this.third;
        int defaultFlags = RssReaderFilterActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        RssReaderActivityFilterBinding filterBinding = this$0.binding;
        // The helper always throws, so this body needs the activity's binding and rssReaderFilter
        // to be set first.
        if (filterBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        boolean isSelected = it.isSelected();
        // Example: this chip is unselected and previous holds the last-12-hours chip. This chip
        // becomes selected, the other chip is cleared and previous holds this chip. Clicking again
        // clears this chip and leaves previous null.
        filterBinding.onlyFromThisMonth.setSelected(!isSelected);
        Chip chip2 = (Chip) previous.element;
        if (chip2 != null) {
          chip2.setSelected(false);
        }
        RssReaderActivityFilterBinding filterBinding2 = this$0.binding;
        if (filterBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Chip chip3;
        if (filterBinding2.onlyFromThisMonth.isSelected()) {
          RssReaderActivityFilterBinding filterBinding3 = this$0.binding;
          if (filterBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          chip3 = filterBinding3.onlyFromThisMonth;
        } else {
          chip3 = null;
        }
        previous.element = chip3;
        RssReaderFilter rssReaderFilter = this$0.rssReaderFilter;
        if (rssReaderFilter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
          throw null;
        }
        this$0.rssReaderFilter = rssReaderFilter.withOnlyFrom(DateRange.THIS_MONTH);
        return Unit.INSTANCE;
    }
  }
}
