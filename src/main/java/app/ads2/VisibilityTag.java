/*
 * Holds TAG, the simple class name of VisibilityTracker, set once in the static initializer.
 */
package app.ads2;

public final class VisibilityTag {
    public static final String TAG;

    static {
        TAG = VisibilityTracker.class.getSimpleName();
    }
}
