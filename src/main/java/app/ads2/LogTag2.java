package app.ads2;

public final class LogTag2 {
    /**
     * This holds the simple name of GzipManager, not of this class.
     */
    public static final String TAG;

    static {
        TAG = GzipManager.class.getSimpleName();
    }
}
