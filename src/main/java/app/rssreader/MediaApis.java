/*
 * Static wrappers that forward to platform media, class-loading and receiver APIs, fixing only the
 * seek mode.
 */
package app.rssreader;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class MediaApis {
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void seekMediaPlayer(MediaPlayer mediaPlayer, long milliseconds) {
        // The seek mode is fixed at 1 here, while the similar wrappers in AndroidApis and
        // AdMobNotifications pass 0 and 2.
        mediaPlayer.seekTo(milliseconds, 1);
    }

    public static InMemoryDexClassLoader createDexClassLoader(ByteBuffer byteBuffer, ClassLoader classLoader) {
        // Classes in the buffer load with classLoader as their parent, so lookups go to the parent
        // first.
        return new InMemoryDexClassLoader(byteBuffer, classLoader);
    }

    public static void registerReceiver(Context context, w5.b0_2 receiver, IntentFilter intentFilter, int flags) {
        context.registerReceiver(receiver, intentFilter, flags);
    }
}
