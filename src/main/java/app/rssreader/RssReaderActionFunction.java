/*
 * Runs one of three captured actions chosen by kind. Kind 0 deletes an item download: it starts
 * the deletion as a coroutine in the activity's lifecycle scope, then removes the matching entry
 * from the download session's media browser playlist. Kind 1 builds an offset paging source whose
 * total comes from a count query over items filtered by an RssReaderFilter and whose pages come
 * from a FeedQueryBuilder. The remaining kind, made by the two-argument constructor, opens a web
 * link either in the in-app web activity or through openUrl.
 */
package app.rssreader;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.MediaItem;
import app.cash.sqldelight.Query;
import app.cash.sqldelight.db.SqlDriver;
import app.cash.sqldelight.paging3.QueryPagingSourceKt;
import app.callbacks2.ConverterCallback;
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.session.MediaBrowser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;

/** Several no-argument lambdas in one class; {@code kind} selects the body that runs. */
public final class RssReaderActionFunction implements Function0 {
  /**
   * Kinds 0 and 1 come from the three-argument constructor. Kind 2 is set only by the two-argument
   * constructor, and it or any other value runs the web body.
   */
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
        RssReaderItemDownloadId downloadId =
            AppUtilsKt.toDownloadId(rssReaderFeedItemEnclosure.getItemDownload());
        // The row is deleted in the activity's scope (BaseActivity.deleteItemDownload's work).
        BuildersKt.launch(
            LifecycleOwnerKt.getLifecycleScope(this_deleteItemDownload),
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new DeleteItemDownloadContinuation(this_deleteItemDownload, downloadId));
        // The playlist removal does not wait for the launched deletion. The coroutine runs later
        // in the lifecycle scope while this method goes on to the media browser.
        RssReaderItemDownloadSession session =
            RssReaderItemDownloadSession.Companion.get(this_deleteItemDownload);
        MediaBrowser mediaController = session.getMediaBrowser();
        // index stays -1 when there is no browser or no item matches, and then nothing is removed.
        int index = -1;
        if (mediaController != null) {
          // position counts every item, including those that do not parse, so index matches the
          // position in the controller's playlist.
          for (int position = 0; position < mediaController.getMediaItemCount(); position++) {
            MediaItem item = mediaController.getMediaItemAt(position);
            Intrinsics.checkNotNull(item);
            // Items that cannot be parsed give null and are passed over, and only the first match
            // is taken. Example: in a playlist A, B, C where B's download id matches, index
            // becomes 1 and only B is removed.
            MediaItemId parseMediaItem = MediaItemParserKt.parseMediaItem(item);
            if (Intrinsics.areEqual(parseMediaItem != null ? parseMediaItem.toItemDownloadId() : null, downloadId)) {
              index = position;
              break;
            }
          }
        }
        if (index >= 0 && mediaController != null) {
          mediaController.removeMediaItem(index);
        }
        return Unit.INSTANCE;
      case 1:
        RssReaderDependencies rssReader = (RssReaderDependencies) this.first;
        RssReaderFilter rssReaderFilter = (RssReaderFilter) this.second;
        int defaultFlags = RssReaderFeedView.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
        Intrinsics.checkNotNullParameter(rssReaderFilter, "$rssReaderFilter");
        RssReaderSqldelightDatabase rssReaderSqldelightDatabase = rssReader.getRssDatabase();
        rssReaderSqldelightDatabase.getClass();
        // trimMargin strips each line up to its '|'. This gives SELECT COUNT(item.id) FROM item
        // JOIN channel ... LEFT JOIN directory ... WHERE, followed by the filter's clause. The
        // LEFT JOIN keeps items whose channel has no directory row.
        String trimMargin = StringsKt.trimMargin("\n      |SELECT COUNT(item.id)\n      |  FROM item\n      |  JOIN channel\n      |    ON item.channelId = channel.id\n      |  LEFT JOIN directory\n      |    ON directory.id = channel.directoryId\n      |  WHERE "
            + rssReaderSqldelightDatabase.whereClause(rssReaderFilter) + "\n    ", "|");
        // The query identifier comes from the filter's string form. Filters that print the same
        // share an identifier, and a different filter usually gets another one.
        int hashCode = ("count-" + rssReaderFilter).hashCode();
        String[] queryKeys = RssReaderSqldelightDatabase.queryKeys(rssReaderFilter);
        ConverterCallback mapper = new ConverterCallback(11);
        Intrinsics.checkNotNullParameter(queryKeys, "queryKeys");
        SqlDriver driver = rssReaderSqldelightDatabase.getDriver();
        Intrinsics.checkNotNullParameter(driver, "driver");
        // The values of the WHERE text are bound to its "?" each time the query runs.
        Query<Integer> countQuery = new FeedFilterQuery<>(hashCode, queryKeys, driver, trimMargin, rssReaderSqldelightDatabase.whereArguments(rssReaderFilter), mapper);
        // The paging source takes the item queries as transacter, runs on the IO dispatcher and
        // asks FeedQueryBuilder for each page, while countQuery supplies the total.
        ItemQueries itemQueries = rssReader.getFeedRepository().getItemQueries();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        FeedQueryBuilder queryBuilder = new FeedQueryBuilder(rssReader, rssReaderFilter);
        Intrinsics.checkNotNullParameter(itemQueries, "transacter");
        Intrinsics.checkNotNullParameter(dispatcher, "context");
        return QueryPagingSourceKt.QueryPagingSourceInt(countQuery, itemQueries, dispatcher, queryBuilder, 0);
      default:
        RssReaderWeb webModel = (RssReaderWeb) this.second;
        BaseActivity activity = (BaseActivity) this.first;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // useInAppBrowser decides the route. When set, the web activity is opened with the web
        // model as an extra and a modal transition; otherwise the URL goes to the platform through
        // openUrl.
        if (webModel.useInAppBrowser) {
          AnimationType animationType = AnimationType.MODALLY;
          Intent intent =
              new Intent(activity, RssReaderWebActivity.class).putExtra("arg-ui-animation-type", 1);
          Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
          Intent next = intent.putExtra("arg-web", webModel);
          Intrinsics.checkNotNullExpressionValue(next, "putExtra(...)");
          activity.startActivity(next, null);
          // The transition is applied right after startActivity, for the launch just made.
          ActivityExtensionsKt.overrideTransition(activity, animationType);
        } else {
          ActivityExtensionsKt.openUrl(activity, webModel.url);
        }
        return Unit.INSTANCE;
    }
  }

  /**
   * Web form: fixes kind 2 and stores the activity in first and the web model in second, the slots
   * the web body reads.
   */
  public RssReaderActionFunction(RssReaderWeb webModel, BaseActivity activity) {
    this.kind = 2;
    this.second = webModel;
    this.first = activity;
  }
}
