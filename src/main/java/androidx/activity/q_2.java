/*
 * Bundles many two-operand actions as one Runnable. The constructor takes the selector first, then
 * two objects, and run() casts both to the types the chosen branch expects and calls into them.
 * Most branches forward a result, error, event or controller from one operand to the other, so
 * posting the instance to another thread carries both values together. Some branches do more: one
 * links cancellation between two futures, one waits on a future for a library result, one builds
 * fallback controller info for a media button intent, and one sends reports before counting down a
 * latch.
 */
package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.media3.session.g0_2;
import androidx.media3.session.legacy.PlaybackStateCompat;

import b8.j_2;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.ad_2;
import com.inmobi.ads.AdMetaInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import m8.k0_2;

import oa.j0_2;

import app.dispatch3.i;

// Runs one of several merged callbacks on the pair of objects in b and c, selected by a.
public final class q_2 implements Runnable {
    /**
     * Selector. Unlike in l_2 and p_2, it is the first constructor argument here. Selectors 0 to
     * 28 each have a case, and any other value runs the default branch.
     */
    public final int a;
    /**
     * First operand; the cast in each branch fixes its required type, and a mismatch fails only
     * when run() executes.
     */
    public final Object b;
    /**
     * Second operand; in the default branch it must be a String.
     */
    public final Object c;

