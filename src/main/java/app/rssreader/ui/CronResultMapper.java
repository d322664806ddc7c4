/*
 * Maps a Cron to a copy whose days of month come from kind and whose days of week are all days,
 * using Cron.copy.
 */
package app.rssreader.ui;

import lambda.OneArgFunction;
import app.schedule.Cron;
import app.schedule.CronDefaults;
import app.packet.CloseableUtils;

public final class CronResultMapper implements OneArgFunction {

  public final int kind;

  public CronResultMapper(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p1) {
    final Cron it = (Cron) p1;
    Cron result = null;
    // A null input skips the copy and returns null.
    if (it != null) {
      final var allDaysOfWeek = CronDefaults.allDaysOfWeek;
      result = Cron.copy(it, null, null, CloseableUtils.toDaysOfMonth(kind), allDaysOfWeek, 11);
    }
    return result;
  }

}
