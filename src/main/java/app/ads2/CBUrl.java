/*
 * Immutable pairing of a URL string with an optional dismiss flag, giving value equality, hashing
 * and a readable text form over both fields.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;

public final class CBUrl {

    public final String url;
    public final Boolean shouldDismiss;

    public CBUrl(String str, Boolean bool) {
        this.url = str;
        this.shouldDismiss = bool;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CBUrl)) {
            return false;
        }
        CBUrl cBUrl = (CBUrl) obj;
        // Intrinsics.areEqual compares null-safely, so two null flags count as equal.
        if (!Intrinsics.areEqual(this.url, cBUrl.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.shouldDismiss, cBUrl.shouldDismiss);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier; a null shouldDismiss adds 0, so url "a" with a null flag
        // hashes to 97 * 31 = 3007.
        int hashCode = this.url.hashCode() * 31;
        Boolean bool = this.shouldDismiss;
        return hashCode + (bool == null ? 0 : bool.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CBUrl(url=");
        sb.append(this.url);
        sb.append(", shouldDismiss=");
        sb.append(this.shouldDismiss);
        sb.append(')');
        return sb.toString();
    }

}
