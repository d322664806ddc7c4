/*
 * Gathers several unrelated callback interfaces into one object: media track selection, media
 * session controller and stub notifications, a cached state lookup, an RSS fetch, a drop-down
 * preference click and listener fan-out. Every instance holds a kind and two captured values; each
 * interface method casts first and second to the types it expects, and accept and invoke branch on
 * kind to pick one behaviour. Because the casts are unchecked, the creator must pair each kind and
 * captured values with the interface actually called, or a ClassCastException surfaces at callback
 * time. Nothing is mutated in this object; state changes happen only on the captured controller.
 */
package app.callbacks;

import app.callbacks.b_2;

import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.util.Pair;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.preference.Preference;

import app.ads2.VisibilityTracker;
import app.cache.strategy.FetchParameters;
import app.rssreader.RssReaderDependencies;
import app.rssreader.feed.ErrorBox;
import app.rssreader.feed.RssReaderFetchJob;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.Orientation;
import app.rssreader2.JobCancellable;
import com.applovin.exoplayer2.ak_2;
import com.vanniktech.feature.preferences.VanniktechDropDownPreference;
import com.vanniktech.ui.BottomSheetActions;
import com.vanniktech.ui.ContextUtils;
import app.coroutines.c2_2;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch3.n3_2;

import java.util.List;

