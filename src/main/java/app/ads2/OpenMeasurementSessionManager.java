/*
 * Bridges ad playback events to an Open Measurement session. createSession finishes any earlier
 * tracker and builds a new session from the manager's current configuration. It wraps that session
 * in an RssParser tracker and, when the tracker is enabled, starts the session and records the
 * impression. The on-methods forward player events to the tracker's MediaEvents, so they do
 * nothing until a session has been created. Exceptions from the measurement calls are caught per
 * event, so one failed signal never stops playback handling. release only tears down the
 * visibility tracker and leaves omTracker as it is.
 */
package app.ads2;

import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.ads.AdUtils;
import app.callbacks.BannerMath;
import app.callbacks.DrmHelper;
import app.config.OmActivation;
import app.omid.events.AdEvents;
import app.omid.events.MediaEvents;
import app.omid.partner.Partner;
import app.omid.session.AdSessionDriver;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class OpenMeasurementSessionManager implements ImpressionListener {

    /**
     * The current tracker; it is null before the first successful createSession and stays null
     * after one that fails.
     */
    public RssParser omTracker;
    /**
     * Visibility tracker that release cancels and clears.
     */
    public VisibilityTracker observerHolder;
    public final OpenMeasurementManager openMeasurementManager;
    public final OmSessionFactory openMeasurementSessionBuilder;

    public OpenMeasurementSessionManager(OpenMeasurementManager openMeasurementManager, OmSessionFactory openMeasurementSessionBuilder) {
        Intrinsics.checkNotNullParameter(openMeasurementManager, "openMeasurementManager");
        Intrinsics.checkNotNullParameter(openMeasurementSessionBuilder, "openMeasurementSessionBuilder");
        this.openMeasurementManager = openMeasurementManager;
        this.openMeasurementSessionBuilder = openMeasurementSessionBuilder;
    }

    public final void onVolumeChanged(float f) {
        // When there is no tracker, unit stays null, and that alone triggers the debug log below;
        // an exception inside the try still counts as having a tracker.
        RssParser nativeBridgeTracker = this.omTracker;
        Unit unit;
        if (nativeBridgeTracker != null) {
            try {
                MediaEvents mediaEvents = nativeBridgeTracker.getMediaEvents("signalMediaVolumeChange volume: " + f);
                if (mediaEvents != null) {
                    mediaEvents.volumeChange(f);
                }
            } catch (Exception e) {
                AppUtilsKt.logInfo(LogTag.TAG, "Error: " + e);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            AppUtilsKt.logDebug(OmsdkLogTag.TAG, "onImpressionNotifyVolumeChanged missing om tracker");
        }
    }

    public final void onVideoStarted(float f, float f2) {
        RssParser nativeBridgeTracker = this.omTracker;
        Unit unit;
        if (nativeBridgeTracker != null) {
            // Clears the quartile flags so that each quartile can be sent once more for this new
            // playback.
            nativeBridgeTracker.firstQuartileSent = false;
            nativeBridgeTracker.midpointSent = false;
            nativeBridgeTracker.thirdQuartileSent = false;
            try {
                MediaEvents mediaEvents = nativeBridgeTracker.getMediaEvents("signalMediaStart duration: " + f + " and volume " + f2);
                if (mediaEvents != null) {
                    // Passes the duration and volume through unchanged; f is the duration and f2
                    // the volume.
                    mediaEvents.start(f, f2);
                }
            } catch (Exception e) {
                AppUtilsKt.logInfo(LogTag.TAG, "Error: " + e);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            AppUtilsKt.logDebug(OmsdkLogTag.TAG, "onImpressionNotifyVideoStarted missing om tracker");
        }
    }

    /**
     * Wraps createSession so that any exception reaches BannerMath.buildMessage instead of the
     * caller.
     */
    public final void startSession(int mType, AdSource sourceType, List resourceList) {
        DrmHelper.checkNotNull(mType, "mtype");
        try {
            createSession(mType, sourceType, resourceList);
        } catch (Exception e) {
            BannerMath.buildMessage("OMSDK Session error: ", e, "msg");
        }
    }

    /**
     * Unlike the other handlers, this one logs nothing when the tracker is missing.
     */
    public final void onPlayerStateChanged(PlayerState playerState) {
        RssParser tracker = this.omTracker;
        if (tracker != null) {
            try {
                MediaEvents mediaEvents = tracker.getMediaEvents("signalMediaStateChange state: " + playerState.name());
                if (mediaEvents != null) {
                    AdUtils.checkSessionState((OmSession) mediaEvents.session);
                    JSONObject jsonObject = new JSONObject();
                    // The event payload is a JSON object with one "state" key holding the player
                    // state.
                    JsonHelper.put(jsonObject, "state", playerState);
                    ((OmSession) mediaEvents.session).events.publishMediaEvent("playerStateChange", jsonObject);
                }
            } catch (Exception e) {
                BannerMath.buildMessage("Error: ", e, "msg");
            }
        }
    }

    public final void onVideoQuartile(Quartile quartile) {
        RssParser tracker = this.omTracker;
        if (tracker != null) {
            // Each quartile's flag makes it go out at most once per start. The flag is set only if
            // no exception occurs, so a failed send can be retried, and quartile values other than
            // these three are ignored.
            switch (quartile) {
                case FIRST_QUARTILE:
                    try {
                        if (!tracker.firstQuartileSent) {
                            MediaEvents mediaEvents = tracker.getMediaEvents("signalMediaFirstQuartile");
                            if (mediaEvents != null) {
                                AdUtils.checkSessionState((OmSession) mediaEvents.session);
                                ((OmSession) mediaEvents.session).events.publishMediaEvent("firstQuartile", null);
                            }
                            // Set even when getMediaEvents returned null, so a missing
                            // media-events object also suppresses later attempts.
                            tracker.firstQuartileSent = true;
                        }
                        break;
                    } catch (Exception e) {
                        BannerMath.buildMessage("Error: ", e, "msg");
                        break;
                    }
                case MIDPOINT:
                    try {
                        if (!tracker.midpointSent) {
                            MediaEvents mediaEvents = tracker.getMediaEvents("signalMediaMidpoint");
                            if (mediaEvents != null) {
                                AdUtils.checkSessionState((OmSession) mediaEvents.session);
                                ((OmSession) mediaEvents.session).events.publishMediaEvent("midpoint", null);
                            }
                            tracker.midpointSent = true;
                        }
                        break;
                    } catch (Exception e) {
                        BannerMath.buildMessage("Error: ", e, "msg");
                        break;
                    }
                case THIRD_QUARTILE:
                    try {
                        if (!tracker.thirdQuartileSent) {
                            MediaEvents mediaEvents = tracker.getMediaEvents("signalMediaThirdQuartile");
                            if (mediaEvents != null) {
                                AdUtils.checkSessionState((OmSession) mediaEvents.session);
                                ((OmSession) mediaEvents.session).events.publishMediaEvent("thirdQuartile", null);
                            }
                            tracker.thirdQuartileSent = true;
                        }
                        break;
                    } catch (Exception e) {
                        BannerMath.buildMessage("Error: ", e, "msg");
                        break;
                    }
                default:
                    break;
            }
        }
    }

    public final void onBufferingChanged(boolean z) {
        RssParser nativeBridgeTracker = this.omTracker;
        Unit unit = null;
        if (nativeBridgeTracker != null) {
            // true publishes bufferStart and false publishes bufferFinish.
            if (z) {
                try {
                    MediaEvents mediaEvents = nativeBridgeTracker.getMediaEvents("signalMediaBufferStart");
                    if (mediaEvents != null) {
                        AdUtils.checkSessionState((OmSession) mediaEvents.session);
                        ((OmSession) mediaEvents.session).events.publishMediaEvent("bufferStart", null);
                    }
                } catch (Exception e) {
                    AppUtilsKt.logInfo(LogTag.TAG, "Error: " + e);
                }
            } else {
                try {
                    MediaEvents mediaEvents = nativeBridgeTracker.getMediaEvents("signalMediaBufferFinish");
                    if (mediaEvents != null) {
                        AdUtils.checkSessionState((OmSession) mediaEvents.session);
                        ((OmSession) mediaEvents.session).events.publishMediaEvent("bufferFinish", null);
                    }
                } catch (Exception e) {
                    AppUtilsKt.logInfo(LogTag.TAG, "Error: " + e);
                }
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            AppUtilsKt.logDebug(OmsdkLogTag.TAG, "onImpressionNotifyVideoBuffer missing om tracker");
        }
    }

    public final void onVideoPaused() {
        RssParser nativeBridgeTracker = this.omTracker;
        Unit unit = null;
        if (nativeBridgeTracker != null) {
            try {
                MediaEvents mediaEvents = nativeBridgeTracker.getMediaEvents("signalMediaPause");
                if (mediaEvents != null) {
                    AdUtils.checkSessionState((OmSession) mediaEvents.session);
                    ((OmSession) mediaEvents.session).events.publishMediaEvent("pause", null);
                }
            } catch (Exception e) {
                AppUtilsKt.logInfo(LogTag.TAG, "Error: " + e);
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            AppUtilsKt.logDebug(OmsdkLogTag.TAG, "onImpressionNotifyVideoPaused missing om tracker");
        }
    }

    /**
     * Runs in a fixed order: activate, finish and drop the old tracker, read config, build the
     * session, then start it and record the impression. If building fails, omTracker stays null.
     * The previous tracker is finished only after ensureActivated returns, so a throw there leaves
     * the old tracker in place.
     */
    public final void createSession(int mType, AdSource sourceType, List resourceList) throws Exception {
        OpenMeasurementManager openMeasurementManager = this.openMeasurementManager;
        openMeasurementManager.ensureActivated();
        RssParser previousTracker = this.omTracker;
        if (previousTracker != null) {
            previousTracker.finish();
        }
        this.omTracker = null;
        Partner partner = OpenMeasurementManager.getPartner();
        String appVersion = openMeasurementManager.getAppVersion();
        AtomicReference<OmConfig> atomicReference = openMeasurementManager.configRef;
        OmConfig config = atomicReference.get();
        OmSettings settings;
        boolean enabled;
        // A missing config or settings means measurement is treated as disabled for the session
        // context.
        if (config != null && (settings = config.settings) != null) {
            enabled = settings.enabled;
        } else {
            enabled = false;
        }
        OmConfig config2 = atomicReference.get();
        OmSettings settings2;
        List verifications;
        // Falls back to an empty verification list when any link in the chain is null.
        if (config2 == null || (settings2 = config2.settings) == null || (verifications = settings2.verifications) == null) {
            verifications = EmptyList.INSTANCE;
        }
        this.openMeasurementSessionBuilder.getClass();
        DrmHelper.checkNotNull(mType, "mtype");
        OmSessionFactory.OmSessionHolder sessionHolder;
        try {
            AdSessionConfig buildAdSessionConfig = OmSessionFactory.buildAdSessionConfig(mType);
            AdContextImpl buildAdContext = OmSessionFactory.buildAdContext(partner, mType, sourceType, appVersion, resourceList, verifications, enabled);
            // The throw is caught below, which leaves the tracker null.
            if (!OmActivation.state.activated) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            AdUtils.checkArgumentNotNull(buildAdSessionConfig, "AdSessionConfiguration is null");
            AdUtils.checkArgumentNotNull(buildAdContext, "AdSessionContext is null");
            OmSession omSessionImpl = new OmSession(buildAdSessionConfig, buildAdContext);
            omSessionImpl.bindAdSource(sourceType);
            // A session can carry only one AdEvents object, so a second one is refused.
            if (omSessionImpl.events.adEvents != null) {
                throw new IllegalStateException("AdEvents already exists for AdSession");
            }
            AdUtils.checkNotFinished(omSessionImpl);
            AdEvents adEvents = new AdEvents(omSessionImpl);
            omSessionImpl.events.adEvents = adEvents;
            MediaEvents mediaEvents = OmSessionFactory.createMediaEvents(mType, omSessionImpl);
            sessionHolder = new OmSessionFactory.OmSessionHolder();
            sessionHolder.omSession = omSessionImpl;
            sessionHolder.omAdEvents = adEvents;
            sessionHolder.mediaEvents = mediaEvents;
        } catch (Exception e) {
            BannerMath.buildMessage("OMSDK create session exception: ", e, "msg");
            sessionHolder = null;
        }
        if (sessionHolder != null) {
            // The tracker's own enabled flag comes from the manager and can differ from the
            // settings flag passed into the session context above.
            boolean trackerEnabled = openMeasurementManager.isEnabled();
            this.omTracker = new RssParser(sessionHolder, trackerEnabled);
        }
        RssParser tracker = this.omTracker;
        if (tracker != null) {
            OmSessionFactory.OmSessionHolder holder = tracker.holder;
            boolean trackerEnabled = tracker.enabled;
            // Start and impression are guarded separately, so the impression is still attempted
            // when start throws; start has to come first.
            if (trackerEnabled) {
                try {
                    AdSessionDriver driver = holder.omSession;
                    if (driver != null) {
                        driver.start();
                    }
                } catch (Exception e) {
                    BannerMath.buildMessage("Error: ", e, "msg");
                }
            }
            if (trackerEnabled) {
                try {
                    AdEvents adEvents = holder.omAdEvents;
                    if (adEvents != null) {
                        adEvents.impressionOccurred();
                    }
                } catch (Exception e) {
                    BannerMath.buildMessage("Error: ", e, "msg");
                }
            }
        }
    }

    public final void onVideoComplete() {
        RssParser nativeBridgeTracker = this.omTracker;
        Unit unit = null;
        if (nativeBridgeTracker != null) {
            try {
                MediaEvents mediaEvents = nativeBridgeTracker.getMediaEvents("signalMediaComplete");
                if (mediaEvents != null) {
                    AdUtils.checkSessionState((OmSession) mediaEvents.session);
                    ((OmSession) mediaEvents.session).events.publishMediaEvent("complete", null);
                }
                // Set only when publishing did not throw.
                nativeBridgeTracker.completed = true;
            } catch (Exception e) {
                AppUtilsKt.logInfo(LogTag.TAG, "Error: " + e);
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            AppUtilsKt.logDebug(OmsdkLogTag.TAG, "onImpressionNotifyVideoComplete missing om tracker");
        }
    }

    public final void onVideoResumed() {
        RssParser nativeBridgeTracker = this.omTracker;
        Unit unit = null;
        if (nativeBridgeTracker != null) {
            try {
                MediaEvents mediaEvents = nativeBridgeTracker.getMediaEvents("signalMediaResume");
                if (mediaEvents != null) {
                    AdUtils.checkSessionState((OmSession) mediaEvents.session);
                    ((OmSession) mediaEvents.session).events.publishMediaEvent("resume", null);
                }
            } catch (Exception e) {
                AppUtilsKt.logInfo(LogTag.TAG, "Error: " + e);
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            AppUtilsKt.logDebug(OmsdkLogTag.TAG, "onImpressionNotifyVideoResumed missing om tracker");
        }
    }

    public final void release() {
        // Cancels the job and detaches the pre-draw listener only while the observer is alive,
        // since removing a listener from a dead observer is not allowed. It then clears the
        // reference and callback so the view is no longer held.
        VisibilityTracker visibilityTracker = this.observerHolder;
        if (visibilityTracker != null) {
            Job job = visibilityTracker.job;
            if (job != null) {
                job.cancel(null);
            }
            visibilityTracker.job = null;
            ViewTreeObserver observer = visibilityTracker.observerReference.get();
            if (observer != null && observer.isAlive()) {
                observer.removeOnPreDrawListener(visibilityTracker.preDrawListener);
            }
            visibilityTracker.observerReference.clear();
            visibilityTracker.callback = null;
        }
        this.observerHolder = null;
    }
}
