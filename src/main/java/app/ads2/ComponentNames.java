package app.ads2;

/**
 * Holds the log tag taken from the AdComponent class's simple name.
 */
public final class ComponentNames {

    /**
     * Simple name of the {@link AdComponent} class.
     */
    public static final String TAG = AdComponent.class.getSimpleName();
}
