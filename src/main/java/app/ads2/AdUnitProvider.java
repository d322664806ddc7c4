/*
 * Builds a new AdUnitController on each invoke. Most collaborators come from the parent's
 * container.adUnitHolder, and the ad type comes from the parent itself.
 */
package app.ads2;

import vk.Function0;
import wk.Lambda;

public final class AdUnitProvider extends Lambda implements Function0 {
    public final DependencyHolder dependency;
    public final ParentComponent<Object> parent;

    public AdUnitProvider(ParentComponent<Object> parentComponent, DependencyHolder dependencyHolder) {
        super(0);
        this.parent = parentComponent;
        this.dependency = dependencyHolder;
    }

    @Override // vk.Function0
    public final Object invoke() {
        // The request service, response cache and prefetcher are read through getValue and cast
        // here. The dependency holder given at construction goes in as the third argument.
        return new AdUnitController(this.parent.container.adUnitHolder.getAndroidComponent(), this.parent.container.adUnitHolder.getPlayerComponent(), this.dependency, (AdRequestService) this.parent.container.adUnitHolder.adRequestService.getValue(), (AdResponseCache) this.parent.container.adUnitHolder.adResponseCache.getValue(), this.parent.adType, (AdPrefetcher) this.parent.container.adUnitHolder.adPrefetcher.getValue(), this.parent.container.adUnitHolder.getTrackerComponent());
    }
}
