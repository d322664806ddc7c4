/*
 * Turns a raw config string into a Config. The parser yields a RampConfig: its settings become ad
 * server entries, and its ad units become AdUnit2 objects with per-bidder configs. The handler is
 * called once per parser result. Any unit that is null, or whose type has no AdFormat constant,
 * makes the handler get null instead of a partial config. Sizes are kept only as two-number pairs,
 * and one server's endpoint depends on the environment in requestBuilder.
 */
package app.ads.pwramp

import mediation.AdEnvironmentConfig
import mediation.AdEnvironmentConfig.Environment
import mediation.AdFormat
import ads.mediation.AdServerConfig
import ads.mediation.AdSize2
import ads.mediation.AdUnit2
import mediation.AdUnitConfig
import ads.mediation.AppConfig
import ads.mediation.BannerRefresh
import ads.mediation.Config
import ads.mediation.OmConfig
import mediation.ServerType
import parsing.RampConfigParser

internal class ConfigResponseRequester(
    parser: RampConfigParser,
    private val requestBuilder: AdEnvironmentConfig
) : ConfigRequester {
    private val parser: RampConfigParser = parser

    override fun fetchConfig(data: String, handler: (Config?) -> Unit) {
        parser.loadRampConfig(data) { response ->
            if (response == null) {
                handler(null)
            } else {
                val servers = mutableListOf<AdServerConfig>()
                val settings = response.settings
                // Each bidder block adds a server only when it is present and enabled. Both share
                // the settings' geo and timeout, so turning one off leaves the other unchanged.
                settings.amazon?.let {
                    if (it.enabled) {
                        servers += AdServerConfig(
                            name = "Amazon",
                            type = ServerType.Amazon,
                            account = it.id,
                            endpoint = null,
                            geo = settings.geo,
                            unified = true,
                            timeout = settings.timeout
                        )
                    }
                }
                settings.prebid?.let {
                    if (it.enabled) {
                        // The endpoint follows requestBuilder.environment at call time, while the
                        // account stays the same in either environment.
                        val endpoint = when (requestBuilder.environment) {
                            Environment.DEV -> "https://prebid-server-dev.example/openrtb2/auction"
                            Environment.PROD -> "https://prebid-server.example/openrtb2/auction"
                        }
                        servers += AdServerConfig(
                            name = "Prebid",
                            type = ServerType.Prebid,
                            account = "example-account",
                            endpoint = endpoint,
                            geo = settings.geo,
                            unified = null,
                            timeout = settings.timeout
                        )
                    }
                }
                val units = mutableListOf<AdUnit2>()
                response.adUnits.forEach {
                    // One unknown unit type aborts the whole config. handler gets null once, and
                    // no later units are mapped. The parser gives a null entry for a "unit" string
                    // it doesn't know.
                    if (it == null) {
                        handler(null)
                        // The labeled return leaves the whole parser lambda, so servers and units
                        // built before this one are dropped too.
                        return@loadRampConfig
                    }
                    val adType = try {
                        // Matching is by constant name, so a unit type whose name has no AdFormat
                        // counterpart also turns the whole config into null.
                        AdFormat.valueOf(it.unit.name)
                    } catch (e: Exception) {
                        handler(null)
                        return@loadRampConfig
                    }
                    // The rate goes to min for Auto, to max for Manual and to both for Hybrid.
                    // Rate 30 gives (30, null) for Auto and (30, 30) for Hybrid. Any other type
                    // still creates a refresh, with both values null.
                    val refresh = it.refresh?.let { refresh ->
                        val min = when (refresh.type) {
                            AdType.Auto, AdType.Hybrid -> refresh.rate
                            else -> null
                        }
                        val max = when (refresh.type) {
                            AdType.Manual, AdType.Hybrid -> refresh.rate
                            else -> null
                        }
                        BannerRefresh(min, max, null)
                    }
                    val unitSizes = mutableListOf<AdSize2>()
                    // Only entries of exactly two numbers become sizes: [[320, 50], [300], null]
                    // keeps just 320x50. An empty result is still used as the unit's sizes.
                    it.sizes.forEach { size ->
                        if (size != null && size.size == 2) {
                            unitSizes += AdSize2(size[0], size[1])
                        }
                    }
                    val configs = mutableListOf<AdUnitConfig>()
                    it.bids.forEach { bid ->
                        // The parser gives a null entry for a bidder it doesn't know; it adds no
                        // config.
                        if (bid == null) return@forEach
                        // A bid with its own size list uses it even if every entry is dropped,
                        // which gives an empty list. Only a missing list falls back to the unit
                        // sizes.
                        val sizes = bid.sizes?.let { bidSizes ->
                            val bidAdSizes = mutableListOf<AdSize2>()
                            bidSizes.forEach { size ->
                                if (size != null && size.size == 2) {
                                    bidAdSizes += AdSize2(size[0], size[1])
                                }
                            }
                            bidAdSizes
                        } ?: unitSizes
                        // A bid for the bidder tied to settings.amazon adds a config only when
                        // params.adUnitId is present. The other bidder adds nothing here; its
                        // config comes from the unit code below.
                        val config = when (bid.bidder) {
                            BidderType.Amazon -> {
                                bid.params?.adUnitId?.let { slot ->
                                    AdUnitConfig("Amazon", slot, sizes.toTypedArray())
                                }
                            }
                            BidderType.Prebid -> {
                                null
                            }
                        }
                        config?.let { configs += it }
                    }
                    val prebid = settings.prebid
                    if (prebid != null && prebid.enabled) {
                        // The slot is the last path segment of the unit code: "/1234/home/banner"
                        // gives "banner", and a code ending in "/" gives an empty slot. This
                        // config always uses the unit sizes, never bid sizes.
                        val slot = try {
                            it.code.split("/").last()
                        } catch (e: NoSuchElementException) {
                            null
                        }
                        if (slot != null) {
                            configs += AdUnitConfig("Prebid", slot, unitSizes.toTypedArray())
                        }
                    }
                    // The alias, configs, format, refresh, code and unit sizes fill their
                    // positions; the other slots stay null.
                    units += AdUnit2(
                        it.alias,
                        configs.toTypedArray(),
                        null,
                        adType,
                        null,
                        refresh,
                        it.code,
                        unitSizes.toTypedArray(),
                        null
                    )
                }

                // The app and measurement settings are the same for every unit. The arrays are
                // copies of the lists built above.
                val app = AppConfig(settings.gamAppId, settings.storeUrl, settings.coppa)
                val om = OmConfig("Moat", "1.0", null)
                val config = Config(servers.toTypedArray(), units.toTypedArray(), app, om)
                handler(config)
            }
        }
    }
}
