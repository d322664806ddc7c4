/*
 * Turns the success flag of an asset download into an ad load result. On success it passes the
 * request and media info to the callback. On failure it first reports an asset download error
 * through the owning loader. It then passes a result with an invalid-response error and no media
 * info.
 */
package app.ads2;

import app.errors.ResponseError;
import vk.l_2;
import wk.k_2;

public final class AssetDownloadCallback implements BooleanCallback {
    public final l_2 callback;
    public final LoadParams loaderParams;
    public final MediaInfo openRtbAdUnit;
    public final AdLoader owner;

    public AssetDownloadCallback(AdLoader adLoader, l_2 function1, LoadParams loadParams, MediaInfo mediaInfo) {
        this.owner = adLoader;
        this.callback = function1;
        this.loaderParams = loadParams;
        this.openRtbAdUnit = mediaInfo;
    }

    @Override // app.ads2.BooleanCallback
    public final void onResult(boolean z) {
        AdLoader this$0 = this.owner;
        k_2.e(this$0, "this$0");
        l_2 callback = this.callback;
        k_2.e(callback, "$callback");
        LoadParams loaderParams = this.loaderParams;
        k_2.e(loaderParams, "$loaderParams");
        MediaInfo openRTBAdUnit = this.openRtbAdUnit;
        k_2.e(openRTBAdUnit, "$openRTBAdUnit");
        // Both branches put this same request from the load params into their result.
        AppRequest appRequest = loaderParams.appRequest;
        if (z) {
            callback.invoke(new LoadResult(appRequest, openRTBAdUnit, null, 24));
        } else {
            AdErrors.ErrorType errorType = AdErrors.ErrorType.ASSET_DOWNLOAD_ERROR;
            String location = appRequest.location;
            String bidResponse = appRequest.bidResponse;
            // A missing bid response becomes an empty string, so the error report always gets a
            // non-null value.
            if (bidResponse == null) {
                bidResponse = "";
            }
            this$0.reportError(errorType, location, bidResponse, "ASSETS_DOWNLOAD_FAILURE");
            callback.invoke(new LoadResult(appRequest, null, new ResponseError(ResponseError.ErrorCode.INVALID_RESPONSE, "Error parsing response"), 26));
        }
    }
}
