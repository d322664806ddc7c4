package app.rssreader;

import android.view.View;
import app.opml.ui.ViewActionLambda;
import app.rssreader.ui.ChipClickListener;
import app.rssreader.ui.ChipItems;
import binding.ChipPairBinding;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Chip;
import com.vanniktech.ui.Divider;
import java.util.List;
import viewbinding.DividerBinding;
import views.ViewFinder;

/**
 * kind selects one of eight handlers. Each handler casts mapper, owner and the argument to its own
 * types.
 */
public final class CursorMappers implements vk.l_2 {
    public final int kind;
    public final Object mapper;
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
                vk.q_2 mapper1 = (vk.q_2) mapper;
                ChannelQueries owner1 = (ChannelQueries) owner;
                o5.c_2 cursor = (o5.c_2) cursor_raw;
                wk.k_2.e(mapper1, "$mapper");
                wk.k_2.e(owner1, "this$0");
                wk.k_2.e(cursor, "cursor");

                // Column 0 must be non-null. Columns 1 and 2 may be null and then reach the mapper
                // as null.
                String string = cursor.getString(0);
                wk.k_2.b(string);

                Object lastBackgroundRefresh = null;
                Long long1 = cursor.getLong(1);
                Channel.ColumnAdapters columnAdapters = owner1.channelAdapter;
                // The stored number becomes a timestamp only when present, never a default.
                if (long1 != null) {
                    long l = android.support.v4.media.session.a_2.e(long1, columnAdapters);
                    tl.f_2.a_2 companion = tl.f_2.Companion;
                    companion.getClass();
                    tl.f_2 timestamp = tl.f_2.a_2.a(l);
                    lastBackgroundRefresh = timestamp;
                }

                Object interval = null;
                Long long2 = cursor.getLong(2);
                if (long2 != null) {
                    long l = long2;
                    // The interval column is converted by the channel adapter, unlike the
                    // timestamp.
                    fl.a_2 days = (fl.a_2) columnAdapters.backgroundRefreshIntervalAdapter.a(l);
                    long dayVal = days.a;
                    fl.a_2 intervalDays = new fl.a_2(dayVal);
                    interval = intervalDays;
                }

