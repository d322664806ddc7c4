/*
 * Holds a log tag taken from the AdTagSource class's simple name.
 */
package app.ads2;

public final class LogTags4 {

    public static final String TAG = AdTagSource.class.getSimpleName();
}
