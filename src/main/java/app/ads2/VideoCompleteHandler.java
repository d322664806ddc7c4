/*
 * Reacts to video events for one ad unit. onReady only logs for interstitials. For rewarded ads it
 * posts the unit's location and reward to the app's ad callback. onProgress builds a
 * video-complete API request from the unit's id, cgn, reward and currency, adds the given location
 * and optional timings, and submits it to the request queue.
 */
package app.ads2;

import ads.Ad;
import callbacks.AdCallback;

public final class VideoCompleteHandler implements VideoEventSink {
    public final MediaInfo adUnit;
    public final AdStateListener impressionCallback;
    public final AdType adType;
    public final VideoCompleteRequest completeRequest;

    public VideoCompleteHandler(MediaInfo adUnit, AdType adType, VideoCompleteRequest completeRequest, AdStateListener adUnitRendererImpressionCallback) {
        this.adUnit = adUnit;
        this.adType = adType;
        this.completeRequest = completeRequest;
        this.impressionCallback = adUnitRendererImpressionCallback;
    }

    @Override
    public final void onReady() {
        AdType type = this.adType;
        if (type == AdType.Interstitial.INSTANCE) {
            // Interstitials get only a log line and no delegate call.
            b0.f_2.l(CallbackLog.TAG, "didCompleteInterstitial delegate used to be sent here");
        } else if (type == AdType.Rewarded.INSTANCE) {
            MediaInfo unit = this.adUnit;
            String location = unit.location;
            int reward = unit.reward;

            // impressionCallback must be an AdSessionImpl and its listener an AdUnitHandlerBase;
            // with a null listener no reward is delivered.
            AdSessionImpl adSession = (AdSessionImpl) this.impressionCallback;
            AdUnitListener appDelegate = adSession.adUnitListener;
            if (appDelegate != null) {
                AdUnitHandlerBase rewardedCallbackHandler = (AdUnitHandlerBase) appDelegate;
                Ad ad = rewardedCallbackHandler.ad;
                AdCallback callback = rewardedCallbackHandler.callback;
                // The reward callback runs later through post on the provided handler, not inline
                // on this call.
                rewardedCallbackHandler.handlerProvider.handler().post(new t3.m1_2(callback, ad, location, reward, 1));
            }
        }
    }

    @Override
    public final void onProgress(String location, Float videoPosition, Float totalDuration) {
        MediaInfo config = this.adUnit;
        String adId = config.adId;
        String cgn = config.cgn;
        int reward = config.reward;
        String rewardCurrency = config.rewardCurrency;
        // A fresh NoOpCallback is written into the shared completeRequest before the request is
        // built, replacing whatever callback it held.
        NoOpCallback callback = new NoOpCallback();
        VideoCompleteRequest complete = this.completeRequest;
        complete.getClass();
        complete.callback = callback;
        ApiRequest request = new ApiRequest("https://live.adnetwork.example", "/api/video-complete", complete.bodyBuilder.build(), 3, complete, complete.tracker);
        request.addParam("location", location);
        request.addParam("reward", reward);
        request.addParam("currency-name", rewardCurrency);
        request.addParam("ad_id", adId);
        request.addParam("force_close", Boolean.FALSE);
        request.addParam("cgn", cgn);
        // Both values are divided by 1000, so 15000 is sent as 15.0. If either value is null,
        // neither time field is added.
        if (videoPosition != null && totalDuration != null) {
            request.addParam("total_time", totalDuration / 1000.0f);
            request.addParam("playback_time", videoPosition / 1000.0f);
            String msg = "TotalDuration: " + totalDuration + " PlaybackTime: " + videoPosition;
        }
        complete.requestQueue.submit(request);
    }
}
