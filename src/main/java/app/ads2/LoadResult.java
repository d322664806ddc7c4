/*
 * Value object describing one ad load: the originating request, the loaded ad unit or the error,
 * and two nanosecond timings. Equality, hashing and the string form cover all five fields, and
 * null is allowed for the ad unit and the error. LoadAdHandler takes the success path only when
 * the error is null.
 */
package app.ads2;

import errors.ResponseError;
import wk.Intrinsics;

public final class LoadResult {
    public final AppRequest appRequest;

    public final MediaInfo adUnit;

    public final ResponseError error;

    public final long requestResponseCodeNs;

    public final long readDataNs;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof LoadResult) {
                LoadResult other = (LoadResult) o;
                if (Intrinsics.areEqual(this.appRequest, other.appRequest)
                                && Intrinsics.areEqual(this.adUnit, other.adUnit)
                                && Intrinsics.areEqual(this.error, other.error)
                                && this.requestResponseCodeNs == other.requestResponseCodeNs) return this.readDataNs == other.readDataNs;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier hash. The request cannot be null because the constructor
        // checks it, so it is hashed directly, while a null ad unit or error adds 0.
        int result = this.appRequest.hashCode() * 31;
        result = (result + (this.adUnit != null ? this.adUnit.hashCode() : 0)) * 31;
        result = (result + (this.error != null ? this.error.hashCode() : 0)) * 31;
        return (result + Long.hashCode(this.requestResponseCodeNs)) * 31
                + Long.hashCode(this.readDataNs);
    }

    @Override
    public final String toString() {
        return "LoadResult(appRequest="
                + this.appRequest
                + ", adUnit="
                + this.adUnit
                + ", error="
                + this.error
                + ", requestResponseCodeNs="
                + this.requestResponseCodeNs
                + ", readDataNs="
                + this.readDataNs
                + ")";
    }

    public LoadResult(AppRequest appRequest, MediaInfo adUnit, ResponseError error, long requestResponseCodeNs, long readDataNs) {
        super();
        // Only the request is required; the ad unit and the error may be null.
        Intrinsics.e(appRequest, "appRequest");
        this.appRequest = appRequest;
        this.adUnit = adUnit;
        this.error = error;
        this.requestResponseCodeNs = requestResponseCodeNs;
        this.readDataNs = readDataNs;
    }

    // The mask flags which parameters fall back to their defaults.
    public LoadResult(AppRequest appRequest, MediaInfo adUnit, ResponseError error, int mask) {
        // Bit 2 forces adUnit to null and bit 4 forces error to null, and both timings start at 0.
        // For example, mask 6 yields a result with neither unit nor error, while mask 0 keeps both
        // arguments.
        this(appRequest, (mask & 2) != 0 ? null : adUnit, (mask & 4) != 0 ? null : error, 0L, 0L);
    }
}
