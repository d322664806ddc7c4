/*
 * Abstracts how the ad view is created for a context and the ad sizes it accepts.
 */
package renlatix

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

 interface AdViewFactory {

    fun createAdView(context: Context, adSizes: Array<AdSize>): AdManagerAdView

}
