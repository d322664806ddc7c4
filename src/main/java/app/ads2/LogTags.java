/*
 * Log tag taken from AdLogSource's simple class name when the class is initialized.
 */
package app.ads2;

public final class LogTags {

    public static final String TAG = AdLogSource.class.getSimpleName();
}
