package theme;

/**
 * Holds a single attribute id, so index 0 is the only valid position.
 */
public final class ThemeAttributes {

    // attribute resource ids
    public static final int[] attrs = {
        2130970059
    };
}
