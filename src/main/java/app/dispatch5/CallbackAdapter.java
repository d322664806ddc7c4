/*
 * Adapts one stored target object to many single-method callback interfaces, so the same class can
 * stand in for a different callback wherever it is constructed. Each callback method casts
 * `target` to the one type it needs and forwards to it, so an instance works only when called
 * through the method that matches the object it was built with; a call whose cast does not fit
 * fails with ClassCastException. Only `invoke` reads `kind`, using it to choose a notification
 * branch, and both fields are final and set once in the constructor.
 */
package app.dispatch5;

import android.os.Bundle;
import android.os.RemoteException;

import com.canhub.cropper.CropImageActivity;

public final class CallbackAdapter implements v1.o_2.b_2, v1.o_2.a_2, g2.d0_2.a_2, j2.i.h_2.a_2, androidx.media3.session.y_2.f_2,
        androidx.media3.session.d0_2.e_2, com.applovin.exoplayer2.l.p_2.a_2, e.a_2, j8.b_2.a_2, oa.o_2.b_2, oa.o_2.a_2,
        m9.b_2.b_3, t0.b_2, uc.a_2 {
    /**
     * Read only by invoke: 1, 4, 5 and 8 have their own branches, and every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        // The target must be a CropImageActivity, and a null value unboxes into a
        // NullPointerException before either branch runs. True passes the activity's f to R0, and
        // false passes null.
        CropImageActivity cropImageActivity = (CropImageActivity) this.target;
        boolean booleanValue = (Boolean) value;
        int returnCode = CropImageActivity.i;
        if (booleanValue) {
            cropImageActivity.R0(cropImageActivity.f);
        } else {
            cropImageActivity.R0(null);
        }
    }

    public final void b(com.android.billingclient.api.a_2 billingResult, String token) {
        dj.n_2 emitter = (dj.n_2) this.target;
        // Only field a of the result reaches the emitter; the token string is dropped.
        emitter.onSuccess(billingResult.a);
    }

    @Override
    public final void c(Bundle bundle) {
        ((sc.a_2) this.target).a.c(bundle);
    }

    @Override
    public final ec.v0_2 d(int rendererIndex, s1.f0_2 trackGroup, int[] formatSupport) {
        j2.i.d_2 parameters = (j2.i.d_2) this.target;
        ec.t0_2<Integer> formatOrdering = j2.i.j;
        ec.z_2.b_2 emptyIterator = ec.z_2.b;
        ec.z_2.a_2 builder = new ec.z_2.a_2<>();
        // One entry is built per track, in index order. With trackGroup.a of 3, entries are built
        // for indices 0, 1 and 2, each paired with formatSupport at the same index, so the array
        // needs at least trackGroup.a elements.
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            builder.c(new j2.i.b_2(rendererIndex, trackGroup, trackIndex, parameters, formatSupport[trackIndex]));
        }
        return builder.i();
    }

    @Override
    public final Object execute() {
        h8.h_2 scheduler = (h8.h_2) this.target;
        // Every element returned by E() is handed to c.b with the fixed argument 1, and the return
        // value is always null.
        for (b8.t_2 context : scheduler.b.E()) {
            scheduler.c.b(context, 1);
        }
        return null;
    }

    @Override
    public final ic.n_2 g(androidx.media3.session.y_2 mediaSession, androidx.media3.session.x_2.e_2 controllerInfo, int sequenceNumber) {
        String mediaId = (String) this.target;
        androidx.media3.session.u_2 session = (androidx.media3.session.u_2) mediaSession;
        int stubConstant = androidx.media3.session.d0_2.h;
        androidx.media3.session.x_2.e_2 resolvedController = session.x(controllerInfo);
        ic.k_2 future = session.E.f(session.D, resolvedController, mediaId);
        // The listener is attached before the future is returned, so it fires whether the future
        // finishes before or after the caller sees it.
        future.addListener(new v1.c0_2(session, future, controllerInfo), new l2.a_2(session, 1));
        return future;
    }

    @Override
    public final void h(androidx.media3.session.x_2.d_2 controllerCallback, int sequenceNumber) throws RemoteException {
        s1.z_2.a_2 availableCommands = (s1.z_2.a_2) this.target;
        int sessionConstant = androidx.media3.session.y_2.C;
        // Forwards the stored commands unchanged, tagged with the caller's sequence number.
        controllerCallback.M(sequenceNumber, availableCommands);
    }

    @Override
    public final void invoke(Object listener) {
        int type = this.kind;
        Object value = this.target;
        switch (type) {
            case 1: {
                androidx.media3.exoplayer.f_2.b_2 componentListener = (androidx.media3.exoplayer.f_2.b_2) value;
                ((s1.z_2.c_2) listener).V(componentListener.this$0.M);
                return;
            }
            case 4: {
                s1.y_2 playbackParameters = (s1.y_2) value;
                ((s1.z_2.c_2) listener).p0(playbackParameters);
                return;
            }
            case 5: {
                androidx.media3.common.b_2 audioAttributes = (androidx.media3.common.b_2) value;
                ((s1.z_2.c_2) listener).F(audioAttributes);
                return;
            }
            case 8:
                com.applovin.exoplayer2.a.a_2.m((com.applovin.exoplayer2.a.b_2.a_2) value,
                        (com.applovin.exoplayer2.a.b_2) listener);
                return;
            default: {
                m8.o0_2 playbackInfo = (m8.o0_2) value;
                m8.q0_2.b_2 playerListener = (m8.q0_2.b_2) listener;
                int playerConstant = m8.u_2.e0;
                boolean isLoading = playbackInfo.g;
                // o() is called before D receives the loading flag g from the playback info.
                playerListener.o();
                playerListener.D(playbackInfo.g);
                return;
            }
        }
    }

    @Override
    public final void j(Object listener, s1.m_2 flags) {
        androidx.media3.exoplayer.f_2 basePlayerImpl = (androidx.media3.exoplayer.f_2) this.target;
        s1.z_2.c_2 playerListener = (s1.z_2.c_2) listener;
        // The raw flags are wrapped in a new events object before being passed alongside the
        // player's f.
        s1.z_2.b_2 events = new s1.z_2.b_2(flags);
        playerListener.P(basePlayerImpl.f, events);
    }

    @Override
    public final void k(Object listener, oa.j_2 flags) {
        m8.u_2 player = (m8.u_2) this.target;
        m8.q0_2.b_2 playerListener = (m8.q0_2.b_2) listener;
        int playerConstant = m8.u_2.e0;
        playerListener.Y();
    }
}
