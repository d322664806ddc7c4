/*
 * Holds the state for checking whether an ad view is visible: the ad and anchor views, target
 * width and height, a duration, and a threshold percent. It also keeps a Rect and an
 * ObserverListener tied to this tracker. The constructor only stores values and sets up
 * references, and no check runs in it.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import app.coroutines.c2_2;
import java.lang.ref.WeakReference;
import wk.Intrinsics;

public final class VisibilityTracker {
    public final WeakReference<Activity> activity;
    public final View ad;
    public final View anchorView;
    public final long durationMs;
    public final int height;
    public Long lastCheckTime;
    public VisibilityListener listener;
    public final ObserverListener observerListener;
    public WeakReference<ViewTreeObserver> observerRef;
    public c2_2 renderJob;
    public final int thresholdPercent;
    public final Rect visibleRect;
    public boolean wasVisible;
    public final int width;

    public VisibilityTracker(Context context, AdView adView, View view, int width, int height, long durationMs, int thresholdPercent) {
        Activity activity;
        Intrinsics.e(context, "context");
        this.ad = adView;
        this.anchorView = view;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
        this.thresholdPercent = thresholdPercent;
        // Only an Activity context is kept. Any other Context becomes a null referent, so
        // activity.get() can return null in either case.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        this.activity = new WeakReference<>(activity);
        // observerRef starts with no referent, since no ViewTreeObserver is attached at
        // construction.
        this.observerRef = new WeakReference<>(null);
        // The listener receives this tracker while its remaining fields are still unassigned.
        this.observerListener = new ObserverListener(this);
        // One Rect is allocated per tracker at construction.
        this.visibleRect = new Rect();
    }

    public interface VisibilityListener {
    }
}
