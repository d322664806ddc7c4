/*
 * Maps a directory and a name to directory/name.tmp, or to null if either is null.
 */
package app.ads2;

import java.io.File;

public final class TempFiles {

    public static File createTempFile(File directory, String html) {
        if (directory == null || html == null) {
            return null;
        }
        // Only builds the path and creates nothing on disk; "a" gives a.tmp.
        return new File(directory, html + ".tmp");
    }
}
