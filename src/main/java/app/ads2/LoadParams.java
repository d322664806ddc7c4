/*
 * Value object for an ad load request: the app request, optional banner height and width, a
 * cache-request flag and an extras map. Equality and hashing cover the request, the flag and both
 * sizes, but not the extras.
 */
package app.ads2;

import wk.Intrinsics;

public final class LoadParams {
    public final AppRequest appRequest;
    public final Integer bannerHeight;
    public final Integer bannerWidth;
    public final ExtrasMap extras;
    /**
     * Always true, because the only constructor sets it and the field is final.
     */
    public final boolean isCacheRequest;

    public LoadParams(AppRequest appRequest, Integer bannerHeight, Integer bannerWidth) {
        this.appRequest = appRequest;
        this.isCacheRequest = true;
        this.bannerHeight = bannerHeight;
        this.bannerWidth = bannerWidth;
        // Each instance gets its own empty ExtrasMap, which equals, hashCode and toString leave
        // out.
        this.extras = new ExtrasMap();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadParams)) {
            return false;
        }
        LoadParams loadParams = (LoadParams) obj;
        AppRequest appRequest = loadParams.appRequest;
        // appRequest is compared first through Intrinsics.a. The flag and the two nullable sizes
        // are checked only when it matches.
        if (Intrinsics.a(this.appRequest, appRequest)) {
            return this.isCacheRequest == loadParams.isCacheRequest && Intrinsics.a(this.bannerHeight, loadParams.bannerHeight) && Intrinsics.a(this.bannerWidth, loadParams.bannerWidth);
        }
        return false;
    }

    public final int hashCode() {
        // hashCode calls appRequest.hashCode directly, so appRequest must be non-null here.
        int result = this.appRequest.hashCode() * 31;
        int cacheFlag = this.isCacheRequest ? 1 : 0;
        // Standard fold with multiplier 31. For example, request hash 1, flag true and both sizes
        // null give ((1*31+1)*31+0)*31+0 = 30752.
        int withFlag = (result + cacheFlag) * 31;
        Integer height = this.bannerHeight;
        int withHeight = (withFlag + (height == null ? 0 : height.hashCode())) * 31;
        Integer width = this.bannerWidth;
        return withHeight + (width != null ? width.hashCode() : 0);
    }

    public final String toString() {
        return "LoadParams(appRequest=" + this.appRequest + ", isCacheRequest=" + this.isCacheRequest + ", bannerHeight=" + this.bannerHeight + ", bannerWidth=" + this.bannerWidth + ')';
    }
}
