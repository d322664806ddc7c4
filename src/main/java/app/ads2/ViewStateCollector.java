/*
 * Builds view-state JSON and picks the window roots for a tree walk. getState reports only an
 * output-device flag. iterateChildren collects the roots of visible tracked ad views, sorted by
 * elevation, and passes each root to the visitor with the wrapped processor.
 */
package app.ads2;

import android.app.UiModeManager;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AnalyticsUtils;
import app.packet.CloseableUtils;

public final class ViewStateCollector implements ViewProcessor {
   public final ViewProcessor delegate;

   public ViewStateCollector(DefaultViewProcessor delegate) {
      this.delegate = delegate;
   }

   @Override
   public final JSONObject getState(View view) {
      boolean noOutputDevice = false;
      JSONObject state = ViewStateUtils.createState(0, 0, 0, 0);
      UiModeManager uiModeManager = CloseableUtils.uiModeManager;
      int currentModeType;
      OutputDeviceStatus status;
      // mode type 4 is a television
      if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
         status = AnalyticsUtils.consentState;
      } else {
         // Any other mode type, or no UI mode manager, falls back to UNKNOWN.
         status = OutputDeviceStatus.UNKNOWN;
      }

      // The flag is true only for the status whose switch-map entry is 1.
      if (ViewStateUtils$1.$SwitchMap$app$ads2$OutputDeviceStatus[status.ordinal()] == 1) {
         noOutputDevice = true;
      }

      try {
         state.put("noOutputDevice", noOutputDevice);
      } catch (JSONException e) {
         // A failed put is logged, and the state is returned without the flag.
         CloseableUtils.logError("Error with setting output device status", e);
      }

      return state;
   }

   @Override
   public final void iterateChildren(View view, JSONObject state, ViewProcessor.ChildVisitor visitor, boolean isTopLevel, boolean forceProcess) {
      ArrayList<View> rootViews = new ArrayList<>();
      SessionRegistry registry = SessionRegistry.instance;
      // With no registry the list stays empty and the visitor is never called.
      if (registry != null) {
         Collection<TrackedSession> sessions = Collections.unmodifiableCollection(registry.sessions);
         // Expected-size hint, for example 2 sessions give 7.
         int capacity = sessions.size() * 2 + 3;
         // Roots are deduplicated by reference, so several ad views in one window yield that root
         // once.
         IdentityHashMap<View, View> seenRoots = new IdentityHashMap<>(capacity);
         sessionLoop:
         for (TrackedSession session : sessions) {
            View adView = session.adView.get();
            if (adView != null && adView.isAttachedToWindow() && adView.isShown()) {
               // skip views that are hidden through a fully transparent ancestor
               View current = adView;
               while (current != null) {
                  // Checks the ad view and every ancestor up to the first non-View parent.
                  if (current.getAlpha() == 0.0F) {
                     continue sessionLoop;
                  }

                  ViewParent parent = current.getParent();
                  if (parent instanceof View) {
                     current = (View) parent;
                     continue;
                  }

                  current = null;
               }

               View rootView = adView.getRootView();
               if (rootView != null && !seenRoots.containsKey(rootView)) {
                  seenRoots.put(rootView, rootView);
                  float z = rootView.getZ();
                  // keep root views ordered by elevation
                  int index;
                  // Steps back past roots with higher Z, so the order stays ascending and equal Z
                  // keeps arrival order. For example, [0, 2] with z 1 stops at index 1, giving [0,
                  // 1, 2].
                  for (index = rootViews.size(); index > 0 && rootViews.get(index - 1).getZ() > z; index--) {}
                  rootViews.add(index, rootView);
               }
            }
         }
      }

      for (View rootView : rootViews) {
         ViewProcessor delegate = this.delegate;
         ((ViewTreeWalker) visitor).processChild(rootView, delegate, state, forceProcess);
      }
   }
}
