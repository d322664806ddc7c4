package app.actions;

import app.util.AppUtilsKt;

import dj.Scheduler;

import gj.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import jk.Unit;

import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

import r5.ResultMapper;

import vk.Function0;

import wk.Intrinsics;

/**
 * Shows a loading dialog and starts ad initialisation. On success, ResultCallback dismisses the
 * dialog and shows the ad; on error, DataMapper receives the dialog and onNotRewarded.
 */
public final class ShowAdRewardingAction implements Function0 {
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

    @Override // vk.Function0
    public final Object invoke() {
        BaseActivity activity = this.activity;
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        AdsDelegate this_showAdRewarding = this.adProvider;
        String adKey = this.adKey;
        Function0 onRewarded = this.onRewarded;
        Function0 onNotRewarded = this.onNotRewarded;
        Intrinsics.e(activity, "$activity");
        Intrinsics.e(compositeDisposable, "$compositeDisposable");
        Intrinsics.e(this_showAdRewarding, "$this_showAdRewarding");
        Intrinsics.e(adKey, "$adKey");
        Intrinsics.e(onRewarded, "$onRewarded");
        Intrinsics.e(onNotRewarded, "$onNotRewarded");
        int marker = LoadingDialog.MARKER;
        LoadingDialog loadingDialog = LoadingDialog.Companion.create(activity);
        sj.a_2 initializer = this_showAdRewarding.createInitializer(activity, adKey);
        TimeUnit unit = TimeUnit.SECONDS;
        initializer.getClass();
        Scheduler scheduler = ak.a_2.b;
        // Missing arguments fail fast here with a named message, before anything is subscribed.
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        sj.n_2 timedInitializer = new sj.n_2<>(initializer, unit, scheduler);
        fj.b_2 mainThread = fj.a_2.a();
        dj.m_2 observedInitializer = new sj.j_2<>(timedInitializer, mainThread);
        // The success path needs the activity so it can report errors from showing the ad. The
        // error path only needs the dialog and the fallback.
        ResultCallback resultCallback = new ResultCallback(loadingDialog, onRewarded, activity, onNotRewarded);
        ActionAdapter actionAdapter = new ActionAdapter(0, resultCallback);
        DataMapper dataMapper = new DataMapper(0, loadingDialog, onNotRewarded);
        ResultMapper resultMapper = new ResultMapper(1, dataMapper);
        mj.e_2 observer = new mj.e_2<>(actionAdapter, resultMapper);
        observedInitializer.b(observer);
        // The observer is registered in compositeDisposable, so disposing that composite also
        // disposes this pending load.
        AppUtilsKt.addDisposable(compositeDisposable, observer);
        return Unit.INSTANCE;
    }
}
