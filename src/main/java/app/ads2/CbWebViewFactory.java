/*
 * Function object that turns a Context into a new CbWebView. Its shared instance is the web view
 * factory that WebBannerAd stores.
 */
package app.ads2;

import android.content.Context;
import vk.Function1;
import wk.Intrinsics;
import wk.Lambda;

public final class CbWebViewFactory extends Lambda implements Function1 {
    public static final CbWebViewFactory instance = new CbWebViewFactory(1);

    @Override // vk.Function1
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.e(context, "it");
        // Each call returns a new view, never a reused one.
        return new CbWebView(context);
    }

    public CbWebViewFactory(int arity) {
        super(arity);
    }
}