                return mapper1.o(string, lastBackgroundRefresh, interval);
            }
            case 1: {
                vk.l_2 mapper1 = (vk.l_2) mapper;
                ChannelQueries owner1 = (ChannelQueries) owner;
                o5.c_2 cursor = (o5.c_2) cursor_raw;
                wk.k_2.e(mapper1, "$mapper");
                wk.k_2.e(owner1, "this$0");
                wk.k_2.e(cursor, "cursor");

                Object interval = null;
                // Column 0 is the only column read. null is passed to the mapper unchanged.
                Long long1 = cursor.getLong(0);
                if (long1 != null) {
                    long l = long1;
                    fl.a_2 days = (fl.a_2) owner1.directoryAdapter.durationAdapter.a(l);
                    long dayVal = days.a;
                    fl.a_2 intervalDays = new fl.a_2(dayVal);
                    interval = intervalDays;
                }

                return mapper1.invoke(interval);
            }
            case 2: {
                vk.c_2 mapper1 = (vk.c_2) mapper;
                ItemDownloadQueries owner1 = (ItemDownloadQueries) owner;
                o5.c_2 cursor = (o5.c_2) cursor_raw;
                wk.k_2.e(mapper1, "$mapper");
                wk.k_2.e(owner1, "this$0");
                wk.k_2.e(cursor, "cursor");

                // Columns 0, 1, 2, 4 and 6 must be non-null. Columns 3, 5, 7, 8, 9 and 10 may be
                // null.
                String string = cursor.getString(0);
                wk.k_2.b(string);

                String string2 = cursor.getString(1);
                wk.k_2.b(string2);

                String string3 = cursor.getString(2);
                wk.k_2.b(string3);

                Object localPath = null;
                String str = cursor.getString(3);
                // A stored path is converted only when present.
                if (str != null) {
                    String path = str;
                    ItemDownload.Adapter adapter = owner1.driver;
                    adapter.getClass();

                    vm.c0_2 filePath = vm.c0_2.a_2.a(path, false);
                    localPath = filePath;
                }

                Long progress = cursor.getLong(4);
                wk.k_2.b(progress);

                String string4 = cursor.getString(5);

                Long currentPosition = cursor.getLong(6);
                wk.k_2.b(currentPosition);

                Long duration = cursor.getLong(7);

                Long fileSize = cursor.getLong(8);

                Object startedAt = null;
                Long long1 = cursor.getLong(9);
                // Both timestamps use the same conversion and stay null when the column is null.
                if (long1 != null) {
                    ItemDownload.Adapter adapter = owner1.driver;
                    adapter.getClass();
                    long l = Long.valueOf(long1.longValue()).longValue();
                    tl.f_2.a_2 companion = tl.f_2.Companion;
                    companion.getClass();
                    tl.f_2 timestamp = tl.f_2.a_2.a(l);
                    startedAt = timestamp;
                }

                Object finishedAt = null;
                Long long2 = cursor.getLong(10);
                if (long2 != null) {
                    ItemDownload.Adapter adapter = owner1.driver;
                    adapter.getClass();
                    long l = Long.valueOf(long2.longValue()).longValue();
                    tl.f_2.a_2 companion = tl.f_2.Companion;
                    companion.getClass();
                    tl.f_2 timestamp = tl.f_2.a_2.a(l);
                    finishedAt = timestamp;
                }

                return mapper1.e(string, string2, string3, (vm.c0_2) localPath, progress, string4, currentPosition, duration, fileSize, (tl.f_2) startedAt, (tl.f_2) finishedAt);
            }
            case 3: {
                // In this branch the argument is a parameter binder, not a cursor. It binds the
                // cutoff at slot 0.
                ItemDownloadQueries.StaleQuery owner2 = (ItemDownloadQueries.StaleQuery) mapper;
                ItemDownloadQueries owner1 = (ItemDownloadQueries) owner;
                o5.e_2 binder = (o5.e_2) cursor_raw;
                wk.k_2.e(owner2, "this$0");
                wk.k_2.e(owner1, "this$1");
                wk.k_2.e(binder, "$this$executeQuery");

                Object cutoffVal = null;
                tl.f_2 cutoff = owner2.cutoff;
                if (cutoff != null) {
                    ItemDownload.Adapter adapter = owner1.driver;
                    adapter.getClass();
                    long epochMillis = cutoff.e();
                    Long cutoffLong = Long.valueOf(epochMillis);
                    cutoffVal = cutoffLong;
                }

                // With no cutoff, slot 0 receives null.
                binder.a(0, (Long) cutoffVal);
                return jk.z_2.a;
            }
            case 4: {
                vk.p_2 mapper1 = (vk.p_2) mapper;
                ItemQueries owner1 = (ItemQueries) owner;
                o5.c_2 cursor = (o5.c_2) cursor_raw;
                wk.k_2.e(mapper1, "$mapper");
                wk.k_2.e(owner1, "this$0");
                wk.k_2.e(cursor, "cursor");

                // Column 0 must be non-null; the last-read date may be null.
                String string = cursor.getString(0);
                wk.k_2.b(string);

                Object lastReadDate = null;
                Long long1 = cursor.getLong(1);
                if (long1 != null) {
                    owner1.itemAdapter.getClass();
                    long l = Long.valueOf(long1.longValue()).longValue();
                    tl.f_2.a_2 companion = tl.f_2.Companion;
                    companion.getClass();
                    tl.f_2 timestamp = tl.f_2.a_2.a(l);
                    lastReadDate = timestamp;
                }

                return mapper1.invoke(string, lastReadDate);
            }
            case 5: {
                // The list argument is only checked and then ignored; the header text is the same
                // for any list.
                DividerBinding listItemBinding = (DividerBinding) mapper;
                ae.a_2 adapterDelegate = (ae.a_2) owner;
                List list = (List) cursor_raw;

                wk.k_2.e(listItemBinding, "$holder");
                wk.k_2.e(adapterDelegate, "$this_adapterDelegate");
                wk.k_2.e(list, "it");

                String text = adapterDelegate.c(R.string.rss_reader_recommendations);
                listItemBinding.text.setText(text);

                Divider divider = (Divider) listItemBinding.divider;
                wk.k_2.d(divider, "divider");
                // The divider is hidden for this header row.
                ViewFinder.setVisible(divider, false);

                return jk.z_2.a;
            }
            case 6: {
                ChipClickListener onClick = (ChipClickListener) mapper;
                ChipItems items = (ChipItems) owner;
                ae.a_2 adapterDelegate = (ae.a_2) cursor_raw;

                wk.k_2.e(onClick, "$onClick");
                wk.k_2.e(adapterDelegate, "$this$adapterDelegate");
                View itemView = adapterDelegate.itemView;
                // The item view must exist and be a Chip, or this throws NullPointerException or
                // ClassCastException.
                if (itemView == null) {
                    throw new NullPointerException("rootView");
                }
                Chip rootView = (Chip) itemView;
                ChipPairBinding chipPairBinding = new ChipPairBinding(rootView, rootView, 1);
                ViewActionLambda onAttached = new ViewActionLambda(chipPairBinding, adapterDelegate, onClick, items, 3);
                // Binding happens through the delegate's callback rather than at once.
                adapterDelegate.a(onAttached);
                return jk.z_2.a;
            }
            default: {
                // The throwable is ignored; only the key's b is passed to the listener.
                rl.c_2 listener = (rl.c_2) mapper;
                rl.c_2.a_2 key = (rl.c_2.a_2) owner;
                Throwable throwable = (Throwable) cursor_raw;
                listener.a(key.b);
                return jk.z_2.a;
            }
        }
    }
}
