/*
 * Turns SqlDelight cursor rows into mapper calls for the channel and item queries, binds the
 * arguments of the downloaded-count statement, and handles three UI callbacks: opening a channel
 * from an entered URL, continuing after an optional ad, and applying typed playback speed text.
 * Each row branch reads columns by fixed index and passes them to the captured mapper in that same
 * order, so the index order must match the query's select list. Kind 0 and negative kinds also
 * land in the playback-speed branch, because only 1 to 7 have their own case.
 */
package app.callbacks2;

import app.rssreader.Channel;
import app.rssreader.ChannelQueries;
import app.rssreader.Item;
import app.rssreader.ColumnAdaptersKt;
import kotlin.collections.CollectionsKt;
import app.rssreader.ItemQueries;
import app.rssreader.SharedFlowHolder;
import app.rssreader.PreferenceMappingsKt;
import app.rssreader.RssReaderDependencies;
import androidx.media3.common.Player;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import app.rssreader.RssReaderOutlines;
import app.rssreader.RssReaderUtils;
import app.rssreader.feed.FeedItemAdapter;
import app.rss.RssEnclosures;
import app.settings.FeedLogger;
import app.rssreader.ui.BaseActivity;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.rssreader.RssReaderActionsKt;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;
import com.vanniktech.ui.Color;

import java.util.Collection;

import app.cash.sqldelight.db.SqlCursor;
import app.cash.sqldelight.db.SqlPreparedStatement;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.FunctionN;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.Instant;

/**
 * One callable that serves several unrelated callbacks. The kind selects the branch, and the types
 * of first and second depend on it. A kind that does not match its captured values fails with
 * ClassCastException at the cast. Any kind above 7 runs the playback-speed branch (8).
 */
