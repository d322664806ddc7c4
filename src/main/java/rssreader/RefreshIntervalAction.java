/*
 * Kotlin callback that applies a chosen background refresh interval to its preference. It stores
 * the interval, updates the summary, reschedules background refresh with the preference's context
 * and returns Unit.
 */
package rssreader;

import android.content.Context;

import app.rssreader.RssReaderUtils;



import com.vanniktech.feature.rssreader.preference.background.RssReaderBackgroundRefreshIntervalPreference;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


public final class RefreshIntervalAction implements Function0 {
   
   public final RssReaderBackgroundRefreshIntervalPreference $profile;
   /**
    * Passed unchanged both to storeInterval and to formatInterval, so both receive the same value.
    */
   public final long $interval;
   
   public RefreshIntervalAction(RssReaderBackgroundRefreshIntervalPreference preference, long interval) {
      this.$profile = preference;
      this.$interval = interval;
   }
   
   @Override
   public final Object invoke() {
      
      RssReaderBackgroundRefreshIntervalPreference preference = this.$profile;
      
      Context context = preference.getContext();
      
      // store the new interval, then show it as the summary
      preference.storeInterval(this.$interval);
      
      String formatted = preference.formatInterval(this.$interval);
      
      preference.setSummary(formatted);

      // This runs only after the new interval has been stored and the summary updated.
      RssReaderUtils.scheduleBackgroundRefresh(context, true);

      return Unit.INSTANCE;
   }
}
