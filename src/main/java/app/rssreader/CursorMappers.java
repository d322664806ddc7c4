/*
 * Dispatches on kind to one of several unrelated callbacks kept in one class. Kinds 0, 1, 2 and 4
 * read a SQLDelight cursor row, convert the raw columns to typed values and hand them to a stored
 * mapper. Kind 3 binds a query parameter, and kinds 5 and 6 set up list-item views. mapper and
 * owner are captured at construction and must match the kind, because each branch casts them to
 * fixed types and a mismatch throws ClassCastException.
 */
package app.rssreader;

import android.view.View;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.opml.ui.ViewActionLambda;
import app.rssreader.ui.QuickAmountListener;
import binding.ChipPairBinding;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Chip;
import com.vanniktech.ui.Divider;
import java.util.List;
import viewbinding.DividerBinding;
import androidx.core.view.ViewKt;

public final class CursorMappers implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke. Any value outside 0 to 6 returns Unit without touching the
     * other fields.
     */
    public final int kind;
    /**
     * Holds, per kind, a FunctionN row mapper (0, 1, 2, 4), a StaleQuery (3), a DividerBinding (5)
     * or the click QuickAmountListener (6).
     */
    public final Object mapper;
    /**
     * Holds, per kind, the ChannelQueries (0, 1), ItemDownloadQueries (2, 3) or ItemQueries (4)
     * whose adapters are read, the view holder (5) or the long-click listener (6).
     */
    public final Object owner;

    public CursorMappers(int kind, Object mapper, Object owner) {
        this.kind = kind;
        this.mapper = mapper;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cursor_raw) {
        Object owner = this.owner;
        Object mapper = this.mapper;

        switch (this.kind) {
            case 0: {
                kotlin.jvm.functions.Function3 mapper1 = (kotlin.jvm.functions.Function3) mapper;
                ChannelQueries owner1 = (ChannelQueries) owner;
                app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) cursor_raw;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper1, "$mapper");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner1, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");

                // Column 0 must not be NULL. checkNotNull throws NullPointerException if it is, so
                // the mapper never sees a null id.
                String string = cursor.getString(0);
                kotlin.jvm.internal.Intrinsics.checkNotNull(string);

                Object lastBackgroundRefresh = null;
                Long long1 = cursor.getLong(1);
                Channel.ColumnAdapters columnAdapters = owner1.getChannelAdapter();
                // A NULL column leaves the value null. Otherwise the epoch milliseconds become an
                // Instant, so 1500 gives 1.5 seconds after the epoch.
                if (long1 != null) {
                    long l = long1;
                    kotlinx.datetime.Instant timestamp = kotlinx.datetime.Instant.Companion.fromEpochMilliseconds(l);
                    lastBackgroundRefresh = timestamp;
                }

                Object interval = null;
                Long long2 = cursor.getLong(2);
                // The interval column is decoded by the channel adapter's
                // backgroundRefreshIntervalAdapter. A NULL skips decoding and passes null.
                if (long2 != null) {
                    long l = long2;
                    kotlin.time.Duration days = (kotlin.time.Duration) columnAdapters.getBackgroundRefreshIntervalAdapter().decode(l);
                    interval = days;
                }

                // Argument order matters: the string, then the Instant or null, then the Duration
                // or null.
                return mapper1.invoke(string, lastBackgroundRefresh, interval);
            }
            case 1: {
                kotlin.jvm.functions.Function1 mapper1 = (kotlin.jvm.functions.Function1) mapper;
                ChannelQueries owner1 = (ChannelQueries) owner;
                app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) cursor_raw;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper1, "$mapper");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner1, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");

                Object interval = null;
                Long long1 = cursor.getLong(0);
                // A NULL keeps interval null, so the mapper receives null rather than a zero
                // Duration.
                if (long1 != null) {
                    long l = long1;
                    // The directory's and the channel's refresh intervals are both stored in
                    // minutes, so the directory adapter reads the COALESCEd value.
                    kotlin.time.Duration days = (kotlin.time.Duration) owner1.getDirectoryAdapter().getFirstAdapter().decode(l);
                    interval = days;
                }

                return mapper1.invoke(interval);
            }
            case 2: {
                kotlin.jvm.functions.Function11 mapper1 = (kotlin.jvm.functions.Function11) mapper;
                ItemDownloadQueries owner1 = (ItemDownloadQueries) owner;
                app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) cursor_raw;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper1, "$mapper");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner1, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");

                // Columns 0 to 2 are required strings, and each checkNotNull throws
                // NullPointerException on NULL.
                String string = cursor.getString(0);
                kotlin.jvm.internal.Intrinsics.checkNotNull(string);

                String string2 = cursor.getString(1);
                kotlin.jvm.internal.Intrinsics.checkNotNull(string2);

                String string3 = cursor.getString(2);
                kotlin.jvm.internal.Intrinsics.checkNotNull(string3);

                Object localPath = null;
                String str = cursor.getString(3);
                // A non-NULL path string becomes an okio Path, and the false flag leaves it
                // unnormalized. A NULL yields a null Path.
                if (str != null) {
                    String path = str;
                    owner1.getItemDownloadAdapter().getClass();

                    okio.Path filePath = okio.Path.Companion.get(path, false);
                    localPath = filePath;
                }

                // Columns 4 and 6 are checked here because a mapper such as ItemRowMapper, whose
                // parameter types match, unboxes both to long. Columns 5, 7 and 8 may be NULL.
                Long progress = cursor.getLong(4);
                kotlin.jvm.internal.Intrinsics.checkNotNull(progress);

                String string4 = cursor.getString(5);

                Long currentPosition = cursor.getLong(6);
                kotlin.jvm.internal.Intrinsics.checkNotNull(currentPosition);

                Long duration = cursor.getLong(7);

                Long fileSize = cursor.getLong(8);

                Object startedAt = null;
                Long long1 = cursor.getLong(9);
                // The start and finish times share the millisecond-to-Instant conversion, and a
                // NULL in either stays null independently of the other.
                if (long1 != null) {
                    owner1.getItemDownloadAdapter().getClass();
                    long l = Long.valueOf(long1.longValue()).longValue();
                    kotlinx.datetime.Instant timestamp = kotlinx.datetime.Instant.Companion.fromEpochMilliseconds(l);
                    startedAt = timestamp;
                }

                Object finishedAt = null;
                Long long2 = cursor.getLong(10);
                if (long2 != null) {
                    owner1.getItemDownloadAdapter().getClass();
                    long l = Long.valueOf(long2.longValue()).longValue();
                    kotlinx.datetime.Instant timestamp = kotlinx.datetime.Instant.Companion.fromEpochMilliseconds(l);
                    finishedAt = timestamp;
                }

                // The eleven values go to the mapper in column order.
                return mapper1.invoke(string, string2, string3, (okio.Path) localPath, progress, string4, currentPosition, duration, fileSize, (kotlinx.datetime.Instant) startedAt, (kotlinx.datetime.Instant) finishedAt);
            }
            case 3: {
                ItemDownloadQueries.StaleQuery owner2 = (ItemDownloadQueries.StaleQuery) mapper;
                ItemDownloadQueries owner1 = (ItemDownloadQueries) owner;
                app.cash.sqldelight.db.SqlPreparedStatement binder = (app.cash.sqldelight.db.SqlPreparedStatement) cursor_raw;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner1, "this$1");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binder, "$this$executeQuery");

                // A null cutoff binds SQL NULL at index 0. Otherwise its epoch milliseconds are
                // bound, so a cutoff 2 seconds after the epoch binds 2000.
                Object cutoffVal = null;
                kotlinx.datetime.Instant cutoff = owner2.getCutoff();
                if (cutoff != null) {
                    owner1.getItemDownloadAdapter().getClass();
                    long epochMillis = cutoff.toEpochMilliseconds();
                    Long cutoffLong = Long.valueOf(epochMillis);
                    cutoffVal = cutoffLong;
                }

                binder.bindLong(0, (Long) cutoffVal);
                // Binding produces no value, so Unit is returned.
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                kotlin.jvm.functions.Function2 mapper1 = (kotlin.jvm.functions.Function2) mapper;
                ItemQueries owner1 = (ItemQueries) owner;
                app.cash.sqldelight.db.SqlCursor cursor = (app.cash.sqldelight.db.SqlCursor) cursor_raw;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper1, "$mapper");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner1, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "cursor");

                String string = cursor.getString(0);
                kotlin.jvm.internal.Intrinsics.checkNotNull(string);

                // Column 1 holds epoch milliseconds or NULL, and NULL yields a null Instant.
                Object lastReadDate = null;
                Long long1 = cursor.getLong(1);
                if (long1 != null) {
                    owner1.getItemAdapter().getClass();
                    long l = Long.valueOf(long1.longValue()).longValue();
                    kotlinx.datetime.Instant timestamp = kotlinx.datetime.Instant.Companion.fromEpochMilliseconds(l);
                    lastReadDate = timestamp;
                }

                // The mapper receives the required string first and the nullable Instant second.
                return mapper1.invoke(string, lastReadDate);
            }
            case 5: {
                DividerBinding listItemBinding = (DividerBinding) mapper;
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) owner;
                List list = (List) cursor_raw;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItemBinding, "$holder");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                // The list is only null-checked; its contents do not change the header.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");

                // The header text comes from the holder's string resource, so it follows the
                // current locale.
                String text = adapterDelegate.getString(R.string.rss_reader_recommendations);
                listItemBinding.text.setText(text);

                Divider divider = (Divider) listItemBinding.divider;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(divider, "divider");
                // Setting visible to false makes the divider GONE, so the header shows its text
                // without the line and without the space the line would take.
                ViewKt.setVisible(divider, false);

                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                // The quick-amount chips of the duration dialog: the same listener takes clicks and
                // long clicks.
                QuickAmountListener onClick = (QuickAmountListener) mapper;
                QuickAmountListener onLongClick = (QuickAmountListener) owner;
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) cursor_raw;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "$onClick");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                View itemView = adapterDelegate.itemView;
                // The holder's root view must be a Chip. A null root throws NullPointerException
                // with the message rootView, and any other view type throws ClassCastException at
                // the cast.
                if (itemView == null) {
                    throw new NullPointerException("rootView");
                }
                Chip rootView = (Chip) itemView;
                // The same chip is passed as both views of the binding.
                ChipPairBinding chipPairBinding = new ChipPairBinding(rootView, rootView, 1);
                ViewActionLambda onAttached = new ViewActionLambda(chipPairBinding, adapterDelegate, onClick, onLongClick, 3);
                // bind registers the block to run each time the holder is bound to an item, rather
                // than running it now.
                adapterDelegate.bind(onAttached);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Library code (a coroutines-internal listener) merged into this class; the app
                // never creates this kind, so it does nothing here.
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
