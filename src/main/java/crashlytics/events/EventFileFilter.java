/*
 * Accepts file names that start with "event", case-sensitively, and ignores the directory
 * argument.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith("event");
    }
}
