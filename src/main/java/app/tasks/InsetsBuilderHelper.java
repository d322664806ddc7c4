/*
 * Static helper that sets the insets for the given type mask on a WindowInsets.Builder.
 */
package app.tasks;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsBuilderHelper {

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

}
