/*
 * A one-argument function whose kind selects one of many small transformations. These include
 * negating a Boolean, no-op checks that return Unit, configuring a Json builder, emitting a fixed
 * name to a callback, reading a cursor column, quoting a string, building date ranges and editing
 * a Cron. Kinds 11, 14, 17, 18, 19, 23 and any unlisted value use the default branch, which
 * returns toString() of a non-null argument.
 */
package app.actions;

import app.cash.sqldelight.db.SqlCursor;
import app.filter.DateRange;
import app.filter.InstantRange;
import app.schedule.Cron;
import app.schedule.CronDefaults;
import app.schedule.DateUtilsKt;
import feedsearch.SearchKey;
import java.time.DayOfWeek;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.datetime.DateTimeUnit;
import kotlinx.datetime.Instant;
import kotlinx.datetime.InstantJvmKt;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateJvmKt;
import kotlinx.datetime.LocalDateKt;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;
import kotlinx.serialization.json.JsonBuilder;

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
        // A null or non-Boolean argument throws instead of being negated.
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
        JsonBuilder $this$Json = (JsonBuilder) p0;
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        // Json settings: default values are omitted when encoding, unknown keys are ignored,
        // parsing is lenient, NaN and infinities are rejected, and output is compact.
        $this$Json.setEncodeDefaults(false);
        $this$Json.setIgnoreUnknownKeys(true);
        $this$Json.setLenient(true);
        $this$Json.setAllowSpecialFloatingPointValues(false);
        $this$Json.setPrettyPrint(false);
        return Unit.INSTANCE;
      }
      case 4: {
        Function1 emit = (Function1) p0;
        Intrinsics.checkNotNullParameter(emit, "emit");
        emit.invoke("channel");
        return Unit.INSTANCE;
      }
      case 5: {
        SqlCursor cursor = (SqlCursor) p0;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Reads column 0; checkNotNull throws NullPointerException if that column is SQL NULL.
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
        // Cases 6 and 7 behave identically, as do cases 8 and 9: each passes a fixed name to emit.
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
        // Example: it's becomes 'it''s, while abc has no quote and is appended whole, giving
        // 'abc'.
        if (value.indexOf('\'') != -1) {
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
      case 12: {
        Object it2 = p0;
        Intrinsics.checkNotNullParameter(it2, "it");
        return it2.toString();
      }
      case 13: {
        SearchKey it2 = (SearchKey) p0;
        return it2.key();
      }
      case 15: {
        // From the start of the week containing the instant to one week later, in the device zone.
        Instant it3 = (Instant) p0;
        final DateRange around = DateRange.TODAY;
        Intrinsics.checkNotNullParameter(it3, "it");
        final TimeZone deviceZone = TimeZone.Companion.currentSystemDefault();
        final LocalDate date = TimeZoneKt.toLocalDateTime(it3, deviceZone).getDate();
        final DayOfWeek dayOfWeek = date.getDayOfWeek();
        Intrinsics.checkNotNullExpressionValue(dayOfWeek, "getDayOfWeek(...)");
        // DayOfWeek.ordinal() runs from 0 for MONDAY to 6 for SUNDAY, so a Wednesday passes 2.
        final LocalDate weekStart = DateUtilsKt.adjustDay(date, dayOfWeek.ordinal());
        final Instant atZone = TimeZoneKt.toInstant(LocalDateKt.atTime(weekStart, 0, 0, 0, 0), deviceZone);
        // The end is midnight of weekStart plus one calendar week in the device zone. A
        // daylight-saving change inside that week makes the span 167 or 169 hours.
        final Instant atZone2 = TimeZoneKt.toInstant(LocalDateKt.atTime(LocalDateJvmKt.plus(weekStart, 1, DateTimeUnit.Companion.getWEEK()), 0, 0, 0, 0), deviceZone);
        return new InstantRange(atZone, atZone2);
      }
      case 16: {
        // The 24 hours up to the instant.
        Instant it4 = (Instant) p0;
        final DateRange around2 = DateRange.TODAY;
        Intrinsics.checkNotNullParameter(it4, "it");
        // Subtracting in UTC gives exactly 24 hours whatever the device zone is.
        final Instant minus = InstantJvmKt.minus(it4, 24, DateTimeUnit.Companion.getHOUR(), TimeZone.Companion.getUTC());
        return new InstantRange(minus, it4);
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
        // MONDAY maps to "1" and SUNDAY to "7".
        return String.valueOf(it7.ordinal() + 1);
      }
      case 22: {
        Object it8 = p0;
        Intrinsics.checkNotNullParameter(it8, "it");
        return Unit.INSTANCE;
      }
      case 24: {
        Object it9 = p0;
        if (it9 == null) {
          return null;
        }
        final Cron cron = (Cron) it9;
        // Only the days-of-month field changes, to CronDefaults' all-days value; a null input
        // returns null.
        return cron.copy(cron.getMinutes(), cron.getHours(), CronDefaults.INSTANCE.getAllDaysOfMonth(), cron.getMonths(), cron.getDayOfWeeks());
      }
      case 25: {
        Object it10 = p0;
        Object withDayOfWeek;
        withDayOfWeek = it10;
        if (it10 != null) {
          // A null input passes through as null. Otherwise the day of week is set to TUESDAY, and
          // case 26 does the same with MONDAY.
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
        // Returns true only if the string has a character that is not whitespace; an empty or
        // whitespace-only string gives false.
        return !StringsKt.isBlank((String)it13);
      }
      default: {
        Object it2 = p0;
        Intrinsics.checkNotNullParameter(it2, "it");
        return it2.toString();
      }
    }
  }
}
