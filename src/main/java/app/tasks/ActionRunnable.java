/*
 * Runs one of two deferred cleanup actions, picked by an integer kind, on two untyped operands
 * that each branch casts to the types it needs. Kind 8 detaches an audio player view from a
 * player's listeners. Kind 9 clears a handler's queue and then dismisses a snackbar. Any other
 * kind does nothing, and a caller that pairs a kind with operands of the wrong types gets a
 * ClassCastException.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;

import com.google.android.material.snackbar.Snackbar;
import androidx.media3.common.Player;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;

public final class ActionRunnable implements Runnable {
    public final int kind;
    /**
     * Untyped operands whose meaning depends on kind; each branch reads them in its own order.
     */
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 8 -> {
                Player exoPlayer1 = (Player) this.first;
                RssReaderAudioPlayerView this$01 = (RssReaderAudioPlayerView)second;
                // Casting null passes silently, so these checks are where a missing operand fails.
                Intrinsics.checkNotNullParameter(exoPlayer1, "$player");
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                exoPlayer1.removeListener(this$01);
            }
            case 9 -> {
                Handler handler = (Handler)first;
                Snackbar snackbar = (Snackbar)second;
                Intrinsics.checkNotNullParameter(handler, "$handler");
                Intrinsics.checkNotNullParameter(snackbar, "$snackbar");
                // Passing null removes every pending callback and message on this handler before
                // the snackbar is dismissed (dismiss() = dispatchDismiss(DISMISS_EVENT_MANUAL = 3)).
                handler.removeCallbacksAndMessages(null);
                // Dismissing after the queue is cleared means no queued callback can run against
                // the dismissed snackbar.
                snackbar.dismiss();
            }
        }
    }
}
