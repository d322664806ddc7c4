package app.functions;

import adapters.AdapterDelegate;

import app.actions.ExecutionContext;

import app.channels.items.SortKey;

import app.coroutines.DispatcherElement;
import app.coroutines.JobElement;

import app.db.SqlCursor;

import app.descriptor.SerializerCache;

import app.filter.DateRange;
import app.filter.InstantRange;

import app.packet.CloseableUtils;

import app.preferences2.Preference;

import app.rss.RssImage;
import app.rss.RssOutline;
import app.rss.RssTimestamps;

import app.rssreader.CursorMappers;
import app.rssreader.PreferenceMappingsKt;
import app.rssreader.UtilsKt;

import app.schedule.Cron;
import app.schedule.DateUtilsKt;

import billing.ProductInfo;

import com.vanniktech.feature.notifications.LocalNotificationsSummary;
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.ui.Action;
import com.vanniktech.ui.ActionBottomSheetFragment;
import com.vanniktech.ui.CronView;

import datetime.DateArithmetic;
import datetime.DateTimes;
import datetime.DateUnit;
import datetime.LocalDay;
import datetime.TimeZone;
import datetime.Timestamp;

import duration.Days;
import duration.DurationUnit;

import functional.Function1;

import http.Timeout;

import j$.time.DayOfWeek;

import java.util.Map;

import json.JsonMap;
import json.JsonSettings;
import json.JsonValue;

import jsonimpl.StringOps;

import languages.LanguageTag;

import logging.LogScope;

import lookup.LazyKt;

import purchases.PurchasableProduct;

import ranges.IntSpan;

import reflect.ClassRef;

import runtime.Unit;

import serializers.InterfaceSerializer;
import serializers.SerializerLookup;

import support.Intrinsics;

import text.CharSequenceUtils;
import text.Match;
import text.Regex;
import text.StringSlices;

import viewbinding.DividerBinding;

/**
 * Maps one argument to a value chosen by classId. Each id expects its own argument type, and a
 * mismatched argument throws ClassCastException at the cast.
 */
public final class ValueTransformer implements Function1 {
    public final int classId;

    public ValueTransformer(int classId) {
        this.classId = classId;
    }

