/*
 * Coroutine body that gets an ad ready to render and then either renders it or reports why it
 * cannot. With a context present, it marks the context as loading, checks the render cache
 * directory, points the base URL at that directory and rejects an empty template. It then calls
 * render or showError on the context. The session's onRenderError is called only when there is no
 * ad context at all.
 */
package app.ads2;

import java.io.File;

import app.errors.ResponseError;
import app.util.AppUtilsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.chartboost.sdk.internal.AdUnitManager.render.AdUnitRenderer$showImpressionOrHandleError$1", f = "AdUnitRenderer.kt", l = {}, m = "invokeSuspend")
public final class ImpressionRenderContinuation extends SuspendLambda implements Function2 {

    public final AdContext adContext;
    public final AdSessionImpl adSession;
    public final AppRequest appRequest;

    public ImpressionRenderContinuation(AdContext adContext, AdSessionImpl adSession, AppRequest appRequest, Continuation<? super ImpressionRenderContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.adContext = adContext;
        this.adSession = adSession;
        this.appRequest = appRequest;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImpressionRenderContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ImpressionRenderContinuation(this.adContext, this.adSession, this.appRequest, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        ResponseError.ErrorType errorType = null;
        Object result = null;
        AdContext adContext = this.adContext;
        if (adContext != null) {
            // The state is set to LOADING even when a check below then fails.
            adContext.state = AdState.LOADING;
            RenderConfig renderConfig = adContext.config.renderConfig;
            File dir = (File) renderConfig.storage.cache.directory;
            // A missing cache directory stops rendering, because the base URL cannot be built
            // without it.
            if (dir == null) {
                AppUtilsKt.logInfo("CBViewProtocol", "External Storage path is unavailable or media not mounted");
                errorType = ResponseError.ErrorType.ERROR_LOADING_WEB_VIEW;
                result = errorType;
            } else {
                renderConfig.baseUrl = "file://" + dir.getAbsolutePath() + '/';
                String template = renderConfig.template;
                // A null template passes this check; only a template that is present but empty is
                // rejected.
                if (template != null && template.length() == 0) {
                    AppUtilsKt.logInfo("CBViewProtocol", "Empty template being passed in the response");
                    errorType = ResponseError.ErrorType.ERROR_DISPLAYING_VIEW;
                    result = errorType;
                }
            }
            if (result == null) {
                adContext.render();
            } else {
                adContext.showError(errorType);
            }
            // Marks the context branch as handled so the fallback below runs only when adContext
            // was null.
            result = Unit.INSTANCE;
        }
        if (result == null) {
            this.adSession.onRenderError(this.appRequest, ResponseError.ErrorType.PENDING_IMPRESSION_ERROR);
        }
        return Unit.INSTANCE;
    }
}
