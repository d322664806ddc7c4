/*
 * A Runnable whose run method picks one of four separate jobs by mode. Each mode reinterprets the
 * five Object fields by casting them. Mode 0 posts a DispatchRunnable to a media session's
 * executor, and mode 1 forwards an ad click to a listener. Mode 2 hands five objects to
 * h2_2$b_2$a.a, and any other mode reports an SDK error through com.vungle.ads.l_2.b. Callers must
 * store objects of exactly the types the chosen mode casts to, or run throws ClassCastException.
 */
package app.dispatch3;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import androidx.media3.session.n_2;
import androidx.media3.session.w_2;
import app.adcallbacks.AdCallback;
import app.adinfo.AdInfo;
import app.adlisteners.AdClickListener;
import app.ads2.AdApiCallbackSender;
import app.dispatch5.DispatchRunnable;
import com.inmobi.media.h2_2$b_2$a;
import com.vungle.ads.internal.protos.Sdk$SDKError;
import kotlin.Unit;

public final class MultiTaskRunnable implements Runnable {

    public final Object target;
    public final Object text;
    public final Object extra;
    public final Object bundle;
    public final Object payload;
    public final int mode;

    /**
     * This constructor fixes mode 3, so run always takes the default branch. Here text and extra
     * are stored in the order they are passed.
     */
    public MultiTaskRunnable(Sdk$SDKError.b_2 target, String text, String extra, String bundle, String payload) {
        this.mode = 3;
        this.target = target;
        this.text = text;
        this.extra = extra;
        this.bundle = bundle;
        this.payload = payload;
    }

    /**
     * The parameter order is target, extra, text. The second argument therefore lands in extra and
     * the third in text, which mode 0 reads as the action.
     */
    public MultiTaskRunnable(Object target, Object extra, Object text, Object bundle, Object payload, int mode) {

        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.text = text;
        this.bundle = bundle;
        this.payload = payload;
    }

    @Override
    public void run() {

        switch (mode) {

            case 0: {

                w_2 session = (w_2) target;
                String action = (String) text;
                Bundle extras = (Bundle) bundle;
                n_2 result = (n_2) payload;

                // The builder's b() runs on the calling thread, and then the DispatchRunnable with
                // selector 1 is posted to executor e.
                session.b.b();

                DispatchRunnable runnable = new DispatchRunnable(session, result, action, extras, 1);
                session.e.execute(runnable);
                break;
            }

            case 1: {

                AdCallback adCallback = (AdCallback) target;
                AdClickListener customAdCallback = (AdClickListener) extra;
                AdInfo adInfo = (AdInfo) bundle;

                // With a null adCallback the click listener is not called, even if it is present.
                if (adCallback != null) {

                    Unit unit = null;
                    if (customAdCallback != null) {

                        customAdCallback.onAdClicked(adInfo);
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        String str = "Callback missing for " + AdApiCallbackSender.describe(adCallback) + " on onAdClicked";
                    }
                }
                break;
            }

            case 2: {

                h2_2$b_2$a listener = (h2_2$b_2$a) target;
                com.inmobi.media.f2_2 indicator = (com.inmobi.media.f2_2) extra;
                Handler handler = (Handler) text;
                com.inmobi.media.h2_2.b_2 decodedAd = (com.inmobi.media.h2_2.b_2) bundle;
                WebView webView = (WebView) payload;

                h2_2$b_2$a.a(listener, indicator, handler, decodedAd, webView);
                break;
            }

            default: {

                // The default branch reads text as the second string and extra as the third, which
                // matches the String constructor's argument order.
                Sdk$SDKError.b_2 errorCode = (Sdk$SDKError.b_2) target;
                String payload1 = (String) text;
                String errorInfo = (String) extra;
                String serviceClass = (String) bundle;
                String exceptionMsg = (String) payload;

                com.vungle.ads.l_2.b(errorCode, payload1, errorInfo, serviceClass, exceptionMsg);
                break;
            }
        }
    }
}
