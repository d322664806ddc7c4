/*
 * Holds a shared numeric default for the ads code.
 */
package app.ads2;

public final class CommonConstants {

    public static final int DEFAULT_VALUE = 0;

}
