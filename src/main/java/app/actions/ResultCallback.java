/*
 * Implements one Function1 with two roles, and each constructor fixes which role is used. Kind 0
 * is the success callback for a rewarded-ad initializer, as wired by ShowAdRewardingAction. It
 * dismisses the loading dialog and shows the ad, with RewardedAction for the reward and
 * DispatchHandler kind 0 for failure. Kind 1 fills a SQLDelight prepared statement with ids, an
 * encoded channel state and the channel id.
 */
package app.actions;

import app.rssreader.ChannelQueries;

import kotlin.Unit;

import app.cash.sqldelight.db.SqlPreparedStatement;

import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * This constructor sets second to null, so the kind 1 branch binds null at index 1 whenever
     * the handler comes from it.
     */
    public ResultCallback(String ids, String channelId, ChannelQueries channelQueries) {
        this.kind = 1;
        this.first = ids;
        this.second = null;
        this.third = channelId;
        this.fourth = channelQueries;
    }

    /**
     * Note the crossed slots: onNotRewarded goes into third and the activity into fourth, and the
     * kind 0 branch reads them back the same way.
     */
    public ResultCallback(LoadingDialog loadingDialog, Function0 onRewarded, BaseActivity baseActivity, Function0 onNotRewarded) {
        this.kind = 0;
        this.first = loadingDialog;
        this.second = onRewarded;
        this.fourth = baseActivity;
        this.third = onNotRewarded;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LoadingDialog loadingDialog = (LoadingDialog) this.first;
                Function0 onRewarded = (Function0) this.second;
                BaseActivity activity = (BaseActivity) this.fourth;
                Function0 onNotRewarded = (Function0) this.third;
                RewardedAdController rewardedAdController = (RewardedAdController) obj;
                Intrinsics.checkNotNullParameter(loadingDialog, "$loadingDialog");
                Intrinsics.checkNotNullParameter(onRewarded, "$onRewarded");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(onNotRewarded, "$onNotRewarded");
                // The dialog is dismissed before show, so it does not sit over the ad.
                loadingDialog.dismiss();
                // The same controller goes to both the reward and failure handlers, so either path
                // can act on it. The failure path destroys it.
                rewardedAdController.show(new RewardedAction(0, onRewarded, rewardedAdController), new DispatchHandler(activity, onNotRewarded, rewardedAdController, 0));
                return Unit.INSTANCE;
            default:
                String ids = (String) this.first;
                Integer channelState = (Integer) this.second;
                String channelId = (String) this.third;
                ChannelQueries channelQueries = (ChannelQueries) this.fourth;
                Intrinsics.checkNotNullParameter(channelId, "$channelId");
                Intrinsics.checkNotNullParameter(channelQueries, "this$0");
                SqlPreparedStatement execute = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(execute, "$this$execute");
                // Indices 0, 1 and 2 take ids, state and channelId in that order.
                execute.bindString(0, ids);
                Long encodedState;
                if (channelState != null) {
                    int intValue = channelState.intValue();
                    // Calling getClass on the adapter throws NullPointerException when the adapter
                    // is null.
                    channelQueries.getChannelAdapter().getClass();
                    // The state is widened to a long, so state 2 is bound as 2L.
                    encodedState = Long.valueOf(Integer.valueOf(intValue).intValue()).longValue();
                } else {
                    encodedState = null;
                }
                execute.bindLong(1, encodedState);
                execute.bindString(2, channelId);
                return Unit.INSTANCE;
        }
    }
}
