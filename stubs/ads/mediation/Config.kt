/*
 * STAND-IN for the Playwire SDK's ad config model (see ads.PlaceholderAd): the parsed config the
 * SDK's loaders hand on (app.ads.pwramp, app.config.ConfigParser). The stand-in serves its
 * placeholder ads without a config, so nothing here is read by the stand-in itself.
 */
package ads.mediation

import mediation.AdFormat
import mediation.AdUnitConfig
import mediation.ServerType

data class Config(
  val serverConfigs: Array<AdServerConfig>?,
  val adUnits: Array<AdUnit2>,
  val app: AppConfig,
  val om: OmConfig?,
)

/** A bidding server (Amazon, Prebid) and how to reach it. */
data class AdServerConfig(
  val name: String,
  val type: ServerType,
  val account: String?,
  val endpoint: String?,
  val geo: Boolean?,
  val unified: Boolean? = null,
  val timeout: Int?,
  val isTest: Boolean? = null,
)

data class AdSize2(val width: Int, val height: Int)

/** One ad unit: its bidder configs, kind, refresh and the Ad Manager unit id and sizes. */
data class AdUnit2(
  val name: String,
  val configs: Array<AdUnitConfig>?,
  val strategy: AdStrategy?,
  val mode: AdFormat,
  val autoRefreshTime: Double?,
  val refresh: BannerRefresh?,
  val gadUnitId: String,
  val gadSizes: Array<AdSize2>?,
  val customTargets: Map<String, String>?,
)

/** How the bids of an ad unit are chosen. */
enum class AdStrategy { Priority }

data class AppConfig(val gamAppId: String?, val storeUrl: String?, val childProtection: Boolean?)

data class BannerRefresh(val autoTime: Int?, val manualTime: Int?, val manualCount: Int?)

/** Open Measurement partner. */
data class OmConfig(val partnerName: String, val partnerVersion: String, val apiCode: Int?)
