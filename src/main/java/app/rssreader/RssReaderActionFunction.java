package app.rssreader;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.MediaItem;
import app.actions.DelegateLambda;
import app.callbacks2.ConverterCallback;
import app.schedule.Cron;
import app.schedule.TimePickerDialogKt;
import app.preferences2.PreferenceDefaults;
import app.filter.RssReaderFilter;
import app.rss.download.MediaItemParserKt;
import app.rssreader.feed.FeedQueryBuilder;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadSession;
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId;
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb;
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.CronView;
import image.download.ImageDownloaderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/** Several no-argument lambdas in one class; {@code kind} selects the body that runs. */
public final class RssReaderActionFunction implements Function0 {
  public final int kind;
  public final Object first;
  public final Object second;

  public RssReaderActionFunction(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        BaseActivity this_deleteItemDownload = (BaseActivity) this.first;
        RssReaderFeedItemEnclosure rssReaderFeedItemEnclosure =
            (RssReaderFeedItemEnclosure) this.second;
        Intrinsics.checkNotNullParameter(this_deleteItemDownload, "$this_deleteItemDownload");
        Intrinsics.checkNotNullParameter(rssReaderFeedItemEnclosure, "$rssReaderFeedItemEnclosure");
        gl.f_2.d(
            aj.c_2.K(this_deleteItemDownload),
            null,
            null,
            new DeleteItemDownloadCoroutine(
                this_deleteItemDownload, rssReaderFeedItemEnclosure, null),
            3);
        RssReaderItemDownloadId downloadId =
            AppUtilsKt.toDownloadId(rssReaderFeedItemEnclosure.itemDownload);
        RssReaderItemDownloadSession session =
            RssReaderItemDownloadSession.instanceProvider.get(this_deleteItemDownload);
        androidx.media3.session.n_2 mediaController = session.mediaBrowser;
        // index stays -1 when there is no controller or no item matches, and R is then not called.
        int index = -1;
        if (mediaController != null) {
          int position = 0;
          // position counts every item, including those that do not parse, so index matches the
          // position in the list returned by aj.d_2.e.
          for (MediaItem item : (ArrayList<MediaItem>) aj.d_2.e(mediaController)) {
            // A null entry in the list throws here.
            Intrinsics.checkNotNull(item);
            MediaItemId parseMediaItem = MediaItemParserKt.parseMediaItem(item);
            if (Intrinsics.areEqual(parseMediaItem != null ? parseMediaItem.toItemDownloadId() : null, downloadId)) {
              index = position;
              break;
            }
            position++;
          }
        }
        if (index >= 0 && mediaController != null) {
          mediaController.R(index);
        }
        return Unit.INSTANCE;
      case 1:
        RssReaderDependencies rssReader = (RssReaderDependencies) this.first;
        RssReaderFilter rssReaderFilter = (RssReaderFilter) this.second;
        int defaultFlags = RssReaderFeedView.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
        Intrinsics.checkNotNullParameter(rssReaderFilter, "$rssReaderFilter");
        RssReaderSqldelightDatabase rssReaderSqldelightDatabase = rssReader.rssDatabase;
        // getClass() only forces a NullPointerException when rssDatabase is null.
        rssReaderSqldelightDatabase.getClass();
        // The WHERE text comes from whereClause for this filter. The queryKeys for the same filter
        // are passed alongside it.
        String trimMargin = el.o_2.Z("\n      |SELECT COUNT(item.id)\n      |  FROM item\n      |  JOIN channel\n      |    ON item.channelId = channel.id\n      |  LEFT JOIN directory\n      |    ON directory.id = channel.directoryId\n      |  WHERE "
            + rssReaderSqldelightDatabase.whereClause(rssReaderFilter) + "\n    ");
        // The query identifier comes from the filter's string form, so filters that print the same
        // share one identifier.
        int hashCode = ("count-" + rssReaderFilter).hashCode();
        String[] queryKeys = RssReaderSqldelightDatabase.queryKeys(rssReaderFilter);
        ConverterCallback mapper = new ConverterCallback(11);
        Intrinsics.checkNotNullParameter(queryKeys, "queryKeys");
        o5.d_2 driver = rssReaderSqldelightDatabase.driver;
        Intrinsics.checkNotNullParameter(driver, "driver");
        l5.f_2 countQuery = im.n_2.e(hashCode, queryKeys, driver, "unknown", "unknown", trimMargin, mapper);
        ItemQueries itemQueries = rssReader.feedRepository.itemQueries;
        List<String> dataUriPrefixes = ImageDownloaderKt.dataUriPrefixes;
        pl.b_2 dispatcher = gl.w0_2.c;
        FeedQueryBuilder queryBuilder = new FeedQueryBuilder(rssReader, rssReaderFilter);
        Intrinsics.checkNotNullParameter(itemQueries, "transacter");
        Intrinsics.checkNotNullParameter(dispatcher, "context");
        return new q5.b_2<>(0, countQuery, itemQueries, dispatcher, queryBuilder);
      case 2:
        RssReaderWeb webModel = (RssReaderWeb) this.second;
        BaseActivity activity = (BaseActivity) this.first;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Kind 2 is built by the two-argument constructor below. webModel is not null-checked.
        if (webModel.useInAppBrowser) {
          AnimationType animationType = AnimationType.MODALLY;
          Intent intent =
              new Intent(activity, RssReaderWebActivity.class).putExtra("arg-ui-animation-type", 1);
          Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
          Intent next = intent.putExtra("arg-web", webModel);
          Intrinsics.checkNotNullExpressionValue(next, "putExtra(...)");
          activity.startActivity(next, null);
          ActivityExtensionsKt.applyTransition(activity, animationType);
        } else {
          // When useInAppBrowser is false, the URL goes to openUrl and no in-app web activity
          // starts.
          ActivityExtensionsKt.openUrl(activity, webModel.url);
        }
        return Unit.INSTANCE;
      default:
        CronView this$0 = (CronView) this.first;
        Function0 reminderCron = (Function0) this.second;
        int defaultValue = CronView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(reminderCron, "$reminderCron");
        Context context = this$0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The view's context must resolve to an activity through getActivity.
        BaseActivity activity2 = ContextUtils.getActivity(context);
        String string = this$0.getContext().getString(com.vanniktech.rssreader.R.string.time);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The cron is read when the action runs, not when it is built, so the picker starts from
        // the current reminder.
        Cron cron = (Cron) reminderCron.invoke();
        tl.k_2 localTime;
        // Falls back to the default time when there is no cron or it has no times.
        if (cron == null || (localTime = (tl.k_2) kk.u_2.b1(cron.toLocalTimes())) == null) {
          localTime = PreferenceDefaults.DEFAULT_REMINDER_TIME;
        }
        TimePickerDialogKt.showTimePicker(activity2, string, localTime, new DelegateLambda(this$0, 13));
        return Unit.INSTANCE;
    }
  }

  /**
   * Sets kind 2 and stores activity in first and webModel in second, the slots that case 2 reads
   * them from.
   */
  public RssReaderActionFunction(RssReaderWeb webModel, BaseActivity activity) {
    this.kind = 2;
    this.second = webModel;
    this.first = activity;
  }
}
