/*
 * Defers one of eight actions behind a Runnable, choosing it by `kind` and casting the target and
 * three arguments to the types that action expects. Kind 2 carries most of the logic: it finishes
 * a media session connection request by building the connection state and sending it to the
 * calling controller. A try/finally makes sure the caller is told to close whenever that send does
 * not succeed. Kind 1 hands a value to a waiting thread through an AtomicReference and a
 * condition, kind 3 works through a list of schedulers, and the rest forward to library helpers or
 * notify a load listener.
 */
package app.dispatch5;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import androidx.work.impl.WorkDatabase;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.inmobi.media.a7_2;
import com.inmobi.media.s6_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdLoadListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import app.dispatch3.m3_2;

public final class GuardedRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public GuardedRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (kind) {
            case 0: {
                androidx.media3.exoplayer.m_2.a_2 forwardingListener = (androidx.media3.exoplayer.m_2.a_2) target;
                Pair pair = (Pair) arg1;
                g2.p_2 loadEventInfo = (g2.p_2) arg2;
                g2.s_2 mediaLoadData = (g2.s_2) arg3;
                // The Pair supplies the Integer and the period id, and loadEventInfo and
                // mediaLoadData follow unchanged into a0.
                forwardingListener.this$0.h.a0((Integer) pair.first, (g2.u_2.b_2) pair.second, loadEventInfo, mediaLoadData);
                return;
            }
            case 1: {
                androidx.media3.session.c0_2 service = (androidx.media3.session.c0_2) target;
                AtomicReference reference = (AtomicReference) arg1;
                androidx.media3.session.x_2.e_2 controllerInfo = (androidx.media3.session.x_2.e_2) arg2;
                v1.f_2 condition = (v1.f_2) arg3;
                // The value is stored before the condition is signalled, so a thread woken by c()
                // reads the new result rather than an empty reference.
                reference.set(service.k.p(controllerInfo));
                condition.c();
                return;
            }
            case 2: {
                androidx.media3.session.d0_2 stub = (androidx.media3.session.d0_2) target;
                androidx.media3.session.x_2.e_2 controllerInfo = (androidx.media3.session.x_2.e_2) arg1;
                androidx.media3.session.y_2 sessionImpl = (androidx.media3.session.y_2) arg2;
                androidx.media3.session.f_2 caller = (androidx.media3.session.f_2) arg3;
                androidx.media3.session.b_2<IBinder> connectedControllersManager = stub.d;
                // Stays false until caller.u returns, and the finally block relies on it. Any exit
                // from the try before that point ends with an attempt at caller.e(0), whether it
                // is an early return when m() is true, a RemoteException or another exception.
                boolean connected = false;
                try {
                    // Removed from stub.e before any check, so the pending entry is cleared even
                    // when the request is turned away.
                    stub.e.remove(controllerInfo);
                    if (sessionImpl.m()) {
                        return;
                    }
                    androidx.media3.session.d0_2.a_2 controllerCb = (androidx.media3.session.d0_2.a_2) controllerInfo.e;
                    b0.f_2.I(controllerCb);
                    IBinder callbackBinder = controllerCb.a.asBinder();
                    androidx.media3.session.x_2.c_2 connectionResult = sessionImpl.p(controllerInfo);
                    boolean accepted = connectionResult.a;
                    // A rejected request continues only when controllerInfo.d is set; otherwise it
                    // returns, and the finally block sends e(0).
                    if (!accepted && !controllerInfo.d) {
                        return;
                    }
                    if (!accepted) {
                        // Trusted controllers are connected with empty commands when rejected
                        m3_2 emptySessionCommands = m3_2.b;
                        s1.z_2.a_2 emptyPlayerCommands = s1.z_2.a_2.b;
                        connectionResult = new androidx.media3.session.x_2.c_2(emptySessionCommands, emptyPlayerCommands, null);
                    }
                    // A repeat request is only logged; registration through a() still happens with
                    // the new binder and commands.
                    if (connectedControllersManager.i(controllerInfo)) {
                        v1.p_2.g("MediaSessionStub",
                                "Controller " + controllerInfo + " has sent connection request multiple times");
                    }
                    connectedControllersManager.a(callbackBinder, controllerInfo, connectionResult.b, connectionResult.c);
                    androidx.media3.session.h0_2 sequencedFutureManager = connectedControllersManager.h(controllerInfo);
                    // If no manager is found after registration, the request is dropped, again
                    // ending in e(0).
                    if (sequencedFutureManager == null) {
                        v1.p_2.g("MediaSessionStub",
                                "Ignoring connection request from unknown controller info");
                        return;
                    }
                    androidx.media3.session.g0_2 playerWrapper = sessionImpl.s;
                    androidx.media3.session.f0_2 playerInfo = stub.y1(playerWrapper.R0());
                    // Each of f, d and e falls back to the session's own t, A and B when the
                    // connection result leaves it null.
                    PendingIntent sessionActivity = connectionResult.f == null ? sessionImpl.t : connectionResult.f;
                    ec.z_2 customLayout = connectionResult.d == null ? sessionImpl.A : connectionResult.d;
                    androidx.media3.session.c_2 connectionState = new androidx.media3.session.c_2(1004000300, 4, stub,
                            sessionActivity, customLayout, connectionResult.b, connectionResult.c, playerWrapper.j0(),
                            sessionImpl.j.a.getExtras(), connectionResult.e == null ? sessionImpl.B : connectionResult.e,
                            playerInfo);
                    // m() is checked a second time after the state is built. A true result here
                    // still aborts before any sequence number is taken or anything is sent.
                    if (sessionImpl.m()) {
                        return;
                    }
                    try {
                        int sequenceNumber = sequencedFutureManager.b();
                        Bundle connectionBundle;
                        // Callers that are q_2 instances receive a bundle holding a binder made
                        // from the state, stored under key c_2.w. All others get the state
                        // converted by b using controllerInfo.c.
                        if (caller instanceof androidx.media3.session.q_2) {
                            // In-process controllers get the state through a binder wrapper
                            connectionBundle = new Bundle();
                            androidx.media3.session.c_2.a_2 inProcessBinder = connectionState.new a_2();
                            connectionBundle.putBinder(androidx.media3.session.c_2.w, inProcessBinder);
                        } else {
                            connectionBundle = connectionState.b(controllerInfo.c);
                        }
                        caller.u(sequenceNumber, connectionBundle);
                        connected = true;
                    } catch (RemoteException ignored) {
                        // The controller died; it is disconnected below.
                    }
                    // e.c() runs only after a successful send, and then only when z is false or
                    // n(controllerInfo) is false.
                    if (connected && (!sessionImpl.z || !androidx.media3.session.y_2.n(controllerInfo))) {
                        sessionImpl.e.c();
                    }
                } finally {
                    if (!connected) {
                        try {
                            // A RemoteException from e(0) is swallowed, so it cannot replace an
                            // exception already leaving the try.
                            caller.e(0);
                        } catch (RemoteException ignored) {
                        }
                    }
                }
                return;
            }
            case 3: {
                List list = (List) target;
                g5.l_2 workId = (g5.l_2) arg1;
                androidx.work.c_2 configuration = (androidx.work.c_2) arg2;
                WorkDatabase database = (WorkDatabase) arg3;
                String schedulersTag = y4.v_2.a;
                // The list is cast unchecked to y4.t_2 elements. Each one receives workId.a
                // through a() in list order, and only then is the same list passed to y4.v_2.b
                // with the configuration and database.
                for (y4.t_2 scheduler : (List<y4.t_2>) list) {
                    scheduler.a(workId.a);
                }
                y4.v_2.b(configuration, database, list);
                return;
            }
            case 4:
                // Cases 4 to 6 pass all four objects straight to a static a on the named library
                // class. A wrong argument type fails with ClassCastException when the runnable
                // runs, not when it is built.
                MaxFullscreenAdImpl.a((MaxFullscreenAdImpl) target, (String) arg1, (String) arg2, (Activity) arg3);
                return;
            case 5:
                a7_2.a((a7_2) target, (Context) arg1, (String) arg2, (s6_2) arg3);
                return;
            case 6:
                InMobiSdk.a((Context) target, (SdkInitializationListener) arg1, (String) arg2, (JSONObject) arg3);
                return;
            default: {
                LevelPlayNativeAd ad = (LevelPlayNativeAd) target;
                AdapterNativeAdData data = (AdapterNativeAdData) arg1;
                AdapterNativeAdViewBinder binder = (AdapterNativeAdViewBinder) arg2;
                AdInfo info = (AdInfo) arg3;
                // Data and binder are stored on the ad before onAdLoaded, so the listener sees
                // them. With no listener in c, the fields are still set and no notification is
                // sent.
                ad.e = data;
                ad.f = binder;
                NativeAdLoadListener loadListener = ad.c;
                if (loadListener != null) {
                    loadListener.onAdLoaded(ad, info);
                }
                return;
            }
        }
    }
}
