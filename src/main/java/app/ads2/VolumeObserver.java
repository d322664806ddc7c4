/*
 * Watches system setting changes and turns them into volume updates for open sessions. Each change
 * recomputes the music stream volume as a fraction of its maximum, and only a changed value is
 * stored and pushed. A push writes the value into the TimerController and calls setDeviceVolume
 * through JsBridge for each pending session in its holder. The holder is taken from
 * OmSessionRegistry when none is set.
 */
package app.ads2;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.config.VolumeConfig;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {

    /**
     * Last fraction pushed, starting at 0; onChange compares against it to skip repeats.
     */
    public float lastVolume;

    public final Context context;

    public final AudioManager audioManager;

    public final VolumeConfig volumeSource;

    public final VolumeHolder volumeHolder;

    public final float getVolumeFraction() {
        final AudioManager manager = this.audioManager;
        // Stream 3 is AudioManager.STREAM_MUSIC, read both for its current and its maximum level.
        final int streamVolume = manager.getStreamVolume(3);
        final int maxVolume = manager.getStreamMaxVolume(3);

        final float fraction;
        this.volumeSource.getClass();

        // A zero or negative reading gives 0, and otherwise the ratio is capped at 1; for example,
        // volume 7 of 15 gives about 0.467.
        if (maxVolume > 0 && streamVolume > 0) {
            fraction = (float) streamVolume / (float) maxVolume;
            if (fraction > 1.0F) {
                return 1.0F;
            }
        } else {
            fraction = 0.0F;
        }

        return fraction;
    }

    public final void propagateVolume() {
        float audioVolume = this.lastVolume;
        // The holder is cast to TimerController, which holds because the constructor only accepts
        // that type.
        TimerController timerController = (TimerController) this.volumeHolder;
        timerController.alpha = audioVolume;

        // Falls back to the shared registry when no holder has been set yet.
        if(timerController.adUnitHolder == null) {
            timerController.adUnitHolder = OmSessionRegistry.INSTANCE;
        }

        // Iterates a read-only view of pendingSessions, so the loop cannot change it.
        Iterator iterator = Collections.unmodifiableCollection(timerController.adUnitHolder.pendingSessions).iterator();
        while (iterator.hasNext()) {
            SessionEntry entry = (SessionEntry) iterator.next();
            NamedEntity session = entry.session;

            JsBridge.INSTANCE.call(session.getName(),
                    "setDeviceVolume", audioVolume, session.id);
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = this.getVolumeFraction();
        // Exact float comparison, so any difference, however small, triggers a push.
        if(volume != this.lastVolume) {
            this.lastVolume = volume;
            this.propagateVolume();
        }
    }

    public VolumeObserver(
            Handler handler,
            Context context,
            VolumeConfig volumeSource,
            TimerController volumeHolder) {
        super(handler);
        this.context = context;
        // The AudioManager is fetched once here and reused on every change.
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.volumeSource = volumeSource;
        this.volumeHolder = volumeHolder;
    }
}
