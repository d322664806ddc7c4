/*
 * Holds NO_FLAGS, equal to 0, with no bits set.
 */
package app.ads2;

public final class Defaults {
    public static final int NO_FLAGS = 0;
}
