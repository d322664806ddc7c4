/*
 * Declares one accessor per collaborator of the ad subsystem, so a single object can hand storage,
 * events, networking, logging, rendering, timing and configuration to the code that needs them.
 */
package app.ads2;

import android.content.Context;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicReference;

import vk.Function5;

public interface AdDependencies {
    AdStorage getAdStorage();
    AdEvents getAdEvents();
    Session getSession();
    AssetStore getAdIdentity();
    AdCache getAdCache();
    AdNetwork getAdNetwork();
    AdLogger getAdLogger();
    AdMetrics getAdMetrics();
    ViewBridge getAdRenderer();
    AdCallbacks getAdCallbacks();
    AdUnit2 getAdUnitLoader();
    /**
     * Factory that takes a context, surface view, player controls, tracker and settings, and
     * returns the PlaybackControl built from them.
     */
    Function5<Context, SurfaceView, PlayerControls, AdTracker, AdSettings, PlaybackControl> getViewFactory();
    /**
     * Returned as an AtomicReference, so the config can be replaced in place and every holder of
     * that reference reads the current value.
     */
    AtomicReference<SdkConfig> getSdkConfig();
    AdConfig getAdConfig();
    AdPlacement getAdPlacement();
    AdTimer getAdTimer();
    AdSettings getAdSettings();
}
