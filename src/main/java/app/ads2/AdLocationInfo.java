/*
 * Immutable description of an ad placement, holding its location, ad type name and options. Only
 * these three values are kept; the constructor rejects a null location or type name.
 */
package app.ads2;

import app.util2.AdOptions;
import kotlin.jvm.internal.Intrinsics;

public final class AdLocationInfo {

    public final String location;
    public final String adTypeName;
    public final AdOptions options;

    /**
     * The first String and the int arguments are accepted but not stored, so two calls that differ
     * only in them build equal-looking objects.
     */
    public AdLocationInfo(String str, String location, int i, String adTypeName, AdOptions options) {
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(adTypeName, "adTypeName");
        this.location = location;
        this.adTypeName = adTypeName;
        this.options = options;
    }
}
