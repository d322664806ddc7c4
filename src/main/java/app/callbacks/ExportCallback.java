/*
 * Serves as a listener event and as a controller callback, and reads owner, payload and index
 * differently on each path. invoke either notifies an ActionTarget or forwards the fields to e0. c
 * bundles a media item and sends it to the remote controller in one or two calls, chosen by the
 * owner's reported version.
 */
package app.callbacks;

import android.os.RemoteException;

import com.applovin.exoplayer2.ab_2;

import app.core2.ListenerSet;

import media.common.MediaItem;

public final class ExportCallback implements ListenerSet.Event, androidx.media3.session.p_2.c_2, com.applovin.exoplayer2.l.p_2.a_2 {
    /**
     * Fixes kind to 1 and takes the owner as a session controller and the payload as a MediaItem,
     * which is the shape c casts to.
     */
    public ExportCallback(androidx.media3.session.p_2 owner, int index, MediaItem payload) {
        this.kind = 1;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Takes its arguments in a different order from the other constructor: payload comes before
     * index.
     */
    public ExportCallback(Object owner, Object payload, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void invoke(Object param) {
        switch(kind) {
            case 0:
                ((ActionTarget) param).onExport();
                return;
            default:
                com.applovin.exoplayer2.a.a_2.e0((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (ab_2) this.payload,
                        this.index, (com.applovin.exoplayer2.a.b_2) param);
        }
    }

    @Override
    public final void c(androidx.media3.session.g_2 iMediaController, int identifier) throws RemoteException {
        androidx.media3.session.p_2 baseMediaController = (androidx.media3.session.p_2) this.owner;
        MediaItem metadataItem = (MediaItem) this.payload;
        // Version 2 or higher gets one m0 call at the index. Older versions get r0 at index + 1
        // followed by e0 at index, so for index 3 the calls use 4 and then 3.
        boolean useMediaItemChanged = baseMediaController.l.info.getVersion() >= 2;
        int i = this.index;
        androidx.media3.session.q_2 controllerVersion = baseMediaController.c;

        if (useMediaItemChanged) {
            iMediaController.m0(controllerVersion, identifier, i, metadataItem.toBundle(true));
        } else {
            iMediaController.r0(controllerVersion, identifier, i + 1, metadataItem.toBundle(true));
            iMediaController.e0(controllerVersion, identifier, i);
        }
    }

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int index;
}
