/*
 * Kotlin Function1 whose invoke picks one of many unrelated conversions by the classId fixed at
 * construction, casting its single argument to the type that branch expects. Branches format
 * notification summaries, read cursor columns, emit fixed labels, configure JSON and HTTP timeout
 * builders, bind a divider view holder, read a secondary sort value, compute a date range, parse a
 * timestamp match and adjust a Cron. Calls share no state beyond classId, and an argument of the
 * wrong type for the chosen branch fails with ClassCastException.
 */
package app.functions;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.SortKey;

import app.cash.sqldelight.db.SqlCursor;

import app.core.LogScope;

import app.filter.DateRange;
import app.filter.InstantRange;

import app.rss.RssImage;
import app.rss.RssOutline;
import app.rss.RssTimestamps;

import app.rssreader.CursorMappers;

import app.schedule.Cron;
import app.schedule.CronDefaults;
import app.schedule.DateUtilsKt;

import com.vanniktech.feature.notifications.LocalNotificationsSummary;
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;
import com.vanniktech.ui.Action;
import com.vanniktech.ui.ActionBottomSheetFragment;
import com.vanniktech.ui.CronView;

import io.ktor.client.plugins.HttpTimeout;

import java.time.DayOfWeek;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;
import kotlinx.datetime.LocalDateKt;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;
import kotlinx.serialization.json.JsonBuilder;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import viewbinding.DividerBinding;

public final class ValueTransformer implements Function1 {
    public final int classId;

