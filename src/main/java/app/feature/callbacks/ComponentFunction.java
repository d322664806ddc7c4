/*
 * Implements Function1 with many unrelated behaviours, one of which is chosen by the integer type
 * given to the constructor. invoke switches on that type and casts its single argument to whatever
 * the chosen branch expects. The branches cover notification ids, cursor reads, fixed names passed
 * to emit callbacks, time windows around an instant, HTML meta detection, date-pattern fragments
 * per enum ordinal, cron day-of-week edits and a few conversions. Type 16 builds a HeadersFunction
 * of type 11 to wrap each pattern alternative in brackets. The type is final, so an instance
 * always runs the same branch, and an argument of the wrong class fails at the cast with a
 * ClassCastException.
 */
package app.feature.callbacks;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.cash.sqldelight.db.SqlCursor;
import app.filter.DateRange;
import app.filter.InstantRange;
import app.rss.RssEnclosure;
import com.vanniktech.feature.rssreader.RssRecommendation;
import app.rssreader.PlaybackSpeedById;
import app.rssreader.ui.QuickAmount;
import app.schedule.Cron;

import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.feature.notifications.LocalNotification;
import com.vanniktech.feature.notifications.LocalNotificationsSummary;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.CronView;

import binding.EmptyStateBinding;

import java.time.DayOfWeek;
import java.time.Month;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;



import app.core.LogScope;
import app.schedule.CronDefaults;
import java.util.concurrent.TimeUnit;
import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;
import kotlinx.datetime.LocalDateKt;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;
import org.jsoup.nodes.Element;




/**
 * Holds no state besides type, so repeated calls always take the same branch and no branch stores
 * anything between calls.
 */
public final class ComponentFunction implements Function1 {

    /**
     * Selects the branch in invoke; values without a case of their own, 8 among them, reach the
     * default branch.
     */
    public final int type;

