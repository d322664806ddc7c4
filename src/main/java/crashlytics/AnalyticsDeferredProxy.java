/*
 * Starts with a default event logger, a default connector and an empty pending-event list. It then
 * registers a callback, bound to this object, with the deferred analytics provider for when the
 * connector becomes available.
 */
package crashlytics;

import analytics.AnalyticsConnector;

import app.config.DefaultBundleConsumer;

import callbacks.BundleConsumer;

import components.DeferredProvider;

import connectors.Connector;
import connectors.DefaultConnector;

import deferred.Deferred;

import handlers.IndexedCallback;

import java.util.ArrayList;

public final class AnalyticsDeferredProxy {

   /**
    * Volatile so that a replacement written on one thread is seen by readers on another.
    */
   public volatile BundleConsumer eventLogger;
   public volatile Connector connector;
   public final ArrayList pendingEvents;

   public AnalyticsDeferredProxy(Deferred<AnalyticsConnector> analyticsProvider) {
      this.connector = new DefaultConnector();
      DefaultBundleConsumer __add_customizations = new DefaultBundleConsumer();

      this.pendingEvents = new ArrayList();
      this.eventLogger = __add_customizations;

      IndexedCallback callback = new IndexedCallback(this, 22);

      // The provider must really be a DeferredProvider, or this cast throws a ClassCastException.
      DeferredProvider analyticsAlignment = (DeferredProvider) analyticsProvider;
      analyticsAlignment.whenAvailable(callback);
   }

}
