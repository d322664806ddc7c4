/*
 * Runs a fixed click action chosen by kind. Kind 0 treats the target as a d_2 and acts on its
 * outer b_2. Every other kind treats the target as a Player and runs the command held in index.
 */
package app.ui.listeners;

import android.view.View;

import s1.Player;

public final class CommandClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final int kind;

    public CommandClickListener(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                final var adapter = (androidx.media3.ui.b_2.d_2) target;
                final int selectedIndex = adapter.f;
                final androidx.media3.ui.b_2 playerView = adapter.this$0;
                // A click on the row whose index already equals f skips the call to b, but k is
                // dismissed either way.
                if (index != selectedIndex) {
                    androidx.media3.ui.b_2.b(playerView, adapter.e[index]);
                }
                playerView.k.dismiss();
            }
            default -> {
                final var player = (Player) target;
                // A null player makes the click do nothing, so no command is checked.
                if (player != null) {
                    // The index holds the player command to run.
                    switch (index) {
                        case 1 -> {
                            // Command 1 is a toggle: a playing player pauses, and any other state
                            // starts playback.
                            if (player.isPlaying()) {
                                player.pause();
                            } else {
                                player.play();
                            }
                        }
                        case 7 -> player.seekToPrevious();
                        case 9 -> player.seekToNext();
                        case 11 -> player.seekBack();
                        case 12 -> player.seekForward();
                        // An index other than 1, 7, 9, 11 or 12 throws, but only when the player
                        // is non-null.
                        default -> throw new IllegalStateException("Unknown command " + index);
                    }
                }
            }
        };
    }

}
