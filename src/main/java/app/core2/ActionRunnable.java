/*
 * Runs one of several actions chosen by an integer type, using three untyped argument slots as
 * that action's inputs. run() switches on runnableType, casts item1, item2 and item3 to the types
 * the chosen branch expects, and then either completes a future, notifies work listeners or
 * forwards the values to a static method. If the items don't match those casts, a
 * ClassCastException is thrown when the task runs, not when it is built. The two typed
 * constructors fix types 9 and 4 and put each argument in the slot that branch reads. The general
 * constructor leaves that matching to the caller.
 */
package app.core2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;

import app.collect.ImmutableList;
import app.listener.CallbackListener;
import app.listener.Listener;
import app.media.MediaItem;
import app.media.clip.MediaSource.MediaPeriodId;
import app.payload.Payload;
import app.util.AppUtilsKt;
import app.util.futures.AbstractFuture;
import app.util.futures.FutureHelper;
import app.util.futures.ListenableFuture;
import app.util.futures.SettableFuture;
import app.work.ExecutionListener;
import app.work.WorkProcessor;
import app.work.WorkTask;
import app.work.model.WorkId;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinUserService;
import com.vungle.ads.internal.load.c_2$c;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class ActionRunnable implements Runnable {
    
    /**
     * Selects the branch in run(). Any value without its own case, such as 3 or a negative number,
     * falls to the default branch.
     */
    public final int runnableType;
    /**
     * Arguments for the selected branch. Which slot holds which type is fixed per branch, so
     * creators must place values exactly where that branch reads them.
     */
    public final Object item1, item2, item3;
    
    /**
     * Fixes type 9 and stores the sdk object in item1, the Runnable in item2 and the String in
     * item3, the slots case 9 reads them from.
     */
    public ActionRunnable(
      com.applovin.impl.sdk.a.b_2 sdk,
      String type,
      Runnable postbackRunnable) {
        runnableType = 9;
        item1 = sdk;
        item3 = type;
        item2 = postbackRunnable;
    }
    
    /**
     * Fixes type 4: the future to complete goes in item1, the bitmap future in item2 and the root
     * item in item3, matching the reads in case 4.
     */
    public ActionRunnable(
      ListenableFuture bitmapFuture,
      SettableFuture future,
      MediaItem getLibraryRootCache) {
        runnableType = 4;
        item2 = bitmapFuture;
        item1 = future;
        item3 = getLibraryRootCache;
    }
    
    /**
     * General form. The caller must supply items whose runtime types match the casts of the branch
     * that runnableType selects, or run() throws ClassCastException.
     */
    public ActionRunnable(Object item1, Object item2, Object item3, int runnableType) {
        this.runnableType = runnableType;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
    }
    
    @Override
    public void run() {
        switch (runnableType) {
            case (0):
                SettableFuture result = (SettableFuture) item1;
                Runnable runnable = (Runnable) item2;
                Object value = item3;
          try {
            // Does nothing if the future already holds a cancellation. Otherwise the runnable runs
            // first, and the value is set only if it returns normally. A throw from the runnable
            // completes the future with that Throwable instead.
            if (!(result.value instanceof AbstractFuture.Cancellation)) {
              runnable.run();
              result.setValue(value);
            }
          } catch (Throwable t) {
            result.setException(t);
          }
          
          break;
            case (1):
                androidx.media3.exoplayer.l_2 timeline = (androidx.media3.exoplayer.l_2) item1;
                MediaPeriodId currentTimelineWindowUid = (MediaPeriodId) item3;
                ImmutableList.Builder timelineBuilder = (ImmutableList.Builder) item2;

          // The builder is built at run time, so entries added to it before this task runs are
          // included. The resulting list and the period id are passed to X on field c of item1.
          timeline
              .c
              .X(
                  timelineBuilder.build(),
                  currentTimelineWindowUid
              );
          
          break;
            case (2):
                androidx.media3.exoplayer.m_2.a_2 controller = (androidx.media3.exoplayer.m_2.a_2) item1;
                Pair hasNextAndHasPrevious = (Pair) item2;
                Exception parseError = (Exception) item3;
          // Unpacks the Pair: its first element is passed as an Integer and its second as a
          // MediaPeriodId, followed by the exception from item3.
          controller.this$0.h.g0(
              (Integer) hasNextAndHasPrevious.first,
              (MediaPeriodId) hasNextAndHasPrevious.second, parseError);
          
          break;
            case (4):
                ListenableFuture bitmapFuture = (ListenableFuture) item2;
                SettableFuture future = (SettableFuture) item1;
                MediaItem rootItem = (MediaItem) item3;
          Bitmap bitmap;
          try {
            // Reads the bitmap result. A cancelled or failed load is logged and replaced by null,
            // so the output future still completes with a null bitmap rather than failing.
            bitmap = (Bitmap) FutureHelper.getResult(bitmapFuture);
          } catch (CancellationException | ExecutionException e) {
            Logger.error("MLSLegacyStub", "failed to get bitmap", e);
            bitmap = null;
          }
          future.setValue(androidx.media3.session.i.a(rootItem, bitmap));
          
          break;
            case (5):
                WorkProcessor workScheduler = (WorkProcessor) item1;
                ListenableFuture resultListeners = (ListenableFuture) item2;
                WorkTask future1 = (WorkTask) item3;

          boolean needsReschedule;
          try {
            // Blocks until the work reports its outcome. Only a normal result can yield false;
            // both failure paths force a reschedule.
            needsReschedule = (boolean) resultListeners.get();
          } catch (InterruptedException e) {
            // Without a result the work is rescheduled.
            needsReschedule = true;
          } catch (ExecutionException e) {
            needsReschedule = true;
          }

          // Holding workScheduler.lock keeps the lookup, the removal and the listener calls
          // together with respect to other code that takes the same lock.
          synchronized (workScheduler.lock) {
            WorkId state = AppUtilsKt.toWorkId(future1.spec);
            String id = state.id;
            WorkTask currentFuture = workScheduler.getTask(id);
            // Identity check: the entry is removed only if the id still maps to this exact task
            // object. A different task registered under the same id is left in place.
            if (currentFuture == future1) {
              workScheduler.removeTask(id);
            }
            androidx.work.q_2.d()
                .a(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + needsReschedule);

            // Every registered listener is called while the lock is still held, each receiving the
            // work id and the reschedule flag.
            for (ExecutionListener executionListener : workScheduler.listeners) {
              executionListener.onExecuted(state, needsReschedule);
            }
          }
          
          break;
            case (6):
                // Cases 6 through 11 only cast their items and pass them to a static method of the
                // named class. Any further behaviour lives in those methods.
                com.applovin.exoplayer2.m.n_2.a_2 dispatcher = (com.applovin.exoplayer2.m.n_2.a_2) item1;
                com.applovin.exoplayer2.v_2 playerFormat = (com.applovin.exoplayer2.v_2) item2;
                com.applovin.exoplayer2.c.h_2 codecInfo = (com.applovin.exoplayer2.c.h_2) item3;
                com.applovin.exoplayer2.m.n_2.a_2.i(dispatcher, playerFormat, codecInfo);
          
          break;
            case (7):
                MaxAdViewImpl adViewImpl = (MaxAdViewImpl) item1;
                com.applovin.impl.mediation.ads.a_2.a_3 parameters =
                    (com.applovin.impl.mediation.ads.a_2.a_3) item2;
                com.applovin.impl.mediation.d_2.a_2 activity = (com.applovin.impl.mediation.d_2.a_2) item3;
                MaxAdViewImpl.k(adViewImpl, parameters, activity);
          
          break;
            case (8):
                com.applovin.impl.mediation.d.b_2 task = (com.applovin.impl.mediation.d.b_2) item1;
                com.applovin.impl.mediation.b.h_2 adapterWrapper = (com.applovin.impl.mediation.b.h_2) item2;
                com.applovin.impl.mediation.b.g_2.a_2 callback = (com.applovin.impl.mediation.b.g_2.a_2) item3;

          com.applovin.impl.mediation.d.b_2.a(task, adapterWrapper, callback);
          
          break;
            case (9):
                com.applovin.impl.sdk.a.b_2 listener = (com.applovin.impl.sdk.a.b_2) item1;
                String type = (String) item3;
                Runnable postbackRunnable = (Runnable) item2;
                // Argument order differs from slot order here: the String from item3 is passed
                // before the Runnable from item2.
                com.applovin.impl.sdk.a.b_2.a(listener, type, postbackRunnable);
          
          break;
            case (10):
                com.applovin.impl.sdk.m_2 impl = (com.applovin.impl.sdk.m_2) item1;
                AppLovinUserService.OnConsentDialogDismissListener listener1 =
                    (AppLovinUserService.OnConsentDialogDismissListener) item2;
                Activity activity1 = (Activity) item3;
                com.applovin.impl.sdk.m_2.d(impl, listener1, activity1);
          
          break;
            case (11):
                AppLovinAdViewEventListener logger = (AppLovinAdViewEventListener) item1;
                AppLovinAd implClass;
                AppLovinAdView adService = (AppLovinAdView) item3;
                implClass = (AppLovinAd) item2;

          com.applovin.impl.sdk.utils.m_2.R(logger, implClass, adService);
          
          break;
            case (12):
                // The payload is only tested for null and is never passed on. A null listener, a
                // listener that is not a CallbackListener, or a null payload makes this case do
                // nothing.
                Listener listener2 = (Listener) item1;
                Payload impressionId = (Payload) item2;
                if (listener2 != null) {
                  if (listener2 instanceof CallbackListener && impressionId != null) {
                    ((CallbackListener) listener2).invokeCallback();
                  }
                }
          
          break;
            default:
                // Reached for every runnableType without its own case. The items must then be the
                // three types this call casts them to.
                c_2$c.a((com.vungle.ads.internal.downloader.c_2) item1,
                    (com.vungle.ads.internal.load.c_2) item2,
                    (com.vungle.ads.internal.downloader.a_2.a_3) item3);
        }
    }
}
