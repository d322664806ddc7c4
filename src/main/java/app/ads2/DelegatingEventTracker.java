/*
 * Wraps an EventTracker and forwards every tracking call to it after checking that the argument is
 * non-null. Each method returns exactly what the wrapped tracker returns. The null checks throw
 * before delegation, so the wrapped tracker never receives a null argument through this class. The
 * EventStore passed to the constructor is kept in the store field.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingEventTracker implements TrackingApi, EventTracker {
    public final EventTracker eventTracker;
    public final EventStore store;

    /**
     * Only eventTracker is null-checked. eventStore is stored as given, so store may hold null.
     */
    public DelegatingEventTracker(EventStore eventStore, EventTracker eventTracker) {
        Intrinsics.checkNotNullParameter(eventTracker, "eventTracker");
        this.store = eventStore;
        this.eventTracker = eventTracker;
    }

    @Override
    public final TrackingEvent addDefaults(TrackingEvent trackingEvent) {
        // The "<this>" label names the receiver of a Kotlin extension function. A null event
        // throws with that label before the wrapped tracker is reached.
        Intrinsics.checkNotNullParameter(trackingEvent, "<this>");
        return this.eventTracker.addDefaults(trackingEvent);
    }

    @Override
    public final void logEvent(String type, String location) {
        // Both arguments must be non-null. A null type or location throws before logEvent is
        // forwarded.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(location, "location");
        this.eventTracker.logEvent(type, location);
    }

    @Override
    public final EventData sanitize(EventData eventData) {
        Intrinsics.checkNotNullParameter(eventData, "<this>");
        return this.eventTracker.sanitize(eventData);
    }

    @Override
    public final EventRequest prepareRequest(EventRequest eventRequest) {
        Intrinsics.checkNotNullParameter(eventRequest, "<this>");
        return this.eventTracker.prepareRequest(eventRequest);
    }

    @Override
    public final TrackingEvent addContext(TrackingEvent trackingEvent) {
        Intrinsics.checkNotNullParameter(trackingEvent, "<this>");
        return this.eventTracker.addContext(trackingEvent);
    }

    @Override
    public final TrackingEvent addSession(TrackingEvent trackingEvent) {
        Intrinsics.checkNotNullParameter(trackingEvent, "<this>");
        return this.eventTracker.addSession(trackingEvent);
    }

    @Override
    public final void sendEvent(TrackingEvent trackingEvent) {
        // Unlike the transforming methods, sendEvent returns nothing; the event is passed straight
        // through to the wrapped tracker.
        Intrinsics.checkNotNullParameter(trackingEvent, "event");
        this.eventTracker.sendEvent(trackingEvent);
    }
}
