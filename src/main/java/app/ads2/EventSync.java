/*
 * Bundles what event syncing needs: a network service, a tracking event cache, an event sink, and
 * a converter from a collection of JSON objects to a JSONArray. The converter is always
 * JsonConverter.INSTANCE; the other three come from the constructor.
 */
package app.ads2;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

public final class EventSync {
    public final Function1<Collection<? extends JSONObject>, JSONArray> converter;
    public final NetworkService networkService;
    public final EventSink eventTracker;
    public final TrackingEventCache trackingEventCache;

    public EventSync() {
        // throw null raises a NullPointerException, so this constructor never yields an instance
        // and objects must be built with the three-argument one.
        throw null;
    }

    public EventSync(NetworkService networkService, TrackingEventCache trackingEventCache, EventTracker eventTracker) {
        JsonConverter jsonConverter = JsonConverter.INSTANCE;
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(trackingEventCache, "trackingEventCache");
        // The EventTracker is stored in a field typed as EventSink, so only the EventSink view of
        // it is kept.
        Intrinsics.checkNotNullParameter(eventTracker, "eventTracker");
        this.networkService = networkService;
        this.trackingEventCache = trackingEventCache;
        this.converter = jsonConverter;
        this.eventTracker = eventTracker;
    }
}
