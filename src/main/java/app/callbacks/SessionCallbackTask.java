package app.callbacks;

import android.os.RemoteException;

import player.Player;
import util.ListenerSet;

/**
 * The two constructors fill the shared Object fields with different types. h only works on an
 * instance from the second constructor, and invoke only on one from the first.
 */
public final class SessionCallbackTask implements ListenerSet.Event, androidx.media3.session.y_2.f_2 {

    public final int resultCode;
    public final Object controller; // androidx.media3.session.u_2 or ActionTarget.ControllerCallbackFactory
    public final Object mediaId; // String or Player.PositionInfo
    public final Object params; // androidx.media3.session.r_2.a_2 or Player.PositionInfo

    public SessionCallbackTask(int resultCode, Player.PositionInfo mediaId, Player.PositionInfo params,
            ActionTarget.ControllerCallbackFactory controller) {
        this.controller = controller;
        this.resultCode = resultCode;
        this.mediaId = mediaId;
        this.params = params;
    }

    @Override
    public final void h(androidx.media3.session.x_2.d_2 receiver, int seq)
    throws RemoteException {
        androidx.media3.session.u_2 t = (androidx.media3.session.u_2) this.controller;
        String mediaId = (String) this.mediaId;
        androidx.media3.session.r_2.a_2 libraryParams = (androidx.media3.session.r_2.a_2) this.params;
        // Nothing is sent to the receiver unless the check on the controller accepts this media
        // id.
        if (t.G.a(receiver, mediaId)) receiver.I(seq, this.resultCode, libraryParams, mediaId);
    }

    @Override
    public final void invoke(Object controllerCallback) {
        ActionTarget target = (ActionTarget) controllerCallback;
        target.onPositionDiscontinuity((Player.PositionInfo) this.mediaId, (Player.PositionInfo) this.params, this.resultCode);
        target.onPositionDiscontinuity(this.resultCode);
    }

    public SessionCallbackTask(androidx.media3.session.u_2 controller, String mediaId,
            androidx.media3.session.r_2.a_2 libraryParams) {
        this.controller = controller;
        this.mediaId = mediaId;
        // Set to Integer.MAX_VALUE and passed unchanged to the receiver as its result code.
        this.resultCode = 2147483647;
        this.params = libraryParams;
    }
}
