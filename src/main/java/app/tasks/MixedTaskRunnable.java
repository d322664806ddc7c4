/*
 * Defers one of six two-argument calls as a Runnable. The action code picks the call, and run
 * casts the two stored objects to the types that call needs. Most branches forward to a static or
 * companion helper, but the native-ad click branch does its work inline.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.inmobi.media.b2_2;
import com.inmobi.media.e5_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.l6;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.vungle.ads.internal.network.e_2;
import com.vungle.ads.m1_2;
import com.vungle.ads.o0_2;
import com.vungle.ads.o_2;

public final class MixedTaskRunnable implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    public MixedTaskRunnable(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 0:
                h2_2.a((f2_2) first, (e5_2) second);
                return;
            case 1:
                l6.a((l6) first, (b2_2) second);
                return;
            case 2:
                // Action 2 reports a click to the native ad's interaction listener with the stored
                // AdInfo. If no listener is set, the click is dropped without error.
                LevelPlayNativeAd nativeAd = (LevelPlayNativeAd) first;
                AdInfo adInfo = (AdInfo) second;
                wk.k_2.e(nativeAd, "this$0");
                NativeAdInteractionListener nativeAdInteractionListener = nativeAd.c;
                if (nativeAdInteractionListener != null) {
                    nativeAdInteractionListener.onAdClicked(nativeAd, adInfo);
                    return;
                }
                return;
            case 3:
                o_2.a.b((o_2) first, (m1_2) second);
                return;
            case 4:
                // Action 4 hands an ImageView and a Bitmap to o0_2.c.a.
                o0_2.c.a((ImageView) first, (Bitmap) second);
                return;
            // Code 5, and any value outside 0 to 4, calls e_2.c with a string argument.
            default:
                e_2.c((e_2) first, (String) second);
                return;
        }
    }
}
