/*
 * Starts a rewarded ad when invoked. It shows a loading dialog and asks the ads delegate for a
 * controller keyed by adKey. The request is limited by a timeout on the computation scheduler and
 * its result is delivered on the main thread. A controller goes to ResultCallback, which dismisses
 * the dialog and shows the ad, and an error goes to DataMapper along with the dialog and
 * onNotRewarded. The subscription is added to the composite, so disposing the composite cancels a
 * pending request.
 */
package app.actions;

import app.util.AppUtilsKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAdRewardingAction implements Function0 {
    /** How long the rewarded ad may take to be created. */
    public static final long INITIALIZER_TIMEOUT_SECONDS = 30L;

    /**
     * All six fields are captured at construction and only read in invoke.
     */
    public final BaseActivity activity;
    public final CompositeDisposable compositeDisposable;
    public final AdsDelegate adProvider;
    public final String adKey;
    public final Function0 onRewarded;
    public final Function0 onNotRewarded;

    public ShowAdRewardingAction(BaseActivity baseActivity, CompositeDisposable compositeDisposable, AdsDelegate adsDelegate, String adKey, Function0 onRewarded, Function0 onNotRewarded) {
        this.activity = baseActivity;
        this.compositeDisposable = compositeDisposable;
        this.adProvider = adsDelegate;
        this.adKey = adKey;
        this.onRewarded = onRewarded;
        this.onNotRewarded = onNotRewarded;
    }

    @Override
    public final Object invoke() {
        BaseActivity activity = this.activity;
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        AdsDelegate this_showAdRewarding = this.adProvider;
        String adKey = this.adKey;
        Function0 onRewarded = this.onRewarded;
        Function0 onNotRewarded = this.onNotRewarded;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
        Intrinsics.checkNotNullParameter(this_showAdRewarding, "$this_showAdRewarding");
        Intrinsics.checkNotNullParameter(adKey, "$adKey");
        Intrinsics.checkNotNullParameter(onRewarded, "$onRewarded");
        Intrinsics.checkNotNullParameter(onNotRewarded, "$onNotRewarded");
        // The dialog is created before the request starts, so it covers the whole wait.
        LoadingDialog loadingDialog = LoadingDialog.create(activity);
        Single<RewardedAdController> initializer = this_showAdRewarding.createInitializer(activity, adKey);
        TimeUnit unit = TimeUnit.SECONDS;
        // Calling getClass throws NullPointerException when the delegate returned no initializer.
        initializer.getClass();
        Scheduler scheduler = Schedulers.computation();
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // The timeout amount was lost in decompilation; INITIALIZER_TIMEOUT_SECONDS stands in for it.
        Single<RewardedAdController> timedInitializer = initializer.timeout(INITIALIZER_TIMEOUT_SECONDS, unit, scheduler);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Results are moved to the main thread, so the dialog is dismissed and the ad shown on the
        // UI thread.
        Single<RewardedAdController> observedInitializer = timedInitializer.observeOn(mainThread);
        ResultCallback resultCallback = new ResultCallback(loadingDialog, onRewarded, activity, onNotRewarded);
        DataMapper dataMapper = new DataMapper(0, loadingDialog, onNotRewarded);
        // The two handlers are passed as method references, so the success and error paths stay
        // separate objects that each hold only what they use.
        Disposable observer = observedInitializer.subscribe(resultCallback::invoke, dataMapper::invoke);
        AppUtilsKt.addDisposable(compositeDisposable, observer);
        return Unit.INSTANCE;
    }
}
