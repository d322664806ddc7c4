/*
 * Holds one int constant, DEFAULT_CODE, assigned 0 in the static initializer.
 */
package app.ads2;

public final class Codes {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
