/*
 * Tracking event for errors, always raised with CRITICAL severity and HIGH priority.
 */
package app.ads2;

import adinfo.AdInfo;

public final class ErrorEvent extends TrackingEvent {

    /**
     * Bits of mask replace arguments: 4 blanks adType, 8 blanks location, 16 drops adInfo, and 32
     * supplies a fresh TrackAd instead of null.
     */
    public ErrorEvent(AdErrors error, String message, String adType, String location, AdInfo adInfo, int mask) {
        this(error, message, (mask & 4) != 0 ? "" : adType, (mask & 8) != 0 ? "" : location,
                (mask & 0x10) != 0 ? null : adInfo, (mask & 0x20) != 0 ? new TrackAd(null, 255) : null);
    }

    public static final ErrorEvent create(AdErrors.Misc error, String message) {
        // 60 = 4+8+16+32, so only error and message are kept.
        return new ErrorEvent(error, message, null, null, null, 60);
    }

    public static final ErrorEvent createForLocation(AdErrors error, String message, String adType, String location) {
        // 48 = 16+32, which keeps adType and location.
        return new ErrorEvent(error, message, adType, location, null, 48);
    }

    public ErrorEvent(AdErrors error, String message, String adType, String location, AdInfo adInfo, TrackAd trackAd) {
        super(error, message, adType, location, adInfo, TrackingEvent.Severity.CRITICAL, trackAd, TrackingEvent.Priority.HIGH, 1920);
    }
}
