/*
 * Holds an opcode and three untyped arguments so that a chosen action can be queued and executed
 * later by run, which casts the arguments back to the types its branch expects. Values 0 to 15
 * select named branches, and any other value takes the default. A wrong argument type for the
 * opcode fails with ClassCastException. Most branches forward to another method. Opcode 1 creates
 * and caches one controller future per key in the holder's map g, then attaches a
 * FutureGetRunnable with opcode 1 that reacts when that future completes.
 */
package app.media.clip;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.applovin.impl.privacy.a.i;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.id_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.o9_2;
import com.vungle.ads.internal.load.d_2$a;

import app.media.clip.a0_2;
import app.media.clip.s_2;

import java.util.List;

import org.json.JSONObject;

import app.dispatch3.q3_2;

import x1.j_2;

public final class MultiActionRunnable implements Runnable {
    public final int opcode;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionRunnable(Object f, Object s, Object t, int op) {
        this.opcode = op;
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public void run() {
        Object f = this.first;
        Object s = this.second;
        Object t = this.third;

        // The opcode selects which deferred action runs on the captured arguments.
        switch (this.opcode) {
            case 0: {
                a0_2.a_2 state = (a0_2.a_2) f;
                a0_2 feed = (a0_2) s;
                feed.d0(state.a, state.b, (s_2)t);
                return;
            }

            case 1: {
                androidx.media3.session.b0_2 controller = (androidx.media3.session.b0_2) f;
                androidx.media3.session.w_2 holder = (androidx.media3.session.w_2) s;
                androidx.media3.session.x_2 key = (androidx.media3.session.x_2) t;
                int i = androidx.media3.session.b0_2.h;
                controller.getClass();
                // A controller is built only when map g has no entry for this key, so repeated
                // runs for one key reuse the first future. The callback assignment after this
                // block still runs every time.
                if (!holder.g.containsKey(key)) {
                    androidx.media3.session.b0_2 service = holder.a;
                    androidx.media3.session.w_2.b_2 listener = new androidx.media3.session.w_2.b_2(service, key);
                    Bundle hints = new Bundle();
                    // The connection hints hold one boolean under this key, and they are copied
                    // into a fresh Bundle before the controller receives them.
                    hints.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    q3_2 token = key.a.j;
                    service.getClass();
                    token.getClass();
                    Bundle emptyExtras = Bundle.EMPTY;
                    v1.f0_2.p();
                    Bundle connectionHints = new Bundle(hints);
                    // The result future and the controller are both tied to the main looper, and
                    // the runnable passed to K gets a Handler on that same looper.
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    androidx.media3.session.o_2 result = new androidx.media3.session.o_2<>(mainLooper);
                    // A bitmap loader is supplied only when f() on the token's field a is true.
                    // Otherwise the controller constructor receives null.
                    t3.a_2 bitmapLoader = token.a.f() ? new t3.a_2(new j_2(service)) : null;
                    ic.a_2 session = result;
                    androidx.media3.session.n_2 sessionController = new androidx.media3.session.n_2(service, token,
                            connectionHints, listener, mainLooper, result, bitmapLoader);
                    // The map entry and the listener are added on the current thread right after K
                    // is called with the Handler and an object wrapping the future and the
                    // controller.
                    v1.f0_2.K(new Handler(mainLooper), new androidx.activity.q_2(6, session, sessionController));
                    holder.g.put(key, session);
                    // When the future completes, FutureGetRunnable opcode 1 runs with holder.e as
                    // the second argument. It reads the result without waiting and either passes a
                    // playing flag to the listener or passes the key to f0.
                    session.addListener(
                            new FutureGetRunnable(holder, session, listener, key, 1),
                            holder.e
                    );
                }
                // A new inner b_2 callback is stored into field v of the key's field a, whether or
                // not a controller was just created.
                androidx.media3.session.b0_2.b_2 callback = controller.new b_2();
                key.a.v = callback;
                return;
            }

            case 2: {
                androidx.media3.session.y_2 player = (androidx.media3.session.y_2) f;
                androidx.media3.session.d0_2.d_2 playerCallback = (androidx.media3.session.d0_2.d_2) s;
                androidx.media3.session.x_2.g_2 request = (androidx.media3.session.x_2.g_2) t;
                int i_2 = androidx.media3.session.d0_2.h;
                // The callback runs only while m() on the player returns false. It receives the
                // player's field s and the request.
                if (!player.m()) {
                    playerCallback.h(player.s, request);
                }
                return;
            }

            case 3: {
                g4.k_2 connection = (g4.k_2) f;
                String query = (String) s;
                List args = (List) t;
                wk.k_2.e(connection, "this$0");
                wk.k_2.e(query, "$sql");
                wk.k_2.e(args, "$inputArguments");
                throw null;
            }

            case 4: {
                com.applovin.impl.mediation.g_2 adapter = (com.applovin.impl.mediation.g_2) f;
                MaxAdapterResponseParameters params = (MaxAdapterResponseParameters) s;
                Activity activity = (Activity) t;
                com.applovin.impl.mediation.g_2.a(adapter, params, activity);
                return;
            }

            case 5: {
                i privacyAdapter = (i) f;
                com.applovin.impl.privacy.a.e_2 parameters = (com.applovin.impl.privacy.a.e_2) s;
                Activity activityRef = (Activity) t;
                i.c(privacyAdapter, parameters, activityRef);
                return;
            }

            case 6:
                com.applovin.impl.sdk.utils.m_2.n((AppLovinAdRewardListener) f, (AppLovinAd) s, (java.util.Map) t);
                return;

            case 7: {
                m8.k0_2.a_2 ad = (m8.k0_2.a_2) f;
                Pair pair = (Pair) s;
                n9.q_2 adListener = (n9.q_2) t;
                // The pair's first element must be an Integer and its second an n9.t_2.b_2. Both
                // are passed with the listener to N on field h of the outer instance.
                ad.this$0.h.N((Integer) pair.first, (n9.t_2.b_2) pair.second, adListener);
                return;
            }

            case 8: {
                o8.j_2.a_2 ad_instance = (o8.j_2.a_2) f;
                m8.y_2 responseData = (m8.y_2) s;
                q8.h_2 trackingListener = (q8.h_2) t;
                ad_instance.getClass();
                int quality = oa.j0_2.a;
                o8.j_2 currentAd = ad_instance.b;
                // r() on the held instance runs before t(...) receives the response data and
                // tracking listener. Opcode 11 follows the same order with z() and s(...).
                currentAd.r();
                currentAd.t(responseData, trackingListener);
                return;
            }

            case 9: {
                o9.b_2.a_2 ad_recovery = (o9.b_2.a_2) f;
                int msgType = o9.b_2.k;
                throw null;
            }

            case 10: {
                com.google.android.exoplayer2.source.rtsp.b_2 stream = (com.google.android.exoplayer2.source.rtsp.b_2) f;
                String streamId = (String) s;
                com.google.android.exoplayer2.source.rtsp.a_2 action = (com.google.android.exoplayer2.source.rtsp.a_2) t;
                // The controller is reached by casting the stream's field c to z1.q_2, then
                // casting its field b to the rtsp f_2.c_2 type.
                com.google.android.exoplayer2.source.rtsp.f_2.c_2 controller_generic =
                        (com.google.android.exoplayer2.source.rtsp.f_2.c_2) ((z1.q_2) stream.c).b;
                controller_generic.c = streamId;
                com.google.android.exoplayer2.source.rtsp.g_2.a_2 entry = action.o();
                // An entry returned by o() is stored under the key l() in a map reached through
                // the outer instance, and flag v is set to true. When o() returns null both steps
                // are skipped, but D runs in either case.
                if (entry != null) {
                    controller_generic.this$0.d.j.c.put(action.l(), entry);
                    controller_generic.this$0.v = true;
                }
                controller_generic.this$0.D();
                return;
            }

            case 11: {
                pa.m_2.a_2 ad_instance = (pa.m_2.a_2) f;
                m8.y_2 responseData = (m8.y_2) s;
                q8.h_2 trackingListener = (q8.h_2) t;
                ad_instance.getClass();
                int quality = oa.j0_2.a;
                pa.m_2 currentAd = ad_instance.b;
                currentAd.z();
                currentAd.s(responseData, trackingListener);
                return;
            }

            case 12: {
                rc.f_2 tracker = (rc.f_2) f;
                Runnable task = (Runnable) s;
                rc.g_2.b_2 listener_generic = (rc.g_2.b_2) t;
                tracker.getClass();
                // The task and listener are wrapped in one h.i object and submitted through
                // execute on the tracker's field a.
                tracker.a.execute(new h.i(task, listener_generic));
                return;
            }

            case 13:
                h2_2.b_2.a((f2_2) f, (h2_2.b_2) s, (Handler) t);
                return;

            case 14: {
                InMobiUnifiedIdInterface unifiedAd = (InMobiUnifiedIdInterface) f;
                JSONObject ids = (JSONObject) s;
                Error errorObj = (Error) t;
                id_2.b(unifiedAd, ids, errorObj);
                return;
            }

            case 15: {
                o9_2 nativeAd = (o9_2) f;
                AdapterNativeAdData nativeData = (AdapterNativeAdData) s;
                AdapterNativeAdViewBinder viewBinder = (AdapterNativeAdViewBinder) t;
                wk.k_2.e(nativeAd, "this$0");
                wk.k_2.e(nativeData, "$adapterNativeAdData");
                wk.k_2.e(viewBinder, "$nativeAdViewBinder");
                nativeAd.G(nativeData, viewBinder);
                return;
            }

            default:
                // Any opcode outside 0 to 15, including negative values, reaches this call with a
                // loader, a Throwable and an xh.k_2 argument.
                d_2$a.b(
                        (com.vungle.ads.internal.load.d_2) f,
                        (Throwable) s,
                        (xh.k_2) t
                );
                return;
        }
    }
}
