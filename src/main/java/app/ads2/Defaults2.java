/*
 * Holds one int constant, DEFAULT_FLAG, assigned 0 in the static initializer.
 */
package app.ads2;

public final class Defaults2 {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }
}
