/*
 * Runs one of many unrelated actions on target, chosen by taskId, so one Runnable type serves
 * every one of them. Each branch casts target to the type its id expects, and a mismatched pair
 * throws ClassCastException only when run is called. Ids 0 to 28 have their own branch, and every
 * other id falls to the default. Most branches make one call or set one field. Ids 1, 2, 5, 7 and
 * 9 carry more logic, and id 9 decides the result of a constraint-tracking worker.
 */
package app.media.clip;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.webkit.WebView;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.core2.Logger;
import app.coroutines.CoroutineDispatcher;
import app.coroutines.Job;
import app.dispatch3.PlayerInfo;
import app.dispatch3.PlayerInfoChangedTask;
import app.util.futures.ListenableFuture;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.ads.controllers.a_2$f;
import com.inmobi.media.ge;
import com.inmobi.media.h2_2$b_2$a;
import com.inmobi.media.j1_2;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jobs.IndexedTask;

import video.SphericalGLSurfaceView;

public final class DispatchRunnable
  implements Runnable
{
  /**
   * Selects the branch in run; it is fixed at construction.
   */
  public final int taskId;
  /**
   * Cast in run to whatever type taskId expects, with no check beforehand.
   */
  public final Object target;

  public DispatchRunnable(Object target, int taskId)
  {
    this.taskId = taskId;
    this.target = target;
  }

  /**
   * Used by id 5. It returns without doing anything when session.x is set, checked while holding
   * the monitor of session.a; otherwise session.y() runs at the end whether or not any controllers
   * were notified.
   */
  private final void notifyControllers() {
      androidx.media3.session.y_2 session = (androidx.media3.session.y_2) target;
      synchronized (session.a) {
          if (session.x) {
              return;
          }
      }

      PlayerInfo playerInfo = session.s.T0();
      // Controllers are notified only when session.c has no message 1 pending and e0_2.a accepts
      // the new player info against session.r.c.
      if (!session.c.hasMessages(1) && androidx.media3.session.e0_2.a(playerInfo, session.r.c)) {
          androidx.media3.session.b_2<IBinder> connectedControllers = session.g.d;
          List controllers = connectedControllers.f();
          for (int i = 0; i < controllers.size(); i++) {
              androidx.media3.session.x_2.e_2 controller = (androidx.media3.session.x_2.e_2) controllers.get(i);
              // j is evaluated for 16 and for 17 per controller, and both results go into that
              // controller's PlayerInfoChangedTask.
              boolean hasCommand16 = connectedControllers.j(16, controller);
              boolean hasCommand17 = connectedControllers.j(17, controller);
              session.c(controller, new PlayerInfoChangedTask(playerInfo, hasCommand16, hasCommand17, controller));
          }
          // A RemoteException from this call is logged and does not stop session.y() below.
          try {
              session.h.i_3.H(0, playerInfo, true, true, 0);
          } catch (RemoteException e) {
              Logger.error("MediaSessionImpl", "Exception in using media1 API", e);
          }
      }
      session.y();
  }

  @Override
  public final void run() {
      switch (taskId) {
          case 0:
              ((ProgressiveMediaPeriod) this.target).pendingDeferredRetry = true;
              // Only the flag is set; nothing else is started from here.
              return;
          case 1:
              {
                  SphericalGLSurfaceView surfaceView = (SphericalGLSurfaceView) this.target;
                  Surface surface = surfaceView.surface;
                  if (surface != null) {
                      // Listeners are told of the destruction before the surface is released, and
                      // only if a surface existed.
                      for (SphericalGLSurfaceView.VideoSurfaceListener listener : surfaceView.videoSurfaceListeners) {
                          listener.onVideoSurfaceDestroyed();
                      }
                  }
                  SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                  if (surfaceTexture != null) {
                      surfaceTexture.release();
                  }
                  if (surface != null) {
                      surface.release();
                  }
                  // Nulled after release so a second run finds nothing to report or release.
                  surfaceView.surfaceTexture = null;
                  surfaceView.surface = null;
                  return;
              }
          case 2:
              {
                  androidx.media3.session.p_2 browser = (androidx.media3.session.p_2) this.target;
                  androidx.media3.session.p_2.d_2 connection = browser.m;
                  // Unbinds only while a connection is held, then drops it so a repeat run does
                  // not unbind twice; browser.c.a is cleared in either case.
                  if (connection != null) {
                      browser.d.unbindService(connection);
                      browser.m = null;
                  }
                  browser.c.a.clear();
                  return;
              }
          case 3:
              ((androidx.media3.session.n_2) this.target).release();
              return;
          case 4:
              {
                  MediaControllerImplLegacy controller = (MediaControllerImplLegacy) this.target;
                  // U0 is called only when the y() lookup returns null.
                  if (controller.g.a.e.y() == null) {
                      controller.U0();
                  }
                  return;
              }
          case 5:
              notifyControllers();
              return;
          case 6:
              ((ui.ViewUpdater) this.target).update();
              return;
          case 7:
              {
                  Context context = (Context) this.target;
                  TimeUnit unit = TimeUnit.MILLISECONDS;
                  LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                  // Core size 0 with a zero keep-alive lets the single worker thread end once it
                  // is idle after the task; the executor itself is not stored.
                  new ThreadPoolExecutor(0, 1, 0L, unit, queue).execute(new startup.ContextTask(context, 1));
                  return;
              }
          case 8:
              {
                  CoroutineWorker worker = (CoroutineWorker) this.target;
                  // worker.a is cancelled only when worker.b holds a Cancellation value.
                  if (worker.b.value instanceof futures.AbstractFuture.Cancellation) {
                      worker.a.cancel(null);
                  }
                  return;
              }
          case 9:
              {
                  ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                  // Nothing happens if worker.d already holds a Cancellation; otherwise each path
                  // below either sets a result on worker.d or starts the delegate.
                  if (!(worker.d.value instanceof futures.AbstractFuture.Cancellation)) {
                      String className = worker.getInputData()
                              .b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                      androidx.work.q_2 logger = androidx.work.q_2.d();
                      // A null or empty class name goes to the else branch, which logs and sets
                      // the a_3 result.
                      if (className != null && className.length() != 0) {
                          // The created delegate is stored in worker.e, which the startWork call
                          // below reads.
                          if ((worker.e = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.a)) == null) {
                              logger.a(workers.WorkerTags.TAG, "No worker to delegate to.");
                              futures.SettableFuture<androidx.work.p_2.a_2> future = worker.d;
                              future.set(new androidx.work.p_2.a_2.a_3());
                          } else {
                              workmanager.WorkManagerImpl workManagerImpl = workmanager.WorkManagerImpl.getInstance(worker.getApplicationContext());
                              model.WorkSpecDao workSpecDao = workManagerImpl.workDatabase.workSpecDao();
                              String workId = worker.getId().toString();
                              model.WorkSpec workSpec = workSpecDao.getWorkSpec(workId);
                              // With no stored work spec for this worker's id, the a_3 result is
                              // set without any constraint check.
                              if (workSpec == null) {
                                  futures.SettableFuture<androidx.work.p_2.a_2> future = worker.d;
                                  String tag = workers.WorkerTags.TAG;
                                  future.set(new androidx.work.p_2.a_2.a_3());
                              } else {
                                  tracking.Trackers trackers = workManagerImpl.trackers;
                                  constraints.WorkConstraintsTracker constraintsTracker = new constraints.WorkConstraintsTracker(trackers);
                                  CoroutineDispatcher dispatcher = workManagerImpl.taskExecutor.getTaskCoroutineDispatcher();
                                  // The listening job is wrapped in IndexedTask and attached as a
                                  // listener on worker.d, run through a SynchronousExecutor.
                                  Job job = constraints.ConstraintListeners.listen(constraintsTracker, workSpec, dispatcher, worker);
                                  worker.d.addListener(new IndexedTask(job, 6), new executors.SynchronousExecutor());
                                  // Constraints are checked once here; if they are unmet, the b_2
                                  // result is set at once.
                                  if (constraintsTracker.areAllConstraintsMet(workSpec)) {
                                      logger.a(workers.WorkerTags.TAG, "Constraints met for delegate ".concat(className));
                                      try {
                                          androidx.work.p_2 delegate = worker.e;
                                          ListenableFuture<androidx.work.p_2.a_2> innerFuture = delegate.startWork();
                                          // PairedTask follows the delegate's future on the
                                          // background executor; worker.d is not set on this path.
                                          innerFuture.addListener(new runnables.PairedTask(10, worker, innerFuture), worker.getBackgroundExecutor());
                                      } catch (Throwable e) {
                                          String tag = workers.WorkerTags.TAG;
                                          String message = text.Strings.concat("Delegated worker ", className,
                                                  " threw exception in startWork.");
                                          // The stack trace goes to Log.d only when the logger's
                                          // level c is 3 or less.
                                          if (((androidx.work.q_2.a_2) logger).c <= 3) {
                                              Log.d(tag, message, e);
                                          }
                                          // Under the monitor of worker.b, worker.c picks the
                                          // result: b_2 when it is true, a_3 when it is false.
                                          synchronized (worker.b) {
                                              if (worker.c) {
                                                  logger.a(tag, "Constraints were unmet, Retrying.");
                                                  futures.SettableFuture<androidx.work.p_2.a_2> future = worker.d;
                                                  future.set(new androidx.work.p_2.a_2.b_2());
                                              } else {
                                                  futures.SettableFuture<androidx.work.p_2.a_2> future = worker.d;
                                                  future.set(new androidx.work.p_2.a_2.a_3());
                                              }
                                          }
                                      }
                                  } else {
                                      logger.a(workers.WorkerTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                      futures.SettableFuture<androidx.work.p_2.a_2> future = worker.d;
                                      future.set(new androidx.work.p_2.a_2.b_2());
                                  }
                              }
                          }
                      } else {
                          logger.b(workers.WorkerTags.TAG, "No worker to delegate to.");
                          futures.SettableFuture<androidx.work.p_2.a_2> future = worker.d;
                          future.set(new androidx.work.p_2.a_2.a_3());
                      }
                  }
                  return;
              }
          // Ids 10 to 19 and 24 to 28 each pass target to a single call.
          case 10:
              ((com.applovin.impl.a.a.b.a.b_2) this.target).notifyDataSetChanged();
              return;
          case 11:
              com.applovin.impl.adview.activity.b.a_2.j((com.applovin.impl.adview.activity.b.a_2) this.target);
              return;
          case 12:
              com.applovin.impl.adview.activity.b.b_2.k((com.applovin.impl.adview.activity.b.b_2) this.target);
              return;
          case 13:
              com.applovin.impl.adview.activity.b.e_2.n((com.applovin.impl.adview.activity.b.e_2) this.target);
              return;
          case 14:
              com.applovin.impl.adview.activity.b.f_2.o((com.applovin.impl.adview.activity.b.f_2) this.target);
              return;
          case 15:
              ((com.applovin.impl.adview.a_2) this.target).qO();
              return;
          case 16:
              ((com.applovin.impl.mediation.debugger.ui.b.b_2) this.target).notifyDataSetChanged();
              return;
          case 17:
              com.applovin.impl.sdk.e.f_2.a((com.applovin.impl.sdk.e.f_2) this.target);
              return;
          case 18:
              com.applovin.impl.sdk.utils.u_2.e((com.applovin.impl.sdk.utils.u_2.a_2) this.target);
              return;
          case 19:
              MaxNativeAdView.c((MaxNativeAdView) this.target);
              return;
          case 20:
              {
                  analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) this.target;
                  analytics.AnalyticsListener.EventTime eventTime = collector.generateCurrentPlayerMediaPeriodEventTime();
                  // The event is sent before the listeners are released, so they still receive it.
                  collector.sendEvent(eventTime, 1028, new analytics.EventTimeTask(eventTime, 0));
                  collector.listeners.release();
                  return;
              }
          case 21:
              {
                  batching.BatchController controller = ((batching.BatchController.FlushTask) this.target).this$0;
                  // Flushes only when something is pending.
                  if (controller.pending != null) {
                      controller.flush();
                  }
                  return;
              }
          case 22:
              {
                  legacy.LegacyMediaPeriod period = (legacy.LegacyMediaPeriod) this.target;
                  // A released period no longer reports; an unreleased one with a null callback
                  // throws NullPointerException.
                  if (!period.released) {
                      legacy.LegacyPeriod.Callback callback = period.callback;
                      callback.getClass();
                      callback.onContinueLoadingRequested(period);
                  }
                  return;
              }
          case 23:
              {
                  display.DisplayUpdater updater = (display.DisplayUpdater) this.target;
                  updater.updatePending = true;
                  updater.scheduleUpdate();
                  return;
              }
          case 24:
              a_2$f.b((com.inmobi.ads.controllers.a_2) this.target);
              return;
          case 25:
              com.inmobi.ads.controllers.d_2.C((com.inmobi.ads.controllers.d_2) this.target);
              return;
          case 26:
              com.inmobi.media.c0_2.c((functions.Function0) this.target);
              return;
          case 27:
              ge.a((ge) this.target);
              return;
          case 28:
              h2_2$b_2$a.a((WebView) this.target);
              return;
          // Any id outside 0 to 28, negative ones included, lands here and must come with a j1_2
          // target.
          default:
              j1_2.a((j1_2) this.target);
              return;
      }
  }
}