    public q_2(int opcode, Object first, Object second) {
        this.a = opcode;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                {
                    ComponentActivity componentActivity = (ComponentActivity) this.b;
                    OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.c;
                    wk.k_2.e(componentActivity, "this$0");
                    wk.k_2.e(onBackPressedDispatcher, "$dispatcher");
                    componentActivity.addObserverForBackInvoker(onBackPressedDispatcher);
                    return;
                }
            case 1:
                {
                    j0.g_2.e_2 callback = (j0.g_2.e_2) this.b;
                    Typeface typeface = (Typeface) this.c;
                    callback.d(typeface);
                    return;
                }
            case 2:
                {
                    // When the source future's state a is an instance of ic.a_2.b_2, the dependent
                    // future is cancelled. false is passed, so a task already running in it is not
                    // interrupted.
                    ic.a_2 future = (ic.r_2) this.b;
                    Future dependent = (ic.n_2) this.c;
                    int i = v1.f0_2.a_5;
                    Object object = future.a;
                    if (object instanceof ic.a_2.b_2) {
                        dependent.cancel(false);
                    }
                    return;
                }
            case 3:
                {
                    androidx.media3.exoplayer.m_2.a_2 forwarder = (androidx.media3.exoplayer.m_2.a_2) this.b;
                    Pair pair = (Pair) this.c;
                    // The Pair carries two arguments as one value: first must be an Integer and
                    // second a g2.u_2.b_2, both passed unchanged to i0.
                    forwarder.this$0.h.i0((Integer) pair.first, (g2.u_2.b_2) pair.second);
                    return;
                }
            case 4:
                {
                    b2.m_2.a_2 eventDispatcher = (b2.m_2.a_2) this.b;
                    z1.c_2 counters = (z1.c_2) this.c;
                    eventDispatcher.getClass();
                    int i = v1.f0_2.a_5;
                    eventDispatcher.b.o(counters);
                    return;
                }
            case 5:
                {
                    k_2.h(this.b);
                    int ignored = h2.a_2.k;
                    throw null;
                }
            case 6:
                {
                    // The controller is stored on the future before anything else. m(controller)
                    // runs only when the controller is non-null and j is set, and the listener
                    // built from the same future and controller is attached in every case.
                    androidx.media3.session.o_2 future = (androidx.media3.session.o_2) this.b;
                    androidx.media3.session.n_2 controller = (androidx.media3.session.n_2) this.c;
                    future.i = controller;
                    if (controller != null && future.j) {
                        future.m(controller);
                    }
                    future.addListener(new b2.l_2(5, future, controller), new i(future, 0));
                    return;
                }
            case 7:
                {
                    androidx.media3.session.p_2 controller = (androidx.media3.session.p_2) this.b;
                    androidx.media3.session.q_2.a_2 listener = (androidx.media3.session.q_2.a_2) this.c;
                    int i = androidx.media3.session.q_2.b;
                    // The listener is notified only while n on the controller is false.
                    if (!controller.n) {
                        listener.e(controller);
                    }
                    return;
                }
            case 8:
                {
                    Future future = (ic.n_2) this.b;
                    androidx.media3.session.legacy.c_2.i result = (androidx.media3.session.legacy.c_2.i) this.c;
                    int i = androidx.media3.session.s_2.o;
                    // future.get() blocks this thread until the future finishes. A null list
                    // yields a null result, and cancellation, failure or interruption are logged
                    // and also yield null, so the waiting result object gets an answer in each of
                    // these cases.
                    try {
                        List list = (List) future.get();
                        result.f((list == null) ? null : androidx.media3.session.e0_2.g(list));
                    } catch (CancellationException | ExecutionException | InterruptedException exception) {
                        v1.p_2.h("MLSLegacyStub", "Library operation failed", exception);
                        result.f(null);
                    }
                    return;
                }
            case 9:
                {
                    androidx.media3.session.y_2 service = (androidx.media3.session.y_2) this.b;
                    androidx.media3.session.x_2.e_2 controllerInfo = (androidx.media3.session.x_2.e_2) this.c;
                    androidx.media3.session.d0_2 session = service.g;
                    session.getClass();
                    session.E1(controllerInfo, Integer.MIN_VALUE, 1,
                            androidx.media3.session.d0_2.H1(new z1.e0_2(6)));
                    return;
                }
            case 10:
                {
                    androidx.media3.session.y_2 service = (androidx.media3.session.y_2) this.b;
                    ic.r_2 future = (ic.r_2) this.c;
                    int i = androidx.media3.session.y_2.C;
                    future.m(service.t());
                    return;
                }
            case 11:
                {
                    androidx.media3.session.z_2 session = (androidx.media3.session.z_2) this.b;
                    g0_2 player = (g0_2) this.c;
                    int i = androidx.media3.session.z_2.r;
                    session.getClass();
                    // The player's playback state is pushed to the session before its timeline.
                    // The timeline is read from the player only when its command set contains 17;
                    // otherwise the static s1.e0_2.a is used.
                    PlaybackStateCompat playbackStateCompat = player.Q0();
                    session.k.c(playbackStateCompat);
                    s1.e0_2 timeline = player.j0().a(17) ? player.v() : s1.e0_2.a;
                    session.i_3.i(timeline);
                    return;
                }
            case 12:
                {
                    androidx.media3.session.y_2 service = (androidx.media3.session.y_2) this.b;
                    Intent intent = (Intent) this.c;
                    int i = androidx.media3.session.b0_2.h;
                    androidx.media3.session.x_2.e_2 controllerInfo = service.g();
                    // Without current controller info from the service, a fallback is built from
                    // the intent's target package. If the intent has no component, the
                    // MediaSessionService name is used instead, with -1 for both numeric fields
                    // and the fixed values and empty Bundle shown.
                    if (controllerInfo == null) {
                        ComponentName componentName = intent.getComponent();
                        String str = (componentName != null)
                                ? componentName.getPackageName()
                                : "androidx.media3.session.MediaSessionService";
                        controllerInfo = new androidx.media3.session.x_2.e_2(
                                new androidx.media3.session.legacy.w_2.e_2(str, -1, -1),
                                1004000300, 6, false, null, Bundle.EMPTY);
                    }
                    // An intent that s() rejects is only logged and does not raise an error.
                    if (!service.s(controllerInfo, intent)) {
                        v1.p_2.b("MSessionService", "Ignored unrecognized media button intent.");
                    }
                    return;
                }
            case 13:
                {
                    g4.k_2 database = (g4.k_2) this.b;
                    String sql = (String) this.c;
                    wk.k_2.e(database, "this$0");
                    wk.k_2.e(sql, "$sql");
                    throw null;
                }
            case 14:
                {
                    z4.d_2 scheduler = (z4.d_2) this.b;
                    y4.w_2 token = (y4.w_2) this.c;
                    wk.k_2.e(scheduler, "this$0");
                    wk.k_2.e(token, "$token");
                    scheduler.b.c(token, 3);
                    return;
                }
            case 15:
                // Selectors 15 to 21 each pass both operands straight to a static method of the
                // first operand's own class, so the second operand's type must match that method's
                // parameter.
                com.applovin.exoplayer2.b.g_2.a_2.d((com.applovin.exoplayer2.b.g_2.a_2) this.b, (Exception) this.c);
                return;
            case 16:
                com.applovin.exoplayer2.m.n_2.a_2.d((com.applovin.exoplayer2.m.n_2.a_2) this.b, (Exception) this.c);
                return;
            case 17:
                com.applovin.impl.adview.q_2.f((com.applovin.impl.adview.q_2) this.b, (Context) this.c);
                return;
            case 18:
                com.applovin.impl.mediation.d.e_2.m((com.applovin.impl.mediation.d.e_2) this.b, (MaxErrorImpl) this.c);
                return;
            case 19:
                AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) this.b,
                        (com.applovin.impl.adview.activity.b.a_2) this.c);
                return;
            case 20:
                ad_2.b((ad_2) this.b, (WeakReference) this.c);
                return;
            case 21:
                com.applovin.impl.sdk.n_2.i((com.applovin.impl.sdk.n_2) this.b, (String) this.c);
                return;
            case 22:
                {
                    g6.d_2 callback = (g6.d_2) this.b;
                    f6.f_2 ad = (f6.f_2) this.c;
                    wk.k_2.e(callback, "$callback");
                    wk.k_2.e(ad, "$ad");
                    // Reports a failure to the callback with an error built from code 2. The ad
                    // operand is not passed on.
                    h6.e_2 error = new h6.e_2(2);
                    ((com.google.ads.mediation.chartboost.f_2) callback).g(error);
                    return;
                }
            case 23:
                {
                    k0_2.a_2 forwarder = (k0_2.a_2) this.b;
                    Pair pair = (Pair) this.c;
                    // Same unpacking as selector 3, except that the second element must be an
                    // n9.t_2.b_2 and goes to O.
                    forwarder.this$0.h.O((Integer) pair.first, (n9.t_2.b_2) pair.second);
                    return;
                }
            case 24:
                {
                    pa.m_2.a_2 listener = (pa.m_2.a_2) this.b;
                    Exception exception = (Exception) this.c;
                    listener.getClass();
                    int i = j0_2.a;
                    listener.b.f(exception);
                    return;
                }
            case 25:
                {
                    Map.Entry entry = (Map.Entry) this.b;
                    ld.a_2 event = (ld.a_2) this.c;
                    // The subscriber is the entry's key; the entry's value is not read here.
                    ld.b_2 subscriber = (ld.b_2) entry.getKey();
                    subscriber.a(event);
                    return;
                }
            case 26:
                {
                    cd.c_2 reportQueue = (cd.c_2) this.b;
                    CountDownLatch countDownLatch = (CountDownLatch) this.c;
                    reportQueue.getClass();
                    // A send request at HIGHEST priority is built and passed on only when the
                    // transport is a b8.v_2. Any other transport is skipped, with a warning
                    // written only when that tag is loggable at level 5 (Log.WARN).
                    try {
                        y7.f_2<yc.f0_2> transport = reportQueue.h;
                        y7.d_2 priority = y7.d_2.HIGHEST;
                        if (transport instanceof b8.v_2) {
                            j_2 sendRequest = ((b8.v_2) transport).a.e(priority);
                            b8.x_2.a().d.a(sendRequest, 1);
                        } else {
                            String str = f8.a_2.c("ForcedSender");
                            if (Log.isLoggable(str, 5)) {
                                Log.w(str, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                            }
                        }
                    } catch (Exception exception) {
                        // Failures are ignored; the latch is released either way.
                    }
                    countDownLatch.countDown();
                    return;
                }
            case 27:
                com.inmobi.ads.controllers.b_2.b((com.inmobi.ads.controllers.b_2) this.b, (AdMetaInfo) this.c);
                return;
            case 28:
                com.inmobi.ads.controllers.e_2.m((com.inmobi.ads.controllers.e_2) this.b,
                        (com.inmobi.ads.banner.a_2) this.c);
                return;
            default:
                // Reached for selector 29 and any value outside 0 to 28, so b must be a
                // com.inmobi.ads.controllers.e_2 and c a String.
                com.inmobi.ads.controllers.e_2.l((com.inmobi.ads.controllers.e_2) this.b, (String) this.c);
                return;
        }
    }
}
