/*
 * Static one-line wrappers around platform calls for registering a receiver, building notification
 * channels, creating a foreground-service PendingIntent, clipping a canvas and seeking a media
 * player. Each method passes its arguments straight through and sets any extra argument to a fixed
 * literal.
 */
package app.rssreader;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.MediaPlayer;

public final class AdMobNotifications {
    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // The third argument is a fixed flags value of 4, so callers cannot choose it.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static NotificationChannel createOfflineChannel() {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
    }

    public static PendingIntent foregroundPendingIntent(Context context, Intent intent, int flags) {
        // The request code is fixed at 0, so only the intent and the flags vary from call to call.
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

    public static NotificationChannel createChannel(String id, CharSequence name) {
        return new NotificationChannel(id, name, 2);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void seekMediaPlayer(MediaPlayer mediaPlayer, long milliseconds) {
        // The seek mode is fixed at 2, unlike the similar wrappers in AndroidApis and MediaApis,
        // which pass 0 and 1.
        mediaPlayer.seekTo(milliseconds, 2);
    }

    public static void noop() {
    }
}
