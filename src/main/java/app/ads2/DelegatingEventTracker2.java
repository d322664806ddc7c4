/*
 * Singleton EventTracker that forwards every call, with its arguments and result unchanged, to the
 * tracker supplied by SdkModules' tracking module.
 */
package app.ads2;

public final class DelegatingEventTracker2 implements EventTracker {
    public static final DelegatingEventTracker2 INSTANCE = new DelegatingEventTracker2();
    /**
     * Looked up once, when INSTANCE is created during class initialization, so SdkModules.instance
     * and its components must already exist then; a tracker the module hands out later is never
     * seen here.
     */
    public final EventTracker delegate = SdkModules.instance.components.trackingModule().eventTracker();

    @Override
    public final TrackingEvent persist(TrackingEvent event) {
        return delegate.persist(event);
    }

    @Override
    public final void clearFromStorage(String type, String location) {
        delegate.clearFromStorage(type, location);
    }

    @Override
    public final TrackAd refreshTrackAd(TrackAd trackAd) {
        return delegate.refreshTrackAd(trackAd);
    }

    @Override
    public final TrackingPayload enrichPayload(TrackingPayload payload) {
        return delegate.enrichPayload(payload);
    }

    @Override
    public final TrackingEvent refresh(TrackingEvent event) {
        return delegate.refresh(event);
    }

    @Override
    public final TrackingEvent store(TrackingEvent event) {
        return delegate.store(event);
    }

    @Override
    public final void track(TrackingEvent event) {
        delegate.track(event);
    }
}
