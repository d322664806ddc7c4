/*
 * Packs many small one-argument lambdas into a single Function1: the selector fixed at
 * construction picks a branch in invoke, which casts the argument to that branch's type and
 * returns its result. Branches cover hex formatting of a byte, mapping a purchase state to a
 * message id, HTTP timeout setup, emitting fixed label strings, id extraction, logging, a
 * previous-month time range, RSS link parsing from an HTML element, throwable handling, cron edits
 * and a serial descriptor for a light and dark color pair. Selector values with no branch, such as
 * 4, return the argument unchanged.
 */
package app.settings;

import app.channels.items.ChannelsItem;
import app.core.LogScope;
import app.filter.InstantRange;
import app.rss.HtmlTextKt;
import app.rss.WorkingRssLink;
import app.schedule.Cron;
import app.schedule.DurationComponentValue;
import app.storage.TextUtils2;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.rssreader.RssReaderApplication;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.dialog.SelectionItem;
import io.ktor.client.plugins.HttpTimeout;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.time.DayOfWeek;
import java.time.Month;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;
import kotlinx.datetime.LocalDateKt;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import org.jsoup.nodes.Element;
import timber.log.Timber;

public final class FunctionDispatcher implements Function1 {
    /**
     * Fixed per instance; if the argument does not have the type the chosen branch expects, the
     * cast in invoke throws ClassCastException.
     */
    public final int selector;

