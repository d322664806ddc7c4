/*
 * Runs one task picked by taskType, casting target and argument to whatever that branch expects,
 * so a wrong pair fails with ClassCastException when run. Branches forward audio and video events
 * to a dispatcher's listener, complete or cancel futures, release an AudioTrack, post event data
 * over HTTPS, pass ad load failures to callbacks and update a progressive media period once its
 * seek map is known. Several branches only hand target and argument to a static helper. taskType 2
 * and any value above 28 reach the default branch.
 */
package app.dispatch;

import app.callbacks.SwitchingHandler;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.util.futures.AbstractFuture;
import app.util.futures.ListenableFuture;
import app.util.futures.SettableFuture;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Future;

import javax.net.ssl.HttpsURLConnection;

import s1.VideoSize;
import wk.Intrinsics;

/** Runs one of several small tasks, chosen by {@code taskType}, on a target with an argument. */
public final class DispatchRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    private final void completeFuture() {
        // Used by taskType 10; target must be the worker and argument the future it should follow.
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        ListenableFuture innerFuture = (ListenableFuture) argument;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
        // Holding worker.b makes the check of worker.c and the completion of worker.d one step for
        // any other code that synchronizes on the same object.
        synchronized (worker.b) {
            // When the flag is set, worker.d gets a fresh b_2 result at once and innerFuture is
            // ignored.
            if (worker.c) {
                app.util.futures.SettableFuture<androidx.work.p_2.a_2> future = worker.d;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                String tag = k5.Logging.TAG;
                future.set(new androidx.work.p_2.a_2.b_2());
            } else {
                // Otherwise worker.d is chained to innerFuture and completes with its outcome.
                worker.d.setFuture(innerFuture);
            }
            jk.Unit unit = jk.Unit.INSTANCE;
        }
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0 -> {
                AudioEventListener.EventDispatcher dispatcher = (AudioEventListener.EventDispatcher) target;
                AudioSink.TrackConfig config = (AudioSink.TrackConfig) argument;
                dispatcher.getClass();
                int value = app.core2.Util.SDK_INT;
                // The listener is called directly on the thread that runs this Runnable, which is
                // the handler's thread when the task was posted there.
                dispatcher.listener.onAudioTrackInitialized(config);
            }
            case 1 -> {
                AudioSink.Listener wrapper = (AudioSink.Listener) target;
                AudioSink.TrackConfig config = (AudioSink.TrackConfig) argument;
                Object value = DefaultAudioSink.releaseExecutorLock;
                // The dispatcher comes from the renderer that owns this sink listener, not from
                // the target itself.
                AudioEventListener.EventDispatcher dispatcher = ((AudioRenderer.SinkListener) wrapper).outer.eventDispatcher;
                Handler handler = dispatcher.handler;
                if(handler != null) {
                    // The event is posted again as TaskRunnable kind 2 on the dispatcher's
                    // handler, and it is dropped if that handler is null.
                    handler.post(new app.dispatch5.TaskRunnable(2, dispatcher, config));
                }
            }
            case 3 -> {
                l2.VideoEventListener.EventDispatcher holder = (l2.VideoEventListener.EventDispatcher) target;
                VideoSize result = (VideoSize) argument;
                holder.getClass();
                int value = app.core2.Util.SDK_INT;
                holder.listener.onVideoSizeChanged(result);
            }
            case 4 -> {
                androidx.media3.session.o_2 controller = (androidx.media3.session.o_2) target;
                androidx.media3.session.k_2 result = (androidx.media3.session.k_2) argument;
                // The result is stored even when null, and it is only passed to m when it is
                // non-null and flag j is set.
                controller.i = result;
                if (result != null && controller.j) {
                    controller.m(result);
                }
                // Registers taskType 5 on the controller future, so the same result is checked
                // again once the controller completes.
                controller.addListener(new DispatchRunnable(5, controller, result), new app.dispatch3.ListenerExecutor(controller, 0));
            }
            case 5 -> {
                AbstractFuture controller = (androidx.media3.session.o_2) target;
                androidx.media3.session.n_2 callback = (androidx.media3.session.n_2) argument;
                int value = androidx.media3.session.o_2.k;
                // The callback is released only when the controller future ended by cancellation,
                // and not on success or failure.
                if (controller.value instanceof AbstractFuture.Cancellation) {
                    callback.release();
                }
            }
            case 6 -> {
                AbstractFuture future = (SettableFuture) target;
                Future connectFuture = (ListenableFuture) argument;
                int value = androidx.media3.session.s_2.o;
                if (future.value instanceof AbstractFuture.Cancellation) {
                    // Passing false cancels the connect future without interrupting a thread that
                    // may be running it.
                    connectFuture.cancel(false);
                }
            }
            case 7 -> {
                androidx.media3.session.y_2 root = (androidx.media3.session.y_2) target;
                androidx.media3.session.x_2.e_2 callback = (androidx.media3.session.x_2.e_2) argument;
                androidx.media3.session.d0_2 holder = root.g;
                holder.getClass();
                // Integer.MIN_VALUE and 7 are passed through unchanged, together with a value
                // built from a SwitchingHandler of kind 9.
                holder.E1(callback, Integer.MIN_VALUE, 7, androidx.media3.session.d0_2.H1(new SwitchingHandler(9)));
            }
            case 8 -> {
                Runnable command = (Runnable) target;
                androidx.activity.k_2.h(argument);
                Intrinsics.checkNotNullParameter(command, "$command");
                Intrinsics.checkNotNullParameter(null, "this$0");
                try {
                    command.run();
                } catch (Throwable e) {
                    throw null;
                }
                throw null;
            }
            case 9 -> {
                h5.WorkForegroundRunnable task = (h5.WorkForegroundRunnable) target;
                app.util.futures.SettableFuture future = (app.util.futures.SettableFuture) argument;
                // If the task's own future is still live, the output future follows the worker's
                // foreground-info future.
                if (!(task.future.value instanceof app.util.futures.AbstractFuture.Cancellation)) {
                    future.setFuture(task.worker.getForegroundInfoAsync());
                } else {
                    // Otherwise the output future is cancelled with interruption allowed, so the
                    // cancellation carries over from the task.
                    future.cancel(true);
                }
            }
            case 10 -> {
                completeFuture();
            }
            case 11 -> {
                // Posts the event data and logs the response.
                v5.EventSender sender = (v5.EventSender) target;
                u5.EventData eventData = (u5.EventData) argument;
                sender.getClass();
                HttpsURLConnection connection = null;
                BufferedOutputStream outputStream = null;
                BufferedInputStream inputStream = null;
                try {
                    // The endpoint comes from a shared constant, and the cast assumes it is an
                    // https URL.
                    URL url = new URL(app.util2.Endpoints.eventUrl);
                    connection = (HttpsURLConnection) url.openConnection();
                    // Nothing is written when prepareConnection returns false; the finally block
                    // still closes the connection.
                    if (v5.EventSender.prepareConnection(connection)) {
                        outputStream = new BufferedOutputStream(connection.getOutputStream());
                        String data = eventData.serialize();
                        // getBytes() with no argument encodes with the platform's default charset.
                        outputStream.write(data.getBytes());
                        outputStream.flush();
                        Log.d("a", "Sending the event data: " + data);
                        int responseCode = connection.getResponseCode();
                        Log.d("a", "Response code received : " + responseCode);
                        // The body is read only for status 200, and other codes are just logged.
                        if (responseCode == 200) {
                            byte[] buffer = new byte[1024];
                            inputStream = new BufferedInputStream(connection.getInputStream());
                            // A single read into a 1024-byte buffer, so a longer body is logged
                            // only in part.
                            inputStream.read(buffer);
                            Log.d("a", "Response received: " + new String(buffer));
                        }
                    }
                } catch (RuntimeException | IOException e) {
                    Log.e("a", "Error in sendData: ", e);
                } finally {
                    // Closes whatever was opened, and any of the three may still be null if an
                    // earlier step failed.
                    v5.EventSender.closeAll(inputStream, outputStream, connection);
                }
            }
            case 12 -> {
                // Branches 12 to 20 and 28 each pass target and argument unchanged to one static
                // helper.
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) target, (String) argument);
            }
            case 13 -> {
                com.applovin.impl.adview.activity.b.a_2.e((com.applovin.impl.adview.activity.b.a_2) target, (String) argument);
            }
            case 14 -> {
                com.applovin.impl.adview.b_2.o((com.applovin.impl.adview.b_2) target, (AppLovinAd) argument);
            }
            case 15 -> {
                com.applovin.impl.adview.b_2.m((com.applovin.impl.adview.b_2) target, (MotionEvent) argument);
            }
            case 16 -> {
                com.applovin.impl.mediation.d.a_2.a((com.applovin.impl.mediation.d.a_2) target, (com.applovin.impl.mediation.b.f_2) argument);
            }
            case 17 -> {
                com.applovin.impl.sdk.m_2.b((com.applovin.impl.sdk.m_2) target, (Activity) argument);
            }
            case 18 -> {
                com.applovin.impl.sdk.n_2.f((com.applovin.impl.sdk.n_2) target, (AppLovinSdk.SdkInitializationListener) argument);
            }
            case 19 -> {
                com.applovin.impl.sdk.utils.l_2.b((ImageView) target, (Bitmap) argument);
            }
            case 20 -> {
                com.applovin.impl.sdk.utils.m_2.Q((AppLovinNativeAdLoadListener) target, (AppLovinError) argument);
            }
            case 21 -> {
                g6.InterstitialCallback callback = (g6.InterstitialCallback) target;
                f6.Interstitial ad = (f6.Interstitial) argument;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(ad, "$ad");
                // Branches 21 to 23 report a failed load to the callback, with an event holding
                // only the ad and an AdError of kind 5, or kind 8 for banners.
                w3.AdEvent event = new w3.AdEvent(null, ad);
                h6.AdError error = new h6.AdError(5);
                ((com.google.ads.mediation.chartboost.f_2) callback).a(event, error);
            }
            case 22 -> {
                g6.AdCallback callback = (g6.RewardedCallback) target;
                f6.Rewarded ad = (f6.Rewarded) argument;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(ad, "$ad");
                w3.AdEvent event = new w3.AdEvent(null, ad);
                h6.AdError error = new h6.AdError(5);
                callback.a(event, error);
            }
            case 23 -> {
                g6.BannerCallback callback = (g6.BannerCallback) target;
                f6.Banner ad = (f6.Banner) argument;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(ad, "$ad");
                w3.AdEvent event = new w3.AdEvent(null, ad);
                h6.AdError error = new h6.AdError(8);
                ((com.google.ads.mediation.chartboost.c_2) callback).a(event, error);
            }
            case 24 -> {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                int value = JobInfoSchedulerService.a;
                // Passing false tells JobScheduler the job is done and should not be rescheduled.
                service.jobFinished(params, false);
            }
            case 25 -> {
                o8.AudioRendererEventListener.EventDispatcher audioListener = (o8.AudioRendererEventListener.EventDispatcher) target;
                q8.DecoderCounters counters = (q8.DecoderCounters) argument;
                audioListener.getClass();
                int value = app.core2.Util.SDK_INT;
                // Same pattern as branch 0, for the enable event carrying the decoder counters.
                audioListener.listener.onAudioEnabled(counters);
            }
            case 26 -> {
                AudioTrack audioTrack = (AudioTrack) target;
                oa.ConditionVariable releaseConditionVariable = (oa.ConditionVariable) argument;
                Object value = o8.DefaultAudioSink.releaseExecutorLock;
                try {
                    // flush runs before release, and both run on the thread that executes this
                    // task.
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Opened in finally, so a thread waiting on the condition wakes even if flush
                    // or release throws.
                    releaseConditionVariable.open();
                    synchronized(o8.DefaultAudioSink.releaseExecutorLock) {
                        // The count of pending releases is shared. With two pending, the first
                        // task leaves 1 and the second reaches 0, so the executor is shut down and
                        // its shared reference cleared only after the last release.
                        if(--o8.DefaultAudioSink.pendingReleaseCount == 0) {
                            o8.DefaultAudioSink.releaseExecutor.shutdown();
                            o8.DefaultAudioSink.releaseExecutor = null;
                        }
                    }
                }
            }
            case 27 -> {
                n9.ProgressiveMediaPeriod player = (n9.ProgressiveMediaPeriod) target;
                s8.SeekMap timeline = (s8.SeekMap) argument;
                // With ICY headers present, the period gets an unseekable map whose duration is
                // the same sentinel value used in the check below, and the seek map it was given
                // is not used.
                player.seekMap = player.icyHeaders == null ? timeline : new s8.SeekMap.Unseekable(-9223372036854775807L);
                // The duration always comes from the given seek map, even when that map was
                // replaced above.
                player.durationUs = timeline.getDurationUs();
                // Live only when the stream length is unknown and the duration is that sentinel.
                // For example, an unknown length with a duration of 5000000 gives isLive false and
                // dataType 1, while the sentinel duration gives true and 7.
                boolean dynamicTimeline = !player.isLengthKnown && timeline.getDurationUs() == -9223372036854775807L;
                player.isLive = dynamicTimeline;
                player.dataType = !dynamicTimeline ? 1 : 7;
                boolean isSeekable = timeline.isSeekable();
                boolean isDynamic = player.isLive;
                ((n9.ProgressiveMediaSource) player.listener).onSourceInfoRefreshed(player.durationUs, isSeekable, isDynamic);
                if (!player.prepared) {
                    // maybeFinishPrepare is called only while the period is still unprepared, so a
                    // later seek map only refreshes the source info.
                    player.maybeFinishPrepare();
                }
            }
            case 28 -> {
                com.google.android.exoplayer2.source.rtsp.d_2.b_2.a((com.google.android.exoplayer2.source.rtsp.d_2.b_2) target, (List) argument);
            }
            default -> {
                pa.VideoRendererEventListener.EventDispatcher releaser = (pa.VideoRendererEventListener.EventDispatcher) target;
                q8.DecoderCounters counters = (q8.DecoderCounters) argument;
                releaser.getClass();
                int value = app.core2.Util.SDK_INT;
                // Like branch 25, but for video: the listener's onVideoEnabled gets the counters
                // directly.
                releaser.listener.onVideoEnabled(counters);
            }
        }
    }

}
