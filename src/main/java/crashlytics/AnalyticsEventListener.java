/*
 * Receives analytics messages and logs each one at verbose level when the FirebaseCrashlytics tag
 * allows it. Named events are then forwarded to one of two loggers, chosen by the event's "_o"
 * parameter.
 */
package crashlytics;

import analytics.AnalyticsConnector;

import android.os.Bundle;
import android.util.Log;

import callbacks.BundleStringConsumer;

import java.util.Locale;

public final class AnalyticsEventListener implements AnalyticsConnector.Listener {
   
   public BundleStringConsumer primaryLogger;
   public BundleStringConsumer fallbackLogger;

   public final void onMessage(int routeId, Bundle bundle) {
      String message = String.format(
         Locale.US, 
         "Analytics listener received message. ID: %d, Extras: %s",
         new Object[]{Integer.valueOf(routeId), bundle}

      );

      // Level 2 is Log.VERBOSE, so the message only prints when verbose logging is enabled for the
      // tag.
      int logLevel = 2;
      boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", logLevel);

      if (isLoggable) {
         Log.v("FirebaseCrashlytics", message, null);
      }

      // A message without a "name" is logged but never forwarded. A missing "params" bundle is
      // replaced by an empty one, so the chosen logger still gets a Bundle. If that logger is null
      // the event is dropped.
      String name = bundle.getString("name");

      if (name != null) {
         Bundle params = bundle.getBundle("params");

         if (params == null) {
            params = new Bundle();
         }
         // events whose "_o" value is "clx" go to the primary logger
         boolean equals = "clx".equals(params.getString("_o"));
         BundleStringConsumer listener;

         if (equals) {
            listener = this.primaryLogger;
         } else {
            listener = this.fallbackLogger;
         }

         if (listener != null) {
            listener.acceptWithKey(params, name);
         }
      }
   }

}
