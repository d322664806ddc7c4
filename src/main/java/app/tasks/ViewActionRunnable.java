/*
 * Runs one of two deferred actions on an audio player's state, chosen by an integer kind, with two
 * untyped operands. Kind 4 refreshes every part of an audio player view from a player. Kind 5
 * removes a download activity from a player's listeners. Any other kind does nothing.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.media3.common.Player;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;

import com.vanniktech.feature.rssreader.itemdownload.OutlinesKt;
import app.rssreader.ui.BaseActivity;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4 -> {
                // Kind 4 takes the view first and the player second, while kind 5 takes the player
                // first, so operand order depends on the kind.
                RssReaderAudioPlayerView this$01 = (RssReaderAudioPlayerView)first;
                Player player = (Player) second;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                Intrinsics.checkNotNullParameter(player, "$player");
                this$01.updateArtwork(player);
                // Extracting the outlines needs the view's context, so the actions are rebuilt
                // from both the context and the player.
                Context context = this$01.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                this$01.setActions(OutlinesKt.extractOutlines(context, player));
                // Each update reads the current player state, so this single pass brings the whole
                // view in line with one snapshot.
                this$01.updatePlayPauseButton(player);
                this$01.updateTimeline(player);
                this$01.updatePlaybackSpeed(player);
            }
            case 5 -> {
                // Kind 5 runs no null check on the player, so a null first operand fails at
                // removeListener.
                Player exoPlayer1 = (Player) first;
                RssReaderItemDownloadActivity this$02 = (RssReaderItemDownloadActivity)second;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                exoPlayer1.removeListener(this$02);
            }
            // The default kind (notification-permission request; nothing created it) was cut.
        }
    }
}
