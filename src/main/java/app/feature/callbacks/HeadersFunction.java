/*
 * Built the same way as ComponentFunction: the constructor's type picks one branch of invoke,
 * which casts its single argument to match. The branches pass fixed names to emit callbacks, read
 * a Long from the first cursor column, bind an empty-state row, and build windows reaching 48 or 6
 * hours back. Others turn HTML meta elements into RssMeta, wrap strings in brackets, fill HTTP
 * request headers, resolve 1-based day-of-week positions and edit cron schedules.
 * ComponentFunction type 16 creates a type 11 instance to bracket each pattern alternative.
 */
package app.feature.callbacks;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.cash.sqldelight.db.SqlCursor;
import android.view.View;

import app.filter.DateRange;
import app.filter.InstantRange;
import com.vanniktech.ui.MimeType;
import app.rss.HtmlTextKt;
import app.rss.RssMeta;
import app.schedule.Cron;
import app.schedule.CronDefaults;

import com.vanniktech.feature.languages.LocaleEntryView;
import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.ui.CronView;

import binding.EmptyStateBinding;
import binding.LocaleRssBinding;

import org.jsoup.nodes.Element;

import java.time.DayOfWeek;

import java.util.Collection;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.ktor.http.HeadersBuilder;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.datetime.Instant;
import java.util.concurrent.TimeUnit;

public final class HeadersFunction implements Function1 {

    /**
     * Branch selector: values from 1 to 17 have their own case, and every other value reaches the
     * default branch.
     */
    public final int type;

    public HeadersFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 1:
                // Types 1 and 2 both pass "channel" to the callback and type 3 passes
                // "itemDownload"; each returns Unit afterwards.
                Function1 emitChannel = (Function1) obj;
                Intrinsics.checkNotNullParameter(emitChannel, "emit");
                emitChannel.invoke("channel");
                return Unit.INSTANCE;
            case 2:
                Function1 emitChannel2 = (Function1) obj;
                Intrinsics.checkNotNullParameter(emitChannel2, "emit");
                emitChannel2.invoke("channel");
                return Unit.INSTANCE;
            case 3:
                Function1 emitItemDownload = (Function1) obj;
                Intrinsics.checkNotNullParameter(emitItemDownload, "emit");
                emitItemDownload.invoke("itemDownload");
                return Unit.INSTANCE;
            case 4:
                SqlCursor sqlCursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
                // Same read as ComponentFunction type 4: column 0 must be non-null or checkNotNull
                // throws.
                Long l = sqlCursor.getLong(0);
                Intrinsics.checkNotNull(l);
                return Long.valueOf(l.longValue());
            case 5:
                Function1 emitItem = (Function1) obj;
                Intrinsics.checkNotNullParameter(emitItem, "emit");
                emitItem.invoke("item");
                return Unit.INSTANCE;
            case 6:
                Function1 emitItem2 = (Function1) obj;
                Intrinsics.checkNotNullParameter(emitItem2, "emit");
                emitItem2.invoke("item");
                return Unit.INSTANCE;
            case 7:
                AdapterDelegateViewHolder adapterDelegate2 = (AdapterDelegateViewHolder) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(adapterDelegate2, "$this$adapterDelegate");
                // Same empty-state binding as ComponentFunction type 11, but with 0 as the last
                // argument.
                EmptyStateBinding emptyStateBind = EmptyStateBinding.inflate(adapterDelegate2.itemView);
                adapterDelegate2.bind(new app.rssreader.channels.EmptyStateBinding(emptyStateBind, adapterDelegate2, 0));
                return Unit.INSTANCE;
            case 8:
                Instant instant = (Instant) obj;
                DateRange dateRange = DateRange.TODAY;
                Intrinsics.checkNotNullParameter(instant, "it");
                // The window starts 48 hours, 172,800,000 ms, before the instant and ends at the
                // instant itself.
                Instant instantB = Instant.Companion.fromEpochMilliseconds(instant.toEpochMilliseconds() - TimeUnit.HOURS.toMillis(48));
                return new InstantRange(instantB, instant);
            case 9:
                Instant instant2 = (Instant) obj;
                DateRange dateRange2 = DateRange.TODAY;
                Intrinsics.checkNotNullParameter(instant2, "it");
                // Six hours back is 21,600,000 ms, so epoch ms 30,000,000 gives the range
                // 8,400,000 to 30,000,000.
                Instant instantB2 = Instant.Companion.fromEpochMilliseconds(instant2.toEpochMilliseconds() - TimeUnit.HOURS.toMillis(6));
                return new InstantRange(instantB2, instant2);
            case 10:
                Element element = (Element) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                // Both attribute values go through HtmlTextKt.clean. jsoup's attr returns an empty
                // string for a missing attribute, so an element lacking one still yields an
                // RssMeta.
                String property = HtmlTextKt.clean(element.attr("property"));
                String content = HtmlTextKt.clean(element.attr("content"));
                return new RssMeta(property, content);
            case 11:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // Wraps the text in square brackets, so "EEE" becomes "[EEE]"; ComponentFunction
                // type 16 uses this for each pattern alternative.
                return "[" + str + "]";
            case 12:
                HeadersBuilder headers = (HeadersBuilder) obj;
                Intrinsics.checkNotNullParameter(headers, "$this$headers");
                // The Accept value is built from a one-item list holding MimeType.JSON.
                // Cache-Control: no-cache asks caches to revalidate instead of serving a stored
                // response.
                headers.append("Accept", MimeType.Companion.acceptHeaderValue(CollectionsKt.listOf(MimeType.JSON)));
                headers.append("Cache-Control", "no-cache");
                return Unit.INSTANCE;
            case 13:
                // Only null-checks the argument: null throws, and any object returns Unit.
                Intrinsics.checkNotNullParameter(obj, "it");
                return Unit.INSTANCE;
            case 14:
                // Treats the Integer as a 1-based position in CronDefaults' day-of-week list;
                // out-of-range positions give null rather than an exception.
                return (DayOfWeek) CollectionsKt.getOrNull(CronDefaults.INSTANCE.getAllDaysOfWeek(), ((Integer) obj).intValue() - 1);
            case 15:
                Cron cron = (Cron) obj;
                int cronValue = CronView.DEFAULT_VALUE;
                // Removes Thursday as the counterpart of ComponentFunction type 18, and null
                // passes through.
                return cron != null ? cron.withoutDayOfWeek(DayOfWeek.THURSDAY) : null;
            case 16:
                Cron cron2 = (Cron) obj;
                int cronValue2 = CronView.DEFAULT_VALUE;
                // Removes Saturday as the counterpart of ComponentFunction type 19, and null
                // passes through.
                return cron2 != null ? cron2.withoutDayOfWeek(DayOfWeek.SATURDAY) : null;
            case 17:
                Cron cron3 = (Cron) obj;
                int cronValue3 = CronView.DEFAULT_VALUE;
                // A null schedule in gives null out.
                if (cron3 == null) {
                    return null;
                }
                // Day of month 1 on every day of the week; minutes, hours and months stay.
                return cron3.copy(cron3.getMinutes(), cron3.getHours(), CollectionsKt.listOf(1), cron3.getMonths(), CronDefaults.INSTANCE.getAllDaysOfWeek());
            default:
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(num, "it");
                // True only when the Integer equals 6; a null argument throws in the null check.
                return Boolean.valueOf(num.intValue() == 6);
        }
    }
}