public final class DispatchFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Kinds 1 to 4 map cursor rows, kind 5 binds statement arguments, and the other kinds handle
     * UI input.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Reads one channel row of 19 columns and calls the Function19 mapper with them in
            // column order; whatever the mapper returns is returned unchanged.
            case 1: {
                Function19 mapper = (Function19) this.first;
                ChannelQueries this$02 = (ChannelQueries) this.second;
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(mapper, "$mapper");
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String string0 = cursor.getString(0);
                String string1 = cursor.getString(1);
                Long long2 = cursor.getLong(2);
                Color color;
                // A null column 2 gives a null Color. Otherwise the long is narrowed to int before
                // wrapping, so only its low 32 bits reach Color; for example, 4278190080L becomes
                // -16777216.
                if (long2 != null) {
                    int colorValue = (int) long2.longValue();
                    Object colorCompanion = Color.Companion;
                    color = new Color(colorValue);
                } else {
                    color = null;
                }
                Long long3 = cursor.getLong(3);
                // Narrowed by cast before Integer.valueOf, so values outside int range wrap. For example,
                // 4294967297L becomes 1.
                Integer integer3 = long3 != null ? Integer.valueOf((int) long3.longValue()) : null;
                Boolean boolean4 = cursor.getBoolean(4);
                String string5 = cursor.getString(5);
                // Columns 5, 6, 7, 9 and 13 to 18 go through Intrinsics.checkNotNull. The rest may be null and
                // are handed to the mapper as null, including the Boolean at column 4.
                Intrinsics.checkNotNull(string5);
                String string6 = cursor.getString(6);
                Intrinsics.checkNotNull(string6);
                String string7 = cursor.getString(7);
                Intrinsics.checkNotNull(string7);
                String string8 = cursor.getString(8);
                String string9 = cursor.getString(9);
                Intrinsics.checkNotNull(string9);
                String string10 = cursor.getString(10);
                String string11 = cursor.getString(11);
                Long long12 = cursor.getLong(12);
                // Column 12 is narrowed to int like column 3, and null stays null.
                Integer integer12 = long12 != null ? Integer.valueOf((int) long12.longValue()) : null;
                Long long13 = cursor.getLong(13);
                Intrinsics.checkNotNull(long13);
                Long long14 = cursor.getLong(14);
                Intrinsics.checkNotNull(long14);
                Long long15 = cursor.getLong(15);
                Intrinsics.checkNotNull(long15);
                Long long16 = cursor.getLong(16);
                Intrinsics.checkNotNull(long16);
                Long long17 = cursor.getLong(17);
                Intrinsics.checkNotNull(long17);
                Long long18 = cursor.getLong(18);
                Intrinsics.checkNotNull(long18);
                // Any required column that was null has already thrown from checkNotNull, so the
                // mapper never runs on a partly invalid row.
                return mapper.invoke(string0, string1, color, integer3, boolean4, string5, string6, string7, string8, string9, string10, string11, integer12, long13, long14, long15, long16, long17, long18);
            }
            // Decodes columns 0 to 3 the same way as kind 1, then passes twelve values in column
            // order to the Function12 mapper.
            case 2: {
                Function12 mapper2 = (Function12) this.first;
                ChannelQueries this$03 = (ChannelQueries) this.second;
                SqlCursor cursor2 = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(mapper2, "$mapper");
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(cursor2, "cursor");
                String string0 = cursor2.getString(0);
                String string1 = cursor2.getString(1);
                Long long2 = cursor2.getLong(2);
                Color color;
                if (long2 != null) {
                    int colorValue = (int) long2.longValue();
                    Object colorCompanion = Color.Companion;
                    color = new Color(colorValue);
                } else {
                    color = null;
                }
                Long long3 = cursor2.getLong(3);
                Integer integer3 = long3 != null ? Integer.valueOf((int) long3.longValue()) : null;
                // Columns 4, 5, 6 and 8 go through Intrinsics.checkNotNull. Columns 7, 9 and 10 may be null.
                String string4 = cursor2.getString(4);
                Intrinsics.checkNotNull(string4);
                String string5 = cursor2.getString(5);
                Intrinsics.checkNotNull(string5);
                String string6 = cursor2.getString(6);
                Intrinsics.checkNotNull(string6);
                String string7 = cursor2.getString(7);
                String string8 = cursor2.getString(8);
                Intrinsics.checkNotNull(string8);
                String string9 = cursor2.getString(9);
                String string10 = cursor2.getString(10);
                Long long11 = cursor2.getLong(11);
                // Column 11 wraps on narrowing like column 3, and null stays null.
                Integer integer11 = long11 != null ? Integer.valueOf((int) long11.longValue()) : null;
                return mapper2.invoke(string0, string1, color, integer3, string4, string5, string6, string7, string8, string9, string10, integer11);
            }
            // Kotlin's fixed-arity function types stop at 22 parameters, so these 41 channel
            // values travel in one array through FunctionN.
            case 3: {
                FunctionN mapper3 = (FunctionN) this.first;
                ChannelQueries this$04 = (ChannelQueries) this.second;
                SqlCursor cursor3 = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(mapper3, "$mapper");
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(cursor3, "cursor");
                // Array index equals column index, so mapper3.invoke receives all 41 columns in query
                // order. Reordering the select requires reordering these assignments.
                Object[] objArr = new Object[41];
                // Only columns 0, 1, 2 and 4 are checked non-null; every other slot may hold null.
                String string0 = cursor3.getString(0);
                Intrinsics.checkNotNull(string0);
                objArr[0] = string0;
                String string1 = cursor3.getString(1);
                Intrinsics.checkNotNull(string1);
                objArr[1] = string1;
                String string2 = cursor3.getString(2);
                Intrinsics.checkNotNull(string2);
                objArr[2] = string2;
                objArr[3] = cursor3.getString(3);
                String string4 = cursor3.getString(4);
                Intrinsics.checkNotNull(string4);
                objArr[4] = string4;
                objArr[5] = cursor3.getString(5);
                objArr[6] = cursor3.getString(6);
                Long long7 = cursor3.getLong(7);
                // The adapters are fetched once here for columns 24, 26, 27 and 30 below. Each
                // decode runs only on a non-null long, so a null column stays null without calling
                // the adapter.
                Channel.ColumnAdapters channelAdapter = this$04.getChannelAdapter();
                // Columns 7 and 25 hold epoch milliseconds; for example, 1000 becomes the Instant
                // one second after the Unix epoch.
                objArr[7] = long7 != null ? Instant.Companion.fromEpochMilliseconds(long7.longValue()) : null;
                objArr[8] = cursor3.getString(8);
                objArr[9] = cursor3.getString(9);
                objArr[10] = cursor3.getString(10);
                objArr[11] = cursor3.getString(11);
                objArr[12] = cursor3.getString(12);
                // Boolean columns are passed as read, so a null Boolean reaches the mapper as
                // null.
                objArr[13] = cursor3.getBoolean(13);
                objArr[14] = cursor3.getBoolean(14);
                objArr[15] = cursor3.getBoolean(15);
                objArr[16] = cursor3.getBoolean(16);
                objArr[17] = cursor3.getBoolean(17);
                Long long18 = cursor3.getLong(18);
                // Columns 18, 22 and 32 are narrowed to int and wrap outside int range, as in the
                // other branches.
                objArr[18] = long18 != null ? Integer.valueOf((int) long18.longValue()) : null;
                objArr[19] = cursor3.getBoolean(19);
                objArr[20] = cursor3.getBoolean(20);
                objArr[21] = cursor3.getBoolean(21);
                Long long22 = cursor3.getLong(22);
                objArr[22] = long22 != null ? Integer.valueOf((int) long22.longValue()) : null;
                objArr[23] = cursor3.getBoolean(23);
                Long long24 = cursor3.getLong(24);
                // Columns 24, 26, 27 and 30 are decoded by their own Channel.ColumnAdapters column
                // adapters.
                objArr[24] = long24 != null ? channelAdapter.getBackgroundRefreshIntervalAdapter().decode(long24) : null;
                Long long25 = cursor3.getLong(25);
                objArr[25] = long25 != null ? Instant.Companion.fromEpochMilliseconds(long25.longValue()) : null;
                Long long26 = cursor3.getLong(26);
                objArr[26] = long26 != null ? channelAdapter.getDeleteReadAfterDaysAdapter().decode(long26) : null;
                Long long27 = cursor3.getLong(27);
                objArr[27] = long27 != null ? channelAdapter.getDeleteUnreadAfterDaysAdapter().decode(long27) : null;
                // Column 28 is the only long that reaches the mapper without narrowing, conversion
                // or an adapter.
                objArr[28] = cursor3.getLong(28);
                objArr[29] = cursor3.getString(29);
                Long long30 = cursor3.getLong(30);
                objArr[30] = long30 != null ? channelAdapter.getLastRefreshDurationAdapter().decode(long30) : null;
                objArr[31] = cursor3.getBoolean(31);
                Long long32 = cursor3.getLong(32);
                objArr[32] = long32 != null ? Integer.valueOf((int) long32.longValue()) : null;
                objArr[33] = cursor3.getBoolean(33);
                objArr[34] = cursor3.getBoolean(34);
                Double double35 = cursor3.getDouble(35);
                // Double columns 35, 38, 39 and 40 are narrowed to Float, keeping about seven
                // significant digits; for example, 0.123456789 becomes roughly 0.12345679f.
                objArr[35] = double35 != null ? Float.valueOf((float) double35.doubleValue()) : null;
                objArr[36] = cursor3.getBoolean(36);
                objArr[37] = cursor3.getString(37);
                Double double38 = cursor3.getDouble(38);
                objArr[38] = double38 != null ? Float.valueOf((float) double38.doubleValue()) : null;
                Double double39 = cursor3.getDouble(39);
                objArr[39] = double39 != null ? Float.valueOf((float) double39.doubleValue()) : null;
                Double double40 = cursor3.getDouble(40);
                objArr[40] = double40 != null ? Float.valueOf((float) double40.doubleValue()) : null;
                return mapper3.invoke(objArr);
            }
            // Maps one item row of 20 columns to the Function20 mapper. Columns 0, 1, 5 and 6 are
            // required, and the rest may be null.
            case 4: {
                Function20 mapper4 = (Function20) this.first;
                ItemQueries this$05 = (ItemQueries) this.second;
                SqlCursor cursor4 = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(mapper4, "$mapper");
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(cursor4, "cursor");
                String string = cursor4.getString(0);
                Intrinsics.checkNotNull(string);
                String string2 = cursor4.getString(1);
                Intrinsics.checkNotNull(string2);
                String string3 = cursor4.getString(2);
                String string4 = cursor4.getString(3);
                String string5 = cursor4.getString(4);
                String string6 = cursor4.getString(5);
                Intrinsics.checkNotNull(string6);
                String string7 = cursor4.getString(6);
                Intrinsics.checkNotNull(string7);
                Long long7 = cursor4.getLong(7);
                // Columns 7, 9, 10, 13, 14 and 16 hold epoch milliseconds that become Instants; a
                // null column stays null.
                Instant instant = long7 != null ? Instant.Companion.fromEpochMilliseconds(long7.longValue()) : null;
                String string8 = cursor4.getString(8);
                Long long9 = cursor4.getLong(9);
                Instant instant2 = long9 != null ? Instant.Companion.fromEpochMilliseconds(long9.longValue()) : null;
                Long long10 = cursor4.getLong(10);
                Instant instant3 = long10 != null ? Instant.Companion.fromEpochMilliseconds(long10.longValue()) : null;
                String enclosuresJson = cursor4.getString(11);
                // Columns 11 and 18 hold JSON text decoded with the shared serializer instance.
                // Decoding happens while the row is read, so a decode error propagates out of
                // invoke before the mapper is called; a null column skips decoding and gives null.
                RssEnclosures enclosures = enclosuresJson != null ? SharedFlowHolder.sharedState.decodeFromString(RssEnclosures.Companion.serializer(), enclosuresJson) : null;
                String string9 = cursor4.getString(12);
                Long long13 = cursor4.getLong(13);
                Instant instant4 = long13 != null ? Instant.Companion.fromEpochMilliseconds(long13.longValue()) : null;
                Long long14 = cursor4.getLong(14);
                Instant instant5 = long14 != null ? Instant.Companion.fromEpochMilliseconds(long14.longValue()) : null;
                String string10 = cursor4.getString(15);
                Long long16 = cursor4.getLong(16);
                Instant instant6 = long16 != null ? Instant.Companion.fromEpochMilliseconds(long16.longValue()) : null;
                Long long17 = cursor4.getLong(17);
                // Columns 17 and 19 are narrowed to int like the channel branches.
                Integer integer17 = long17 != null ? Integer.valueOf((int) long17.longValue()) : null;
                String outlinesJson = cursor4.getString(18);
                RssReaderOutlines outlines = outlinesJson != null ? SharedFlowHolder.sharedState.decodeFromString(RssReaderOutlines.Companion.serializer(), outlinesJson) : null;
                Long long19 = cursor4.getLong(19);
                Integer integer19 = long19 != null ? Integer.valueOf((int) long19.longValue()) : null;
                return mapper4.invoke(string, string2, string3, string4, string5, string6, string7, instant, string8, instant2, instant3, enclosures, string9, instant4, instant5, string10, instant6, integer17, outlines, integer19);
            }
            // Binds the arguments of the downloaded-count statement from the captured query object
            // and the item adapter; nothing is read back, and the branch returns Unit.
            case 5: {
                ItemQueries.DownloadedCountQuery this$06 = (ItemQueries.DownloadedCountQuery) this.first;
                ItemQueries this$1 = (ItemQueries) this.second;
                SqlPreparedStatement executeQuery = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(this$1, "this$1");
                Intrinsics.checkNotNullParameter(executeQuery, "$this$executeQuery");
                // The channel ids take the first parameter slots, the other arguments follow them.
                int i = 0;
                Collection collection = this$06.getChannelIds();
                for (Object channelId : collection) {
                    int i2 = i + 1;
                    // i goes negative only after more than Integer.MAX_VALUE elements, when the
                    // index has overflowed; the loop then throws instead of binding a wrong slot.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Each id is cast to String, so a non-String element throws
                    // ClassCastException.
                    executeQuery.bindString(i, (String) channelId);
                    i = i2;
                }
                // With two channel ids, the ids take slots 0 and 1, includeAllChannels 2, fromDate
                // 3, toDate 4 and includeUndated 5. The number of ids decides every later slot,
                // and an empty collection starts the fixed arguments at 0.
                executeQuery.bindBoolean(collection.size(), this$06.getIncludeAllChannels());
                int size = collection.size() + 1;
                Item.Companion itemAdapter = this$1.getItemAdapter();
                Instant fromDate = this$06.getFromDate();
                // A null date is bound as SQL null. A present date is encoded with the item pub
                // date adapter, so it is compared in the same stored form as the column.
                executeQuery.bindLong(size, fromDate != null ? ColumnAdaptersKt.getPubDateAdapter(itemAdapter).encode(fromDate) : null);
                int toDateIndex = collection.size() + 2;
                Instant toDate = this$06.getToDate();
                executeQuery.bindLong(toDateIndex, toDate != null ? ColumnAdaptersKt.getPubDateAdapter(itemAdapter).encode(toDate) : null);
                executeQuery.bindBoolean(collection.size() + 3, this$06.getIncludeUndated());
                return Unit.INSTANCE;
            }
            case 6: {
                CompositeDisposable compositeDisposable = (CompositeDisposable) this.first;
                BaseActivity this_showAddUrlDialog = (BaseActivity) this.second;
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                Intrinsics.checkNotNullParameter(this_showAddUrlDialog, "$this_showAddUrlDialog");
                Intrinsics.checkNotNullParameter(it2, "it");
                // The subscription from openChannel is kept in the captured CompositeDisposable,
                // so disposing that container also disposes this open. If the container is already
                // disposed, RxJava disposes the new subscription at once.
                compositeDisposable.add(RssReaderActionsKt.openChannel(this_showAddUrlDialog, it2, true, false));
                return Unit.INSTANCE;
            }
            case 7: {
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.first;
                FeedItemAdapter this$07 = (FeedItemAdapter) this.second;
                Boolean payload = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "$continuation");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$07, "this$0");
                // True runs the continuation right away, and false hands it to the ads delegate's
                // runAfterAd, so either way it is handed off once here. A null payload throws
                // NullPointerException on unboxing.
                if (payload.booleanValue()) {
                    function0.invoke();
                } else {
                    this$07.feedActions.getAdsDelegate().runAfterAd(function0);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // playbackSpeedState is the one captured value without a null check; when it is
                // null, the branch does nothing and returns Unit.
                Player playbackSpeedState = (Player) this.first;
                RssReaderItemDownloadActivity this$08 = (RssReaderItemDownloadActivity) this.second;
                String it3 = (String) obj;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullParameter(it3, "it");
                if (playbackSpeedState != null) {
                    // The database is looked up before parsing, and f starts at the player's
                    // current speed, so unparsable text saves and reapplies the current speed.
                    RssReaderDependencies database = RssReaderUtils.getDatabase(this$08);
                    float f = playbackSpeedState.getPlaybackParameters().speed;
                    Float f2 = null;
                    try {
                        // Text such as abc gives null and leaves f at the current speed.
                        f2 = StringsKt.toFloatOrNull(it3);
                    } catch (NumberFormatException unused) {
                        // not a number: the current speed is kept
                    }
                    if (f2 != null) {
                        // A parsed value is used only after being coerced into
                        // scaleRange.
                        f = ((Number) RangesKt.coerceIn(f2, PreferenceMappingsKt.getScaleRange())).floatValue();
                    }
                    // The settings and the player receive the same f, with the saved setting
                    // written first.
                    database.getSettings().setPlaybackSpeed(f);
                    playbackSpeedState.setPlaybackSpeed(f);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
