/*
 * An AdMessage of type ERROR with HIGH priority, built from an error set, a message, an ad type
 * and a location.
 */
package app.ads2;

import app.util2.Extras;
import wk.Intrinsics;

public final class ErrorAd extends AdMessage {
    public ErrorAd(AdErrors errors, String message, String adType, String location, int flags) {
        // Flag bits swap arguments for empty strings: bit 4 replaces adType and bit 8 replaces
        // location. So flags 12 drops both and flags 0 keeps both. Extras are always null on this
        // path.
        this(errors, message, (flags & 4) != 0 ? "" : adType, (flags & 8) != 0 ? "" : location, null);
    }

    public ErrorAd(AdErrors errors, String message, String adType, String location, Extras extras) {
        super(errors, message, adType, location, extras, AdMessage.Type.ERROR, null, AdMessage.Priority.HIGH, 1984);
        Intrinsics.e(message, "message");
        Intrinsics.e(adType, "adType");
        Intrinsics.e(location, "location");
    }
}
