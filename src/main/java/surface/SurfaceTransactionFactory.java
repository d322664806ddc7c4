/*
 * Creates a new SurfaceControl.Transaction on each call; nothing is shared.
 */
package surface;

import android.view.SurfaceControl;

public final class SurfaceTransactionFactory {

    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }
}
