/*
 * Wraps a SharedPreferences instance so it can be passed around as one typed value.
 */
package app.ads2;

import android.content.SharedPreferences;

public final class SharedPreferencesHolder {
    public final SharedPreferences preferences;

    public SharedPreferencesHolder(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
