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
import com.vanniktech.ui.Chip;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import viewbinding.FilterBinding;

import java.util.ArrayList;
import java.util.Collection;

/** Several no-argument lambdas in one class; {@code kind} selects the body that runs. */
public final class RssReaderDownloadAction implements Function0 {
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
        MediaItemId parseMediaItem = MediaItemParserKt.parseMediaItem(mediaItem);
        // parseMediaItem may give null, and then no delete is launched.
        RssReaderItemDownloadId downloadId =
            parseMediaItem != null ? parseMediaItem.toItemDownloadId() : null;
        if (downloadId != null) {
          gl.f_2.d(
              aj.c_2.K(this_deleteItemDownload),
              null,
              null,
              new DeleteItemDownloadContinuation(this_deleteItemDownload, downloadId, null),
              3);
        }
        // onDeleted runs as soon as the launch call returns. It also runs when no download id
        // could be parsed.
        onDeleted.invoke();
        return Unit.INSTANCE;
      case 1:
        Context activity = (Context) this.first;
        RssReaderDependencies rssReader = (RssReaderDependencies) this.second;
        DisplayReason displayReason = (DisplayReason) this.third;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
        Intrinsics.checkNotNullParameter(displayReason, "$displayReason");
        // The captured Context must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity2 = (BaseActivity) activity;
        AppConfiguration appConfiguration = rssReader.appSettings;
        RssReaderPreferences preferences = rssReader.rssReaderPreferences;
        String debugDescription = preferences.debugDescription();
        bl.d_2 fontSizeRange = PreferenceMappingsKt.fontSizeRange;
        Intrinsics.checkNotNullParameter(preferences, "<this>");
        // The preferences are exported as JSON through the PreferencesExport serializer. They are
        // sent in the report together with displayReason's text.
        Collection settingsJson = (Collection) aj.c_2.S(PreferenceMappingsKt.sharedState
            .encodeToString(PreferencesExport.Companion.serializer(), PreferenceMappingsKt.toSettings(preferences)));
        ArrayList reportLines = kk.u_2.j1((Iterable) aj.c_2.S(displayReason.toString()), settingsJson);
        // The subject is fixed. The body also carries the debug description and displayReason's
        // throwables.
        ActivityExtensionsKt.sendEmail(
            activity2,
            "Rss Feed issue",
            appConfiguration.buildReport(debugDescription, displayReason.throwables, reportLines),
            kk.w_2.a);
        return Unit.INSTANCE;
      default:
        RssReaderFilterActivity this$0 = (RssReaderFilterActivity) this.first;
        View it = (View) this.second;
        Ref.ObjectRef previous = (Ref.ObjectRef) this.third;
        int defaultFlags = RssReaderFilterActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        // binding and rssReaderFilter are late-initialised, and reading either one unset throws
        // UninitializedPropertyAccessException.
        FilterBinding filterBinding = this$0.binding;
        if (filterBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        boolean isSelected = it.isSelected();
        // This is the same toggle as for the other date chips: flip this chip, clear the previous
        // one, then remember this chip only if it ended up selected.
        filterBinding.chipThisMonth.setSelected(!isSelected);
        Chip chip2 = (Chip) previous.element;
        if (chip2 != null) {
          chip2.setSelected(false);
        }
        FilterBinding filterBinding2 = this$0.binding;
        if (filterBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Chip chip3;
        if (filterBinding2.chipThisMonth.isSelected()) {
          FilterBinding filterBinding3 = this$0.binding;
          if (filterBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          chip3 = filterBinding3.chipThisMonth;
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
