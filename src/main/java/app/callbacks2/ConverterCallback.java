package app.callbacks2;

import app.actions.ProviderAction;
import app.channels.items.DrawerItem;
import app.filter.DateRange;
import app.filter.InstantRange;
import app.rss.RssForward;
import app.rss.RssOutline;
import app.rss.RssTimestamps;
import app.rssreader.NoOpAction;
import app.rssreader.SharedFlowHolder;
import app.rssreader.SkipMediaToPositionId;
import app.schedule.Cron;
import app.schedule.DateUtilsKt;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.CronView;

import j$.time.DayOfWeek;
import j$.time.Month;

/**
 * Stateless converters selected only by kind. Equal kinds always return equal results for equal
 * input.
 */
public final class ConverterCallback implements vk.l_2 {
    public final int kind;

    public ConverterCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Cron noCron = null;
        switch (kind) {
            case 0:
                // Kinds 0, 1 and 24 return without converting anything.
                wk.k_2.e((Billing.PurchaseState) obj, "it");
                return jk.z_2.a;
            case 1: {
                ae.a_2 adapterDelegate = (ae.a_2) obj;
                int defaultValue = LocalesActivity.defaultValue;
                wk.k_2.e(adapterDelegate, "$this$adapterDelegate");
                return jk.z_2.a;
            }
            case 2: {
                Long time = (Long) obj;
                return new SkipMediaToPositionId(time);
            }
            case 3: {
                o5.c_2 cursor = (o5.c_2) obj;
                wk.k_2.e(cursor, "cursor");
                // Only column 0 is read, so the query must put the wanted value first.
                String string = cursor.getString(0);
                wk.k_2.b(string);
                return string;
            }
            case 4: {
                vk.l_2 emit = (vk.l_2) obj;
                wk.k_2.e(emit, "emit");
                // Kinds 4, 5, 6 and 8 emit a fixed name each, and kinds 6 and 8 both emit "item".
                emit.invoke("channel");
                return jk.z_2.a;
            }
            case 5: {
                vk.l_2 emit = (vk.l_2) obj;
                wk.k_2.e(emit, "emit");
                emit.invoke("itemDownload");
                return jk.z_2.a;
            }
            case 6: {
                vk.l_2 emit = (vk.l_2) obj;
                wk.k_2.e(emit, "emit");
                emit.invoke("item");
                return jk.z_2.a;
            }
            case 7: {
                o5.c_2 cursor = (o5.c_2) obj;
                wk.k_2.e(cursor, "cursor");
                Long value = cursor.getLong(0);
                wk.k_2.b(value);
                return value.longValue();
            }
            case 8: {
                vk.l_2 emit = (vk.l_2) obj;
                wk.k_2.e(emit, "emit");
                emit.invoke("item");
                return jk.z_2.a;
            }
            case 9: {
                o5.c_2 cursor = (o5.c_2) obj;
                wk.k_2.e(cursor, "cursor");
                String string = cursor.getString(0);
                wk.k_2.b(string);
                return string;
            }
            case 10: {
                fm.e_2 Json = (fm.e_2) obj;
                fm.n_2 json = SharedFlowHolder.sharedState;
                wk.k_2.e(Json, "$this$Json");
                Json.a = false;
                Json.c = true;
                Json.d = true;
                Json.o = false;
                Json.e = false;
                Json.p = true;
                return jk.z_2.a;
            }
            case 11: {
                o5.c_2 cursor = (o5.c_2) obj;
                wk.k_2.e(cursor, "cursor");
                Long value = cursor.getLong(0);
                wk.k_2.b(value);
                // The long is narrowed by cast, so values outside the int range wrap. For example,
                // 4294967297 becomes 1.
                return (int) value.longValue();
            }
            case 12: {
                tl.f_2 it = (tl.f_2) obj;
                DateRange dateRange = DateRange.TODAY;
                wk.k_2.e(it, "it");
                tl.l_2.Companion.getClass();
                tl.l_2 zone = tl.l_2.a_2.a();
                // Both bounds are midnight in the same zone. One is on the day of it moved by
                // adjustDay(day, 1), and the other is on the day of it itself.
                tl.g_2 day = aj.c_2.F0(it, zone).e();
                tl.g_2 adjustDay = DateUtilsKt.adjustDay(day, 1);
                return new InstantRange(aj.c_2.E0(tl.i.a(adjustDay, 0, 0), zone), aj.c_2.E0(tl.i.a(day, 0, 0), zone));
            }
            case 13: {
                tl.f_2 it = (tl.f_2) obj;
                DateRange dateRange = DateRange.TODAY;
                wk.k_2.e(it, "it");
                int durationConstant = fl.a_2.d;
                // Pairs it.b applied to a 12-hour duration with it itself as the second bound.
                return new InstantRange(it.b(aj.c_2.C0(12, fl.c_2.HOURS)), it);
            }
            case 14: {
                ki.r0_2.a_2 config = (ki.r0_2.a_2) obj;
                int durationConstant = fl.a_2.d;
                // The 30-minute value goes through config.b. The 30-second and 20-second values
                // each pass ki.r0_2.a_2.a before being stored in fields b and c.
                config.b(fl.a_2.f(aj.c_2.C0(30, fl.c_2.MINUTES)));
                fl.c_2 durationUnit = fl.c_2.SECONDS;
                Long thirtySeconds = fl.a_2.f(aj.c_2.C0(30, durationUnit));
                ki.r0_2.a_2.a(thirtySeconds);
                config.b = thirtySeconds;
                Long twentySeconds = fl.a_2.f(aj.c_2.C0(20, durationUnit));
                ki.r0_2.a_2.a(twentySeconds);
                config.c = twentySeconds;
                return jk.z_2.a;
            }
            case 15: {
                el.f_2 match = (el.f_2) obj;
                el.k_2 regex = RssTimestamps.TIMESTAMP_PATTERN;
                wk.k_2.e(match, "match");
                String value = match.getValue();
                int length = value.length();
                // Index of the last '(' in the match, or -1 if there is none.
                int openIndex = -1;
                int position = length - 1;
                // An empty match skips the loop, leaving openIndex at -1.
                if (position >= 0) {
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
                // With no '(' in the match, openIndex + 1 is 0 and the whole match is kept. For
                // "ab(cd", openIndex is 2 and the result is "cd".
                String substring = match.getValue().substring(openIndex + 1);
                wk.k_2.d(substring, "substring(...)");
                return RssOutline.OutlineParser.of(substring, el.y_2.e1(openIndex, match.getValue()));
            }
            case 16: {
                RssForward it = (RssForward) obj;
                wk.k_2.e(it, "it");
                return it.title;
            }
            case 17: {
                DrawerItem drawerItem = (DrawerItem) obj;
                int defaultValue = RssReaderMainActivity.DEFAULT_VALUE;
                return drawerItem.getId();
            }
            case 18:
                // Kinds 18 and 19 treat the input identically.
                zj.a_2.b((Throwable) obj);
                return jk.z_2.a;
            case 19:
                zj.a_2.b((Throwable) obj);
                return jk.z_2.a;
            case 20: {
                Month month = (Month) obj;
                Cron.Companion companion = Cron.Companion;
                wk.k_2.e(month, "it");
                // This gives a 1-based month number, so JANUARY becomes "1" and DECEMBER becomes
                // "12".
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
                // A null cron stays null instead of getting a weekday. Kind 23 does the same with
                // MONDAY.
                return cron != null ? cron.withDayOfWeek(DayOfWeek.TUESDAY) : noCron;
            }
            case 23: {
                Cron cron = (Cron) obj;
                int defaultValue = CronView.DEFAULT_VALUE;
                return cron != null ? cron.withDayOfWeek(DayOfWeek.MONDAY) : noCron;
            }
            case 24:
                wk.k_2.e((cm.a_2) obj, "<this>");
                return jk.z_2.a;
            default: {
                cm.a_2 buildSerialDescriptor = (cm.a_2) obj;
                fm.k_2 jsonElementSerializer = fm.k_2.a;
                wk.k_2.e(buildSerialDescriptor, "$this$buildSerialDescriptor");
                // Registers the five JSON element kinds by name, each with its own supplier and
                // none optional.
                buildSerialDescriptor.a("JsonPrimitive", new fm.l_2(new ProviderAction(3)), kk.w_2.a, false);
                buildSerialDescriptor.a("JsonNull", new fm.l_2(new DefaultSupplier(3)), kk.w_2.a, false);
                buildSerialDescriptor.a("JsonLiteral", new fm.l_2(new EmptySupplier(2)), kk.w_2.a, false);
                buildSerialDescriptor.a("JsonObject", new fm.l_2(new SingletonSupplier(2)), kk.w_2.a, false);
                buildSerialDescriptor.a("JsonArray", new fm.l_2(new NoOpAction(2)), kk.w_2.a, false);
                return jk.z_2.a;
            }
        }
    }
}
