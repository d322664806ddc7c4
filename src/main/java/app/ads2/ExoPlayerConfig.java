/*
 * Holds what a media player setup needs: the application context, a load control provider, and a
 * loader provider built around the player component's ViewBridge.
 */
package app.ads2;

import android.content.Context;
import vk.Function0;
import wk.Intrinsics;

public final class ExoPlayerConfig {
    public final Context appContext;
    public final Function0<m8.b0_2> loadControlProvider;
    public final Function0<n9.t_2.a_2> loaderProvider;

    public ExoPlayerConfig(Context context) {
        // This reads the global DependencyContainer, so its adUnitHolder must be ready before this
        // constructor runs.
        ViewBridge downloadManager = DependencyContainer.instance.adUnitHolder.getPlayerComponent().getViewBridge();
        StreamWrapperSupplier loaderProvider = new StreamWrapperSupplier(downloadManager);
        Intrinsics.e(context, "context");
        Intrinsics.e(downloadManager, "downloadManager");
        LoadControlFactory loadControlFactory = LoadControlFactory.instance;
        Intrinsics.e(loadControlFactory, "loadControlFactory");
        this.loaderProvider = loaderProvider;
        this.loadControlProvider = loadControlFactory;
        // The application context is stored instead of the passed one, so keeping this object does
        // not keep an Activity alive.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.d(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
    }
}
