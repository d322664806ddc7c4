/*
 * Holds one ad request: an id and location fixed at construction, plus a bid response, banner
 * data, ad unit and two tracking flags. The last four start as null or false and can be set
 * afterwards through their public fields. Equality compares all seven fields, and hashCode folds
 * in the same seven with multiplier 31, so the two stay consistent. Because the mutable fields
 * take part, a request's hash changes when they are set. That matters if the request is kept in a
 * hash-based collection.
 */
package app.ads2;

import android.support.v4.media.session.a_2;
import app.callbacks.DrmHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AppRequest {
    public MediaInfo adUnit;
    public BannerData bannerData;
    public String bidResponse;
    public final int id;
    public boolean isTrackedCache;
    public boolean isTrackedShow;
    public final String location;

    public AppRequest(int id, String location, String bidResponse) {
        this.id = id;
        this.location = location;
        this.bidResponse = bidResponse;
        this.bannerData = null;
        this.adUnit = null;
        this.isTrackedCache = false;
        this.isTrackedShow = false;
    }

    /**
     * Returns false at the first field that differs. Nullable fields are compared with
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppRequest)) {
            return false;
        }
        AppRequest appRequest = (AppRequest) obj;
        if (this.id != appRequest.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, appRequest.location)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bidResponse, appRequest.bidResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bannerData, appRequest.bannerData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adUnit, appRequest.adUnit)) {
            return false;
        }
        if (this.isTrackedCache != appRequest.isTrackedCache) {
            return false;
        }
        return this.isTrackedShow == appRequest.isTrackedShow;
    }

    public final int hashCode() {
        // Seeds the hash by passing location, id*31 and 31 to DrmHelper.hashMix. Each later step
        // adds one field's hash (0 when the field is null) and then multiplies by 31.
        int locationHash = DrmHelper.hashMix(this.location, this.id * 31, 31);
        String bidResponse = this.bidResponse;
        int bidResponseHash = (locationHash + (bidResponse == null ? 0 : bidResponse.hashCode())) * 31;
        BannerData bannerData = this.bannerData;
        int bannerDataHash = (bidResponseHash + (bannerData == null ? 0 : bannerData.hashCode())) * 31;
        MediaInfo mediaInfo = this.adUnit;
        int adUnitHash = (bannerDataHash + (mediaInfo != null ? mediaInfo.hashCode() : 0)) * 31;
        boolean trackedCache = this.isTrackedCache;
        // Each boolean contributes 1 or 0. For example, with isTrackedCache true and isTrackedShow
        // false, cacheHash is (adUnitHash + 1) * 31, trackedShowHash is reset to 0, and the result
        // is cacheHash + 0.
        int trackedShowHash = 1;
        int trackedCacheHash = trackedCache ? 1 : 0;
        if (trackedCacheHash != 0) {
            trackedCacheHash = 1;
        }
        int cacheHash = (adUnitHash + trackedCacheHash) * 31;
        int trackedShow = this.isTrackedShow ? 1 : 0;
        if (trackedShow == 0) {
            trackedShowHash = trackedShow;
        }
        return cacheHash + trackedShowHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AppRequest(id=");
        sb.append(this.id);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", bidResponse=");
        sb.append(this.bidResponse);
        sb.append(", bannerData=");
        sb.append(this.bannerData);
        sb.append(", adUnit=");
        sb.append(this.adUnit);
        sb.append(", isTrackedCache=");
        sb.append(this.isTrackedCache);
        sb.append(", isTrackedShow=");
        // The last flag and the closing parenthesis are handed to a_2.j, whose result is returned
        // as the finished string.
        return a_2.j(sb, this.isTrackedShow, ')');
    }
}
