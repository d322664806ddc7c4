/*
 * Holds one int compile-time constant, which the compiler copies into the code that reads it.
 */
package app.ads2;

public final class DefaultValues2 {
   public static final int ZERO = 0;
}