    public ValueTransformer(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // result stays null unless case 13 finds a comma, and commaIndex of -1 means no comma has
        // been found.
        Object result = null;
        int commaIndex = -1;
        // An id without its own case, such as 16 or anything above 18, falls through to the Cron
        // branch at the end.
        switch (this.classId) {
            case 0:
                LocalNotificationsSummary data = (LocalNotificationsSummary) obj;
                Intrinsics.checkNotNullParameter(data, "it");
                // Three notifications give "3x @ " followed by the string form of the scheduled
                // time.
                return data.getNotifications().size() + "x @ " + data.getScheduledAt();
            case 1:
                androidx.preference.Preference it = (androidx.preference.Preference) obj;
                int colorPickerMarker = ColorPreferencePickerActivity.initMarker;
                return it.toString();
            case 2:
                Function1 parentEmit = (Function1) obj;
                Intrinsics.checkNotNullParameter(parentEmit, "emit");
                // Cases 2, 5 and 6 hand a fixed label to the given emit function and return Unit.
                parentEmit.invoke("channel");
                return Unit.INSTANCE;
            case 3:
                SqlCursor it2 = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(it2, "cursor");
                // Cases 3 and 4 read column 0 as a string, and checkNotNull throws if that column
                // is null.
                String string = it2.getString(0);
                Intrinsics.checkNotNull(string);
                return string;
            case 4:
                SqlCursor it3 = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(it3, "cursor");
                String string2 = it3.getString(0);
                Intrinsics.checkNotNull(string2);
                return string2;
            case 5:
                Function1 parentEmit2 = (Function1) obj;
                Intrinsics.checkNotNullParameter(parentEmit2, "emit");
                parentEmit2.invoke("item");
                return Unit.INSTANCE;
            case 6:
                Function1 parentEmit3 = (Function1) obj;
                Intrinsics.checkNotNullParameter(parentEmit3, "emit");
                parentEmit3.invoke("item");
                return Unit.INSTANCE;
            case 7:
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                // Output is pretty printed with a two-space indent.
                Json.setPrettyPrint(true);
                Json.setPrettyPrintIndent("  ");
                return Unit.INSTANCE;
            case 8:
                HttpTimeout.HttpTimeoutCapabilityConfiguration install = (HttpTimeout.HttpTimeoutCapabilityConfiguration) obj;
                // Both the request timeout and the socket timeout are 30 seconds, that is 30000
                // milliseconds.
                install.setRequestTimeoutMillis(TimeUnit.SECONDS.toMillis(30));
                Long socketTimeout = TimeUnit.SECONDS.toMillis(30);
                // The setter validates the socket value before it is stored.
                install.setSocketTimeoutMillis(socketTimeout);
                return Unit.INSTANCE;
            case 9:
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) obj;
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                // The divider binding is created from the holder's item view and handed to bind
                // along with the holder and the value 5.
                DividerBinding binding = DividerBinding.bind(adapterDelegate.itemView);
                adapterDelegate.bind(new CursorMappers(5, binding, adapterDelegate));
                return Unit.INSTANCE;
            case 10:
                SortKey it4 = (SortKey) obj;
                SortKey sortKey = SortKey.Companion.getDEFAULT();
                Intrinsics.checkNotNullParameter(it4, "it");
                Integer num = it4.getSecondary();
                // A missing secondary value is reported as -1.
                return num == null ? Integer.valueOf(-1) : num;
            case 11:
                LogScope conditionalLog = (LogScope) obj;
                Intrinsics.checkNotNullParameter(conditionalLog, "$this$conditionalLog");
                conditionalLog.log("MarkAsRead", "Adding on scroll listener");
                return Unit.INSTANCE;
            case 12:
                Instant it5 = (Instant) obj;
                DateRange dateRange = DateRange.TODAY;
                Intrinsics.checkNotNullParameter(it5, "it");
                TimeZone timeZone = TimeZone.Companion.currentSystemDefault();
                LocalDate day = TimeZoneKt.toLocalDateTime(it5, timeZone).getDate();
                DayOfWeek dayOfWeek = day.getDayOfWeek();
                Intrinsics.checkNotNullExpressionValue(dayOfWeek, "getDayOfWeek(...)");
                // The day is passed to adjustDay with the ordinal of its java.time day of week,
                // where Monday is 0.
                LocalDate adjustedDay = DateUtilsKt.adjustDay(day, dayOfWeek.ordinal());
                // One unit of this range spans as many days as CronDefaults lists for the week.
                DateTimeUnit.DayBased week = new DateTimeUnit.DayBased(CronDefaults.INSTANCE.getAllDaysOfWeek().size());
                // The range runs from midnight one such unit before the adjusted day to midnight
                // of the adjusted day, both in the current system time zone.
                Instant rangeStart = TimeZoneKt.toInstant(LocalDateKt.atTime(LocalDateJvmKt.plus(adjustedDay, -1L, week), 0, 0, 0, 0), timeZone);
                Instant rangeEnd = TimeZoneKt.toInstant(LocalDateKt.atTime(adjustedDay, 0, 0, 0, 0), timeZone);
                return new InstantRange(rangeStart, rangeEnd);
            case 13:
                MatchResult it6 = (MatchResult) obj;
                Regex pattern = RssTimestamps.INSTANCE.getTIMESTAMP_PATTERN();
                Intrinsics.checkNotNullParameter(it6, "match");
                String value = it6.getValue();
                // Split the text after the last "<p>" at its last comma
                String text = value.substring(StringsKt.lastIndexOf(it6.getValue(), "<p>", StringsKt.getLastIndex(it6.getValue()), false));
                // Scans backward from the last character and stops at the first comma found or
                // after checking index 0.
                int index = text.length() - 1;
                if (index >= 0) {
                    while (true) {
                        int previous = index - 1;
                        if (text.charAt(index) == ',') {
                            commaIndex = index;
                            break;
                        } else if (previous < 0) {
                            break;
                        } else {
                            index = previous;
                        }
                    }
                }
                // For "<p>Title, 12:30" the comma sits at 8, so parse gets " 12:30" first and
                // "<p>Title" second; text without a comma returns null.
                if (commaIndex >= 0) {
                    String substring = text.substring(commaIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    result = RssOutline.OutlineParser.INSTANCE.parse(substring, text.substring(0, commaIndex));
                }
                return result;
            case 14:
                RssImage rssImage = (RssImage) obj;
                // The argument is returned unchanged.
                return rssImage;
            case 15:
                locale.LanguageTag it7 = (locale.LanguageTag) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                return it7.toString();
            case 17:
                // The Integer is unboxed and boxed again, so a null argument throws
                // NullPointerException.
                return ((Integer) obj).intValue();
            case 18:
                Action it8 = (Action) obj;
                int bottomSheetMarker = ActionBottomSheetFragment.initMarker;
                // The action's hash code is returned as a decimal string.
                return String.valueOf(it8.hashCode());
            default:
                Cron cron = (Cron) obj;
                int cronViewMarker = CronView.initMarker;
                // A null Cron is passed through as null; any other gets Friday as its day of week.
                return cron != null ? cron.withDayOfWeek(DayOfWeek.FRIDAY) : null;
        }
    }
}
