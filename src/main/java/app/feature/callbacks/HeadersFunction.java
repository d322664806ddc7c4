package app.feature.callbacks;

import android.view.View;

import app.events.Event;
import app.filter.DateRange;
import app.filter.InstantRange;
import app.http.MimeType;
import app.rss.HtmlTextKt;
import app.rss.RssMeta;
import app.rssreader.channels.ChannelItemBinder;
import app.schedule.Cron;
import app.schedule.CronDefaults;

import com.vanniktech.feature.languages.LocaleEntryView;
import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.ui.CronView;

import binding.EmptyStateBinding;
import binding.LocaleRssBinding;

import f7.n_2;

import j$.time.DayOfWeek;

import java.util.Collection;

import jk.z_2;

import kk.u_2;

import ti.t_2;

import vk.l_2;

import wk.k_2;

/**
 * The type picks the behaviour, and each case casts the argument differently. Any type outside
 * 0..17 is treated as an Integer test.
 */
public final class HeadersFunction implements l_2 {

    public final int type;

    public HeadersFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ae.a_2 adapterDelegate = (ae.a_2) obj;
                int localesDefault = LocalesActivity.defaultValue;
                k_2.e(adapterDelegate, "$this$adapterDelegate");
                View view = adapterDelegate.itemView;
                // A null item view fails with a message naming rootView. A view that is not a
                // LocaleEntryView fails at the cast below.
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                LocaleEntryView localeEntryView = (LocaleEntryView) view;
                LocaleRssBinding localeRssBinding = new LocaleRssBinding(localeEntryView, 0);
                adapterDelegate.a(new BindCallback(0, localeRssBinding, adapterDelegate));
                return z_2.a;
            // Types 1 and 2 behave identically, and so do types 5 and 6.
            case 1:
                l_2 emitChannel = (l_2) obj;
                k_2.e(emitChannel, "emit");
                emitChannel.invoke("channel");
                return z_2.a;
            case 2:
                l_2 emitChannel2 = (l_2) obj;
                k_2.e(emitChannel2, "emit");
                emitChannel2.invoke("channel");
                return z_2.a;
            case 3:
                l_2 emitItemDownload = (l_2) obj;
                k_2.e(emitItemDownload, "emit");
                emitItemDownload.invoke("itemDownload");
                return z_2.a;
            case 4:
                // This is the same as ComponentFunction type 4: a null column never comes back as
                // null.
                o5.c_2 sqlCursor = (o5.c_2) obj;
                k_2.e(sqlCursor, "cursor");
                Long l = sqlCursor.getLong(0);
                k_2.b(l);
                return Long.valueOf(l.longValue());
            case 5:
                l_2 emitItem = (l_2) obj;
                k_2.e(emitItem, "emit");
                emitItem.invoke("item");
                return z_2.a;
            case 6:
                l_2 emitItem2 = (l_2) obj;
                k_2.e(emitItem2, "emit");
                emitItem2.invoke("item");
                return z_2.a;
            case 7:
                ae.a_2 adapterDelegate2 = (ae.a_2) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                k_2.e(adapterDelegate2, "$this$adapterDelegate");
                EmptyStateBinding emptyStateBind = EmptyStateBinding.bind(adapterDelegate2.itemView);
                // The binder is built with 0 here, while ComponentFunction type 11 uses 1.
                adapterDelegate2.a(new ChannelItemBinder(emptyStateBind, adapterDelegate2, 0));
                return z_2.a;
            case 8:
                tl.f_2 instant = (tl.f_2) obj;
                DateRange dateRange = DateRange.TODAY;
                k_2.e(instant, "it");
                int durationConstant = fl.a_2.d;
                // Types 8 and 9 differ only in the hour count, 48 and 6. ComponentFunction type 14
                // uses 1.
                tl.f_2 instantB = instant.b(aj.c_2.C0(48, fl.c_2.HOURS));
                return new InstantRange(instantB, instant);
            case 9:
                tl.f_2 instant2 = (tl.f_2) obj;
                DateRange dateRange2 = DateRange.TODAY;
                k_2.e(instant2, "it");
                int durationConstant2 = fl.a_2.d;
                tl.f_2 instantB2 = instant2.b(aj.c_2.C0(6, fl.c_2.HOURS));
                return new InstantRange(instantB2, instant2);
            case 10:
                n_2 element = (f7.i) obj;
                k_2.e(element, "it");
                String property = HtmlTextKt.clean(element.c("property"));
                String content = HtmlTextKt.clean(element.c("content"));
                return new RssMeta(property, content);
            case 11:
                String str = (String) obj;
                k_2.e(str, "it");
                // ComponentFunction type 16 uses this to bracket date patterns, for example "yyyy"
                // becomes "[yyyy]". That caller drops empty strings first, so it never produces
                // "[]".
                return "[" + str + "]";
            case 12:
                t_2 headers = (ri.l_2) obj;
                k_2.e(headers, "$this$headers");
                MimeType.Companion mimeTypes = MimeType.Companion;
                Collection collection = (Collection) aj.c_2.S(MimeType.JSON);
                mimeTypes.getClass();
                // Accept lists only JSON. Cache-Control no-cache asks caches to revalidate before
                // reusing a stored response.
                headers.g("Accept", u_2.f1(MimeType.Companion.toContentTypes(collection), ", ", null, null, null, 62));
                headers.g("Cache-Control", "no-cache");
                return z_2.a;
            case 13:
                // The event is checked but otherwise unused.
                k_2.e((Event) obj, "it");
                return z_2.a;
            case 14:
                // The input is 1-based, as in ComponentFunction type 17: 1 selects the first
                // supported day of the week.
                return (DayOfWeek) u_2.c1(((Integer) obj).intValue() - 1, Cron.Companion.SupportedValues.daysOfWeek);
            case 15:
                Cron cron = (Cron) obj;
                int cronValue = CronView.DEFAULT_VALUE;
                // A null cron stays null and no day is removed.
                return cron != null ? cron.withoutDayOfWeek(DayOfWeek.THURSDAY) : null;
            case 16:
                Cron cron2 = (Cron) obj;
                int cronValue2 = CronView.DEFAULT_VALUE;
                return cron2 != null ? cron2.withoutDayOfWeek(DayOfWeek.SATURDAY) : null;
            case 17:
                Cron cron3 = (Cron) obj;
                int cronValue3 = CronView.DEFAULT_VALUE;
                if (cron3 == null) {
                    return null;
                }
                qk.a_2 allDaysOfWeek = CronDefaults.allDaysOfWeek;
                return Cron.copy$default(
                        cron3,
                        null,
                        null,
                        aj.c_2.S(1),
                        allDaysOfWeek,
                        11);
            default:
                Integer num = (Integer) obj;
                k_2.e(num, "it");
                // Only exactly 6 yields true; every other value, including 7, yields false.
                return Boolean.valueOf(num.intValue() == 6);
        }
    }
}
