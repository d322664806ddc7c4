/*
 * Keeps a weak-keyed, synchronized map from VelocityTracker to VelocityHolder, plus static
 * pass-throughs to per-axis VelocityTracker methods.
 */
package app.media.support;

import android.view.VelocityTracker;

import j$.util.DesugarCollections;

import java.util.Map;
import java.util.WeakHashMap;

public final class VelocityTrackerCompat {

  /**
   * Weak keys let a tracker be collected once nothing else refers to it, and the synchronized
   * wrapper serializes each single map call.
   */
  public static final Map<VelocityTracker, VelocityHolder> velocityTrackers = DesugarCollections.synchronizedMap(new WeakHashMap<>());

  public static final class VelocityTrackerApi {
    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
      return tracker.getAxisVelocity(axis);
    }

    public static float getAxisVelocity(VelocityTracker tracker, int axis, int pointerIndex) {
      return tracker.getAxisVelocity(axis, pointerIndex);
    }

    public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
      return tracker.isAxisSupported(axis);
    }
  }
}
