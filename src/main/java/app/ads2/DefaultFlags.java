/*
 * Holds a single constant, DEFAULT_FLAGS, whose value is zero.
 */
package app.ads2;

public final class DefaultFlags {
    public static final int DEFAULT_FLAGS = 0;
}
