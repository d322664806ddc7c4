package app.ads2;

import errors.ResponseError;
import jk.Unit;
import vk.Function1;
import wk.Intrinsics;
import wk.Lambda;

/**
 * Routes each finished load to ResultHandler or AdLoadErrorHandler. Both are bound to the same
 * request and loader.
 */
public final class LoadAdHandler extends Lambda implements Function1 {

    public final AdUnitLoader adUnitLoader;

    public final AppRequest appRequest;

    /**
     * Creates a new instance of the lambda.
     */
    public LoadAdHandler(AppRequest appRequest, AdUnitLoader adUnitLoader) {
        super(1);
        this.adUnitLoader = adUnitLoader;
        this.appRequest = appRequest;
    }

    /**
     * @param value the first parameter of the lambda
     * @return the value of the lambda
     */
    @Override
    public final Object invoke(Object value) {
        // Anything other than a LoadResult throws ClassCastException here.
        LoadResult loadResult = (LoadResult) value;
        Intrinsics.e(loadResult, "$this$loadAd");

        AppRequest appRequest = this.appRequest;
        AdUnitLoader adUnitLoader = this.adUnitLoader;
        // Both handlers are built on every call, though only one of them runs.
        ResultHandler resultHandler = new ResultHandler(appRequest, adUnitLoader);
        AdLoadErrorHandler errorHandler = new AdLoadErrorHandler(appRequest, adUnitLoader);
        int ignored = IntConstants.VALUE;

        ResponseError loadError = loadResult.error;
        //   if the error is absent, then run success handler.
        //   if the error is present, run error handler.
        if (loadError == null) resultHandler.invoke(loadResult);
        else errorHandler.invoke(loadResult, loadError);

        return Unit.INSTANCE;
    }
}
