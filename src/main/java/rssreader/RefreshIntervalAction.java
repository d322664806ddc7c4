package rssreader;

import android.content.Context;

import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderUtils;
import app.rssreader.UtilsKt;

import app.schedule.TimeStyle;

import app.time.TimeFormatter;

import com.vanniktech.feature.rssreader.preference.background.RssReaderBackgroundRefreshIntervalPreference;

import functions.Function0;

import types.Unit;

import units.Days;

public final class RefreshIntervalAction implements Function0 {
   
   public final RssReaderBackgroundRefreshIntervalPreference $profile;
   public final long $interval;
   
   public RefreshIntervalAction(RssReaderBackgroundRefreshIntervalPreference preference, long interval) {
      this.$profile = preference;
      this.$interval = interval;
   }
   
   @Override
   public final Object invoke() {
      
      RssReaderBackgroundRefreshIntervalPreference preference = this.$profile;
      
      Context context = preference.a_5;
      
      // store the new interval, then show it as the summary
      RssReaderDependencies dependencies = RssReaderUtils.getDatabase(context);
      // The raw interval is wrapped unchanged, so an interval of 7 is stored as Days(7).
      Days days = new Days(this.$interval);
      
      dependencies.settings.set(days);
      
      Context summaryContext = preference.a_5;
      
      TimeFormatter formatter = UtilsKt.createStore(summaryContext);
      // The summary is formatted from the same interval that was just stored, so the shown value
      // matches the saved one.
      String formatted = formatter.formatter.format(this.$interval, TimeStyle.SPACE_FULL);
      
      preference.B(formatted);

      // Rescheduling runs last, only after the new interval has been stored.
      RssReaderUtils.scheduleBackgroundRefresh(context, true);

      return Unit.INSTANCE;
   }
}
