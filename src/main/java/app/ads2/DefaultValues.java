/*
 * Holds one int constant, DEFAULT, set to 0 in the static initializer.
 */
package app.ads2;

public final class DefaultValues {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
