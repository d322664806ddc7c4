/*
 * Static wrappers over the platform Notification.MediaStyle used by MediaStyleBuilder. They create
 * a style, attach compact action indices and the session token, and set the style on a
 * Notification.Builder.
 */
package app.dispatch3;

import android.app.Notification;
import android.media.session.MediaSession;

public final class MediaStyleHelper {

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle applyMediaSession(Notification.MediaStyle style, int[] compactIndices, androidx.media3.session.x_2 session) {
        // The getClass calls make a null style or session fail at once with NullPointerException.
        style.getClass();
        session.getClass();

        if (compactIndices != null) {
            MediaStyleHelper.setCompactActions(style, compactIndices);
        }

        // The token is read through a chain of session fields and cast to the platform
        // MediaSession.Token.
        style.setMediaSession((MediaSession.Token) session.a.h.k.a.c.b);
        return style;
    }

    public static void setBuilderStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    public static void setCompactActions(Notification.MediaStyle style, int... compactIndices) {
        style.setShowActionsInCompactView(compactIndices);
    }
}
