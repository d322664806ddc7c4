/*
 * An immutable error record of code, extras, timestamp and optional ErrorDetails cause that
 * round-trips through a Bundle. All constructors lead to the four-argument one. That constructor
 * rejects a cause paired with a non-negative code, and creates an ErrorDetails for a negative code
 * that has none. toBundle writes the fields under four short keys, and fromBundle reads them back,
 * filling in defaults for missing entries.
 */
package app.dispatch3;

import android.os.Bundle;
import android.os.SystemClock;

import app.util.AppUtilsKt;

public final class SessionErrorInfo {

    public final int errorCode;
    public final Bundle extras;
    public final long timestamp;
    public final ErrorDetails cause;

    public SessionErrorInfo(int errorCode) {
        // The extras default to Bundle.EMPTY, and the timestamp is taken when the object is built.
        this(errorCode, Bundle.EMPTY);
    }

    public SessionErrorInfo(int errorCode, Bundle extras) {
        // SystemClock.elapsedRealtime() counts milliseconds since boot, so the timestamp is not
        // wall-clock time.
        this(errorCode, extras, SystemClock.elapsedRealtime(), null);
    }

    public SessionErrorInfo(int errorCode, Bundle extras, long timestamp, ErrorDetails cause) {

        boolean invalidCase = false;
        // For example, code 0 with a cause fails checkArgument, and code -2 with a cause passes.
        // Code 5 with no cause passes and keeps cause null, while code -2 with no cause gets a new
        // ErrorDetails(-2).
        if (cause != null && errorCode >= 0) {
            invalidCase = true;
        }
        AppUtilsKt.checkArgument(!invalidCase);

        this.errorCode = errorCode;
        // new Bundle copies the caller's mappings, so later puts on the caller's Bundle do not
        // appear here. Nested values are still shared.
        this.extras = new Bundle(extras);
        this.timestamp = timestamp;
        this.cause = (cause == null && errorCode < 0) ? new ErrorDetails(errorCode) : cause;
    }

    public static final String KEY_ERROR_CODE;
    public static final String KEY_EXTRAS;
    public static final String KEY_TIME;
    public static final String KEY_ERROR;

    static {
        int i = v1.f0_2.a_5;
        // Radix 36 turns 0 to 3 into the keys "0" to "3".
        KEY_ERROR_CODE = Integer.toString(0, 36);
        KEY_EXTRAS = Integer.toString(1, 36);
        KEY_TIME = Integer.toString(2, 36);
        KEY_ERROR = Integer.toString(3, 36);
    }

    public static SessionErrorInfo fromBundle(Bundle bundle) {

        // A missing code defaults to -1, which leads to a new ErrorDetails when no cause bundle
        // exists. A missing time falls back to the current elapsedRealtime.
        int errorCode = bundle.getInt(SessionErrorInfo.KEY_ERROR_CODE, -1);
        Bundle extrasBundle = bundle.getBundle(SessionErrorInfo.KEY_EXTRAS);
        long timeStamp = bundle.getLong(SessionErrorInfo.KEY_TIME, SystemClock.elapsedRealtime());
        Bundle auditErrorBundle = bundle.getBundle(SessionErrorInfo.KEY_ERROR);
        // With no stored cause, only a negative code gets a new ErrorDetails, so a positive code
        // passes the constructor's checkArgument.
        ErrorDetails audioError =
                auditErrorBundle != null ? ErrorDetails.fromBundle(auditErrorBundle) : errorCode < 0 ? new ErrorDetails(errorCode) : null;

        return new SessionErrorInfo(errorCode, extrasBundle == null ? Bundle.EMPTY : extrasBundle, timeStamp, audioError);
    }

    public Bundle toBundle() {

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        bundle.putBundle(KEY_EXTRAS, extras);
        bundle.putLong(KEY_TIME, timestamp);

        ErrorDetails cause = this.cause;
        // Only a present cause is written, so a non-negative code produces no KEY_ERROR entry, and
        // fromBundle then restores cause as null.
        if (cause != null) {
            Bundle causeBundle = cause.toBundle();
            bundle.putBundle(KEY_ERROR, causeBundle);
        }

        return bundle;
    }
}