    public ComponentFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 1:
                LocalNotification localNotification = (LocalNotification) obj;
                LocalNotificationsSummary.Companion companion = LocalNotificationsSummary.Companion;
                // A null notification throws before its id is read, and the id is returned through
                // String.valueOf.
                Intrinsics.checkNotNullParameter(localNotification, "it");
                return String.valueOf(localNotification.getId());
            case 2:
                // The Float is wrapped as it is, with no range check here.
                return new PlaybackSpeedById((Float) obj);
            case 3:
                // Passes the single name "directory" to the callback and returns Unit, Kotlin's
                // no-value result.
                Function1 emitDirectory = (Function1) obj;
                Intrinsics.checkNotNullParameter(emitDirectory, "emit");
                emitDirectory.invoke("directory");
                return Unit.INSTANCE;
            case 4:
                SqlCursor sqlCursor = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(sqlCursor, "cursor");
                // Reads column 0 of the current row, and a SQL NULL there makes checkNotNull
                // throw, so the query must yield a non-null first column.
                Long l = sqlCursor.getLong(0);
                Intrinsics.checkNotNull(l);
                return Long.valueOf(l.longValue());
            // Types 5, 6 and 7 behave identically, each passing "item" to the callback.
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
                Function1 emitItem3 = (Function1) obj;
                Intrinsics.checkNotNullParameter(emitItem3, "emit");
                emitItem3.invoke("item");
                return Unit.INSTANCE;
            case 9:
                RssEnclosure rssEnclosure = (RssEnclosure) obj;
                Intrinsics.checkNotNullParameter(rssEnclosure, "it");
                // A missing type becomes the four-letter text "null" rather than a null reference,
                // so the result is always a String.
                String str = rssEnclosure.getType();
                return str == null ? "null" : str;
            case 10:
                RssRecommendation channelState = (RssRecommendation) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                // The result is the enum constant's declared name.
                return channelState.name();
            case 11:
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) obj;
                int defaultIndex = RssReaderChannelSearchActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                // Inflates the empty-state layout from the holder's own itemView and registers a
                // binder with last argument 1, where HeadersFunction type 7 passes 0.
                EmptyStateBinding emptyStateBind = EmptyStateBinding.inflate(adapterDelegate.itemView);
                adapterDelegate.bind(new app.rssreader.channels.EmptyStateBinding(emptyStateBind, adapterDelegate, 1));
                return kotlin.Unit.INSTANCE;
            case 12:
                LogScope logScope = (LogScope) obj;
                int defaultFlags = RssReaderFeedView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(logScope, "$this$conditionalLog");
                // Writes the fixed tag "MarkAsRead" and message "onChange()" through the scope the
                // lambda runs on.
                logScope.log("MarkAsRead", "onChange()");
                return Unit.INSTANCE;
            case 13:
                Instant instant = (Instant) obj;
                DateRange dateRange = DateRange.TODAY;
                Intrinsics.checkNotNullParameter(instant, "it");
                // Converts the instant to a date in the device's current default zone, then turns
                // midnight of that date and midnight of the next date back into instants. An
                // instant at 15:30 local time therefore yields that day's 00:00 to the next day's
                // 00:00. Working through dates instead of adding 24 hours makes the range follow
                // days of unusual length, such as daylight-saving changes.
                TimeZone timeZone = TimeZone.Companion.currentSystemDefault();
                LocalDate date = TimeZoneKt.toLocalDateTime(instant, timeZone).getDate();
                Instant startOfDay = TimeZoneKt.toInstant(LocalDateKt.atTime(date, 0, 0, 0, 0), timeZone);
                Instant startOfNextDay = TimeZoneKt.toInstant(LocalDateKt.atTime(LocalDateJvmKt.plus(date, 1, new DateTimeUnit.DayBased(1)), 0, 0, 0, 0), timeZone);
                return new InstantRange(startOfDay, startOfNextDay);
            case 14:
                Instant instant2 = (Instant) obj;
                DateRange dateRange2 = DateRange.TODAY;
                Intrinsics.checkNotNullParameter(instant2, "it");
                // Subtracts 3,600,000 ms, one hour, and keeps the instant as the end, so epoch ms
                // 10,000,000 gives the range 6,400,000 to 10,000,000.
                Instant instantB = Instant.Companion.fromEpochMilliseconds(instant2.toEpochMilliseconds() - TimeUnit.HOURS.toMillis(1));
                return new InstantRange(instantB, instant2);
            case 15:
                Element element = (Element) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                // True only when the element's normalized tag name is exactly "meta";
                // HeadersFunction type 10 reads the property and content attributes of such
                // elements.
                return Boolean.valueOf(Intrinsics.areEqual(element.normalName(), "meta"));
            case 16:
                // Maps an enum's ordinal to the pattern fragments listed for it. Each ordinal from
                // 0 to 46 has a list, and any other ordinal throws NoWhenBranchMatchedException.
                Enum component = (Enum) obj;
                Intrinsics.checkNotNullParameter(component, "component");
                List list;
                switch (component.ordinal()) {
                    case 0:
                        list = ArraysKt.asList(new String[]{"EEEE", "EEE", "EE"});
                        break;
                    case 1:
                        list = ArraysKt.asList(new String[]{"dd", "d.", "d"});
                        break;
                    case 2:
                        list = ArraysKt.asList(new String[]{"MMMM", "MMM", "MM", "M"});
                        break;
                    case 3:
                        list = ArraysKt.asList(new String[]{"yyyy", "yy"});
                        break;
                    case 4:
                        list = ArraysKt.asList(new String[]{"HH", "H"});
                        break;
                    case 5:
                        list = ArraysKt.asList(new String[]{".SSSSSS", ".SSSSS", ".SSSS", ".SSS", ".SS", ".S"});
                        break;
                    case 6:
                        list = ArraysKt.asList(new String[]{"zzz", " ", "Z", "O", "x", " (z)"});
                        break;
                    case 7:
                        list = CollectionsKt.listOf("D");
                        break;
                    case 8:
                        list = CollectionsKt.listOf("EEE, ");
                        break;
                    case 9:
                        list = ArraysKt.asList(new String[]{"EEEE, ", ""});
                        break;
                    case 10:
                        list = ArraysKt.asList(new String[]{"EEE", ", ", " ", ""});
                        break;
                    case 11:
                        list = CollectionsKt.listOf("HH");
                        break;
                    case 12:
                        list = CollectionsKt.listOf("MM");
                        break;
                    case 13:
                        list = CollectionsKt.listOf("MMM");
                        break;
                    case 14:
                        list = CollectionsKt.listOf("MMMM");
                        break;
                    case 15:
                        list = CollectionsKt.listOf("O");
                        break;
                    case 16:
                        list = CollectionsKt.listOf("'T'");
                        break;
                    case 17:
                        list = ArraysKt.asList(new String[]{"'T'", ""});
                        break;
                    case 18:
                        list = CollectionsKt.listOf("Z");
                        break;
                    case 19:
                        list = CollectionsKt.listOf("a");
                        break;
                    case 20:
                        list = ArraysKt.asList(new String[]{"a", ""});
                        break;
                    case 21:
                        list = CollectionsKt.listOf("d");
                        break;
                    case 22:
                        list = CollectionsKt.listOf("dd");
                        break;
                    case 23:
                        list = CollectionsKt.listOf("h");
                        break;
                    case 24:
                        list = CollectionsKt.listOf("mm");
                        break;
                    case 25:
                        list = CollectionsKt.listOf("ss");
                        break;
                    case 26:
                        list = ArraysKt.asList(new String[]{":ss", ""});
                        break;
                    case 27:
                        list = ArraysKt.asList(new String[]{"x", ""});
                        break;
                    case 28:
                        list = CollectionsKt.listOf("yy");
                        break;
                    case 29:
                        list = CollectionsKt.listOf("yyyy");
                        break;
                    case 30:
                        list = CollectionsKt.listOf("z");
                        break;
                    case 31:
                        list = CollectionsKt.listOf("zzz");
                        break;
                    case 32:
                        list = CollectionsKt.listOf(":");
                        break;
                    case 33:
                        list = CollectionsKt.listOf(",");
                        break;
                    case 34:
                        list = ArraysKt.asList(new String[]{",", ""});
                        break;
                    case 35:
                        list = CollectionsKt.listOf("-");
                        break;
                    case 36:
                        list = ArraysKt.asList(new String[]{"-", " "});
                        break;
                    case 37:
                        list = ArraysKt.asList(new String[]{"- ", " "});
                        break;
                    case 38:
                        list = CollectionsKt.listOf(".");
                        break;
                    case 39:
                        list = ArraysKt.asList(new String[]{".", ""});
                        break;
                    case 40:
                        list = ArraysKt.asList(new String[]{"/", "-", "."});
                        break;
                    case 41:
                        list = ArraysKt.asList(new String[]{". ", ", ", " "});
                        break;
                    case 42:
                        list = CollectionsKt.listOf("/");
                        break;
                    case 43:
                        list = CollectionsKt.listOf(" ");
                        break;
                    case 44:
                        list = CollectionsKt.listOf(" | ");
                        break;
                    case 45:
                        list = CollectionsKt.listOf(" - ");
                        break;
                    case 46:
                        list = ArraysKt.asList(new String[]{" ", ""});
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                CharSequence charSequence;
                // A lone fragment is returned as it is, without brackets, so ordinal 7 gives "D".
                if (list.size() == 1) {
                    charSequence = (CharSequence) CollectionsKt.single(list);
                } else {
                    // Several alternatives: drop empty ones and wrap each remaining one in brackets.
                    Iterable patterns = (Iterable) list;
                    ArrayList nonEmptyPatterns = new ArrayList<>();
                    for (Object pattern : patterns) {
                        // Empty entries are dropped before joining, so ordinal 9's {"EEEE, ", ""}
                        // keeps only "EEEE, ".
                        if (((String) pattern).length() == 0) {
                            continue;
                        }
                        nonEmptyPatterns.add(pattern);
                    }
                    // Joins with no separator, prefix or postfix and a limit of -1, so the "..."
                    // truncation never applies. HeadersFunction type 11 wraps each entry as "[x]",
                    // so ordinal 0 gives "[EEEE][EEE][EE]" and ordinal 9 gives "[EEEE, ]". A
                    // single surviving entry is still bracketed.
                    charSequence = CollectionsKt.joinToString(nonEmptyPatterns, "", "", "", -1, "...", new HeadersFunction(11));
                }
                return charSequence;
            case 17:
                // Treats the Integer as a 1-based position in CronDefaults' month list, so 1 picks
                // the first entry. Zero, negative numbers and positions past the end give null
                // from getOrNull instead of throwing.
                return (Month) CollectionsKt.getOrNull(CronDefaults.INSTANCE.getAllMonths(), ((Integer) obj).intValue() - 1);
            case 18:
                Cron cron = (Cron) obj;
                int cronValue = CronView.DEFAULT_VALUE;
                // Applies withDayOfWeek(THURSDAY) and passes null through as null; HeadersFunction
                // type 15 applies withoutDayOfWeek(THURSDAY) in the same way.
                return cron == null ? null : cron.withDayOfWeek(DayOfWeek.THURSDAY);
            case 19:
                Cron cron2 = (Cron) obj;
                int cronValue2 = CronView.DEFAULT_VALUE;
                // Same as type 18 for Saturday; HeadersFunction type 16 is the matching
                // withoutDayOfWeek call.
                return cron2 == null ? null : cron2.withDayOfWeek(DayOfWeek.SATURDAY);
            case 20:
                Cron cron3 = (Cron) obj;
                int cronValue3 = CronView.DEFAULT_VALUE;
                // Applies withoutDayOfWeek(SUNDAY), and a null schedule stays null.
                return cron3 == null ? null : cron3.withoutDayOfWeek(DayOfWeek.SUNDAY);
            case 21:
                // Returns QuickAmount's own toString; a null argument throws here.
                return ((QuickAmount) obj).toString();
            default:
                // Every other type ends here: the argument is cast to Color and otherwise ignored,
                // and the call only returns Unit. An argument of another class throws
                // ClassCastException.
                Color color = (Color) obj;
                return Unit.INSTANCE;
        }
    }
}
