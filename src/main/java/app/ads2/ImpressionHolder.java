/*
 * Value pair of an AdContext and an error code. Equality, hashing and the text form all use both
 * fields.
 */
package app.ads2;

import k6.ResponseError;
import wk.Intrinsics;

public final class ImpressionHolder {
    public final ResponseError.ErrorCode error;
    /**
     * Either field may be null, and equals and hashCode both handle null.
     */
    public final AdContext impression;

    public ImpressionHolder(AdContext adContext, ResponseError.ErrorCode errorCode) {
        this.impression = adContext;
        this.error = errorCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpressionHolder)) {
            return false;
        }
        ImpressionHolder impressionHolder = (ImpressionHolder) obj;
        AdContext adContext = impressionHolder.impression;
        // Both fields must match: impressions are compared through Intrinsics.a and error codes
        // with ==.
        if (Intrinsics.a(this.impression, adContext)) {
            return this.error == impressionHolder.error;
        }
        return false;
    }

    public final int hashCode() {
        AdContext impression = this.impression;
        // Null fields count as 0, so a holder with both fields null hashes to 0. Otherwise the
        // result is the impression hash times 31 plus the error hash.
        int result = (impression == null ? 0 : impression.hashCode()) * 31;
        ResponseError.ErrorCode error = this.error;
        return result + (error != null ? error.hashCode() : 0);
    }

    public final String toString() {
        return "ImpressionHolder(impression=" + this.impression + ", error=" + this.error + ')';
    }
}
