/*
 * Bundles Android preference callbacks into one listener whose constructor keeps a kind selector
 * and two untyped captured values that each callback casts back. A preference change takes the
 * activity found from the captured Context, recreates it and accepts the new value. A preference
 * click starts LocalesActivity from that activity, passing the animation type and the preference's
 * language list as extras, then applies a matching transition. The captured values must match
 * these casts, so first is always a Context and, for clicks, second a LanguagesPreference.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;
import com.vanniktech.feature.languages.LanguagesPreference;
import com.vanniktech.feature.languages.LocalesActivity;
import com.vanniktech.ui.ContextUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher2 implements
        Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    /**
     * Captured values with no fixed type; a wrong type only fails, with ClassCastException, when
     * the callback that casts it runs.
     */
    public final Object first;
    public final Object second;

    public ActionDispatcher2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 14 is the OLED switch: the checkbox stores the new value itself once this returns true,
     * and the activity is recreated so the theme follows it.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Context context = (Context) first;
        // Fails before the activity lookup when first is null, so recreate is never attempted on a
        // missing context.
        Intrinsics.checkNotNullParameter(context, "$context");
        ContextUtils.getActivity(context).recreate();
        return true;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Opens the language picker.
        switch (kind) {
            // Every kind takes this single branch, so the kind value does not change what a click
            // does here.
            default:
                Context context = (Context) first;
                LanguagesPreference languagesPreference = (LanguagesPreference) second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(languagesPreference, "this$0");
                BaseActivity activity = ContextUtils.getActivity(context);
                AnimationType animationType = AnimationType.NORMALLY;
                // The animation type travels as an extra for the opened screen, and the same type
                // is applied to the transition right after startActivity.
                Intent putExtra = new Intent(activity, LocalesActivity.class).putExtra("arg-ui-animation-type", 0);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                String str = languagesPreference.languages;
                if (str != null) {
                    Intent putExtra2 = putExtra.putExtra("arg-languages", str);
                    Intrinsics.checkNotNullExpressionValue(putExtra2, "putExtra(...)");
                    activity.startActivity(putExtra2);
                    ActivityExtensionsKt.overrideTransition(activity, animationType);
                    return true;
                }
                // A null language list means the property was never set; this call throws
                // UninitializedPropertyAccessException, so the following throw null is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("languages");
                throw null;
        }
    }
}
