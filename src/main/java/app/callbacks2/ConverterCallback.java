/*
 * Implements one Kotlin Function1 whose behaviour is fixed by the kind given at construction.
 * invoke switches on kind and casts its single argument to the type that branch expects, so each
 * kind must be paired with the matching argument type or the cast throws ClassCastException. The
 * branches read column 0 of SqlDelight cursors, pass fixed names to an emit callback, configure
 * Json and HTTP timeouts, turn an instant into an InstantRange, split a regex match for the
 * outline parser, map months and cron values, and forward throwables to RxJava. Nothing is shared
 * between calls because kind is the only field and it is final.
 */
package app.callbacks2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.cash.sqldelight.db.SqlCursor;
import app.channels.items.DrawerItem;
import app.filter.DateRange;
import app.filter.InstantRange;
import app.rss.RssForward;
import app.rss.RssOutline;
import app.rssreader.SkipMediaToPositionMsById;
import app.schedule.Cron;
import app.schedule.DateUtilsKt;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.CronView;

import io.ktor.client.plugins.HttpTimeout;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateKt;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

import java.time.DayOfWeek;
import java.time.Month;
import java.util.concurrent.TimeUnit;

public final class ConverterCallback implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 23 have their own case, and any other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;

    public ConverterCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Typed null that the two day-of-week branches return when they receive no cron.
        Cron noCron = null;
        switch (kind) {
            case 0:
                // Kind 0 only rejects a null purchase state through the Kotlin parameter check,
                // then returns Unit without reading the state.
                Intrinsics.checkNotNullParameter((Billing.PurchaseState) obj, "it");
                return Unit.INSTANCE;
            case 1: {
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) obj;
                int defaultValue = LocalesActivity.defaultValue;
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                return Unit.INSTANCE;
            }
            case 2: {
                Long time = (Long) obj;
                return new SkipMediaToPositionMsById(time);
            }
            case 3: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                // Reads the first column as a string. checkNotNull throws NullPointerException
                // when that column is SQL NULL, so the query must yield a non-null text column.
                String string = cursor.getString(0);
                Intrinsics.checkNotNull(string);
                return string;
            }
            case 4: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");
                // Kinds 4, 5, 6 and 8 each pass one fixed name to the emit callback and return
                // Unit. Kinds 6 and 8 emit the same name.
                emit.invoke("channel");
                return Unit.INSTANCE;
            }
            case 5: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");
                emit.invoke("itemDownload");
                return Unit.INSTANCE;
            }
            case 6: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");
                emit.invoke("item");
                return Unit.INSTANCE;
            }
            case 7: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                Long value = cursor.getLong(0);
                Intrinsics.checkNotNull(value);
                return value.longValue();
            }
            case 8: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");
                emit.invoke("item");
                return Unit.INSTANCE;
            }
            case 9: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                String string = cursor.getString(0);
                Intrinsics.checkNotNull(string);
                return string;
            }
            case 10: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                // Decoding skips unknown keys and accepts lenient input, and encoding omits
                // properties left at their defaults. NaN and infinite floats are rejected, output
                // is compact, and non-primitive map keys are allowed, which kotlinx.serialization
                // writes as arrays of key and value pairs.
                Json.setEncodeDefaults(false);
                Json.setIgnoreUnknownKeys(true);
                Json.setLenient(true);
                Json.setAllowSpecialFloatingPointValues(false);
                Json.setPrettyPrint(false);
                Json.setAllowStructuredMapKeys(true);
                return Unit.INSTANCE;
            }
            case 11: {
                SqlCursor cursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                Long value = cursor.getLong(0);
                Intrinsics.checkNotNull(value);
                // Narrows the long to int by keeping the low 32 bits, so a count above
                // Integer.MAX_VALUE wraps: 4294967297 becomes 1.
                return (int) value.longValue();
            }
            case 12: {
                Instant it = (Instant) obj;
                DateRange dateRange = DateRange.TODAY;
                Intrinsics.checkNotNullParameter(it, "it");
                TimeZone zone = TimeZone.Companion.currentSystemDefault();
                // The local date comes from the system default time zone, so the same instant can
                // fall on different days on devices set to different zones.
                LocalDate day = TimeZoneKt.toLocalDateTime(it, zone).getDate();
                LocalDate adjustDay = DateUtilsKt.adjustDay(day, 1);
                // The first bound is midnight of the day returned by DateUtilsKt.adjustDay(day,
                // 1), and the second is midnight of the instant's own day, both converted back
                // through the same zone. For example, an instant at 15:00 local time gets 00:00 of
                // that day as its second bound.
                return new InstantRange(TimeZoneKt.toInstant(LocalDateKt.atTime(adjustDay, 0, 0, 0, 0), zone), TimeZoneKt.toInstant(LocalDateKt.atTime(day, 0, 0, 0, 0), zone));
            }
            case 13: {
                Instant it = (Instant) obj;
                DateRange dateRange = DateRange.TODAY;
                // Twelve hours are 43,200,000 ms, so an instant at 18:00 yields a range that
                // starts at 06:00 the same day.
                Intrinsics.checkNotNullParameter(it, "it");
                // Pairs it minus 12 hours with it itself as the second bound.
                return new InstantRange(Instant.Companion.fromEpochMilliseconds(it.toEpochMilliseconds() - TimeUnit.HOURS.toMillis(12)), it);
            }
            case 14: {
                HttpTimeout.HttpTimeoutCapabilityConfiguration config = (HttpTimeout.HttpTimeoutCapabilityConfiguration) obj;
                // Request timeout 30 minutes, connect timeout 30 seconds, socket timeout 20 seconds.
                config.setRequestTimeoutMillis(TimeUnit.MINUTES.toMillis(30));
                Long thirtySeconds = TimeUnit.SECONDS.toMillis(30);
                config.setConnectTimeoutMillis(thirtySeconds);
                Long twentySeconds = TimeUnit.SECONDS.toMillis(20);
                config.setSocketTimeoutMillis(twentySeconds);
                return Unit.INSTANCE;
            }
            case 15: {
                MatchResult match = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(match, "match");
                String value = match.getValue();
                // Splits the match at its last '('. For abc(def the scan stops at index 3, so the
                // parser gets def as its first argument and abc as its second.
                int length = value.length();
                // Index of the last '(' in the match, or -1 if there is none.
                int openIndex = -1;
                int position = length - 1;
                if (position >= 0) {
                    // Scans from the end toward index 0. The break on next < 0 ends the loop once
                    // index 0 has been checked, and an empty match never enters the loop.
                    while (true) {
                        int next = position - 1;
                        if (value.charAt(position) == '(') {
                            openIndex = position;
                            break;
                        }
                        if (next < 0) {
                            break;
                        }
                        position = next;
                    }
                }
                String substring = match.getValue().substring(openIndex + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                // With no '(' found, openIndex stays -1 and the whole match is parsed. Math.max
                // clamps the take count to 0, which gives an empty second argument; StringsKt.take
                // would reject a negative count.
                return RssOutline.OutlineParser.INSTANCE.parse(substring, StringsKt.take(match.getValue(), Math.max(openIndex, 0)));
            }
            case 16: {
                RssForward it = (RssForward) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getTitle();
            }
            case 17: {
                DrawerItem drawerItem = (DrawerItem) obj;
                int defaultValue = RssReaderMainActivity.DEFAULT_VALUE;
                return drawerItem.getId();
            }
            case 18:
                // Kinds 18 and 19 both hand the throwable to RxJavaPlugins.onError, RxJava's
                // global handler for errors that cannot be delivered downstream.
                RxJavaPlugins.onError((Throwable) obj);
                return Unit.INSTANCE;
            case 19:
                RxJavaPlugins.onError((Throwable) obj);
                return Unit.INSTANCE;
            case 20: {
                Month month = (Month) obj;
                Cron.Companion companion = Cron.Companion;
                Intrinsics.checkNotNullParameter(month, "it");
                // Month ordinals start at 0, so adding 1 gives the calendar number as text:
                // JANUARY becomes 1 and DECEMBER becomes 12.
                return String.valueOf(month.ordinal() + 1);
            }
            case 21: {
                Cron cron = (Cron) obj;
                int defaultValue = CronView.DEFAULT_VALUE;
                return cron;
            }
            case 22: {
                Cron cron = (Cron) obj;
                int defaultValue = CronView.DEFAULT_VALUE;
                // Kinds 22 and 23 keep a null cron null. Otherwise they return withDayOfWeek with
                // Tuesday or Monday respectively.
                return cron != null ? cron.withDayOfWeek(DayOfWeek.TUESDAY) : noCron;
            }
            case 23: {
                Cron cron = (Cron) obj;
                int defaultValue = CronView.DEFAULT_VALUE;
                return cron != null ? cron.withDayOfWeek(DayOfWeek.MONDAY) : noCron;
            }
            default:
                // The default branch only null-checks the descriptor builder and adds no elements
                // to it.
                Intrinsics.checkNotNullParameter((ClassSerialDescriptorBuilder) obj, "<this>");
                return Unit.INSTANCE;
        }
    }
}
