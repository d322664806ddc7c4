/*
 * Log tag taken from RssParser's simple class name when the class is initialized.
 */
package app.ads2;

public final class LogTag {
    public static final String TAG = RssParser.class.getSimpleName();
}
