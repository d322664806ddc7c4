/*
 * Web-based ad unit that renders its HTML through a TemplateWebView. The constructor passes shared
 * settings up to AdUnitBase. It keeps the template name, impression session, viewability
 * VideoPlayer, event tracker and the shared CbWebViewFactory. createAdView hands these to
 * TemplateWebView, together with adHtml and viewCallback from the base. prepare does nothing for
 * this unit.
 */
package app.ads2;

import android.content.Context;
import app.util2.Extras;
import vk.Function1;
import wk.Intrinsics;

public final class WebBannerAd extends AdUnitBase {
    public final EventTracker eventTracker;
    public final AdSession impressionInterface;
    public final String templateName;
    public final VideoPlayer viewabilityTracker;
    public final Function1<Context, CbWebView> webViewFactory;

    /**
     * Parameter order differs from the base call: uiPoster is passed to the base ahead of
     * fileCache and config. templateImpressionInterface and viewabilityTracker stay here and are
     * not sent up.
     */
    public WebBannerAd(Context context, String location, int adType, String adHtml, FileCache fileCache, AdConfig config, UiPoster uiPoster, ImpressionCallback impressionCallback, Extras extras, String templateName, OpenMeasurementCallback openMeasurementImpressionCallback, AdStateListener adUnitRendererCallback, AdSession templateImpressionInterface, ViewabilityCallback viewabilityCallback, VideoPlayer viewabilityTracker, EventTracker eventTracker) {
        super(context, location, adType, adHtml, uiPoster, fileCache, config, impressionCallback, extras, templateName, openMeasurementImpressionCallback, adUnitRendererCallback, viewabilityCallback, eventTracker);
        Intrinsics.e(context, "context");
        Intrinsics.e(location, "location");
        a2.l_2.i(adType, "mtype");
        Intrinsics.e(fileCache, "fileCache");
        Intrinsics.e(uiPoster, "uiPoster");
        Intrinsics.e(openMeasurementImpressionCallback, "openMeasurementImpressionCallback");
        Intrinsics.e(adUnitRendererCallback, "adUnitRendererCallback");
        Intrinsics.e(templateImpressionInterface, "templateImpressionInterface");
        Intrinsics.e(eventTracker, "eventTracker");
        // The web view factory is always CbWebViewFactory.instance and is not taken as a
        // parameter.
        Function1 webViewFactory = CbWebViewFactory.instance;
        Intrinsics.e(webViewFactory, "cbWebViewFactory");
        this.templateName = templateName;
        this.impressionInterface = templateImpressionInterface;
        this.viewabilityTracker = viewabilityTracker;
        this.eventTracker = eventTracker;
        this.webViewFactory = webViewFactory;
    }

    @Override // app.ads2.AdUnitBase
    public final void prepare() {
    }

    @Override // app.ads2.AdUnitBase
    public final AdView createAdView(Context context) {
        // Any exception while building the view is sent to reportError with its text, and null is
        // returned. Callers must therefore handle a null view.
        try {
            return new TemplateWebView(context, this.templateName, this.adHtml, this.impressionInterface, this.viewCallback, this.viewabilityTracker, this.eventTracker, this.webViewFactory);
        } catch (Exception e) {
            reportError("Can't instantiate WebViewBase: " + e);
            return null;
        }
    }
}
