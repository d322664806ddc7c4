/*
 * Asks a banner to refresh when invoked, holding it weakly so that a collected banner is skipped.
 */
package renlatix

import java.lang.ref.WeakReference

class RefreshTask(
    private val adRef : WeakReference<AdManagerBanner?>
): () -> Unit {

    override fun invoke() {
        val adBanner = adRef.get()
        if (adBanner != null) {
            adBanner.refresh()
        }
    }
}
