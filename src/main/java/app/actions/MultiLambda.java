package app.actions;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.webkit.WebView;

import app.adapters.FeedItemAdapters;
import app.boxing.Boxes;
import app.cache.strategy.FetchReason;
import app.callbacks2.BillingInventoryCallback;
import app.callbacks2.DispatchingHandler;
import app.callbacks2.InventoryQueryCallable;
import app.callbacks2.PurchaseStateMapper;
import app.callbacks2.RxFunctionBridge;
import app.db.SqlCursor;
import app.cash.sqldelight.db.SqlPreparedStatement;
import app.common.LogScope;
import app.common.ViewFinder;
import app.di.AppDependencies;
import app.filter.RssReaderFilter;
import app.purchases.PurchaseResponse;
import app.rss.RssEnclosures;
import app.rssreader.Channel;
import app.rssreader.ChannelQueries;
import app.rssreader.FeedItem;
import app.rssreader.ItemDownload;
import app.rssreader.ItemDownloadQueries;
import app.rssreader.ItemOutlines;
import app.rssreader.ItemQueries;
import app.rssreader.RssReaderDependencies;
import app.rssreader.SharedFlowHolder;
import app.rssreader.ui.BaseActivity;
import binding.ActivityBinding;
import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.billing.BillingResult;
import com.vanniktech.feature.billing.SupportMePreference;
import com.vanniktech.feature.rssreader.RssReaderFeedOpeningReadingMode;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb;
import com.vanniktech.feature.rssreader.readingmode.RssReaderReadingModeActivity;
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.Divider;
import com.vanniktech.ui.PrimaryTextView;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.FunctionN;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import support.Intrinsics;
import viewbinding.ChannelTitleHolder;
import viewbinding.ReadingModeBinding;

import java.util.Collection;
import java.util.List;

/** Runs one of several lambda bodies, selected by {@link #caseIndex}, with up to two captured values. */
public final class MultiLambda implements Function1 {
    public final int caseIndex;
    public final Object capture1;
    public final Object capture2;

    public MultiLambda(int caseIndex, Object capture1, Object capture2) {
        this.caseIndex = caseIndex;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }

