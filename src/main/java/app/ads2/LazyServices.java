/*
 * ServiceProvider whose six services are each set up at construction by passing a provider object
 * to m0_2.F. Only the event tracker is exposed, through getEventTracker.
 */
package app.ads2;

import jk.Lazy;
import y4.m0_2;

public final class LazyServices implements ServiceProvider {
    public final Lazy assetLoader;
    public final Lazy cacheManager;
    public final Lazy configLoader;
    public final Lazy eventTracker;
    public final Lazy networkClient;
    public final Lazy sessionManager;

    public LazyServices(Lazy networking, Lazy config, Lazy session) {
        // EventTrackerProvider, AdLazyFactory and AssetLoaderProvider receive this object while
        // its remaining fields are still being assigned.
        this.eventTracker = m0_2.F(new EventTrackerProvider(session, this, config));
        this.cacheManager = m0_2.F(new ConfigBundleProvider(config));
        this.sessionManager = m0_2.F(new AdLazyFactory(networking, this));
        this.configLoader = m0_2.F(EmptyJaProvider.instance);
        this.networkClient = m0_2.F(new CacheManagerProvider(networking));
        this.assetLoader = m0_2.F(new AssetLoaderProvider(config, this));
    }

    @Override // app.ads2.ServiceProvider
    public final EventTracker getEventTracker() {
        // Reads the stored value and casts it to EventTracker on every call.
        return (EventTracker) this.eventTracker.getValue();
    }
}
