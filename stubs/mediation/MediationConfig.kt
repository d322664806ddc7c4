/*
 * STAND-IN for the Playwire SDK's setup and config types (see ads.PlaceholderAd).
 */
package mediation

import ads.mediation.AdSize2

enum class ConsentType { None, GoogleUmp }

/** The kind of an ad unit. */
enum class AdFormat { Banner, Interstitial, Rewarded }

/** The bidding servers the config can name. */
enum class ServerType { Amazon, Prebid }

/** One bidder's slot of an ad unit: which server, its ad unit id there and the sizes it bids on. */
data class AdUnitConfig(val serverConfig: String, val adUnitId: String, val sizes: Array<AdSize2>?)

/** Which config environment (hosts) the SDK talks to. */
interface AdEnvironmentConfig {
  val environment: Environment

  enum class Environment { DEV, PROD }
}

data class MediationConfig(
  val platform: String,
  val version: String,
  val backend: Backend,
  val gitBranch: String?,
  val gitToken: String?,
  val skipCache: Boolean,
  val useIntergientIntegration: Boolean,
  val rampEnvironment: RampEnvironment,
  val prebidEnvironment: PrebidEnvironment,
) : AdEnvironmentConfig {
  /** Production uses the PROD hosts, every other environment the DEV ones. */
  override val environment: AdEnvironmentConfig.Environment
    get() = if (rampEnvironment == RampEnvironment.Production) AdEnvironmentConfig.Environment.PROD else AdEnvironmentConfig.Environment.DEV

  enum class Backend { Ramp, Intergient, Github }
  enum class RampEnvironment { Production, Staging, Development }
  enum class PrebidEnvironment { Production, Development }
}

/** Runs the SDK start once consent was gathered. */
class ConsentContinuation(private val start: () -> Unit) : () -> Unit {
  override fun invoke() = start()
}