public final class SessionHandler implements
        v1.o_2.a_2,
        v1.g_2,
        androidx.media3.session.p_2.c_2,
        androidx.media3.session.q_2.a_2,
        com.applovin.exoplayer2.l.p_2.a_2,
        VisibilityTracker.VisibilityListener,
        j8.b_2.a_2,
        oa.o_2.a_2,
        ka.e_2.g_2.a_2,
        Preference.d_2,
        dj.p_2 {
    /**
     * Read by every callback under a different type, so their meaning is fixed by whichever
     * interface method the instance is handed to.
     */
    public final Object first;
    public final Object second;
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;

    public SessionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds one entry per track of the group, tagging each with whether it fits a pixel cap
     * derived from the viewport limits parameters.i and parameters.j. The first pass finds that
     * cap, and the second pass compares each track against it and collects the entries through the
     * builder.
     */
    @Override
    public final ec.v0_2 a(int rendererIndex, n9.j0_2 trackGroup, int[] supports) {
        ka.e_2.c_2 parameters = (ka.e_2.c_2) this.first;
        int[] mixedSupports = (int[]) this.second;
        ec.t0_2<Integer> ordering = ka.e_2.j;
        int mixedSupport = mixedSupports[rendererIndex];
        int maxWidth = parameters.i;
        int maxHeight;
        int maxPixels;
        // Only when both limits are set is a cap searched for; a single unbounded side leaves
        // every track uncapped.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = parameters.j) != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
            for (int index = 0; index < trackGroup.a; index++) {
                m8.y_2 format = trackGroup.d[index];
                int width = format.q;
                if (width > 0) {
                    int height = format.r;
                    if (height > 0) {
                        int viewportHeight;
                        int viewportWidth;
                        // Swap the limits when the flag is set and the orientations differ
                        if (parameters.k && (width > height) != (maxWidth > maxHeight)) {
                            viewportHeight = maxWidth;
                            viewportWidth = maxHeight;
                        } else {
                            viewportWidth = maxWidth;
                            viewportHeight = maxHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division: when
                        // width*viewportHeight is at least height*viewportWidth the format is
                        // relatively wider, so its width is pinned to the viewport width. For a
                        // 1920x1080 viewport and a 1280x720 format both products are 1382400, so
                        // the first branch sets point.x to 1920.
                        int scaledWidth = width * viewportHeight;
                        int scaledHeight = height * viewportWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(viewportWidth, oa.j0_2.g(scaledHeight, width));
                        } else {
                            point = new Point(oa.j0_2.g(scaledWidth, height), viewportHeight);
                        }
                        int formatWidth = format.q;
                        int pixels = formatWidth * height;
                        // A format qualifies when both sides reach at least 98% of the fitted
                        // size, and the smallest qualifying pixel count becomes the cap. With
                        // point.x 1920 the width threshold is (int)(1920*0.98)=1881, so a
                        // 1280-wide format never qualifies while a 1920-wide one can.
                        if (formatWidth >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        } else {
            // Without both limits the cap stays at MAX_VALUE, which the second pass reads as no
            // cap at all.
            maxPixels = Integer.MAX_VALUE;
        }
        ec.z_2.b_2 sharedValue = ec.z_2.b;
        ec.z_2.a_2 builder = new ec.z_2.a_2<>();
        for (int index = 0; index < trackGroup.a; index++) {
            int pixelCount = trackGroup.d[index].b();
            // With a cap in force, a b() value of -1 never counts as within it, and neither does
            // any value above maxPixels.
            boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels);
            builder.c(new ka.e_2.h_2(rendererIndex, trackGroup, index, parameters, supports[index], mixedSupport, withinMaxPixels));
        }
        return builder.i();
    }

    @Override
    public final void accept(Object obj) {
        // Kind 4 notifies the controller before the listener, and kind 6 calls f() on the legacy
        // controller before the listener's j(); every other kind takes the session branch.
        switch (this.kind) {
            case 4:
                androidx.media3.session.p_2 controller = (androidx.media3.session.p_2) this.first;
                androidx.media3.session.n_2.b_2 listener = (androidx.media3.session.n_2.b_2) obj;
                controller.V0();
                listener.d0();
                return;
            case 6:
                MediaControllerImplLegacy mediaControllerImplLegacy = (MediaControllerImplLegacy) this.first;
                MediaControllerImplLegacy.c_2 state = (MediaControllerImplLegacy.c_2) this.second;
                androidx.media3.session.n_2.b_2 legacyListener = (androidx.media3.session.n_2.b_2) obj;
                mediaControllerImplLegacy.f();
                n3_2 stateField = state.f;
                legacyListener.j();
                return;
            default:
                androidx.media3.session.d0_2 stub = (androidx.media3.session.d0_2) this.first;
                androidx.media3.session.x_2.e_2 controllerInfo = (androidx.media3.session.x_2.e_2) this.second;
                androidx.media3.session.g0_2 callback = (androidx.media3.session.g0_2) obj;
                // The session may be absent or report m() true; in either case j is skipped and
                // nothing else happens.
                androidx.media3.session.y_2 session = stub.b.get();
                if (session != null && !session.m()) {
                    session.j(controllerInfo, false);
                }
                return;
        }
    }

    @Override
    public final void c(androidx.media3.session.g_2 binder, int sequence) throws RemoteException {
        androidx.media3.session.p_2 controller = (androidx.media3.session.p_2) this.first;
        List list = (List) this.second;
        // Dereferences controller so a null first fails here, before anything is sent through the
        // binder.
        controller.getClass();
        binder.p0(controller.c, sequence, new s1.f_2(v1.b_2.c(new s1.s_2(3), list)));
    }

    @Override
    public final void e(androidx.media3.session.p_2 controller) {
        androidx.media3.session.f0_2 newState = (androidx.media3.session.f0_2) this.first;
        androidx.media3.session.f0_2.a_2 newStateExtras = (androidx.media3.session.f0_2.a_2) this.second;
        int ignored = androidx.media3.session.q_2.b;
        // Does nothing on a disconnected controller, so a state arriving after disconnect is
        // dropped rather than queued.
        if (controller.isConnected()) {
            androidx.media3.session.f0_2 pendingState = controller.C;
            if (pendingState != null) {
                androidx.media3.session.f0_2.a_2 pendingExtras = controller.D;
                if (pendingExtras != null) {
                    // When a pending state and its extras are both present, the incoming state is
                    // merged on top of them first, so the earlier pending update is not lost.
                    Pair pair = androidx.media3.session.e0_2.e(pendingState, pendingExtras, newState, newStateExtras, controller.u);
                    newState = (androidx.media3.session.f0_2) pair.first;
                    newStateExtras = (androidx.media3.session.f0_2.a_2) pair.second;
                }
            }
            Integer noReason = null;
            // The pending slots are cleared before the branch so that a pending state is either
            // replaced by the freshly merged one or applied, never both.
            controller.C = null;
            controller.D = null;
            // While controller.k is non-empty the merged state is only parked in C and D; a later
            // call with k empty merges it in through the pending path above.
            if (!controller.k.isEmpty()) {
                controller.C = newState;
                controller.D = newStateExtras;
            } else {
                androidx.media3.session.f0_2 oldState = controller.o;
                androidx.media3.session.f0_2 mergedState = (androidx.media3.session.f0_2) androidx.media3.session.e0_2.e(oldState, androidx.media3.session.f0_2.a_2.c, newState, newStateExtras, controller.u).first;
                controller.o = mergedState;
                // Each reason is non-null only when its part of the state changed, so h1 receives
                // null for untouched parts; the fourth reason becomes the new u value when u or t
                // differ.
                Integer valueOf = (oldState.d.equals(newState.d) && oldState.e.equals(newState.e)) ? null : Integer.valueOf(mergedState.f);
                Integer valueOf2 = !v1.f0_2.a(oldState.s(), mergedState.s()) ? Integer.valueOf(mergedState.b) : null;
                Integer valueOf3 = !oldState.j.equals(mergedState.j) ? Integer.valueOf(mergedState.k) : null;
                int oldValue = oldState.u;
                int newValue = mergedState.u;
                controller.h1(oldState, mergedState, valueOf3, (oldValue != newValue || oldState.t != mergedState.t) ? Integer.valueOf(newValue) : noReason, valueOf, valueOf2);
            }
        }
    }

    @Override
    public final Object execute() {
        // Returns whatever the store's c field yields for the captured transport context.
        h8.g_2 store = (h8.g_2) this.first;
        b8.t_2 transportContext = (b8.t_2) this.second;
        return store.c.g(transportContext);
    }

    @Override
    public final void f(sj.a_2.a_3 emitter) {
        RssReaderDependencies rssReaderDependencies = (RssReaderDependencies) this.first;
        FetchParameters fetchParameters = (FetchParameters) this.second;
        Intrinsics.checkNotNullParameter(rssReaderDependencies, "$this_fetchRx");
        Intrinsics.checkNotNullParameter(fetchParameters, "$fetchParameters");
        // Errors from the fetch job reach the emitter through ErrorBox, which is combined with
        // dispatcher gl.w0_2.c as the context of the launched job.
        ErrorBox errorBox = new ErrorBox(emitter);
        gl.g1_2 scope = gl.g1_2.a;
        pl.b_2 dispatcher = gl.w0_2.c;
        dispatcher.getClass();
        c2_2 job = gl.f_2.d(scope, nk.f_2.a_2.a(dispatcher, errorBox), null, new RssReaderFetchJob(emitter, rssReaderDependencies, fetchParameters, null), 2);
        // The emitter receives a JobCancellable wrapping the launched job, tying the coroutine to
        // the emitter that started it.
        emitter.a(new JobCancellable(job, 1));
    }

    @Override
    public final boolean i(Preference preference) {
        // Opens an action sheet on the activity behind the context, titled from the preference's
        // h, listing its items with the preference itself passed as the receiver, and returns true
        // for every click.
        Context context = (Context) this.first;
        VanniktechDropDownPreference vanniktechDropDownPreference = (VanniktechDropDownPreference) this.second;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(vanniktechDropDownPreference, "this$0");
        BaseActivity activity = ContextUtils.getActivity(context);
        String title = vanniktechDropDownPreference.h.toString();
        Orientation orientation = vanniktechDropDownPreference.getOrientation();
        BottomSheetActions.showActionSheet(activity, title, vanniktechDropDownPreference.getItems(), vanniktechDropDownPreference, orientation);
        return true;
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0 through 3, 10 and 11 each have a branch; every other kind, including those used
        // by accept, falls to the default call of X.
        switch (this.kind) {
            case 0:
                ((b_2) obj).l0();
                return;
            case 1:
                ((b_2) obj).R();
                return;
            case 2:
                s1.r_2 mediaItem = (s1.r_2) this.first;
                Integer transitionReason = (Integer) this.second;
                ((s1.z_2.c_2) obj).b0(transitionReason, mediaItem);
                return;
            case 3:
                androidx.media3.session.f0_2 state = (androidx.media3.session.f0_2) this.first;
                Integer num = (Integer) this.second;
                s1.z_2.c_2 playerListener = (s1.z_2.c_2) obj;
                boolean z = state.t;
                // The listener receives the captured reason together with the state's t flag read
                // at invoke time.
                playerListener.Q(num, z);
                return;
            case 10:
                // Kinds 10 and 11 hand the event time held in first, together with second, to
                // static helpers of com.applovin.exoplayer2.a.a_2.
                com.applovin.exoplayer2.a.a_2.g0((com.applovin.exoplayer2.a.b_2.a_2) this.first, (ak_2) this.second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 11:
                com.applovin.exoplayer2.a.a_2.c((com.applovin.exoplayer2.a.b_2.a_2) this.first, (String) this.second, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            default:
                ((n8.b_2) obj).X();
                return;
        }
    }
}
