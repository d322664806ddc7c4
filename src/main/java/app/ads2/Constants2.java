/*
 * Holds a single public integer constant whose value is zero.
 */
package app.ads2;

public final class Constants2 {

   public static final int ZERO = 0;
}
