package app.actions;

import app.rssreader.ChannelQueries;

import jk.Unit;

import app.db.SqlPreparedStatement;

import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

import vk.Function0;
import vk.Function1;

import wk.Intrinsics;

public final class ResultCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 1 always leaves second null, so the state parameter is always bound as SQL NULL through
     * this constructor.
     */
    public ResultCallback(String ids, String channelId, ChannelQueries channelQueries) {
        this.kind = 1;
        this.first = ids;
        this.second = null;
        this.third = channelId;
        this.fourth = channelQueries;
    }

    /**
     * third holds onNotRewarded and fourth holds the activity, which is the reverse of the
     * parameter order. The reads in case 0 follow this same mapping.
     */
    public ResultCallback(LoadingDialog loadingDialog, Function0 onRewarded, BaseActivity baseActivity, Function0 onNotRewarded) {
        this.kind = 0;
        this.first = loadingDialog;
        this.second = onRewarded;
        this.fourth = baseActivity;
        this.third = onNotRewarded;
    }

    @Override // vk.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                LoadingDialog loadingDialog = (LoadingDialog) this.first;
                Function0 onRewarded = (Function0) this.second;
                BaseActivity activity = (BaseActivity) this.fourth;
                Function0 onNotRewarded = (Function0) this.third;
                RewardedAdController rewardedAdController = (RewardedAdController) obj;
                Intrinsics.e(loadingDialog, "$loadingDialog");
                Intrinsics.e(onRewarded, "$onRewarded");
                Intrinsics.e(activity, "$activity");
                Intrinsics.e(onNotRewarded, "$onNotRewarded");
                // The loading dialog closes before the ad appears. A reward goes to
                // RewardedAction, and a show error goes to DispatchHandler kind 0, which also
                // destroys the controller.
                loadingDialog.dismiss();
                rewardedAdController.show(new RewardedAction(0, onRewarded, rewardedAdController), new DispatchHandler(activity, onNotRewarded, rewardedAdController, 0));
                return Unit.INSTANCE;
            default:
                String ids = (String) this.first;
                Integer channelState = (Integer) this.second;
                String channelId = (String) this.third;
                ChannelQueries channelQueries = (ChannelQueries) this.fourth;
                Intrinsics.e(channelId, "$channelId");
                Intrinsics.e(channelQueries, "this$0");
                SqlPreparedStatement execute = (SqlPreparedStatement) obj;
                Intrinsics.e(execute, "$this$execute");
                // The bind positions must match the statement: 0 is ids, 1 is the encoded state, 2
                // is the channel id.
                execute.bindString(0, ids);
                Long encodedState;
                // A null state binds SQL NULL. Otherwise the int is widened to a long, for example
                // 2 becomes 2L.
                if (channelState != null) {
                    int intValue = channelState.intValue();
                    channelQueries.channelAdapter.getClass();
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
