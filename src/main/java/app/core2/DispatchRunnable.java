/*
 * Runs one of several actions chosen by an integer type, using three untyped argument slots as
 * that action's inputs. run() switches on runnableType, casts the items to what that branch needs,
 * and then chains or completes futures, updates a session or surface, or forwards the values to a
 * static method. If the items don't match those casts, a ClassCastException is thrown when the
 * task runs. The single typed constructor fixes type 3. Any type without its own case, including
 * negative values, runs the default branch.
 */
package app.core2;

import app.callbacks.SurfaceControlCompat;
import app.decoder.DecoderReuseEvaluation;
import app.dispatch3.SessionExecutor;
import app.dispatch3.SessionRunnable;
import app.index.IndexInterface;
import app.index.IndexManager;
import app.renderer.RendererEventListener;
import app.sync.SyncCallback;
import app.util.futures.FutureFunction;
import app.util.futures.FutureHelper;
import app.util.futures.ListenableFuture;
import app.util.futures.SettableFuture;
import app.util.AppUtilsKt;
import surface.SurfaceTransactionFactory;

import android.app.Activity;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;

import androidx.media3.ui.PlayerView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;

import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class DispatchRunnable implements Runnable {
    
    /**
     * Selects the branch in run(). Values above 11 or below 0 reach the default branch.
     */
    public final int runnableType;
    /**
     * Arguments for the selected branch, stored in the slots that branch reads. The meaning of
     * each slot differs from case to case.
     */
    public final Object item1, item2, item3;
    
    /**
     * Fixes type 3. The future goes in item1 and the session object in item2, which are the slots
     * case 3 reads them from.
     */
    public DispatchRunnable(
      androidx.media3.session.u_2 mediaSessionImpl,
      ListenableFuture mediaSessionListenerFuture,
      androidx.media3.session.x_2.e_2 controller) {
        runnableType = 3;
        item2 = mediaSessionImpl;
        item1 = mediaSessionListenerFuture;
        item3 = controller;
    }
    
    /**
     * General form. The caller must supply items whose runtime types match the casts of the
     * selected branch.
     */
    public DispatchRunnable(Object item1, Object item2, Object item3, int runnableType) {
        this.runnableType = runnableType;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
    }
    
    @Override
    public void run() {
        switch (runnableType) {
            case (0):
                ListenableFuture inputFuture = (ListenableFuture) item1;
                SettableFuture outputFuture = (SettableFuture) item2;
                FutureFunction<Object, Object> function =
                    (FutureFunction<Object, Object>) item3;
          // Chains an asynchronous transform: the input future's result feeds the function, and
          // outputFuture then follows the future the function returns.
          Object inputObject;
          try {
            inputObject = FutureHelper.getResult(inputFuture);
          } catch (CancellationException exception) {
            // Propagates cancellation without interrupting. The return exits run() entirely, so
            // the function is never applied.
            outputFuture.cancel(false);
            return;
          } catch (ExecutionException exception) {
            // Unwraps the ExecutionException so the output fails with the input's original cause.
            // The wrapper itself is used only when it has no cause.
            Throwable cause = exception.getCause();
            outputFuture.setException(cause != null ? cause : exception);
            return;
          } catch (RuntimeException | Error error) {
            outputFuture.setException(error);
            return;
          }

          ListenableFuture<Object> pendingOutputObject;
          try {
            pendingOutputObject = function.apply(inputObject);
            // setFuture makes outputFuture complete the same way as the returned future. Any
            // Throwable from apply or setFuture fails outputFuture instead.
            outputFuture.setFuture(pendingOutputObject);
          } catch (Throwable error) {
            outputFuture.setException(error);
          }
          
          break;
            case (1):
                RendererEventListener.EventDispatcher eventDispatcher =
                    (RendererEventListener.EventDispatcher) item1;
                androidx.media3.common.a_2 mediaPeriod = (androidx.media3.common.a_2) item2;
                DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) item3;
                // Calls the dispatcher's listener field directly with the period and the decoder
                // reuse evaluation.
                eventDispatcher.listener.onInputChanged(mediaPeriod, evaluation);
          
          break;
            case (2):
                androidx.media3.session.s_2 manager = (androidx.media3.session.s_2) item1;
                androidx.media3.session.x_2.e_2 browser = (androidx.media3.session.x_2.e_2) item2;
                String key = (String) item3;
                // Proceeds only when k on manager.l returns true for 50002 and this browser.
                // Otherwise the task does nothing.
                if (manager.l.k(50002, browser)) {
              androidx.media3.session.u_2 sessionImpl = manager.n;
              sessionImpl.x(browser);
              // After x is called with the browser, a type-0 SessionRunnable carrying the session,
              // browser and key is attached to the future from E.g(). It runs on a type-0
              // SessionExecutor bound to the same session object.
              sessionImpl
                  .E
                  .g()
                  .addListener(
                      new SessionRunnable(sessionImpl, browser, key, 0),
                      new SessionExecutor(sessionImpl, 0));
            }
          
          break;
            case (3):
                androidx.media3.session.u_2 sessionImpl = (androidx.media3.session.u_2) item2;
                ListenableFuture listenableFuture = (ListenableFuture) item1;
                androidx.media3.session.x_2.e_2 callback = (androidx.media3.session.x_2.e_2) item3;

          // F reads a result from the future. A null result means B is never called for this
          // callback.
          androidx.media3.session.j_2 result =
              (androidx.media3.session.j_2) androidx.media3.session.u_2.F(listenableFuture);
          if (result != null) {
            sessionImpl.B(callback, result);
          }
          
          break;
            case (4):
                PlayerView.e_2 listener = (PlayerView.e_2) item1;
                SurfaceView videoSurfaceView = (SurfaceView) item2;
                Runnable updateSurfacePositioning = (Runnable) item3;
          
          // getRootSurfaceControl returns null while the view is not attached to a window. In that
          // case nothing is registered or applied.
          AttachedSurfaceControl surfaceControl =
              videoSurfaceView.getRootSurfaceControl();
          if (surfaceControl != null) {
            // The object from f0_2.a() is first stored in listener.a, and then its add must return
            // true for this surface control, or checkState throws.
            AppUtilsKt.checkState(
                (listener.a = com.applovin.impl.sdk.f0_2.a()).add(surfaceControl, new SyncCallback()));
            // Runs only after a successful add and before applyTransaction. If checkState throws,
            // neither this runnable nor the transaction runs.
            updateSurfacePositioning.run();
            SurfaceControlCompat.applyTransaction(surfaceControl, SurfaceTransactionFactory.newTransaction()
            );
          }
          
          break;
            case (5):
                // Cases 5 through 10 only cast their items and pass them, in slot order, to a
                // static method of the named class.
                com.applovin.impl.sdk.network.i request = (com.applovin.impl.sdk.network.i) item1;
                AppLovinPostbackListener listener1 = (AppLovinPostbackListener) item2;
                com.applovin.impl.sdk.n_2 sdk = (com.applovin.impl.sdk.n_2) item3;
                com.applovin.impl.adview.d_2.b(request, listener1, sdk);
                break;
            case (6):
                MaxFullscreenAdImpl adImpl = (MaxFullscreenAdImpl) item1;
                Activity activity = (Activity) item2;
                com.applovin.impl.mediation.d_2.a_2 ad = (com.applovin.impl.mediation.d_2.a_2) item3;
                MaxFullscreenAdImpl.d(adImpl, activity, ad);
                break;
            case (7):
                com.applovin.impl.mediation.g_2 adapter = (com.applovin.impl.mediation.g_2) item1;
                MaxAdapterResponseParameters parameters =
                    (MaxAdapterResponseParameters) item2;
                Activity activity1 = (Activity) item3;
                com.applovin.impl.mediation.g_2.d(adapter, parameters, activity1);
                break;
            case (8):
                com.applovin.impl.sdk.network.f_2 sdkInitializationResponse =
                    (com.applovin.impl.sdk.network.f_2) item1;
                com.applovin.impl.sdk.network.h_2 listener3 = (com.applovin.impl.sdk.network.h_2) item2;
                AppLovinPostbackListener listener4 = (AppLovinPostbackListener) item3;
                com.applovin.impl.sdk.network.f_2.a(sdkInitializationResponse, listener3, listener4);
                break;
            case (9):
                AppLovinAdRewardListener logger3 = (AppLovinAdRewardListener) item1;
                AppLovinAd implClass3 = (AppLovinAd) item2;
                Map adService3 = (Map) item3;
                com.applovin.impl.sdk.utils.m_2.o(logger3, implClass3, adService3);
                break;
            case (10):
                AppLovinAdViewEventListener logger2 = (AppLovinAdViewEventListener) item1;
                AppLovinAd implClass2 = (AppLovinAd) item2;
                AppLovinAdView listener5 = (AppLovinAdView) item3;
                com.applovin.impl.sdk.utils.m_2.M(logger2, implClass2, listener5);
                break;
            case (11):
                IndexManager.Entry listener6 = (IndexManager.Entry) item1;
                IndexManager keys = (IndexManager) item2;
                IndexInterface indexInterface1 = (IndexInterface) item3;
                // Only the entry's keyId and segment are passed on. The work is done by the
                // IndexManager from item2, with the interface from item3.
                keys.process(listener6.keyId, listener6.segment, indexInterface1);
                break;
            default:
                // Reached for every runnableType without its own case. The items must then be the
                // three download types cast here.
                com.vungle.ads.internal.downloader.b_2 downloadManager =
                    (com.vungle.ads.internal.downloader.b_2) item1;
                com.vungle.ads.internal.downloader.c_2 downloader =
                    (com.vungle.ads.internal.downloader.c_2) item2;
                com.vungle.ads.internal.downloader.a_2 downloadCallback =
                    (com.vungle.ads.internal.downloader.a_2) item3;
                com.vungle.ads.internal.downloader.b_2.a(downloadManager, downloader, downloadCallback);
                break;
        }
    }
}