    /**
     * Dispatches on caseIndex: 0 to 15 pick a specific body, and any other value falls through to
     * the pair-descriptor body. Each case casts capture1, capture2 and obj to its own types, so a
     * mismatched constructor call fails with ClassCastException only when invoked.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The Long argument is ignored; only the event matters. The old interstitial is
                // cleared before reloading, and no reload happens when adKey is null.
                PlaywireAds ads = (PlaywireAds) this.capture1;
                BaseActivity activity = (BaseActivity) this.capture2;
                Long it = (Long) obj;
                Intrinsics.e(ads, "this$0");
                ads.interstitial = null;
                String str = ads.adKey;
                if (str != null) {
                    ads.loadInterstitial(activity, str);
                }
                return Unit.INSTANCE;
            case 1:
                BaseActivity activity2 = (BaseActivity) this.capture2;
                Function0 onNotPurchased = (Function0) this.capture1;
                Throwable error = (Throwable) obj;
                Intrinsics.e(activity2, "$activity");
                Intrinsics.e(onNotPurchased, "$onNotPurchased");
                // Failure path: the user is told to retry, the error is logged, and then the
                // not-purchased callback runs. The callback always runs after the log call.
                ContextUtils.showToast(R.string.error_retry, activity2);
                LogScope logScope = AppDependencies.forContext(activity2).getLogScope();
                Intrinsics.b(error);
                logScope.log("InAppPurchase", "Failed to buy premium", error);
                onNotPurchased.invoke();
                return Unit.INSTANCE;
            case 2:
                Function1 query = (Function1) this.capture1;
                BillingConfig billing = (BillingConfig) this.capture2;
                Boolean isBillingSupported = (Boolean) obj;
                Intrinsics.e(query, "$query");
                Intrinsics.e(billing, "this$0");
                Intrinsics.e(isBillingSupported, "isBillingSupported");
                // When billing is unsupported, no inventory query is made and the result is a
                // Price with both fields null.
                if (isBillingSupported.booleanValue()) {
                    rj.g_2 source = new rj.g_2(new InventoryQueryCallable(query, billing, 0));
                    // Validates the capacity hint of 16 before the inventory list is built.
                    kj.b_2.c(16, "capacityHint");
                    rj.b0_2 listSingle = new rj.b0_2(source);
                    sj.i flatMapped = new sj.i(listSingle, new RxFunctionBridge(2, new BillingInventoryCallback(billing, 1)));
                    return new sj.l_2(flatMapped, new DispatchingHandler(2, new PurchaseStateMapper(billing, 0)));
                }
                return dj.m_2.d(new BillingResult.Price(null, null));
            case 3:
                BillingConfig billing2 = (BillingConfig) this.capture1;
                PurchaseResponse purchaseResponse = (PurchaseResponse) this.capture2;
                Integer it2 = (Integer) obj;
                Intrinsics.e(billing2, "this$0");
                Intrinsics.e(purchaseResponse, "$purchaseResponse");
                Intrinsics.e(it2, "it");
                // Any consume response code maps to PURCHASED. The code only appears in the log
                // line.
                AppDependencies.forContext(billing2.context).getLogScope().info("InAppPurchase", "Consuming " + purchaseResponse.productId + " response " + it2);
                return BillingResult.PurchaseState.PURCHASED;
            case 4:
                SupportMePreference preference = (SupportMePreference) this.capture1;
                SupportMePreference.ActionSupportMe inventory = (SupportMePreference.ActionSupportMe) this.capture2;
                Throwable error2 = (Throwable) obj;
                Intrinsics.e(preference, "this$0");
                Intrinsics.e(inventory, "$inventory");
                Context context = preference.getContext();
                Intrinsics.d(context, "getContext(...)");
                // Shows a retry toast and logs the failing product id. No result is returned to
                // the caller beyond Unit.
                ContextUtils.showToast(R.string.error_retry, context);
                LogScope logScope2 = AppDependencies.forContext(context).getLogScope();
                String message = "Failed to buy " + inventory.productId;
                Intrinsics.b(error2);
                logScope2.log("preferenceSupportMe", message, error2);
                return Unit.INSTANCE;
            case 5:
                FunctionN mapper = (FunctionN) this.capture1;
                ChannelQueries channelQueries = (ChannelQueries) this.capture2;
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.e(mapper, "$mapper");
                Intrinsics.e(channelQueries, "this$0");
                Intrinsics.e(cursor, "cursor");
                // Builds all 41 values positionally, and the array index is the cursor column
                // index. The mapper receives them in select order, so adding or reordering a
                // column means shifting every later index here.
                Object[] columns = new Object[41];
                String id = cursor.getString(0);
                // Columns 0, 1, 2 and 4 are treated as non-null and fail fast if the row holds
                // NULL. The other columns pass null through.
                Intrinsics.b(id);
                columns[0] = id;
                String link = cursor.getString(1);
                Intrinsics.b(link);
                columns[1] = link;
                String url = cursor.getString(2);
                Intrinsics.b(url);
                columns[2] = url;
                columns[3] = cursor.getString(3);
                String title = cursor.getString(4);
                Intrinsics.b(title);
                columns[4] = title;
                columns[5] = cursor.getString(5);
                columns[6] = cursor.getString(6);
                Long column7 = cursor.getLong(7);
                Channel.Adapter channelAdapter = channelQueries.channelAdapter;
                // Nullable integer columns go through the channel adapter only when present. A
                // NULL column yields null without calling the adapter.
                columns[7] = column7 != null ? tl.f_2.a_2.a(android.support.v4.media.session.a_2.e(column7, channelAdapter)) : null;
                columns[8] = cursor.getString(8);
                columns[9] = cursor.getString(9);
                columns[10] = cursor.getString(10);
                columns[11] = cursor.getString(11);
                columns[12] = cursor.getString(12);
                columns[13] = cursor.getBoolean(13);
                columns[14] = cursor.getBoolean(14);
                columns[15] = cursor.getBoolean(15);
                columns[16] = cursor.getBoolean(16);
                columns[17] = cursor.getBoolean(17);
                Long column18 = cursor.getLong(18);
                // The adapter result is narrowed to int, so values outside the int range wrap.
                columns[18] = column18 != null ? Boxes.boxInt((int) android.support.v4.media.session.a_2.e(column18, channelAdapter)) : null;
                columns[19] = cursor.getBoolean(19);
                columns[20] = cursor.getBoolean(20);
                columns[21] = cursor.getBoolean(21);
                Long column22 = cursor.getLong(22);
                columns[22] = column22 != null ? Boxes.boxInt((int) android.support.v4.media.session.a_2.e(column22, channelAdapter)) : null;
                columns[23] = cursor.getBoolean(23);
                Long column24 = cursor.getLong(24);
                columns[24] = column24 != null ? new fl.a_2(((fl.a_2) channelAdapter.firstDurationAdapter.a(column24.longValue())).a) : null;
                Long column25 = cursor.getLong(25);
                columns[25] = column25 != null ? tl.f_2.a_2.a(android.support.v4.media.session.a_2.e(column25, channelAdapter)) : null;
                Long column26 = cursor.getLong(26);
                columns[26] = column26 != null ? new fl.a_2(((fl.a_2) channelAdapter.secondDurationAdapter.a(column26.longValue())).a) : null;
                Long column27 = cursor.getLong(27);
                columns[27] = column27 != null ? new fl.a_2(((fl.a_2) channelAdapter.thirdDurationAdapter.a(column27.longValue())).a) : null;
                columns[28] = cursor.getLong(28);
                columns[29] = cursor.getString(29);
                Long column30 = cursor.getLong(30);
                columns[30] = column30 != null ? new fl.a_2(((fl.a_2) channelAdapter.fourthDurationAdapter.a(column30.longValue())).a) : null;
                columns[31] = cursor.getBoolean(31);
                Long column32 = cursor.getLong(32);
                columns[32] = column32 != null ? Boxes.boxInt((int) android.support.v4.media.session.a_2.e(column32, channelAdapter)) : null;
                columns[33] = cursor.getBoolean(33);
                columns[34] = cursor.getBoolean(34);
                Double column35 = cursor.getDouble(35);
                // Stored as double but narrowed to float before conversion, so precision beyond
                // float is lost.
                columns[35] = column35 != null ? androidx.activity.b_2.c((float) column35.doubleValue()) : null;
                columns[36] = cursor.getBoolean(36);
                columns[37] = cursor.getString(37);
                Double column38 = cursor.getDouble(38);
                columns[38] = column38 != null ? androidx.activity.b_2.c((float) column38.doubleValue()) : null;
                Double column39 = cursor.getDouble(39);
                columns[39] = column39 != null ? androidx.activity.b_2.c((float) column39.doubleValue()) : null;
                Double column40 = cursor.getDouble(40);
                columns[40] = column40 != null ? androidx.activity.b_2.c((float) column40.doubleValue()) : null;
                return mapper.invoke(columns);
            case 6:
                Function6 mapper2 = (Function6) this.capture1;
                ChannelQueries channelQueries2 = (ChannelQueries) this.capture2;
                SqlCursor cursor2 = (SqlCursor) obj;
                Intrinsics.e(mapper2, "$mapper");
                Intrinsics.e(channelQueries2, "this$0");
                Intrinsics.e(cursor2, "cursor");
                // id and url are required. The timestamp and both durations stay null when their
                // column is NULL.
                String id2 = cursor2.getString(0);
                Intrinsics.b(id2);
                String url2 = cursor2.getString(1);
                Intrinsics.b(url2);
                Long column2 = cursor2.getLong(2);
                Channel.Adapter channelAdapter2 = channelQueries2.channelAdapter;
                tl.f_2 timestamp = column2 != null ? tl.f_2.a_2.a(android.support.v4.media.session.a_2.e(column2, channelAdapter2)) : null;
                String column3 = cursor2.getString(3);
                Long column4 = cursor2.getLong(4);
                // Column 4 uses the second duration adapter and column 5 the third. This matches
                // slots 26 and 27 in the full-row reader above.
                fl.a_2 duration = column4 != null ? new fl.a_2(((fl.a_2) channelAdapter2.secondDurationAdapter.a(column4.longValue())).a) : null;
                Long column5 = cursor2.getLong(5);
                fl.a_2 duration2 = column5 != null ? new fl.a_2(((fl.a_2) channelAdapter2.thirdDurationAdapter.a(column5.longValue())).a) : null;
                return mapper2.invoke(id2, url2, timestamp, column3, duration, duration2);
            case 7:
                ItemDownload itemDownload = (ItemDownload) this.capture1;
                ItemDownloadQueries itemDownloadQueries = (ItemDownloadQueries) this.capture2;
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.e(itemDownload, "$itemDownload");
                Intrinsics.e(itemDownloadQueries, "this$0");
                Intrinsics.e(statement, "$this$execute");
                // Binds slots 0..10 in insert-column order. Nullable fields bind SQL NULL instead
                // of being skipped, so slot positions never shift.
                statement.bindString(0, itemDownload.id);
                statement.bindString(1, itemDownload.itemId);
                statement.bindString(2, itemDownload.url);
                vm.c0_2 localPath = itemDownload.localPath;
                // The local path is stored as its string form. A null path stays NULL.
                statement.bindString(3, localPath != null ? localPath.a.u() : null);
                statement.bindLong(4, itemDownload.bytesDownloaded);
                statement.bindString(5, itemDownload.title);
                statement.bindLong(6, itemDownload.bytesTotal);
                statement.bindLong(7, itemDownload.downloadId);
                statement.bindLong(8, itemDownload.status);
                tl.f_2 started = itemDownload.started;
                // Timestamps are stored as the long returned by e(). The reader below rebuilds
                // them from that same long.
                statement.bindLong(9, started != null ? Long.valueOf(started.e()) : null);
                tl.f_2 ended = itemDownload.ended;
                statement.bindLong(10, ended != null ? Long.valueOf(ended.e()) : null);
                return Unit.INSTANCE;
            case 8:
                Function11 mapper3 = (Function11) this.capture1;
                ItemDownloadQueries itemDownloadQueries2 = (ItemDownloadQueries) this.capture2;
                SqlCursor cursor3 = (SqlCursor) obj;
                Intrinsics.e(mapper3, "$mapper");
                Intrinsics.e(itemDownloadQueries2, "this$0");
                Intrinsics.e(cursor3, "cursor");
                String dlId = cursor3.getString(0);
                // Reads columns in the order the insert binder writes them. id, itemId, url,
                // bytesDownloaded and bytesTotal must be non-null, while the rest may be NULL.
                Intrinsics.b(dlId);
                String dlItemId = cursor3.getString(1);
                Intrinsics.b(dlItemId);
                String dlUrl = cursor3.getString(2);
                Intrinsics.b(dlUrl);
                String dlLocalPath = cursor3.getString(3);
                // Rebuilds the path from its stored string. This is the inverse of the binding at
                // slot 3.
                vm.c0_2 localPath2 = dlLocalPath != null ? vm.c0_2.a_2.a(dlLocalPath, false) : null;
                Long dlBytesDownloaded = cursor3.getLong(4);
                Intrinsics.b(dlBytesDownloaded);
                String dlTitle = cursor3.getString(5);
                Long dlBytesTotal = cursor3.getLong(6);
                Intrinsics.b(dlBytesTotal);
                Long dlDownloadId = cursor3.getLong(7);
                Long dlStatus = cursor3.getLong(8);
                Long startedMillis = cursor3.getLong(9);
                tl.f_2 startedAt = startedMillis != null ? tl.f_2.a_2.a(startedMillis.longValue()) : null;
                Long endedMillis = cursor3.getLong(10);
                tl.f_2 endedAt = endedMillis != null ? tl.f_2.a_2.a(endedMillis.longValue()) : null;
                return mapper3.invoke(dlId, dlItemId, dlUrl, localPath2, dlBytesDownloaded, dlTitle, dlBytesTotal, dlDownloadId, dlStatus, startedAt, endedAt);
            case 9:
                FeedItem item = (FeedItem) this.capture1;
                ItemQueries itemQueries = (ItemQueries) this.capture2;
                SqlPreparedStatement statement2 = (SqlPreparedStatement) obj;
                Intrinsics.e(item, "$item");
                Intrinsics.e(itemQueries, "this$0");
                Intrinsics.e(statement2, "$this$execute");
                // Binds slots 0..19 in column order. Every nullable field binds NULL rather than
                // being omitted, which keeps later slots aligned.
                statement2.bindString(0, item.id);
                statement2.bindString(1, item.channelId);
                statement2.bindString(2, item.guid);
                statement2.bindString(3, item.title);
                statement2.bindString(4, item.link);
                statement2.bindString(5, item.description);
                statement2.bindString(6, item.content);
                FeedItem.Adapter itemAdapter = itemQueries.itemAdapter;
                tl.f_2 pubDate = item.pubDate;
                statement2.bindLong(7, pubDate != null ? FeedItemAdapters.encodeTimestamp(itemAdapter, pubDate) : null);
                statement2.bindString(8, item.author);
                tl.f_2 read = item.read;
                statement2.bindLong(9, read != null ? FeedItemAdapters.encodeTimestamp(itemAdapter, read) : null);
                tl.f_2 favorite = item.favorite;
                statement2.bindLong(10, favorite != null ? FeedItemAdapters.encodeTimestamp(itemAdapter, favorite) : null);
                RssEnclosures enclosures = item.enclosures;
                // Enclosures are stored as a serialized string through the shared serializer. A
                // null value stays NULL rather than being encoded as an empty value.
                statement2.bindString(11, enclosures != null ? SharedFlowHolder.sharedState.encodeToString(RssEnclosures.Companion.serializer(), enclosures) : null);
                statement2.bindString(12, item.commentsUrl);
                tl.f_2 deleted = item.deleted;
                statement2.bindLong(13, deleted != null ? FeedItemAdapters.encodeTimestamp(itemAdapter, deleted) : null);
                tl.f_2 created = item.created;
                statement2.bindLong(14, created != null ? FeedItemAdapters.encodeTimestamp(itemAdapter, created) : null);
                statement2.bindString(15, item.image);
                tl.f_2 updated = item.updated;
                statement2.bindLong(16, updated != null ? FeedItemAdapters.encodeTimestamp(itemAdapter, updated) : null);
                Integer itunesDuration = item.itunesDuration;
                // Integer durations and counts are widened to long for binding.
                statement2.bindLong(17, itunesDuration != null ? Long.valueOf(itunesDuration.intValue()) : null);
                ItemOutlines outlines = item.outlines;
                // Outlines use the same serialized-string storage as enclosures.
                statement2.bindString(18, outlines != null ? SharedFlowHolder.sharedState.encodeToString(ItemOutlines.Companion.serializer(), outlines) : null);
                Integer commentsCount = item.commentsCount;
                statement2.bindLong(19, commentsCount != null ? Long.valueOf(commentsCount.intValue()) : null);
                return Unit.INSTANCE;
            case 10:
                ItemQueries.AllIdsQuery allIdsQuery = (ItemQueries.AllIdsQuery) this.capture1;
                ItemQueries itemQueries2 = (ItemQueries) this.capture2;
                SqlPreparedStatement statement3 = (SqlPreparedStatement) obj;
                Intrinsics.e(allIdsQuery, "this$0");
                Intrinsics.e(itemQueries2, "this$1");
                Intrinsics.e(statement3, "$this$executeQuery");
                Collection channelIds = allIdsQuery.channelIds;
                int index = 0;
                for (Object idValue : channelIds) {
                    // Channel ids take bind slots 0..n-1, so every later slot is offset by n =
                    // channelIds.size(). With 3 ids: ids at 0, 1, 2, isRead at 3, from at 4, to at
                    // 5, isFavorite at 6. With no ids, isRead lands at 0. The order must match the
                    // placeholders in the SQL text.
                    int nextIndex = index + 1;
                    // Index overflow guard
                    if (index < 0) {
                        aj.c_2.x0();
                        throw null;
                    }
                    statement3.bindString(index, (String) idValue);
                    index = nextIndex;
                }
                statement3.bindBoolean(channelIds.size(), allIdsQuery.isRead);
                // A null from or to binds SQL NULL rather than an encoded timestamp.
                int fromIndex = channelIds.size() + 1;
                FeedItem.Adapter itemAdapter2 = itemQueries2.itemAdapter;
                tl.f_2 from = allIdsQuery.from;
                statement3.bindLong(fromIndex, from != null ? FeedItemAdapters.encodeTimestamp(itemAdapter2, from) : null);
                int toIndex = channelIds.size() + 2;
                tl.f_2 to = allIdsQuery.to;
                statement3.bindLong(toIndex, to != null ? FeedItemAdapters.encodeTimestamp(itemAdapter2, to) : null);
                statement3.bindBoolean(channelIds.size() + 3, allIdsQuery.isFavorite);
                return Unit.INSTANCE;
            case 11:
                ItemQueries.ReadCountQuery readCountQuery = (ItemQueries.ReadCountQuery) this.capture1;
                ItemQueries itemQueries3 = (ItemQueries) this.capture2;
                SqlPreparedStatement statement4 = (SqlPreparedStatement) obj;
                Intrinsics.e(readCountQuery, "this$0");
                Intrinsics.e(itemQueries3, "this$1");
                Intrinsics.e(statement4, "$this$executeQuery");
                Collection channelIds2 = readCountQuery.channelIds;
                int index2 = 0;
                for (Object idValue : channelIds2) {
                    // Same slot layout as the all-ids binder: n channel ids, then isRead at n,
                    // from at n+1, to at n+2, isFavorite at n+3.
                    int nextIndex = index2 + 1;
                    // Index overflow guard
                    if (index2 < 0) {
                        aj.c_2.x0();
                        throw null;
                    }
                    statement4.bindString(index2, (String) idValue);
                    index2 = nextIndex;
                }
                statement4.bindBoolean(channelIds2.size(), readCountQuery.isRead);
                int fromIndex2 = channelIds2.size() + 1;
                FeedItem.Adapter itemAdapter3 = itemQueries3.itemAdapter;
                tl.f_2 from2 = readCountQuery.from;
                statement4.bindLong(fromIndex2, from2 != null ? FeedItemAdapters.encodeTimestamp(itemAdapter3, from2) : null);
                int toIndex2 = channelIds2.size() + 2;
                tl.f_2 to2 = readCountQuery.to;
                statement4.bindLong(toIndex2, to2 != null ? FeedItemAdapters.encodeTimestamp(itemAdapter3, to2) : null);
                statement4.bindBoolean(channelIds2.size() + 3, readCountQuery.isFavorite);
                return Unit.INSTANCE;
            case 12:
                ChannelTitleHolder holder = (ChannelTitleHolder) this.capture1;
                ae.a_2 adapterDelegate = (ae.a_2) this.capture2;
                List channels = (List) obj;
                Intrinsics.e(holder, "$holder");
                Intrinsics.e(adapterDelegate, "$this_adapterDelegate");
                Intrinsics.e(channels, "it");
                // The emitted list is not read. Every emission resets the title and makes the
                // divider visible.
                String subscribedTitle = adapterDelegate.c(R.string.rss_reader_subscribed_channels);
                holder.title.setText(subscribedTitle);
                Divider divider = (Divider) holder.divider;
                Intrinsics.d(divider, "divider");
                ViewFinder.setVisible(divider, true);
                return Unit.INSTANCE;
            case 13:
                RssReaderDependencies rssReader = (RssReaderDependencies) this.capture1;
                RssReaderFeedView feedView = (RssReaderFeedView) this.capture2;
                Unit it4 = (Unit) obj;
                Intrinsics.e(rssReader, "$rssReader");
                Intrinsics.e(feedView, "this$0");
                Intrinsics.e(it4, "it");
                // A swipe-to-refresh downloads channels using the filter the feed currently shows.
                RssReaderFilter rssReaderFilter = feedView.getRssReaderFilter();
                Intrinsics.e(rssReaderFilter, "rssReaderFilter");
                return rssReader.downloadChannels(rssReaderFilter, FetchReason.SWIPE_TO_REFRESH);
            case 14:
                ReadingModeBinding readingModeBinding = (ReadingModeBinding) this.capture1;
                RssReaderReadingModeActivity readingModeActivity = (RssReaderReadingModeActivity) this.capture2;
                CharSequence text = (CharSequence) obj;
                Intrinsics.e(readingModeBinding, "$binding");
                Intrinsics.e(readingModeActivity, "this$0");
                PrimaryTextView textView = readingModeBinding.body;
                textView.setText(text);
                // Without LinkMovementMethod, links in the text render but do not respond to taps.
                // It is set together with setLinksClickable.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLinksClickable(true);
                RssReaderFeedOpeningReadingMode readingMode = readingModeActivity.readingMode;
                if (readingMode != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text size scales with the
                    // user's font setting.
                    textView.setTextSize(2, readingMode.textSize);
                    return Unit.INSTANCE;
                }
                // Reached only when readingMode was never set, and it ends in an exception rather
                // than returning.
                Intrinsics.k("readingMode");
                throw null;
            case 15:
                ActivityBinding webBinding = (ActivityBinding) this.capture1;
                RssReaderWebActivity webActivity = (RssReaderWebActivity) this.capture2;
                Unit it6 = (Unit) obj;
                Intrinsics.e(webBinding, "$binding");
                Intrinsics.e(webActivity, "this$0");
                WebView webView = (com.vanniktech.feature.legal.WebView) webBinding.webView;
                RssReaderWeb rssReaderWeb = webActivity.rssReaderWeb;
                if (rssReaderWeb != null) {
                    webView.loadUrl(rssReaderWeb.url);
                    return Unit.INSTANCE;
                }
                // Reached only when rssReaderWeb was never set, and it ends in an exception
                // without loading anything.
                Intrinsics.k("rssReaderWeb");
                throw null;
            default:
                KSerializer keySerializer = (KSerializer) this.capture1;
                KSerializer valueSerializer = (KSerializer) this.capture2;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.e(keySerializer, "$keySerializer");
                Intrinsics.e(valueSerializer, "$valueSerializer");
                Intrinsics.e(builder, "$this$buildClassSerialDescriptor");
                // Describes a pair as two elements named first and second, in that order and both
                // non-optional. The names and order are the serialized field names and positions.
                SerialDescriptor keyDescriptor = keySerializer.getDescriptor();
                EmptyList annotations = EmptyList.INSTANCE;
                builder.element("first", keyDescriptor, annotations, false);
                builder.element("second", valueSerializer.getDescriptor(), annotations, false);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes caseIndex to 1. The activity goes into capture2 and the callback into capture1,
     * matching the casts in case 1.
     */
    public MultiLambda(BaseActivity activity, Function0 onNotPurchased) {
        this.caseIndex = 1;
        this.capture2 = activity;
        this.capture1 = onNotPurchased;
    }
}
