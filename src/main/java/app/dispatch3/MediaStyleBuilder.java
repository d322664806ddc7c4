/*
 * Notification style that shows media transport actions. On API 21 and later, b applies a platform
 * MediaStyle linked to the session token and any compact action indices, and adds a bundle from
 * the session under the androidx.media3.session key; f and g then return null. On older versions,
 * f and g build the expanded and compact RemoteViews by hand from the builder's actions through
 * createActionButton. setShowActionsInCompactView must be called before the notification is built
 * for its indices to be used.
 */
package app.dispatch3;

import android.app.Notification;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.vanniktech.rssreader.R;

public final class MediaStyleBuilder extends g0.s_2 {

    public final androidx.media3.session.x_2 session;
    /**
     * These are indices into the builder's action list for the compact view; while this is null,
     * no compact actions are added.
     */
    public int[] compactIndices;

    public MediaStyleBuilder(androidx.media3.session.x_2 session) {
        this.session = session;
    }

    @Override
    public final void b(g0.t_2 t_) {
        if (v1.f0_2.a_5 >= 21) {
            Notification.MediaStyle style = MediaStyleHelper.createMediaStyle();
            int[] compactIndices = this.compactIndices;
            androidx.media3.session.x_2 session = this.session;
            Notification.MediaStyle style1 = MediaStyleHelper.applyMediaSession(style, compactIndices, session);

            Notification.Builder b = t_.b;
            MediaStyleHelper.setBuilderStyle(b, style1);

            Bundle bundle = new Bundle();
            bundle.putBundle("androidx.media3.session", session.a.j.b());
            b.addExtras(bundle);
        }
    }

    @Override
    public final RemoteViews f() {
        if (v1.f0_2.a_5 >= 21) {
            return null;
        }
        // At most five actions are shown. Three or fewer choose the narrow layout, so four or five
        // choose the wide one.
        int min = Math.min(a.b.size(), 5);
        RemoteViews views = this.c(min <= 3 ? R.layout.media3_notification_template_big_media_narrow : R.layout.media3_notification_template_big_media);
        views.removeAllViews(R.id.media_actions);
        if (min > 0) {
            for (int i = 0; i < min; i++) {
                views.addView(R.id.media_actions, this.createActionButton(a.b.get(i)));
            }
        }
        // 8 is View.GONE, which hides the cancel button.
        views.setViewVisibility(R.id.cancel_action, 8);
        return views;
    }

    @Override
    public final RemoteViews g() {
        if (v1.f0_2.a_5 >= 21) {
            return null;
        }
        RemoteViews views = this.c(R.layout.media3_notification_template_media);
        int size = a.b.size();
        int[] compactIndices = this.compactIndices;
        if (compactIndices != null) {
            // Only the first three indices are used. The loop throws IllegalArgumentException once
            // its position reaches the action count, for example on the third pass when just two
            // actions exist.
            int min = Math.min(compactIndices.length, 3);
            views.removeAllViews(R.id.media_actions);
            if (min > 0) {
                for (int i = 0; i < min; i++) {
                    if (i >= size) {
                        throw new IllegalArgumentException(String.format("setShowActionsInCompactView: action %d out of bounds (max %d)", i, size - 1));
                    }
                    views.addView(R.id.media_actions, this.createActionButton(a.b.get(compactIndices[i])));
                }
            }
        }
        // 0 is View.VISIBLE, so the end padder is shown while cancel stays hidden.
        views.setViewVisibility(R.id.end_padder, 0);
        views.setViewVisibility(R.id.cancel_action, 8);
        return views;
    }

    public final RemoteViews createActionButton(g0.n_2 n_) {
        // An action without a PendingIntent still gets a button, just without a click handler.
        boolean hasNoIntent = n_.j == null;
        RemoteViews views = new RemoteViews(a.a.getPackageName(), R.layout.media3_notification_media_action);
        IconCompat compat = n_.a();
        if (compat != null) {
            // The image is the resource id returned by d, and it is set only when the action has
            // an icon.
            views.setImageViewResource(R.id.action0, compat.d());
        }
        if (!hasNoIntent) {
            views.setOnClickPendingIntent(R.id.action0, n_.j);
        }
        views.setContentDescription(R.id.action0, n_.i);
        return views;
    }

    public final void setShowActionsInCompactView(int... compactIndices) {
        this.compactIndices = compactIndices;
    }

}
