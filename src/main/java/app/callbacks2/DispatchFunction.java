package app.callbacks2;

import billing.SkuSource;
import app.rssreader.Channel;
import app.rssreader.ChannelQueries;
import db.Item;
import app.rssreader.ItemQueries;
import db.JsonSupport;
import app.rssreader.PreferenceMappingsKt;
import db.RssReaderDatabase;
import app.rssreader.RssReaderOutlines;
import app.rssreader.RssReaderUtils;
import app.rssreader.feed.FeedItemAdapter;
import purchases.PurchaseResponse;
import app.rss.RssEnclosures;
import app.settings.FeedLogger;
import app.rssreader.ui.BaseActivity;
import ui.ColorSupport;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.rssreader.RssReaderActionsKt;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;
import com.vanniktech.ui.Color;

import java.util.Collection;

/**
 * One callable that serves several unrelated callbacks. The kind selects the branch, and the types
 * of first and second depend on it. A kind that does not match its captured values fails with
 * ClassCastException at the cast. Any kind above 8 falls through to the default branch.
 */
public final class DispatchFunction implements vk.l_2 {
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
        // The argument's type also depends on kind, for example a cursor, a query binder, a string
        // or a flag.
        switch (this.kind) {
            case 0: {
                BillingConfig this$0 = (BillingConfig) this.first;
                PurchaseResponse purchaseResponse = (PurchaseResponse) this.second;
                Integer it = (Integer) obj;
                wk.k_2.e(this$0, "this$0");
                wk.k_2.e(purchaseResponse, "$purchaseResponse");
                wk.k_2.e(it, "it");
                // The response code is only logged. The branch returns PURCHASED whatever code
                // arrives.
                FeedLogger.from(this$0.application).logger().info("InAppPurchase", "Acknowledging " + purchaseResponse.purchaseToken + " response " + it);
                return Billing.PurchaseState.PURCHASED;
            }
            case 1: {
                vk.k_2 mapper = (vk.k_2) this.first;
                ChannelQueries this$02 = (ChannelQueries) this.second;
                o5.c_2 cursor = (o5.c_2) obj;
                wk.k_2.e(mapper, "$mapper");
                wk.k_2.e(this$02, "this$0");
                wk.k_2.e(cursor, "cursor");
                // Columns are read by position, so indexes 0 to 18 must match the select order of
                // the query this mapper is paired with.
                String string0 = cursor.getString(0);
                String string1 = cursor.getString(1);
                Long long2 = cursor.getLong(2);
                Color color;
                if (long2 != null) {
                    // The cast keeps only the low 32 bits. A stored 4294901760L becomes the int
                    // -65536.
                    int colorValue = (int) long2.longValue();
                    bl.i colorRange = ColorSupport.range;
                    Object colorCompanion = Color.Companion;
                    color = new Color(colorValue);
                } else {
                    color = null;
                }
                Long long3 = cursor.getLong(3);
                // Narrowed by cast before a2.k_2.c, so values outside int range wrap. For example,
                // 4294967297L becomes 1.
                Integer integer3 = long3 != null ? a2.k_2.c((int) long3.longValue()) : null;
                Boolean boolean4 = cursor.getBoolean(4);
                String string5 = cursor.getString(5);
                // Columns 5, 6, 7, 9 and 13 to 18 go through wk.k_2.b. The rest may be null and
                // are handed to the mapper as null, including the Boolean at column 4.
                wk.k_2.b(string5);
                String string6 = cursor.getString(6);
                wk.k_2.b(string6);
                String string7 = cursor.getString(7);
                wk.k_2.b(string7);
                String string8 = cursor.getString(8);
                String string9 = cursor.getString(9);
                wk.k_2.b(string9);
                String string10 = cursor.getString(10);
                String string11 = cursor.getString(11);
                Long long12 = cursor.getLong(12);
                Integer integer12 = long12 != null ? a2.k_2.c((int) long12.longValue()) : null;
                Long long13 = cursor.getLong(13);
                wk.k_2.b(long13);
                Long long14 = cursor.getLong(14);
                wk.k_2.b(long14);
                Long long15 = cursor.getLong(15);
                wk.k_2.b(long15);
                Long long16 = cursor.getLong(16);
                wk.k_2.b(long16);
                Long long17 = cursor.getLong(17);
                wk.k_2.b(long17);
                Long long18 = cursor.getLong(18);
                wk.k_2.b(long18);
                return mapper.u(string0, string1, color, integer3, boolean4, string5, string6, string7, string8, string9, string10, string11, integer12, long13, long14, long15, long16, long17, long18);
            }
            case 2: {
                vk.d_2 mapper2 = (vk.d_2) this.first;
                ChannelQueries this$03 = (ChannelQueries) this.second;
                o5.c_2 cursor2 = (o5.c_2) obj;
                wk.k_2.e(mapper2, "$mapper");
                wk.k_2.e(this$03, "this$0");
                wk.k_2.e(cursor2, "cursor");
                // The first four columns are read the same way as in kind 1. From column 4 on, the
                // layout differs, and the mapper receives 12 values.
                String string0 = cursor2.getString(0);
                String string1 = cursor2.getString(1);
                Long long2 = cursor2.getLong(2);
                Color color;
                if (long2 != null) {
                    int colorValue = (int) long2.longValue();
                    bl.i colorRange = ColorSupport.range;
                    Object colorCompanion = Color.Companion;
                    color = new Color(colorValue);
                } else {
                    color = null;
                }
                Long long3 = cursor2.getLong(3);
                Integer integer3 = long3 != null ? a2.k_2.c((int) long3.longValue()) : null;
                // Columns 4, 5, 6 and 8 go through wk.k_2.b. Columns 7, 9 and 10 may be null.
                String string4 = cursor2.getString(4);
                wk.k_2.b(string4);
                String string5 = cursor2.getString(5);
                wk.k_2.b(string5);
                String string6 = cursor2.getString(6);
                wk.k_2.b(string6);
                String string7 = cursor2.getString(7);
                String string8 = cursor2.getString(8);
                wk.k_2.b(string8);
                String string9 = cursor2.getString(9);
                String string10 = cursor2.getString(10);
                Long long11 = cursor2.getLong(11);
                Integer integer11 = long11 != null ? a2.k_2.c((int) long11.longValue()) : null;
                return mapper2.r(string0, string1, color, integer3, string4, string5, string6, string7, string8, string9, string10, integer11);
            }
            case 3: {
                vk.x_2 mapper3 = (vk.x_2) this.first;
                ChannelQueries this$04 = (ChannelQueries) this.second;
                o5.c_2 cursor3 = (o5.c_2) obj;
                wk.k_2.e(mapper3, "$mapper");
                wk.k_2.e(this$04, "this$0");
                wk.k_2.e(cursor3, "cursor");
                // Array index equals column index, so mapper3.q receives all 41 columns in query
                // order. Reordering the select requires reordering these assignments.
                Object[] objArr = new Object[41];
                String string0 = cursor3.getString(0);
                wk.k_2.b(string0);
                objArr[0] = string0;
                String string1 = cursor3.getString(1);
                wk.k_2.b(string1);
                objArr[1] = string1;
                String string2 = cursor3.getString(2);
                wk.k_2.b(string2);
                objArr[2] = string2;
                objArr[3] = cursor3.getString(3);
                String string4 = cursor3.getString(4);
                wk.k_2.b(string4);
                objArr[4] = string4;
                objArr[5] = cursor3.getString(5);
                objArr[6] = cursor3.getString(6);
                Long long7 = cursor3.getLong(7);
                Channel.Adapter channelAdapter = this$04.channelAdapter;
                // Nullable columns stay null. Only non-null values go through the channel adapter
                // conversions.
                objArr[7] = long7 != null ? tl.f_2.a_2.a(android.support.v4.media.session.a_2.e(long7, channelAdapter)) : null;
                objArr[8] = cursor3.getString(8);
                objArr[9] = cursor3.getString(9);
                objArr[10] = cursor3.getString(10);
                objArr[11] = cursor3.getString(11);
                objArr[12] = cursor3.getString(12);
                objArr[13] = cursor3.getBoolean(13);
                objArr[14] = cursor3.getBoolean(14);
                objArr[15] = cursor3.getBoolean(15);
                objArr[16] = cursor3.getBoolean(16);
                objArr[17] = cursor3.getBoolean(17);
                Long long18 = cursor3.getLong(18);
                objArr[18] = long18 != null ? a2.k_2.c((int) android.support.v4.media.session.a_2.e(long18, channelAdapter)) : null;
                objArr[19] = cursor3.getBoolean(19);
                objArr[20] = cursor3.getBoolean(20);
                objArr[21] = cursor3.getBoolean(21);
                Long long22 = cursor3.getLong(22);
                objArr[22] = long22 != null ? a2.k_2.c((int) android.support.v4.media.session.a_2.e(long22, channelAdapter)) : null;
                objArr[23] = cursor3.getBoolean(23);
                Long long24 = cursor3.getLong(24);
                // Columns 24, 26, 27 and 30 are decoded by their own Channel.Adapter column
                // adapters, and the result's field is wrapped in a new fl.a_2.
                objArr[24] = long24 != null ? new fl.a_2(((fl.a_2) channelAdapter.downloadIntervalAdapter.a(long24.longValue())).a) : null;
                Long long25 = cursor3.getLong(25);
                objArr[25] = long25 != null ? tl.f_2.a_2.a(android.support.v4.media.session.a_2.e(long25, channelAdapter)) : null;
                Long long26 = cursor3.getLong(26);
                objArr[26] = long26 != null ? new fl.a_2(((fl.a_2) channelAdapter.deleteReadAfterDaysAdapter.a(long26.longValue())).a) : null;
                Long long27 = cursor3.getLong(27);
                objArr[27] = long27 != null ? new fl.a_2(((fl.a_2) channelAdapter.deleteUnreadAfterDaysAdapter.a(long27.longValue())).a) : null;
                // Column 28 is passed on as the raw Long, with no conversion.
                objArr[28] = cursor3.getLong(28);
                objArr[29] = cursor3.getString(29);
                Long long30 = cursor3.getLong(30);
                objArr[30] = long30 != null ? new fl.a_2(((fl.a_2) channelAdapter.lastRefreshDurationAdapter.a(long30.longValue())).a) : null;
                objArr[31] = cursor3.getBoolean(31);
                Long long32 = cursor3.getLong(32);
                objArr[32] = long32 != null ? a2.k_2.c((int) android.support.v4.media.session.a_2.e(long32, channelAdapter)) : null;
                objArr[33] = cursor3.getBoolean(33);
                objArr[34] = cursor3.getBoolean(34);
                Double double35 = cursor3.getDouble(35);
                // The double is narrowed to float, which loses precision. For example, 0.1 becomes
                // 0.100000001490116 when widened back.
                objArr[35] = double35 != null ? androidx.activity.b_2.c((float) double35.doubleValue()) : null;
                objArr[36] = cursor3.getBoolean(36);
                objArr[37] = cursor3.getString(37);
                Double double38 = cursor3.getDouble(38);
                objArr[38] = double38 != null ? androidx.activity.b_2.c((float) double38.doubleValue()) : null;
                Double double39 = cursor3.getDouble(39);
                objArr[39] = double39 != null ? androidx.activity.b_2.c((float) double39.doubleValue()) : null;
                Double double40 = cursor3.getDouble(40);
                objArr[40] = double40 != null ? androidx.activity.b_2.c((float) double40.doubleValue()) : null;
                return mapper3.q(objArr);
            }
            case 4: {
                vk.m_2 mapper4 = (vk.m_2) this.first;
                ItemQueries this$05 = (ItemQueries) this.second;
                o5.c_2 cursor4 = (o5.c_2) obj;
                wk.k_2.e(mapper4, "$mapper");
                wk.k_2.e(this$05, "this$0");
                wk.k_2.e(cursor4, "cursor");
                String string = cursor4.getString(0);
                wk.k_2.b(string);
                String string2 = cursor4.getString(1);
                wk.k_2.b(string2);
                String string3 = cursor4.getString(2);
                String string4 = cursor4.getString(3);
                String string5 = cursor4.getString(4);
                String string6 = cursor4.getString(5);
                wk.k_2.b(string6);
                String string7 = cursor4.getString(6);
                wk.k_2.b(string7);
                Long long7 = cursor4.getLong(7);
                // Columns 7, 9, 10, 13, 14 and 16 hold epoch values. A null column gives a null
                // instant.
                tl.f_2 instant = long7 != null ? tl.f_2.a_2.a(long7.longValue()) : null;
                String string8 = cursor4.getString(8);
                Long long9 = cursor4.getLong(9);
                tl.f_2 instant2 = long9 != null ? tl.f_2.a_2.a(long9.longValue()) : null;
                Long long10 = cursor4.getLong(10);
                tl.f_2 instant3 = long10 != null ? tl.f_2.a_2.a(long10.longValue()) : null;
                String enclosuresJson = cursor4.getString(11);
                // JSON is decoded only when the column is non-null. A null column yields null
                // enclosures without touching the serializer.
                RssEnclosures enclosures = enclosuresJson != null ? (RssEnclosures) JsonSupport.json.a(RssEnclosures.Companion.serializer(), enclosuresJson) : null;
                String string9 = cursor4.getString(12);
                Long long13 = cursor4.getLong(13);
                tl.f_2 instant4 = long13 != null ? tl.f_2.a_2.a(long13.longValue()) : null;
                Long long14 = cursor4.getLong(14);
                tl.f_2 instant5 = long14 != null ? tl.f_2.a_2.a(long14.longValue()) : null;
                String string10 = cursor4.getString(15);
                Long long16 = cursor4.getLong(16);
                tl.f_2 instant6 = long16 != null ? tl.f_2.a_2.a(long16.longValue()) : null;
                Long long17 = cursor4.getLong(17);
                Integer integer17 = long17 != null ? a2.k_2.c((int) long17.longValue()) : null;
                String outlinesJson = cursor4.getString(18);
                // Same rule for outlines: decoding is skipped for a null column.
                RssReaderOutlines outlines = outlinesJson != null ? (RssReaderOutlines) JsonSupport.json.a(RssReaderOutlines.Companion.serializer(), outlinesJson) : null;
                Long long19 = cursor4.getLong(19);
                Integer integer19 = long19 != null ? a2.k_2.c((int) long19.longValue()) : null;
                return mapper4.l(string, string2, string3, string4, string5, string6, string7, instant, string8, instant2, instant3, enclosures, string9, instant4, instant5, string10, instant6, integer17, outlines, integer19);
            }
            case 5: {
                ItemQueries.DownloadedCountQuery this$06 = (ItemQueries.DownloadedCountQuery) this.first;
                ItemQueries this$1 = (ItemQueries) this.second;
                o5.e_2 executeQuery = (o5.e_2) obj;
                wk.k_2.e(this$06, "this$0");
                wk.k_2.e(this$1, "this$1");
                wk.k_2.e(executeQuery, "$this$executeQuery");
                // The channel ids take the first parameter slots, the other arguments follow them.
                int i = 0;
                Collection collection = this$06.channelIds;
                for (Object channelId : collection) {
                    int i2 = i + 1;
                    // This can only be true once the counter wraps past Integer.MAX_VALUE. The
                    // throw null ends the loop if the call before it returns.
                    if (i < 0) {
                        aj.c_2.x0();
                        throw null;
                    }
                    executeQuery.b(i, (String) channelId);
                    i = i2;
                }
                executeQuery.c(collection.size(), this$06.includeAllChannels);
                int size = collection.size() + 1;
                Item.Adapter itemAdapter = this$1.itemAdapter;
                tl.f_2 fromDate = this$06.fromDate;
                // A missing date binds SQL null rather than skipping the slot, so the later
                // indexes stay fixed.
                executeQuery.a(size, fromDate != null ? b2.o_2.e(itemAdapter, fromDate) : null);
                int toDateIndex = collection.size() + 2;
                tl.f_2 toDate = this$06.toDate;
                executeQuery.a(toDateIndex, toDate != null ? b2.o_2.e(itemAdapter, toDate) : null);
                executeQuery.c(collection.size() + 3, this$06.includeUndated);
                return jk.z_2.a;
            }
            case 6: {
                gj.b_2 compositeDisposable = (gj.b_2) this.first;
                BaseActivity this_showAddUrlDialog = (BaseActivity) this.second;
                String it2 = (String) obj;
                wk.k_2.e(compositeDisposable, "$compositeDisposable");
                wk.k_2.e(this_showAddUrlDialog, "$this_showAddUrlDialog");
                wk.k_2.e(it2, "it");
                // The subscription is added to the composite so that it is disposed together with
                // the other subscriptions held there.
                b0.f_2.b0(compositeDisposable, RssReaderActionsKt.openChannel(this_showAddUrlDialog, it2, true, false));
                return jk.z_2.a;
            }
            case 7: {
                vk.a_2 function0 = (vk.a_2) this.first;
                FeedItemAdapter this$07 = (FeedItemAdapter) this.second;
                Boolean payload = (Boolean) obj;
                wk.k_2.e(function0, "$continuation");
                wk.k_2.e(this$07, "this$0");
                // True runs the continuation at once. False hands it to the ads delegate, which
                // decides when it runs. A null payload throws NullPointerException on unboxing.
                if (payload.booleanValue()) {
                    function0.invoke();
                } else {
                    this$07.feedActions.getAdsDelegate().runAfterAd(function0);
                }
                return jk.z_2.a;
            }
            case 8: {
                s1.z_2 playbackSpeedState = (s1.z_2) this.first;
                RssReaderItemDownloadActivity this$08 = (RssReaderItemDownloadActivity) this.second;
                String it3 = (String) obj;
                int i3 = RssReaderItemDownloadActivity.NO_VALUE;
                wk.k_2.e(this$08, "this$0");
                wk.k_2.e(it3, "it");
                // Without a playback speed state, nothing is parsed or stored.
                if (playbackSpeedState != null) {
                    RssReaderDatabase database = RssReaderUtils.getDatabase(this$08);
                    float f = playbackSpeedState.i().a;
                    Float f2 = null;
                    try {
                        // Text that fails the check or the parse leaves f at the current speed, so
                        // the current speed is written back unchanged.
                        if (el.m_2.a.e(it3)) {
                            f2 = Float.valueOf(Float.parseFloat(it3));
                        }
                    } catch (NumberFormatException unused) {
                        // not a number: the current speed is kept
                    }
                    if (f2 != null) {
                        // A parsed value is used only after passing through bl.m_2.Z with
                        // scaleRange.
                        f = ((Number) bl.m_2.Z(f2, PreferenceMappingsKt.scaleRange)).floatValue();
                    }
                    // The database and the state receive the same value. The stored setting is
                    // written first.
                    database.settings.setPlaybackSpeed(f);
                    playbackSpeedState.n(f);
                }
                return jk.z_2.a;
            }
            default: {
                String skuType = (String) this.first;
                vk.l_2 converter = (vk.l_2) this.second;
                w5.b_2 client = (w5.b_2) obj;
                wk.k_2.e(skuType, "$skuType");
                wk.k_2.e(converter, "$converter");
                wk.k_2.e(client, "client");
                // Each call builds a new SkuSource for the client it is given, so nothing is
                // shared between calls.
                return new rj.e_2<>(new SkuSource(client, skuType, converter));
            }
        }
    }
}
