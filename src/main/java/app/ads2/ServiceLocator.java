/*
 * Supplies the Android and ad-service objects shared by the ad code. The constructor stores the
 * context and application as given and wraps a factory for each other dependency in a Lazy. Each
 * getter reads its Lazy's value and casts it to the interface type. Factories built with this
 * receive the locator itself, while the others are shared INSTANCE objects. Getters whose values
 * are checked throw with the property name when that value is null.
 */
package app.ads2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import jk.Lazy;
import wk.Intrinsics;
import y4.m0_2;

public final class ServiceLocator implements ServiceProvider {

    public final Context context;

    public final Application application;
    public final Lazy sharedPreferences;
    public final Lazy trackingSharedPreferences;
    public final Lazy androidInfo;
    public final Lazy mainHandler;
    public final Lazy adTracker;
    public final Lazy base64Wrapper;
    public final Lazy scheduler;
    public final Lazy fileStore;

    /**
     * Both references are kept as given, without null checks.
     */
    public ServiceLocator(Application application, Context context) {
        this.context = context;
        this.application = application;


        // These factories get this locator, so they can reach the context, application and other
        // dependencies through it.
        this.sharedPreferences = m0_2.lazy(new SharedPreferencesFactory(this));
        this.trackingSharedPreferences = m0_2.lazy(new TrackingSharedPreferencesFactory(this));
        // Uses ConfigProvider.instance as the factory, while the getter exposes its value as
        // DefaultHandler.
        this.androidInfo = m0_2.lazy(ConfigProvider.instance);
        this.mainHandler = m0_2.lazy(MainHandlerFactory.INSTANCE);
        this.adTracker = m0_2.lazy(new AdTrackerFactory(this));
        this.base64Wrapper = m0_2.lazy(Base64WrapperFactory.INSTANCE);
        this.scheduler = m0_2.lazy(new SchedulerFactory(this));
        this.fileStore = m0_2.lazy(new FileStoreFactory(this));
    }

    @Override
    public Base64Wrapper getBase64Wrapper() {
        // Cast with no null check; a factory that yields another type fails here with
        // ClassCastException.
        return (Base64Wrapper) base64Wrapper.getValue();
    }

    @Override
    public AdTracker getAdTracker() {
        return (AdTracker) adTracker.getValue();
    }

    @Override
    public SharedPreferencesHolder getFileStore() {
        // The fileStore Lazy's value is exposed as SharedPreferencesHolder.
        return (SharedPreferencesHolder) fileStore.getValue();
    }

    @Override
    public Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    @Override
    public DefaultHandler getAndroidInfo() {
        Object value = androidInfo.getValue();
        // Throws with this message if the value is null; the two SharedPreferences getters check
        // the same way, while the others do not.
        Intrinsics.checkNotNullExpressionValue(value, "<get-android>(...)");
        return (DefaultHandler) value;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public SharedPreferences getTrackingSharedPreferences() {
        Object value = trackingSharedPreferences.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-trackingSharedPreferences>(...)");
        return (SharedPreferences) value;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        Object value = sharedPreferences.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-sharedPreferences>(...)");
        return (SharedPreferences) value;
    }

    @Override
    public Scheduler getScheduler() {
        return (Scheduler) scheduler.getValue();
    }
}