    public FunctionDispatcher(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer message;
        int index = this.selector;
        switch (index) {
            case 0: {
                // The %x conversion on a Byte prints its unsigned value padded to two digits: 10
                // gives "0a" and -1 gives "ff", so every byte yields exactly two characters.
                Object[] objArr = {Byte.valueOf(((Byte) obj).byteValue())};
                String formatted = String.format("%02x", Arrays.copyOf(objArr, 1));
                Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                return formatted;
            }
            case 1: {
                Billing.PurchaseState it = (Billing.PurchaseState) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Ordinals 0 and 2 map to string resource ids, ordinal 1 maps to 0 instead of a
                // resource id, and any other ordinal throws NoWhenBranchMatchedException.
                switch (it.ordinal()) {
                    case 0:
                        message = Integer.valueOf(com.vanniktech.rssreader.R.string.billing_not_supported);
                        break;
                    case 1:
                        message = Integer.valueOf(0);
                        break;
                    case 2:
                        message = Integer.valueOf(com.vanniktech.rssreader.R.string.ads_removal_success);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return new Pair(it, message);
            }
            case 2: {
                HttpTimeout.HttpTimeoutCapabilityConfiguration timeout = (HttpTimeout.HttpTimeoutCapabilityConfiguration) obj;

                // Sets the request timeout from a one-minute duration and the connect timeout from
                // a ten-second duration. The setters check each value.
                timeout.setRequestTimeoutMillis(TimeUnit.MINUTES.toMillis(1));
                Long l2 = TimeUnit.SECONDS.toMillis(10);
                timeout.setConnectTimeoutMillis(l2);

                return Unit.INSTANCE;
            }
            case 3: {
                // Selectors 3, 5 and 6 pass "channel" to the callback, 7 and 8 pass "directory", 9
                // passes "itemDownload" and 10 to 12 pass "item"; each calls emit exactly once and
                // returns Unit.
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "channel";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 5: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "channel";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 6: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "channel";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 7: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "directory";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 8: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "directory";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 9: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "itemDownload";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 10: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "item";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 11: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "item";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 12: {
                Function1 emit = (Function1) obj;
                Intrinsics.checkNotNullParameter(emit, "emit");

                String str = "item";
                emit.invoke(str);

                return Unit.INSTANCE;
            }
            case 13: {
                HttpTimeout.HttpTimeoutCapabilityConfiguration timeout = (HttpTimeout.HttpTimeoutCapabilityConfiguration) obj;

                Intrinsics.checkNotNullParameter(timeout, "$this$install");
                // Connect, socket and request timeouts all get 10000. The setters check each
                // value.
                Long timeoutMillis = 10000L;
                timeout.setConnectTimeoutMillis(timeoutMillis);
                timeout.setSocketTimeoutMillis(timeoutMillis);
                timeout.setRequestTimeoutMillis(timeoutMillis);

                return Unit.INSTANCE;
            }
            case 14: {
                ChannelsItem it3 = (ChannelsItem) obj;
                int i = RssReaderChannelsActivity.INITIAL_INDEX;
                // Selectors 14 and 15 differ only in the argument type; both return getId() of the
                // cast argument.
                return it3.getId();
            }
            case 15: {
                RssReaderFeedView.EmptyState it4 = (RssReaderFeedView.EmptyState) obj;
                int i2 = RssReaderFeedView.DEFAULT_FLAGS;
                return it4.getId();
            }
            case 16: {
                LogScope logScope = (LogScope) obj;
                int i3 = RssReaderFeedView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(logScope, "$this$conditionalLog");
                // Logs under the MarkAsRead tag through the LogScope receiver and returns Unit.
                logScope.log("MarkAsRead", "Removing on scroll listener");
                return Unit.INSTANCE;
            }
            case 17: {
                Instant it5 = (Instant) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                TimeZone timeZone = TimeZone.Companion.currentSystemDefault();
                // The date is taken in the system default time zone, so the same instant can fall
                // in different months on devices set to different zones.
                LocalDate localDate = TimeZoneKt.toLocalDateTime(it5, timeZone).getDate();
                int year = localDate.getYear();
                Month month = localDate.getMonth();
                Intrinsics.checkNotNullExpressionValue(month, "getMonth(...)");
                // java.time.Month ordinals are zero-based, so adding 1 gives the 1 to 12 month
                // number that the LocalDate constructor expects.
                int monthNumber = month.ordinal() + 1;
                LocalDate firstOfMonth = new LocalDate(year, monthNumber, 1);
                DateTimeUnit.MonthBased unit = new DateTimeUnit.MonthBased(1);
                // start of the previous unit up to the start of the current month
                Instant start = TimeZoneKt.toInstant(LocalDateKt.atTime(LocalDateJvmKt.plus(firstOfMonth, -(long) 1, unit), 0, 0, 0, 0), timeZone);
                // For an instant in the middle of month 3, firstOfMonth is day 1 of month 3, start
                // is midnight on day 1 of month 2 and end is midnight on day 1 of month 3, so the
                // range covers exactly the previous month; in month 1 the minus-one-month step
                // rolls back into month 12 of the prior year.
                Instant end = TimeZoneKt.toInstant(LocalDateKt.atTime(firstOfMonth, 0, 0, 0, 0), timeZone);
                return new InstantRange(start, end);
            }
            case 18: {
                Element it9 = (Element) obj;
                Intrinsics.checkNotNullParameter(it9, "it");
                // jsoup's attr returns an empty string for a missing attribute; each of the four
                // values goes through nullIfBlank before it is stored in the WorkingRssLink.
                String href = HtmlTextKt.nullIfBlank(it9.attr("href"));
                String type = HtmlTextKt.nullIfBlank(it9.attr("type"));
                String rel = HtmlTextKt.nullIfBlank(it9.attr("rel"));
                String title = HtmlTextKt.nullIfBlank(it9.attr("title"));
                return new WorkingRssLink(href, type, rel, title);
            }
            case 19: {
                Throwable it91 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(it91, "$this$selectRecursive");
                // Yields a one-element list holding the cause, or an empty list when getCause() is
                // null, so a caller that recurses on the result stops at the innermost throwable.
                return CollectionsKt.listOfNotNull(it91.getCause());

            }
            case 20: {
                Throwable it10 = (Throwable) obj;
                int i4 = RssReaderApplication.INIT_FLAG;
                // Logs the throwable at error level under the RxJava tag and returns Unit without
                // rethrowing.
                Timber.tag("RxJava").e(it10);
                return Unit.INSTANCE;
            }
            case 21: {
                Throwable it2 = (Throwable) obj;

                // Hands the error to RxJava's global plugin error handler instead of logging it
                // here.
                RxJavaPlugins.onError(it2);

                return Unit.INSTANCE;
            }
            case 22: {
                // Unboxes the Integer and returns it reboxed, so a null argument throws
                // NullPointerException while any number comes back equal.
                int i6 = ((Integer) obj).intValue();
                return i6;
            }
            case 23: {
                DurationComponentValue it11 = (DurationComponentValue) obj;
                Intrinsics.checkNotNullParameter(it11, "it");
                int i7 = TextUtils2.ZERO;
                // Pads to at least two characters with leading zeros: 5 gives "05", 12 stays "12"
                // and 123 stays "123".
                return StringsKt.padStart(String.valueOf(it11.getValue()), 2, '0');
            }
            case 24: {
                Cron cron = (Cron) obj;
                // Selectors 24 and 25 pass a null cron through as null instead of calling into it.
                if (cron == null) {
                    return null;
                } else {
                    return cron.withoutDayOfWeek(DayOfWeek.WEDNESDAY);
                }
            }
            case 25: {
                Cron cron = (Cron) obj;
                if (cron == null) {
                    return null;
                } else {
                    return cron.withDayOfWeek(DayOfWeek.SUNDAY);
                }
            }
            case 26: {
                SelectionItem it12 = (SelectionItem) obj;
                return it12.id;
            }

            case 27: {
                // Declares two required elements in order, light at index 0 and dark at index 1,
                // both with Color's serializer descriptor and no annotations; the final false
                // marks neither as optional, and code encoding or decoding with this descriptor
                // must use the same indices.
                ClassSerialDescriptorBuilder buildClassSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(buildClassSerialDescriptor, "$this$buildClassSerialDescriptor");
                java.util.List emptyAnnotations = CollectionsKt.emptyList();
                Color.Companion companion = Color.Companion;
                buildClassSerialDescriptor.element("light", companion.serializer().getDescriptor(), emptyAnnotations, false);
                buildClassSerialDescriptor.element("dark", companion.serializer().getDescriptor(), emptyAnnotations, false);
                return Unit.INSTANCE;
            }

            default:
                // Returns the argument itself, null included.
                return obj;
        }
    }
}
