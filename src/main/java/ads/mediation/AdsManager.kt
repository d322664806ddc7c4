/*
 * Process-wide ad state: the loaded PWConfig, registered bidder classes, started adapters and
 * consent helpers. PWConfigLoadStep prepares the adapters and loads the config, and
 * PWAppInitializer stores the result in config. configLookup and requestCustomizer then read that
 * shared state on every call.
 */
package ads.mediation

import android.os.Bundle
import adapters.Adapter
import app.ads.pwramp.PWConfigLoader
import app.analytics.AnalyticsHolder
import ads.bidding.Bidder
import ads.bidding.ConfigProvider
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import helpers.InternalHelper
import kotlin.reflect.KClass

object PWAdsManager {

    /**
     * Must be assigned before PWConfigLoadStep runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configLoader: PWConfigLoader

    var config: PWConfig? = null
    var analytics: AnalyticsHolder? = null

    val consent = ConsentManager()
    val sdkHelper = InternalHelper()
    val consentType = ConsentType.GoogleUmp
    val adapterClasses = mutableMapOf<PWServerType, KClass<out Bidder>>()
    val adapters = mutableListOf<Adapter>()
    var testMode = false

    /**
     * Each lookup returns the first entry whose name matches, and returns null while config is
     * still unset.
     */
    val configLookup = object : ConfigProvider {

        override fun getAdUnitConfig(name: String): PWAdUnit? =
            config?.adUnits?.firstOrNull { it.name == name }
        override fun getBidderConfig(name: String): PWAdServerConfig? =
            config?.serverConfigs?.firstOrNull { it.name == name }

        // Builds the bidder through its no-argument constructor by reflection, and returns null
        // when no class is registered for serverType.
        override fun createBidder(serverType: PWServerType) =
            adapterClasses[serverType]?.javaObjectType?.newInstance()
    }

    /**
     * Applies steps in a fixed order: the network extras bundle first, then each adapter in the
     * order it was added, then the test-mode targeting.
     */
    val requestCustomizer = object : AdRequestCustomizer {
        override fun customize(builder: AdManagerAdRequest.Builder) {
            // Since consentType is fixed at GoogleUmp, the bundle is added only when the loaded
            // config sets childProtection to true.
            if (consentType == ConsentType.None || config?.app?.childProtection == true) {
                builder.addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    Bundle().apply { putString("", "1") }
                )
            }
            adapters.forEach { it.customize(builder) }
            if (testMode) builder.addCustomTargeting("app_test_ad", "true")
        }
    }

    /**
     * The adapter is created through its no-argument constructor and started before it is added to
     * the list.
     */
    fun addAdapter(adapterClass: KClass<out Adapter>, config: AdapterConfig) {
        adapters.add(adapterClass.javaObjectType.newInstance().apply { start() })
    }
}
