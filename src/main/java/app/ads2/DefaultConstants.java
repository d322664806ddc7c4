/*
 * Holds one int constant, VALUE, fixed at zero in a static initializer.
 */
package app.ads2;

public final class DefaultConstants {

    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
