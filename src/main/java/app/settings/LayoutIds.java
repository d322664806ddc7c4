/*
 * Exposes a one-element static int array that any caller can read or overwrite.
 */
package app.settings;

public final class LayoutIds {

    // resource ids
    public static final int[] ids = {2130969501};
}
