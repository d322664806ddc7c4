/*
 * Defers one of several fixed calls until `run()` is invoked, keeping up to four arguments as
 * plain objects that are cast according to `kind`. Most kinds just forward the four values to a
 * static or instance method. Kind 5 runs the ad SDK start sequence: it loads the identity,
 * initializes the context, then starts the session or finishes startup while holding the SDK
 * core's lock.
 */
package app.dispatch5;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAdListener;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.e5_2;
import com.inmobi.media.ud_2;
import com.inmobi.media.vd_2;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import app.ads2.AdConstants;
import app.ads2.ChartboostSdk;
import app.ads2.ContextInitializer;
import app.ads2.IdentityBodyFields;
import app.ads2.IdentityManager;
import app.ads2.OnStartedCallback;
import app.ads2.SdkCore;
import app.ads2.SdkError;
import app.ads2.UncaughtExceptionDelegate;
import app.lang.Unit;
import app.media.clip.LoadEventInfo;
import app.media.clip.MediaLoadData;
import app.media.clip.MediaPeriodId;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
  // Selects which deferred task this instance runs.
  public final int kind;
  public final Object arg0;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;

  public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
    this.kind = kind;
    this.arg0 = obj;
    this.arg1 = obj2;
    this.arg2 = obj3;
    this.arg3 = obj4;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // The pair holds the window index first and the period id second.
        androidx.media3.exoplayer.m_2.a_2 forwarder = (androidx.media3.exoplayer.m_2.a_2) arg0;
        Pair pair = (Pair) arg1;
        forwarder.this$0.h.j0(
            (Integer) pair.first,
            (MediaPeriodId) pair.second, (LoadEventInfo) arg2,
            (MediaLoadData) arg3);
        return;
      case 1:
        androidx.media3.session.y_2 session = (androidx.media3.session.y_2) arg0;
        androidx.media3.session.d0_2.c_2 callback = (androidx.media3.session.d0_2.c_2) arg1;
        androidx.media3.session.x_2.e_2 controller = (androidx.media3.session.x_2.e_2) arg2;
        List list = (List) arg3;
        int ignored = androidx.media3.session.d0_2.h;
        // The callback is skipped entirely when the session's `m()` returns true.
        if (!session.m()) {
          callback.k(session.s, controller, list);
        }
        return;
      case 2:
        com.applovin.exoplayer2.h.q_2.a_2.a((com.applovin.exoplayer2.h.q_2.a_2) arg0,
            (com.applovin.exoplayer2.h.q_2) arg1, (com.applovin.exoplayer2.h.j_2) arg2,
            (com.applovin.exoplayer2.h.m_2) arg3);
        return;
      case 3:
        MediationServiceImpl.b((MediationServiceImpl) arg0, (com.applovin.impl.mediation.b.c_2) arg1,
            (Long) arg2,
            (MaxAdListener) arg3);
        return;
      case 4:
        com.applovin.impl.mediation.g_2.i((com.applovin.impl.mediation.g_2) arg0, (ViewGroup) arg1,
            (androidx.lifecycle.h_2) arg2,
            (Activity) arg3);
        return;
      case 5:
        ChartboostSdk chartboostSdk = (ChartboostSdk) arg0;
        String appId = (String) arg1;
        String appSignature = (String) arg2;
        OnStartedCallback onStartedCallback = (OnStartedCallback) arg3;
        try {
          // Waits 100 ms before identity work; an interrupt there lands in the catch below and is
          // only logged.
          Thread.sleep(100);
          IdentityManager identityManager = chartboostSdk.identityManager;
          // Loads the identity only when none is pending, then stores the default identity if the
          // lazily held reference is still empty.
          if (identityManager.pendingIdentity == null) {
            identityManager.loadIdentity();
            Unit unit = Unit.INSTANCE;
          }
          if ((IdentityBodyFields) ((AtomicReference) identityManager.identityLazy.getValue()).get() == null) {
            identityManager.storeIdentity(identityManager.defaultIdentity);
          }
        } catch (Exception e) {
          // Identity failures are only logged, and startup continues.
          StringBuilder sb = new StringBuilder();
          sb.append("startIdentity error ");
          sb.append(e);
          Log.d("ChartboostApi", sb.toString());
        }
        ContextInitializer.INSTANCE.init(chartboostSdk.context);
        SdkCore sdkCore = chartboostSdk.sdkCore;
        // Holding the core's lock makes the `started` check and update atomic with respect to
        // other starts that lock the same core.
        synchronized (sdkCore) {
          try {
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // Each run wraps whatever default handler is current at that moment.
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionDelegate(defaultHandler));
            // The callback is queued before the `started` check, so a caller arriving after
            // startup is still queued.
            sdkCore.pendingCallbacks.add(new AtomicReference(onStartedCallback));
            if (sdkCore.started) {
              String tag = AdConstants.TAG;
            } else {
              // A config level above 1 clears the consent requirement.
              if (sdkCore.config.level > 1) {
                sdkCore.consentRequired = false;
              }
              // `started` is set before tracking setup and session start run.
              sdkCore.started = true;
              sdkCore.setupTracking();
              // A first launch reports a null error and finishes startup without `startSession`,
              // and otherwise the session starts with the app id and signature.
              if (sdkCore.firstLaunch) {
                sdkCore.notifyError(null);
                sdkCore.firstLaunch = true;
                sdkCore.finishStart();
              } else {
                sdkCore.startSession(appId, appSignature);
              }
              // Warns only when no "coppa" value is stored and this is not a first launch.
              if (sdkCore.preferences.get("coppa") == null && !sdkCore.firstLaunch) {
                Log.w(AdConstants.TAG,
                    "COPPA is not set. If this app is child directed, please use \u00b4addDataUseConsent(android.content.Context, com.chartboost.sdk.Privacy.model.COPPA)\u00b4 to set the correct value.");
              }
            }
          } catch (Exception exc) {
            String errorTag = AdConstants.TAG;
            // Any exception during start is reported to the core as an `SdkError` wrapping it.
            sdkCore.notifyError(new SdkError(4, exc));
          }
        }
        return;
      case 6:
        // Forwards the four captured values to the static handler, in order.
        ud_2.b((com.inmobi.media.e_2) arg0, (AdConfig) arg1,
            (vd_2) arg2, (e5_2) arg3);
        return;
      default:
        // Forwards the adapter, JSON, listener and string to the static handler.
        IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) arg0,
            (JSONObject) arg1, (NativeAdSmashListener) arg2,
            (String) arg3);
        return;
    }
  }
}
