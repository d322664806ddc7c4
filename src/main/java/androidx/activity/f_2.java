/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a target object
 * and an integer selector. run casts the target to the type that selector expects, then calls one
 * method on it or passes it to one static method. Selector and target must agree, since a target
 * of the wrong type fails with ClassCastException at the cast inside the chosen case. Selectors 0
 * to 28 each have their own case, and any other value falls to the default, which treats the
 * target as a c6_2.
 */
package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.session.h0_2;

import com.applovin.exoplayer2.m.a.i;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.inmobi.media.c6_2;

import app.ads2.f8_2;

import java.util.Map;

import o.g1_2;

public final class f_2 implements Runnable {
   public final int a;
   public final Object b;
   
   /**
    * The target comes first and the selector second, the reverse of the field order.
    */
   public f_2(Object target, int id) {
      this.a = id;
      this.b = target;
   }
   
   @Override
   public final void run() {
      switch(a) {
         case 0:
            ComponentActivity.C0((ComponentActivity) b);
            break;
         case 1:
            ((g1_2) b).a();
            break;
         case 2: {
            View view = (View) b;
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
            break;
         }
         case 3: {
            g2.f0_2 target = (g2.f0_2) b;
            Map<String, String> map = g2.f0_2.O;
            target.x();
            break;
         }
         case 4:
            ((androidx.media3.session.n_2) b).release();
            break;
         case 5: {
            androidx.media3.session.y_2 owner = (androidx.media3.session.y_2) b;
            // When v is null nothing happens; otherwise it must be a b0_2.b_2, whose outer
            // instance receives the owner's current k and false.
            androidx.media3.session.x_2.f_2 listener = owner.v;
            if (listener != null) {
               androidx.media3.session.b0_2.b_2 callback = (androidx.media3.session.b0_2.b_2) listener;
               androidx.media3.session.x_2 current = owner.k;
               callback.this$0.e0(current, false);
            }
            break;
         }
         case 6:
            ((h0_2) b).c();
            break;
         case 7: {
            androidx.media3.ui.b_2 target = (androidx.media3.ui.b_2) b;
            float[] values = androidx.media3.ui.b_2.A0;
            target.o();
            break;
         }
         // Cases 8 to 10 end in throw null, so run raises NullPointerException for them unless an
         // earlier call throws first.
         case 8:
            // k_2.h throws ClassCastException for any non-null argument, so case 8 gets past this
            // line only when b is null.
            k_2.h(b);
            wk.k_2.e(null, "this$0");
            throw null;
         case 9:
            wk.k_2.e((g4.k_2) b, "this$0");
            throw null;
         case 10:
            wk.k_2.e((g4.m_2) b, "this$0");
            throw null;
         case 11:
            androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) b);
            break;
         case 12:
            com.applovin.exoplayer2.a.a_2.o((com.applovin.exoplayer2.a.a_2) b);
            break;
         case 13:
            i.a((i) b);
            break;
         case 14:
            MaxAdViewImpl.i((MaxAdViewImpl) b);
            break;
         case 15:
            ((com.applovin.impl.mediation.debugger.b_2) b).showMediationDebugger();
            break;
         case 16:
            com.applovin.impl.mediation.nativeAds.a.c_2.a((com.applovin.impl.mediation.nativeAds.a.c_2) b);
            break;
         case 17:
            com.applovin.impl.sdk.a.f_2.a((com.applovin.impl.sdk.a.f_2) b);
            break;
         case 18:
            com.applovin.impl.sdk.a.g_2.k((com.applovin.impl.sdk.a.g_2) b);
            break;
         case 19:
            com.applovin.impl.sdk.b.b_2.a((com.applovin.impl.sdk.b.b_2) b);
            break;
         case 20:
            com.applovin.impl.sdk.d.g_2.a((com.applovin.impl.sdk.d.g_2) b);
            break;
         case 21:
            com.applovin.impl.sdk.utils.u_2.g((com.applovin.impl.sdk.utils.u_2.a_2) b);
            break;
         case 22:
            ((f8_2) b).requestLayout();
            break;
         case 23:
            ((com.google.android.exoplayer2.drm.a_2) b).f(null);
            break;
         case 24: {
            DashMediaSource source = (DashMediaSource) b;
            int constant = DashMediaSource.P;
            source.A(false);
            break;
         }
         case 25:
            ((t9.l_2.a_2) (t9.n_2.a_2) b).b();
            break;
         case 26:
            com.google.android.exoplayer2.source.rtsp.f_2.z((com.google.android.exoplayer2.source.rtsp.f_2) b);
            break;
         case 27:
            com.inmobi.ads.controllers.a_2.d((com.inmobi.ads.controllers.a_2) b);
            break;
         case 28:
            com.inmobi.ads.controllers.e_2.u((com.inmobi.ads.controllers.e_2) b);
            break;
         // Any selector outside 0 to 28, including a negative one, lands here and needs a c6_2
         // target.
         default:
            c6_2.e((c6_2) b);
      }
   }
}
