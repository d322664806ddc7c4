/*
 * Static wrappers that forward to platform APIs with some arguments fixed. They cover a receiver
 * registration guarded by a broadcast permission, a foreground-service PendingIntent with fixed
 * flags, a notification channel, a one-shot vibration, a storage constraint on a job and a
 * media-player seek.
 */
package app.rssreader;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.VibrationEffect;

public final class AndroidApis {
    public static void registerBillingReceiver(Context context, w5.b0_2 receiver, IntentFilter intentFilter, int flags) {
        // Only senders holding the named permission can deliver to this receiver, and the null
        // scheduler means callbacks run on the main thread.
        context.registerReceiver(receiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static PendingIntent foregroundPendingIntent(Service service, int requestCode, Intent intent) {
        // The caller supplies only the service, the request code and the intent, because the flags
        // are fixed.
        return PendingIntent.getForegroundService(service, requestCode, intent, 67108864);
    }

    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, 3);
    }

    public static VibrationEffect oneShotVibration(long milliseconds) {
        // The amplitude argument is fixed at -1 and only the duration varies.
        return VibrationEffect.createOneShot(milliseconds, -1);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static void seekMediaPlayer(MediaPlayer mediaPlayer, long milliseconds) {
        mediaPlayer.seekTo(milliseconds, 0);
    }
}
