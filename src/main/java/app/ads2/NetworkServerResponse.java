/*
 * Value object pairing a status code with the raw response bytes. The bytes must be non-null, and
 * hashing and the string form go by their content.
 */
package app.ads2;

import java.util.Arrays;

import wk.Intrinsics;

public final class NetworkServerResponse {
    public final int statusCode;
    public final byte[] data;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof NetworkServerResponse)) {
            return false;
        } else {
            NetworkServerResponse other = (NetworkServerResponse) o;
            if (statusCode != other.statusCode) {
                return false;
            } else {
                return Intrinsics.areEqual(data, other.data);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the status with the array's content hash; for example, status 200 with an empty
        // array gives 200 * 31 + 1 = 6201.
        return this.statusCode * 31
                + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "CBNetworkServerResponse(statusCode=" + this.statusCode + ", data=" + Arrays.toString(this.data) + ")";
    }

    public NetworkServerResponse(int statusCode, byte[] data) {
        super();
        // A null body is rejected up front; the status code has no range check.
        Intrinsics.e(data, "data");
        this.statusCode = statusCode;
        this.data = data;
    }
}
