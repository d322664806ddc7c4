/*
 * Packages one deferred call as a Runnable: up to three arguments and a kind are stored at
 * construction, and run casts them to the types that kind expects and passes them to one method,
 * mostly a static helper taking all three. Nothing is returned or stored, and any kind not listed
 * falls to the default branch. Arguments are cast only when run executes, so a wrong type surfaces
 * then as ClassCastException.
 */
package app.dispatch5;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.inmobi.media.cb_2;
import com.inmobi.media.mc_2;
import com.inmobi.media.oc_2;
import com.inmobi.media.v6_2;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments come before kind; case 1 never reads third, so that slot may hold anything,
     * including null, for it.
     */
    public DispatchRunnable2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                androidx.media3.exoplayer.m_2.a_2 this$0 = (androidx.media3.exoplayer.m_2.a_2) first;
                Pair id = (Pair) second;
                g2.s_2 mediaLoadData = (g2.s_2) third;
                // The Pair is split apart: its first element is cast to Integer and its second to
                // g2.u_2.b_2, then both are passed with third to d0 on the enclosing object's h.
                this$0.this$0.h.d0((Integer) id.first, (g2.u_2.b_2) id.second, mediaLoadData);
                return;
            }
            case 1: {
                l2.c_2.g_2 this$02 = (l2.c_2.g_2) first;
                l2.s_2 sink = (l2.s_2) second;
                // getClass() throws NullPointerException if first is null, so the call fails here
                // even though only sink is used afterwards.
                this$02.getClass();
                sink.k();
                return;
            }
            case 2: {
                g4.k_2 this$03 = (g4.k_2) first;
                k4.e_2 query = (k4.e_2) second;
                g4.l_2 queryInterceptorProgram = (g4.l_2) third;
                wk.k_2.e(this$03, "this$0");
                wk.k_2.e(query, "$query");
                wk.k_2.e(queryInterceptorProgram, "$queryInterceptorProgram");
                query.e();
                throw null;
            }
            case 3:
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) first,
                        (com.applovin.exoplayer2.h.q_2) second, (com.applovin.exoplayer2.h.m_2) third);
                return;
            case 4:
                com.applovin.impl.mediation.g_2.m((com.applovin.impl.mediation.g_2) first, (String) second,
                        (Runnable) third);
                return;
            case 5:
                com.applovin.impl.mediation.g_2.k((com.applovin.impl.mediation.g_2) first,
                        (MaxAdapterResponseParameters) second, (Activity) third);
                return;
            case 6:
                com.applovin.impl.sdk.a.b_2.g((com.applovin.impl.sdk.a.b_2) first, (View) second, (List) third);
                return;
            case 7:
                com.applovin.impl.sdk.utils.l_2.f((com.applovin.impl.sdk.n_2) first, (Bitmap) second, (ImageView) third);
                return;
            case 8:
                com.applovin.impl.sdk.utils.m_2.w((AppLovinAdRewardListener) first, (AppLovinAd) second, (Map) third);
                return;
            case 9:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) first, (vk.a_2) second,
                        (vk.l_2) third);
                return;
            case 10:
                cb_2.a((cb_2) first, (v6_2) second, (JSONObject) third);
                return;
            // Handles every kind above 10 and any other unlisted value, with first read as a
            // String and second as a Map.
            default:
                mc_2.b((String) first, (Map) second, (oc_2) third);
                return;
        }
    }
}
