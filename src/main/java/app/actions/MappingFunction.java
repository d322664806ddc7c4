package app.actions;

import com.vanniktech.feature.notifications.LocalNotificationIconKt;

import j$.time.DayOfWeek;

import java.util.List;

import base.Choices;
import bindings.ChannelItemBinding;
import app.schedule.Cron;
import app.schedule.DateUtils;
import cron.DaysOfMonth;
import extensions.Extensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import opml.Outline;
import opml.OutlineEntryFormatter;
import options.IntOption;
import app.rss.OutlineParser;
import parsing.ParsedLink;
import app.filter.InstantRange;
import periods.Period;
import search.SearchResult;

/**
 * Unrelated one-argument mappings selected by kind. Each case casts the argument to its own type,
 * so pairing a kind with the wrong argument throws ClassCastException.
 */
public final class MappingFunction implements Function1 {
  public final int kind;

  public MappingFunction(int type) {
    this.kind = type;
  }

  @Override
  public Object invoke(Object p0) {
    switch(this.kind) {
      case 0: {
        Object current = p0;
        // A null Boolean throws on unboxing.
        return !((Boolean)current).booleanValue();
      }
      case 1: {
        Object it = p0;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
      }
      case 2: {
        Object logEntity = p0;
        Intrinsics.checkNotNullParameter(logEntity, "it");
        return Unit.INSTANCE;
      }
      case 3: {
        fm.e_2 $this$Json = (fm.e_2) p0;
        fm.n_2 json;
        json = LocalNotificationIconKt.json;
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        $this$Json.a = false;
        $this$Json.c = true;
        $this$Json.d = true;
        $this$Json.o = false;
        $this$Json.e = false;
        return Unit.INSTANCE;
      }
      case 4: {
        Function1 emit = (Function1) p0;
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("channel");
        return Unit.INSTANCE;
      }
      case 5: {
        o5.c_2 cursor = (o5.c_2) p0;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Reads column 0. A null value there throws instead of being returned.
        final String string = cursor.getString(0);
        Intrinsics.checkNotNull(string);
        return string;
      }
      case 6: {
        Function1 emit = (Function1) p0;
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("directory");
        return Unit.INSTANCE;
      }
      case 7: {
        Function1 emit = (Function1) p0;
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("directory");
        return Unit.INSTANCE;
      }
      case 8: {
        Function1 emit = (Function1) p0;
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("itemDownload");
        return Unit.INSTANCE;
      }
      case 9: {
        Function1 emit = (Function1) p0;
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("itemDownload");
        return Unit.INSTANCE;
      }
      case 10: {
        // Wraps the value in single quotes, doubling any quote inside it.
        String value = (String) p0;
        Intrinsics.checkNotNullParameter(value, "it");
        final StringBuilder sb = new StringBuilder();
        sb.append('\'');
        // Only a value containing a quote is copied char by char. For example, it's becomes
        // 'it''s'.
        if (el.w_2.B0(value, '\'', 0, false, 6) != -1) {
          int i = 0;
          for (int length = value.length(); i < length; ++i) {
            final char c = value.charAt(i);
            if (c == '\'') {
              sb.append(c);
            }
            sb.append(c);
          }
        }
        else {
          sb.append(value);
        }
        sb.append('\'');
        final String string2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
        return string2;
      }
      case 11: {
        ae.a_2 $this$adapterDelegate = (ae.a_2) p0;
        Intrinsics.checkNotNullParameter($this$adapterDelegate, "$this$adapterDelegate");
        final ChannelItemBinding binding = ChannelItemBinding.bind($this$adapterDelegate.itemView);
        $this$adapterDelegate.a(new BindCallback(12, binding, $this$adapterDelegate));
        return Unit.INSTANCE;
      }
      case 12: {
        Object it2 = p0;
        Intrinsics.checkNotNullParameter(it2, "it");
        return it2.toString();
      }
      case 13: {
        SearchResult it2 = (SearchResult) p0;
        return it2.key();
      }
      case 14: {
        IntOption it2 = (IntOption) p0;
        final IntOption defaultOption = IntOption.DEFAULT;
        Intrinsics.checkNotNullParameter(it2, "it");
        final Integer primary = it2.value;
        // A missing value maps to -1.
        if (primary != null) {
          return primary;
        }
        else {
          return -1;
        }
      }
      case 15: {
        // From the start of the week containing the instant to one week later, in the device zone.
        tl.f_2 it3 = (tl.f_2) p0;
        final Period around = Period.TODAY;
        Intrinsics.checkNotNullParameter(it3, "it");
        final tl.l_2 deviceZone = tl.l_2.a_2.a();
        final tl.g_2 date = aj.c_2.F0(it3, deviceZone).e();
        final DayOfWeek dayOfWeek = date.a.getDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(dayOfWeek, "getDayOfWeek(...)");
        // Monday has ordinal 0, so this steps back to Monday. Wednesday (ordinal 2) goes back 2
        // days, and Sunday (ordinal 6) goes back 6.
        final tl.g_2 weekStart = DateUtils.minusDays(date, dayOfWeek.ordinal());
        // Both ends fall at midnight: the start Monday and the Monday one week later.
        final tl.f_2 atZone = aj.c_2.E0(tl.i.a(weekStart, 0, 0), deviceZone);
        final tl.f_2 atZone2 = aj.c_2.E0(tl.i.a(tl.h_2.b(weekStart, 1, new tl.c_2.c_3(DateUtils.Units.WEEK.e())), 0, 0), deviceZone);
        return new InstantRange(atZone, atZone2);
      }
      case 16: {
        // The 24 hours up to the instant.
        tl.f_2 it4 = (tl.f_2) p0;
        final Period around2 = Period.TODAY;
        Intrinsics.checkNotNullParameter(it4, "it");
        final int default1 = fl.a_2.d;
        // This subtracts a fixed 24-hour duration from the instant, not a calendar day.
        final tl.f_2 minus = it4.b(aj.c_2.C0(24, fl.c_2.HOURS));
        return new InstantRange(minus, it4);
      }
      case 17: {
        // Splits the match at its last '['.
        el.f_2 it5 = (el.f_2) p0;
        Intrinsics.checkNotNullParameter(it5, "match");
        final String value3 = it5.getValue();
        int n2;
        // The scan runs from the end. With no '[' or an empty match, n2 stays -1 and substring
        // returns the whole value. For example, "ab[cd" gives n2 = 2 and "cd".
        if ((n2 = -1) < (value3.length() - 1)) {
          int i2 = value3.length() - 1;
          while (true) {
            final int index = i2 + -1;
            if (value3.charAt(i2) == '[') {
              n2 = i2;
              break;
            }
            if ((i2 = index) >= 0) {
              continue;
            }
            break;
          }
        }
        final String value2 = it5.getValue();
        final String substring = value2.substring(n2 + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return OutlineParser.Companion.parse(substring, el.y_2.e1(n2, it5.getValue()));
      }
      case 18: {
        ParsedLink it6 = (ParsedLink) p0;
        Intrinsics.checkNotNullParameter(it6, "it");
        return it6.url;
      }
      case 19: {
        // Nested entries are wrapped in an <outline> element when the outline has a text.
        Outline outline = (Outline) p0;
        Intrinsics.checkNotNullParameter(outline, "outline");
        final String text = outline.text;
        int n3;
        if (text == null || el.w_2.E0((CharSequence)text)) {
          n3 = 0;
        }
        else {
          n3 = 1;
        }
        final List entries = outline.entries;
        // Entries are joined with newlines, and the formatter is told whether they sit inside a
        // wrapper.
        String s3 = kk.u_2.f1((Iterable)entries, "\n", null, null, new OutlineEntryFormatter(n3 != 0), 30);
        if (n3 != 0) {
          final String title = outline.title;
          final StringBuilder sb2 = new StringBuilder("\n        |    <outline text=\"");
          sb2.append(Extensions.escapeXml(text));
          sb2.append("\" title=\"");
          // Both attributes are XML-escaped, and the title falls back to the text.
          sb2.append(Extensions.escapeXml(title != null ? title : text));
          sb2.append("\">\n        |");
          sb2.append(s3);
          sb2.append("\n        |    </outline>\n        ");
          s3 = el.o_2.Z(sb2.toString());
        }
        return s3;
      }
      case 20: {
        Object it2 = p0;
        Intrinsics.checkNotNullParameter(it2, "it");
        return it2.toString();
      }
      case 21: {
        DayOfWeek it7 = (DayOfWeek) p0;
        Cron.Companion companion;
        companion = Cron.Companion;
        Intrinsics.checkNotNullParameter(it7, "it");
        // Gives 1 for Monday through 7 for Sunday.
        return String.valueOf(it7.ordinal() + 1);
      }
      case 22: {
        Object it8 = p0;
        Intrinsics.checkNotNullParameter(it8, "it");
        return Unit.INSTANCE;
      }
      case 23: {
        Object choice = p0;
        return ((Choices.Choice)choice).label();
      }
      case 24: {
        Object it9 = p0;
        // Null stays null. Otherwise this returns a copy set to every day of the month.
        return (it9 != null) ? Cron.copy((Cron)it9, null, null, DaysOfMonth.allDaysOfMonth, null, 27) : null;
      }
      case 25: {
        Object it10 = p0;
        Object withDayOfWeek;
        withDayOfWeek = it10;
        // Null passes through unchanged.
        if (it10 != null) {
          withDayOfWeek = ((Cron)it10).withDayOfWeek(DayOfWeek.TUESDAY);
        }
        return withDayOfWeek;
      }
      case 26: {
        Object it11 = p0;
        Object withDayOfWeek2;
        withDayOfWeek2 = it11;
        if (it11 != null) {
          withDayOfWeek2 = ((Cron)it11).withDayOfWeek(DayOfWeek.MONDAY);
        }
        return withDayOfWeek2;
      }
      case 27: {
        Object it12 = p0;
        Intrinsics.checkNotNullParameter(it12, "it");
        return Unit.INSTANCE;
      }
      case 28: {
        Object it13 = p0;
        Intrinsics.checkNotNullParameter(it13, "it");
        return !el.w_2.E0((String)it13);
      }
      default: {
        Object it2 = p0;
        Intrinsics.checkNotNullParameter(it2, "it");
        return it2.toString();
      }
    }
  }
}
