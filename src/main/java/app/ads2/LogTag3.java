/*
 * Holds a log tag equal to TaggedComponent's simple class name.
 */
package app.ads2;

public final class LogTag3 {
    public static final String TAG = TaggedComponent.class.getSimpleName();
}
