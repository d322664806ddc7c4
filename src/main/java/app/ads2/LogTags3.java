/*
 * Holds a log tag equal to the SessionInfoTranslatorFactory simple name.
 */
package app.ads2;

public final class LogTags3 {
   public static final String TAG = SessionInfoTranslatorFactory.class.getSimpleName();
}
