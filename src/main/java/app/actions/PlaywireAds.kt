/*
 * Drives ads through the shared mediation SDK for one activity. initialize sets up the shared
 * AdsManager state: it maps the package to an app id, installs the consent handler, sends the
 * ad-network registrations, builds the config loader chain from manifest meta-data and starts ads
 * after an optional UMP consent update. startAds records the activity and, given billing, passes
 * each purchase state to BannerLoadAction on the main thread. Interstitials flow through
 * loadInterstitial, which keeps one controller whose listener reloads after a show, and
 * showInterstitial, which either shows it or runs the caller's callback, possibly after a reload
 * under a loading dialog and a timeout.
 */
package app.actions

import adnetworks.AdColonyRegistration
import adnetworks.AmazonRegistration
import adnetworks.AppLovinRegistration
import adnetworks.ChartboostRegistration
import adnetworks.FyberRegistration
import adnetworks.IronSourceRegistration
import adnetworks.MetaRegistration
import adnetworks.PangleRegistration
import adnetworks.PrebidRegistration
import adnetworks.VungleRegistration
import app.analytics.AlwaysTrueFilter
import app.analytics.AnalyticsHolder
import app.analytics.FirebaseEventLogger
import app.analytics.GamInitListener
import android.content.pm.PackageManager
import ads.ManagerBannerView
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.ConsentInformation
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ironsource.mediationsdk.IronSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.billing.Billing
import app.config.ConfigParser
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import ads.gam.AdController
import interstitial.InterstitialAdController
import interstitial.InterstitialFailureCallback
import interstitial.InterstitialShowCallback
import ads.mediation.AdsManager
import ads.mediation.ChannelRegistry
import ads.mediation.ConfigLoadStep
import mediation.ConsentContinuation
import mediation.ConsentType
import mediation.MediationConfig
import parsing.RampConfigParser
import app.ads.pwramp.CachedConfigLoader
import app.ads.pwramp.ConfigLoaderPair
import app.ads.pwramp.ConfigResponseRequester
import app.ads.pwramp.EnvironmentConfigUrl
import app.ads.pwramp.GithubConfigUrl
import app.ads.pwramp.HttpConfigLoader
import app.ads.pwramp.VersionedConfigUrl as IntergientConfigUrl
import app.ads.pwramp.RetryingConfigLoader
import rewardedads.RewardedAdUnit
import app.util2.AnalyticsUtils
import app.settings.FeedLogger
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.LoadingDialog
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class PlaywireAds : AdsDelegate {

    /**
     * Once true, showInterstitial neither shows nor loads anything and runs the callback at once.
     */
    val destroyed = AtomicBoolean(false)
    /**
     * Set by initialize and read only to log whether setup ran when an interstitial is requested
     * but none exists.
     */
    val calledSetUp = AtomicBoolean(false)
    /**
     * Set by startAds; showInterstitial needs it for the loading dialog and runs the callback at
     * once while it is null.
     */
    var activity: BaseActivity? = null
    /**
     * The controller last created by loadInterstitial, cleared on every close or failure; a
     * successful close assigns a fresh one, while a load failure leaves it null.
     */
    var interstitial: InterstitialAdController? = null
    var adsSettings: ManagerBannerView? = null
    /**
     * Records the type argument of the last startAds call, which initAds resets to null.
     */
    var adKey: String? = null

    // Callback to run once the requested interstitial has finished
    var onFinished: (() -> Unit)? = null

    /**
     * Holds only the pending load-timeout timer; showInterstitial clears it before adding a new
     * one, so at most one timeout is pending.
     */
    val disposables = DisposableBag()

    /**
     * Shown while an unloaded interstitial reloads; the dismissal, close and failure paths dismiss
     * it and set it to null.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Single.create runs its body for each subscriber, so every subscription builds a separate
     * RewardedInterstitialAd with the given content.
     */
    override fun createInitializer(activity: BaseActivity, content: String): Single<RewardedAdController>? {
        // Builds the rewarded ad on the subscribing (main) thread; it starts loading at once.
        return Single.create { emitter -> emitter.onSuccess(RewardedInterstitialAd(activity, content)) }
    }

    /**
     * Inside the listener, activity and adsKey are these parameters, so every reload reuses the
     * same activity and key.
     */
    fun loadInterstitial(activity: BaseActivity, adsKey: String) {
        val controller = InterstitialAdController(
            activity = activity,
            adUnitName = adsKey,
            listener = object : AdController.Listener {

                // Loading, showing and rewards need no action here; showInterstitial checks the
                // load state itself.
                override fun onAdLoaded(controller: AdController) {
                }

                override fun onAdShown(controller: AdController) {
                }

                override fun onUserEarnedReward(controller: RewardedAdUnit?, type: String?, amount: Int) {
                }

                // The pending callback is not run here: showInterstitial is re-entered with it and
                // takes whichever branch the interstitial's current state selects.
                override fun onAdDismissed(controller: AdController) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    onFinished?.let {
                        showInterstitial(it)
                    }
                }

                // A load failure does not reload, so interstitial stays null and later requests
                // run their callbacks at once until loadInterstitial is called again.
                override fun onAdFailedToLoad(controller: AdController) {
                    logMessage("Interstitial ad failed to load.")
                    handleClose(success = false)
                }

                // A show failure is handled like a normal close, so the callback runs and a fresh
                // interstitial is loaded.
                override fun onAdFailedToShow(controller: AdController) {
                    logMessage("Interstitial ad failed to show full screen content")
                    handleClose(success = true)
                }

                override fun onAdClosed(controller: AdController) {
                    logMessage("Interstitial ad closed.")
                    handleClose(success = true)
                }

                // Common end of the close and failure paths: invokes and then clears the pending
                // callback, drops the used controller and, when success is true, loads a
                // replacement with the same activity and key.
                private fun handleClose(success: Boolean) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    onFinished?.invoke()
                    onFinished = null
                    interstitial = null

                    if (success) {
                        loadInterstitial(activity, adsKey)
                    }
                }
            },
        )
        controller.load()
        interstitial = controller
    }

    /**
     * With billing and every ad argument null, startAds subscribes to nothing and logs nothing; it
     * only records the activity, resets adKey to null and returns an empty bag.
     */
    override fun initAds(activity: BaseActivity): DisposableBag {
        return startAds(
            activity = activity,
            adsSettings = null,
            adsInteractor = null,
            message = null,
            type = null,
            runtimeInitialize = false,
        )
    }

    /**
     * Each call returns a new bag holding the purchase subscription; disposing it stops delivery
     * of purchase states to BannerLoadAction.
     */
    override fun startAds(
        activity: BaseActivity,
        adsSettings: BannerView?,
        adsInteractor: Billing?,
        message: String?,
        type: String?,
        runtimeInitialize: Boolean
    ): DisposableBag {
        this.activity = activity
        adKey = type

        val result = DisposableBag()
        if (adsInteractor != null) {
            val purchases = adsInteractor.purchases()
            // Each purchases emission passes through RemoveAdsMapper, and delivery moves to the
            // main thread, so BannerLoadAction always runs there.
            val mapped = purchases.map(RemoveAdsMapper(0))
            val observed = mapped.observeOn(AndroidSchedulers.mainThread())
            // BannerLoadAction receives the returned bag together with this delegate and every ad
            // argument.
            val adsStateHandler = BannerLoadAction(result, this, activity, adsSettings, message, adsInteractor, runtimeInitialize, type)
            // Errors from the purchases stream are only logged; the stream ends there and no
            // further states arrive.
            val subscribe = observed.subscribe(
                { adsStateHandler.invoke(it) },
                { logMessage("Observing purchases failed: $it") },
            )

            result.add(subscribe)
        } else if (adsSettings != null || message != null || type != null) {
            FeedLogger.logger(activity).error("Playwire", "Expecting to show ads but no adsPurchaseInteractor was provided", IllegalStateException("Expecting to show ads but no adsPurchaseInteractor was provided"))
        }

        return result
    }

    /**
     * Returns a Disposable whose disposal runs LifecycleCallback with the activity, the lifecycle
     * observer, this delegate and the channel registration created at the end.
     */
    fun initialize(activity: BaseActivity, body: () -> Unit): Disposable {
        calledSetUp.set(true)
        val packageName = activity.packageName
        // A debuggable build puts AdsManager into test mode below.
        val debug = (activity.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // An unknown package name throws IllegalStateException from error before the lifecycle
        // observer is added.
        val appId = when (packageName) {
            "com.vanniktech.rssreader" -> "RSS_READER_APP_ID"
            "com.example.yatzy" -> "YATZY_APP_ID"
            "com.example.chessclock" -> "CHESS_CLOCK_APP_ID"
            else -> error("Can't get app id for $packageName")
        }

        // Only resume and pause are forwarded to IronSource; events from a source that is not an
        // Activity are ignored.
        val lifecycleObserver = LifecycleEventObserver { source, event ->
            if (source is Activity) {
                // IronSource is given the activity passed to initialize, not the event source.
                when (event) {
                    Lifecycle.Event.ON_RESUME -> IronSource.onResume(activity)
                    Lifecycle.Event.ON_PAUSE -> IronSource.onPause(activity)
                    else -> Unit
                }
            }
        }
        activity.lifecycle.addObserver(lifecycleObserver)

        AdsManager.testMode = debug
        val afterInit = { body() }

        // AdsManager is shared, so the consent handler is created only once; later calls keep the
        // first one and skip the channel registration below.
        if (AdsManager.consentHandler == null) {
            val eventLogger = FirebaseEventLogger(activity.applicationContext)
            val consentHandler = AnalyticsHolder(eventLogger)
            AdsManager.consentHandler = consentHandler
            // The channel registration is added only when hasDefaultApp returns true.
            if (eventLogger.hasDefaultApp()) {
                ChannelRegistry.register(consentHandler, AlwaysTrueFilter, GamInitListener(consentHandler))
            }
        }

        val applicationContext = activity.applicationContext
        // Each network registration comes from invokeBiddingClass with a class name, a
        // registration object and a context; AdColony alone receives the Application instead of
        // the application context.
        val amazon = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_noncoppa.PWAdBidder_Amazon", AmazonRegistration, applicationContext)
        val prebid = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_noncoppa.PWAdBidder_Prebid", PrebidRegistration, applicationContext)
        val meta = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_noncoppa.PWAdMediator_Meta", MetaRegistration, applicationContext)
        val adColony = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_coppa.PWAdMediator_AdColony", AdColonyRegistration, activity.application)
        val appLovin = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_noncoppa.PWAdMediator_AppLovin", AppLovinRegistration, applicationContext)
        val chartboost = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_coppa.PWAdMediator_Chartboost", ChartboostRegistration, applicationContext)
        val fyber = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_noncoppa.PWAdMediator_Fyber", FyberRegistration, applicationContext)
        val ironSource = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_coppa.PWAdMediator_IronSource", IronSourceRegistration, applicationContext)
        val vungle = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_coppa.PWAdMediator_Vungle", VungleRegistration, applicationContext)
        val pangle = AnalyticsUtils.invokeBiddingClass("com.melrelix.playwiresdk_noncoppa.PWAdMediator_Pangle", PangleRegistration, applicationContext)

        // The keys are the network names that receivers of the adNetworksRegistration channel see.
        val allRegistrationCallbacks = mapOf(
            "AdColony" to adColony,
            "Amazon" to amazon,
            "AppLovin" to appLovin,
            "Chartboost" to chartboost,
            "Fyber" to fyber,
            "IronSource" to ironSource,
            "Meta" to meta,
            "Pangle" to pangle,
            "Prebid" to prebid,
            "Vungle" to vungle,
        )
        ChannelRegistry.send("adNetworksRegistration", false, null, allRegistrationCallbacks)

        // Init options come from this package's manifest meta-data; absent boolean keys default to
        // false and absent strings to null.
        val appInfo = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        val metadata = appInfo.metaData

        val skipCache = metadata.getBoolean("PWInitSkipCache", false)
        val useRampIntegration = metadata.getBoolean("PWInitOldFormat", false)
        val gitBranch = metadata.getString("PWInitGitBranch")
        val gitToken = metadata.getString("PWInitGitToken")

        // The id is split at ":": for example "a:b" gives app "a" and version "b", while an id
        // without ":" gives the whole id as app and "config" as version.
        val split = appId.split(":")
        val app = try {
            split[0]
        } catch (e: IndexOutOfBoundsException) {
            ""
        }

        val version = try {
            split[1]
        } catch (e: IndexOutOfBoundsException) {
            "config"
        }

        val backendString = metadata.getString("PWInitBackend") ?: ""
        val backend = try {
            // Only the first letter is upper-cased, so "github" becomes Github; an empty, unknown
            // or otherwise cased value such as "GITHUB" makes enumValueOf throw and falls back to
            // Ramp.
            enumValueOf<MediationConfig.Backend>(backendString.replaceFirstChar { it.uppercase() })
        } catch (e: Exception) {
            MediationConfig.Backend.Ramp
        }

        val rampEnvironmentVal = metadata.getString("PWInitRampEnvironment") ?: ""
        // Both environments are parsed the same way and fall back to Production.
        val rampEnvironment = try {
            enumValueOf<MediationConfig.RampEnvironment>(rampEnvironmentVal.replaceFirstChar { it.uppercase() })
        } catch (e: Exception) {
            MediationConfig.RampEnvironment.Production
        }

        val prebidEnvironmentVal = metadata.getString("PWInitPrebidEnvironment") ?: ""
        val prebidEnvironment = try {
            enumValueOf<MediationConfig.PrebidEnvironment>(prebidEnvironmentVal.replaceFirstChar { it.uppercase() })
        } catch (e: Exception) {
            MediationConfig.PrebidEnvironment.Production
        }

        // setupRequest supplies the Ramp URL's environment and is also paired with the parser when
        // the old-format flag is off.
        val setupRequest = MediationConfig(
            platform = app,
            version = version,
            backend = backend,
            gitBranch = gitBranch,
            gitToken = gitToken,
            skipCache = skipCache,
            useIntergientIntegration = useRampIntegration,
            rampEnvironment = rampEnvironment,
            prebidEnvironment = prebidEnvironment,
        )
        val cacheContext = activity.applicationContext
        // format is "Platform" when the old-format flag is set and "Ramp" otherwise; here it only
        // goes into the reported metadata.
        val format = if (useRampIntegration) "Platform" else "Ramp"

        val analyticsData = mutableMapOf<String, Any>(
            "publisher" to "PLAYWIRE_PUBLISHER_ID",
            "app" to app,
            "version" to version,
            "backend" to backend,
            "skipCache" to skipCache,
            "format" to format,
        )

        // The backend picks the config URL; only Ramp adds its environment and only Github adds
        // branch and token to the metadata, with the token replaced by a mask so its value is not
        // reported.
        val urlProvider = when (backend) {
            MediationConfig.Backend.Ramp -> {
                analyticsData["rampEnvironment"] = rampEnvironment
                EnvironmentConfigUrl("PLAYWIRE_PUBLISHER_ID", app, setupRequest.environment)
            }
            MediationConfig.Backend.Intergient -> IntergientConfigUrl("PLAYWIRE_PUBLISHER_ID", app, version)
            MediationConfig.Backend.Github -> {
                if (gitBranch != null) analyticsData["gitBranch"] = gitBranch
                if (gitToken != null) analyticsData["gitToken"] = "***"
                GithubConfigUrl("PLAYWIRE_PUBLISHER_ID", app, version, gitBranch ?: "", gitToken ?: "")
            }
        }
        // Loader chain: the HTTP fetch is wrapped in retries and then in a cache that also gets
        // the bare HTTP loader; skipCache uses the retrying loader directly and bypasses the
        // cache.
        val httpLoader = HttpConfigLoader(urlProvider)
        val retryLoader = RetryingConfigLoader(httpLoader)
        val cachedLoader = CachedConfigLoader(cacheContext, retryLoader, httpLoader)
        val finalLoader = if (skipCache) retryLoader else cachedLoader
        // The old-format flag selects ConfigParser; otherwise the Ramp parser is paired with
        // setupRequest.
        val responseRequester = if (useRampIntegration) {
            ConfigParser()
        } else {
            ConfigResponseRequester(RampConfigParser(), setupRequest)
        }
        ChannelRegistry.send("configMetadata", false, null, analyticsData)
        // The loader pair is installed on AdsManager before ConfigLoadStep is invoked below.
        AdsManager.configLoader = ConfigLoaderPair(finalLoader, responseRequester)

        // ConfigLoadStep receives the meta-data, the activity and afterInit, which calls the
        // caller's body.
        val startAds = ConfigLoadStep(metadata, activity, afterInit)
        // Under Google UMP, ads start only after the consent info update returns; success and
        // failure both continue through ConsentContinuation, so a failed update still starts ads.
        if (AdsManager.consentType == ConsentType.GoogleUmp) {
            val onGathered = ConsentContinuation(startAds)
            val consent = AdsManager.consent
            // Consent is requested with the under-age-of-consent tag set to false.
            val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            val consentInformation = consent.provider.getConsentInformation(activity)
            consentInformation.requestConsentInfoUpdate(activity, parameters, ConsentInformation.OnConsentInfoUpdateSuccessListener { onGathered() }, ConsentInformation.OnConsentInfoUpdateFailureListener { onGathered() })
        } else {
            startAds()
        }
        // Registers this delegate on ChannelRegistry with AlwaysTrueHandler as the filter and a
        // listener that only logs each event's name and error flag.
        val registration = ChannelRegistry.register(this, { name, isError, params -> AlwaysTrueHandler().invoke(name, isError, params) as Boolean }, { _, name, isError, _, _ -> logMessage("Event $name error=$isError") })
        val args = LifecycleCallback(activity, lifecycleObserver, this, registration, 7)
        return Disposable.fromRunnable(args)
    }

    /**
     * Checks in order: show a loaded interstitial; otherwise run onFinished at once when
     * destroyed, when no interstitial exists or when no activity is known; otherwise reload under
     * a loading dialog with a timeout, as for a controller in a non-Loaded state while an activity
     * is set.
     */
    override fun showInterstitial(onFinished: () -> Unit) {
        val adsInterstitial = interstitial
        val realActivity = activity
        // isLoaded is null when there is no controller, so only an explicit true selects the show
        // branch.
        val isLoaded = adsInterstitial?.let { it.state == AdController.LoadState.Loaded }
        val isDestroyed = destroyed.get()
        logMessage("Requesting to show interstitial ad isLoaded=$isLoaded isDestroyed=$isDestroyed")
        if (adsInterstitial != null && isLoaded == true) {
            // The callback is kept so that the listener's close paths can run it after the ad.
            this.onFinished = onFinished
            val callback = InterstitialShowCallback(adsInterstitial)
            val listener = InterstitialFailureCallback(adsInterstitial)
            adsInterstitial.show(callback, listener)
        } else if (isDestroyed) {
            onFinished.invoke()
        } else if (adsInterstitial == null) {
            logMessage("Interstitial is null calledSetUp=${calledSetUp.get()}")
            onFinished.invoke()
        } else if (realActivity == null) {
            logMessage("activity is null")
            onFinished.invoke()
        } else {
            this.onFinished = onFinished

            // Any earlier dialog is dismissed first, so only one is open at a time.
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog.create(realActivity)

            adsInterstitial.load()

            // Clearing cancels a previous request's timer, so only the latest request's timeout
            // fires.
            disposables.clear()
            // Timer on the computation scheduler, delivered on the main thread
            val timer = Single.timer(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            // After LOAD_TIMEOUT_SECONDS, MultiLambda runs on the main thread with this delegate
            // and the activity.
            disposables.add(timer.subscribe { it -> MultiLambda(0, this, realActivity).invoke(it) })
        }
    }

    companion object {
        /**
         * How long showInterstitial waits for a reload before it gives up (the amount was lost in
         * decompilation).
         */
        const val LOAD_TIMEOUT_SECONDS = 5L

        /**
         * Logs at debug level under the Playwire tag; every message from this class goes through
         * here.
         */
        fun logMessage(log: String) {
            Timber.tag("Playwire").d(log)
        }
    }
}