    @Override // functional.Function1
    public final Object invoke(Object obj) {
        Object result = null;
        // commaIndex stays -1 and result stays null unless case 13 finds a comma.
        int commaIndex = -1;
        switch (this.classId) {
            case 0:
                LocalNotificationsSummary data = (LocalNotificationsSummary) obj;
                Intrinsics.checkNotNullParameter(data, "it");
                // For a summary with three items at time T this yields "3x @ T".
                return data.items.size() + "x @ " + data.time;
            case 1:
                Preference it = (Preference) obj;
                int colorPickerMarker = ColorPreferencePickerActivity.initMarker;
                return it.toString();
            case 2:
                Function1 parentEmit = (Function1) obj;
                Intrinsics.checkNotNullParameter(parentEmit, "emit");
                parentEmit.invoke("channel");
                return Unit.INSTANCE;
            case 3:
                SqlCursor it2 = (SqlCursor) obj;
                Intrinsics.checkNotNullParameter(it2, "cursor");
                String string = it2.getString(0);
                // Column 0 is checked non-null before it is returned, so callers get a String
                // rather than null.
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
                JsonSettings Json = (JsonSettings) obj;
                IntSpan fontSizeRange = PreferenceMappingsKt.fontSizeRange;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                // Output is pretty-printed with a two-space indent.
                Json.prettyPrint = true;
                Json.prettyPrintIndent = "  ";
                return Unit.INSTANCE;
            case 8:
                Timeout.Config install = (Timeout.Config) obj;
                int daysMarker = Days.initMarker;
                DurationUnit seconds = DurationUnit.SECONDS;
                // Request and socket timeouts are both 30 seconds, which is 30000 ms.
                install.setRequestTimeoutMillis(Days.toMillis(CloseableUtils.toDuration(30, seconds)));
                Long socketTimeout = Days.toMillis(CloseableUtils.toDuration(30, seconds));
                // The socket value is validated before it is stored.
                Timeout.Config.checkTimeoutValue(socketTimeout);
                install.socketTimeoutMillis = socketTimeout;
                return Unit.INSTANCE;
            case 9:
                AdapterDelegate adapterDelegate = (AdapterDelegate) obj;
                int channelsMarker = RssReaderChannelsActivity.initMarker;
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
                DividerBinding binding = DividerBinding.bind(adapterDelegate.itemView);
                adapterDelegate.bind(new CursorMappers(5, binding, adapterDelegate));
                return Unit.INSTANCE;
            case 10:
                SortKey it4 = (SortKey) obj;
                SortKey sortKey = SortKey.DEFAULT;
                Intrinsics.checkNotNullParameter(it4, "it");
                Integer num = it4.secondary;
                // A missing secondary value becomes -1 instead of null.
                return num == null ? Integer.valueOf(-1) : num;
            case 11:
                LogScope conditionalLog = (LogScope) obj;
                int feedMarker = RssReaderFeedView.initMarker;
                Intrinsics.checkNotNullParameter(conditionalLog, "$this$conditionalLog");
                conditionalLog.log("MarkAsRead", "Adding on scroll listener");
                return Unit.INSTANCE;
            case 12:
                Timestamp it5 = (Timestamp) obj;
                DateRange dateRange = DateRange.TODAY;
                Intrinsics.checkNotNullParameter(it5, "it");
                TimeZone.Companion.getClass();
                // The zone is read once, so both ends of the range use the same zone.
                TimeZone timeZone = TimeZone.Defaults.currentSystemDefault();
                LocalDay day = CloseableUtils.toDateTime(it5, timeZone).date();
                DayOfWeek dayOfWeek = day.value.getDayOfWeek();
                Intrinsics.checkNotNullExpressionValue(dayOfWeek, "getDayOfWeek(...)");
                // adjustDay receives the ISO ordinal, 0 for Monday through 6 for Sunday.
                LocalDay adjustedDay = DateUtilsKt.adjustDay(day, dayOfWeek.ordinal());
                DateUnit.DayBased week = new DateUnit.DayBased(DateUtilsKt.WeekdayHolder.weekdays.count());
                int arithmeticMarker = DateArithmetic.initMarker;
                // The range spans one week, counted as the number of weekdays, and ends at
                // adjustedDay's midnight. With 7 weekdays and adjustedDay on a Monday, it runs
                // from the previous Monday 00:00 to this Monday 00:00.
                Timestamp rangeStart = CloseableUtils.toInstant(DateTimes.atTime(DateArithmetic.plus(adjustedDay, -1L, week), 0, 0), timeZone);
                Timestamp rangeEnd = CloseableUtils.toInstant(DateTimes.atTime(adjustedDay, 0, 0), timeZone);
                return new InstantRange(rangeStart, rangeEnd);
            case 13:
                Match it6 = (Match) obj;
                Regex pattern = RssTimestamps.TIMESTAMP_PATTERN;
                Intrinsics.checkNotNullParameter(it6, "match");
                String value = it6.getValue();
                // Split the text after the last "<p>" at its last comma
                String text = StringSlices.suffixFrom(CharSequenceUtils.lastIndexOf(it6.getValue(), "<p>", 6), value);
                // This scans backward for the last comma. Empty text skips the loop, so commaIndex
                // stays -1.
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
                // Without a comma the match yields null.
                if (commaIndex >= 0) {
                    String substring = text.substring(commaIndex + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    // The text after the comma is the first argument and the text before it is the
                    // second. For "a,b,c" the comma sits at index 3, so the first argument is "c".
                    result = RssOutline.OutlineParser.parse(substring, StringSlices.prefixUntil(commaIndex, text));
                }
                return result;
            case 14:
                RssImage rssImage = (RssImage) obj;
                return rssImage;
            case 15:
                LanguageTag it7 = (LanguageTag) obj;
                Intrinsics.checkNotNullParameter(it7, "it");
                return it7.code;
            case 16:
                ProductInfo productDetails = (ProductInfo) obj;
                Intrinsics.checkNotNullParameter(productDetails, "productDetails");
                return CloseableUtils.listOf(new PurchasableProduct(productDetails));
            case 17:
                // A null argument throws NullPointerException on unboxing.
                return ((Integer) obj).intValue();
            case 18:
                Action it8 = (Action) obj;
                int bottomSheetMarker = ActionBottomSheetFragment.initMarker;
                // Actions with equal hash codes produce the same string.
                return String.valueOf(it8.hashCode());
            case 19:
                Cron cron = (Cron) obj;
                int cronViewMarker = CronView.initMarker;
                // A null cron passes through as null. Otherwise the result is the cron with its
                // day of week set to Friday.
                return cron != null ? cron.withDayOfWeek(DayOfWeek.FRIDAY) : null;
            case 20:
                ExecutionContext.Element element = (ExecutionContext.Element) obj;
                // Elements of any other type map to null.
                return element instanceof DispatcherElement ? (DispatcherElement) element : null;
            case 21:
                ExecutionContext.Element element2 = (ExecutionContext.Element) obj;
                // Elements of any other type map to null.
                return element2 instanceof JobElement ? (JobElement) element2 : null;
            case 22:
                ClassRef type = (ClassRef) obj;
                SerializerCache<? extends Object> cache = SerializerLookup.cache;
                Intrinsics.checkNotNullParameter(type, "it");
                Object serializer = LazyKt.serializerOrNull(type);
                // When no serializer is found, an InterfaceSerializer is used for interface types
                // only. Every other type yields null.
                if (serializer == null) {
                    serializer = UtilsKt.isInterfaceType(type) ? new InterfaceSerializer<>(type) : null;
                }
                return serializer;
            default:
                Map.Entry it9 = (Map.Entry) obj;
                JsonMap.Companion companion = JsonMap.Companion;
                // Formats an entry as its quoted key, a colon and the value's string form. For key
                // a and value 1 this gives "a":1.
                Intrinsics.checkNotNullParameter(it9, "<destruct>");
                String key = (String) it9.getKey();
                JsonValue value2 = (JsonValue) it9.getValue();
                StringBuilder builder = new StringBuilder();
                StringOps.printQuoted(key, builder);
                String entryText = builder.append(':').append(value2).toString();
                Intrinsics.checkNotNullExpressionValue(entryText, "toString(...)");
                return entryText;
        }
    }
}
