/*
 * Shared constants: a lowercase hex regex and a log tag.
 */
package app.ads2;

public final class AdConstants {
    public static final kotlin.text.Regex HEX_PATTERN = new kotlin.text.Regex("[a-f0-9]+");
    public static final String TAG = AdViewController.class.getSimpleName();
}
