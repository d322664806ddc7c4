/*
 * Startup step that prepares every registered adapter and then asks the config loader to load. The
 * result goes to a PWAppInitializer, which finishes initialization and calls onComplete.
 */
package ads.mediation

import android.app.Activity
import android.os.Bundle
import app.ads.pwramp.ConfigLoadCallback
import java.lang.ref.WeakReference

class PWConfigLoadStep(
    private val metaData: Bundle,
    private val activity: Activity,
    private val onComplete: () -> Unit
) : () -> Unit {
    private val manager = PWAdsManager

    override fun invoke() {
        // Adapters are prepared before loading, so they must be added through addAdapter before
        // this step runs.
        PWAdsManager.adapters.forEach { it.prepare() }

        val loader = PWAdsManager.configLoader
        val appInitializer = PWAppInitializer(manager, metaData, activity, onComplete)

        // The callback keeps only a weak reference to the loader.
        loader.loader.load(ConfigLoadCallback(WeakReference(loader), appInitializer))
    }
}
