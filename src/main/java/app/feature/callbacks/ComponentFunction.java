package app.feature.callbacks;

import app.filter.DateRange;
import app.filter.InstantRange;
import app.format.dates.DateComponent;
import app.rss.RssEnclosure;
import app.rssreader.ChannelState;
import app.rssreader.PlaybackSpeedById;
import app.rssreader.channels.ChannelItemBinder;
import app.rssreader.ui.DisplayItem;
import app.schedule.Cron;

import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.feature.notifications.LocalNotification;
import com.vanniktech.feature.notifications.LocalNotificationsSummary;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.CronView;
import com.vanniktech.ui.configuration.ColorConfigurationView;

import binding.EmptyStateBinding;

import j$.time.DayOfWeek;
import j$.time.Month;

import java.util.ArrayList;
import java.util.List;

import jk.z_2;

import ki.f0_2;

import kk.u_2;

import logging.LogScope;

import tl.i;

import vk.l_2;

import wk.k_2;

/**
 * The type picks the behaviour, and each case casts the argument to a different class. A wrong
 * pairing throws ClassCastException. Any type outside 0..21, including negative ones, takes the
 * Color branch.
 */
public final class ComponentFunction implements l_2 {

    public final int type;

    public ComponentFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                LocaleOption localeOption = (LocaleOption) obj;
                int localesDefault = LocalesActivity.defaultValue;
                return localeOption.getId();
            case 1:
                LocalNotification localNotification = (LocalNotification) obj;
                LocalNotificationsSummary.Companion companion = LocalNotificationsSummary.Companion;
                k_2.e(localNotification, "it");
                return String.valueOf(localNotification.id);
            case 2:
                return new PlaybackSpeedById((Float) obj);
            case 3:
                l_2 emitDirectory = (l_2) obj;
                k_2.e(emitDirectory, "emit");
                emitDirectory.invoke("directory");
                return z_2.a;
            case 4:
                o5.c_2 sqlCursor = (o5.c_2) obj;
                k_2.e(sqlCursor, "cursor");
                // A null column value fails either in the next call or at the unboxing, so this
                // case never returns null.
                Long l = sqlCursor.getLong(0);
                k_2.b(l);
                return Long.valueOf(l.longValue());
            // Types 5, 6 and 7 behave identically; each passes "item" to the given function.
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
                l_2 emitItem3 = (l_2) obj;
                k_2.e(emitItem3, "emit");
                emitItem3.invoke("item");
                return z_2.a;
            case 8:
                f0_2.a_2 installConfig = (f0_2.a_2) obj;
                k_2.e(installConfig, "$this$install");
                installConfig.b = true;
                return z_2.a;
            case 9:
                RssEnclosure rssEnclosure = (RssEnclosure) obj;
                k_2.e(rssEnclosure, "it");
                String str = rssEnclosure.type;
                // A missing type becomes the text "null", not a null reference.
                return str == null ? "null" : str;
            case 10:
                ChannelState channelState = (ChannelState) obj;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                // This returns the enum constant name, so renaming a constant changes the result.
                return channelState.name();
            case 11:
                ae.a_2 adapterDelegate = (ae.a_2) obj;
                int defaultIndex = RssReaderChannelSearchActivity.DEFAULT_INDEX;
                k_2.e(adapterDelegate, "$this$adapterDelegate");
                EmptyStateBinding emptyStateBind = EmptyStateBinding.bind(adapterDelegate.itemView);
                // This matches HeadersFunction type 7, except that the binder is built with 1
                // instead of 0.
                adapterDelegate.a(new ChannelItemBinder(emptyStateBind, adapterDelegate, 1));
                return z_2.a;
            case 12:
                LogScope logScope = (LogScope) obj;
                int defaultFlags = RssReaderFeedView.DEFAULT_FLAGS;
                k_2.e(logScope, "$this$conditionalLog");
                logScope.log("MarkAsRead", "onChange()");
                return z_2.a;
            case 13:
                tl.f_2 instant = (tl.f_2) obj;
                DateRange dateRange = DateRange.TODAY;
                k_2.e(instant, "it");
                tl.l_2.Companion.getClass();
                tl.l_2 timeZone = tl.l_2.a_2.a();
                tl.g_2 date = aj.c_2.F0(instant, timeZone).e();
                tl.f_2 startOfDay = aj.c_2.E0(i.a(date, 0, 0), timeZone);
                tl.f_2 startOfNextDay = aj.c_2.E0(i.a(tl.h_2.b(date, 1, new tl.c_2.c_3(1)), 0, 0), timeZone);
                return new InstantRange(startOfDay, startOfNextDay);
            case 14:
                tl.f_2 instant2 = (tl.f_2) obj;
                DateRange dateRange2 = DateRange.TODAY;
                k_2.e(instant2, "it");
                int durationConstant = fl.a_2.d;
                // HeadersFunction types 8 and 9 have the same shape with 48 and 6 hours. Keep the
                // three cases consistent when changing the unit or the argument order.
                tl.f_2 instantB = instant2.b(aj.c_2.C0(1, fl.c_2.HOURS));
                return new InstantRange(instantB, instant2);
            case 15:
                f7.i element = (f7.i) obj;
                k_2.e(element, "it");
                return Boolean.valueOf(k_2.a(element.d.a, "meta"));
            case 16:
                DateComponent component = (DateComponent) obj;
                k_2.e(component, "component");
                List list;
                // Components are matched by ordinal, so reordering the DateComponent constants
                // silently changes which patterns each one gets. An ordinal above 46 throws.
                switch (component.ordinal()) {
                    case 0:
                        list = aj.c_2.T(new String[]{"EEEE", "EEE", "EE"});
                        break;
                    case 1:
                        list = aj.c_2.T(new String[]{"dd", "d.", "d"});
                        break;
                    case 2:
                        list = aj.c_2.T(new String[]{"MMMM", "MMM", "MM", "M"});
                        break;
                    case 3:
                        list = aj.c_2.T(new String[]{"yyyy", "yy"});
                        break;
                    case 4:
                        list = aj.c_2.T(new String[]{"HH", "H"});
                        break;
                    case 5:
                        list = aj.c_2.T(new String[]{".SSSSSS", ".SSSSS", ".SSSS", ".SSS", ".SS", ".S"});
                        break;
                    case 6:
                        list = aj.c_2.T(new String[]{"zzz", " ", "Z", "O", "x", " (z)"});
                        break;
                    case 7:
                        list = aj.c_2.S("D");
                        break;
                    case 8:
                        list = aj.c_2.S("EEE, ");
                        break;
                    case 9:
                        list = aj.c_2.T(new String[]{"EEEE, ", ""});
                        break;
                    case 10:
                        list = aj.c_2.T(new String[]{"EEE", ", ", " ", ""});
                        break;
                    case 11:
                        list = aj.c_2.S("HH");
                        break;
                    case 12:
                        list = aj.c_2.S("MM");
                        break;
                    case 13:
                        list = aj.c_2.S("MMM");
                        break;
                    case 14:
                        list = aj.c_2.S("MMMM");
                        break;
                    case 15:
                        list = aj.c_2.S("O");
                        break;
                    case 16:
                        list = aj.c_2.S("'T'");
                        break;
                    case 17:
                        list = aj.c_2.T(new String[]{"'T'", ""});
                        break;
                    case 18:
                        list = aj.c_2.S("Z");
                        break;
                    case 19:
                        list = aj.c_2.S("a");
                        break;
                    case 20:
                        list = aj.c_2.T(new String[]{"a", ""});
                        break;
                    case 21:
                        list = aj.c_2.S("d");
                        break;
                    case 22:
                        list = aj.c_2.S("dd");
                        break;
                    case 23:
                        list = aj.c_2.S("h");
                        break;
                    case 24:
                        list = aj.c_2.S("mm");
                        break;
                    case 25:
                        list = aj.c_2.S("ss");
                        break;
                    case 26:
                        list = aj.c_2.T(new String[]{":ss", ""});
                        break;
                    case 27:
                        list = aj.c_2.T(new String[]{"x", ""});
                        break;
                    case 28:
                        list = aj.c_2.S("yy");
                        break;
                    case 29:
                        list = aj.c_2.S("yyyy");
                        break;
                    case 30:
                        list = aj.c_2.S("z");
                        break;
                    case 31:
                        list = aj.c_2.S("zzz");
                        break;
                    case 32:
                        list = aj.c_2.S(":");
                        break;
                    case 33:
                        list = aj.c_2.S(",");
                        break;
                    case 34:
                        list = aj.c_2.T(new String[]{",", ""});
                        break;
                    case 35:
                        list = aj.c_2.S("-");
                        break;
                    case 36:
                        list = aj.c_2.T(new String[]{"-", " "});
                        break;
                    case 37:
                        list = aj.c_2.T(new String[]{"- ", " "});
                        break;
                    case 38:
                        list = aj.c_2.S(".");
                        break;
                    case 39:
                        list = aj.c_2.T(new String[]{".", ""});
                        break;
                    case 40:
                        list = aj.c_2.T(new String[]{"/", "-", "."});
                        break;
                    case 41:
                        list = aj.c_2.T(new String[]{". ", ", ", " "});
                        break;
                    case 42:
                        list = aj.c_2.S("/");
                        break;
                    case 43:
                        list = aj.c_2.S(" ");
                        break;
                    case 44:
                        list = aj.c_2.S(" | ");
                        break;
                    case 45:
                        list = aj.c_2.S(" - ");
                        break;
                    case 46:
                        list = aj.c_2.T(new String[]{" ", ""});
                        break;
                    default:
                        throw new n4.c_2();
                }
                CharSequence charSequence;
                // A one-element list skips the filtering and bracketing below. Single patterns
                // such as "D" or "'T'" therefore come back unbracketed.
                if (list.size() == 1) {
                    charSequence = (CharSequence) u_2.Z0(list);
                } else {
                    // Several alternatives: drop empty ones and wrap each remaining one in brackets.
                    Iterable patterns = (Iterable) list;
                    ArrayList nonEmptyPatterns = new ArrayList<>();
                    for (Object pattern : patterns) {
                        // Only zero-length strings are dropped. " " and ", " are kept because
                        // their length is not zero.
                        if (((String) pattern).length() == 0) {
                            continue;
                        }
                        nonEmptyPatterns.add(pattern);
                    }
                    // HeadersFunction type 11 does the bracketing, so {"a", ""} keeps only "a",
                    // and {"EEE", ", ", " ", ""} keeps three patterns.
                    charSequence = u_2.f1(nonEmptyPatterns, "", null, null, new HeadersFunction(11), 30);
                }
                return charSequence;
            case 17:
                // The input is 1-based: a value of 1 selects index 0 of the supported months.
                return (Month) u_2.c1(((Integer) obj).intValue() - 1, Cron.Companion.SupportedValues.months);
            case 18:
                Cron cron = (Cron) obj;
                int cronValue = CronView.DEFAULT_VALUE;
                // A null cron stays null. Types 18 and 19 call withDayOfWeek for Thursday and
                // Saturday, and HeadersFunction types 15 and 16 call withoutDayOfWeek for the same
                // days.
                return cron == null ? null : cron.withDayOfWeek(DayOfWeek.THURSDAY);
            case 19:
                Cron cron2 = (Cron) obj;
                int cronValue2 = CronView.DEFAULT_VALUE;
                return cron2 == null ? null : cron2.withDayOfWeek(DayOfWeek.SATURDAY);
            case 20:
                Cron cron3 = (Cron) obj;
                int cronValue3 = CronView.DEFAULT_VALUE;
                return cron3 == null ? null : cron3.withoutDayOfWeek(DayOfWeek.SUNDAY);
            case 21:
                // Unlike the Cron cases, a null argument throws NullPointerException here.
                return ((DisplayItem) obj).toString();
            default:
                // The colour is cast but not otherwise used, so a non-Color argument still throws.
                Color color = (Color) obj;
                int colorConfigurationValue = ColorConfigurationView.INITIAL_VALUE;
                return z_2.a;
        }
    }
}
