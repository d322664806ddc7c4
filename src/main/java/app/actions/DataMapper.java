package app.actions;

import app.callbacks.BoxingUtils;
import app.callbacks.DispatchCallback;
import app.callbacks2.BillingCallback;
import app.callbacks2.FunctionAdapter;
import app.callbacks2.LambdaDispatcher;
import app.callbacks2.LambdaFactory;
import app.callbacks2.PurchaseResultCallback;
import app.db.SqlCursor;
import app.dialogs.SingleLineDialogFragment;
import app.preferences2.PreferenceDefaults;
import app.products.PurchaseAble;
import app.rssreader.Channel;
import app.rssreader.ChannelQueries;
import app.rssreader.Directory;
import app.rssreader.DirectoryQueries;
import app.rssreader.RssReaderUtils;
import app.rssreader.ui.ColorConstants;
import app.rssreader.ui.LoadingDialog;
import app.rx.FunctionCallable;
import app.schedule.Cron;
import app.store.BillingController;
import app.util2.AnalyticsUtils;

import binding.PreferenceBinding;

import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.rssreader.preference.background.RssReaderNotificationCronActivity;
import com.vanniktech.ui.Color;
import com.vanniktech.ui.EditText;

import j$.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * A single Function1 whose behaviour is chosen by mode. context and delegate hold the captured
 * values for that mode and are cast to the types each case expects, so a mismatched pair fails
 * with ClassCastException when invoked.
 */
public final class DataMapper implements Function1 {

    public final int mode;
    public final Object context;
    public final Object delegate;

    /**
     * Always selects mode 1. The first argument is stored as delegate and the second as context,
     * the reverse of the parameter order in the three-argument constructor.
     */
    public DataMapper(LambdaFactory dialog, BillingConfig context) {
        this.mode = 1;
        this.delegate = dialog;
        this.context = context;
    }

    /**
     * Mode is not range-checked: any value other than 0 to 7 runs the default branch.
     */
    public DataMapper(int mode, Object context, Object delegate) {
        this.mode = mode;
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0:
                LoadingDialog loadingDialog = (LoadingDialog) context;
                Function0 onNotRewarded = (Function0) delegate;
                Throwable error = (Throwable) object;
                Intrinsics.checkNotNullParameter(loadingDialog, "$loadingDialog");
                Intrinsics.checkNotNullParameter(onNotRewarded, "$onNotRewarded");
                // The dialog is dismissed before onNotRewarded runs, whatever error arrived.
                loadingDialog.dismiss();
                onNotRewarded.invoke();
                return Unit.INSTANCE;
            case 1:
                Function0 purchased = (Function0) delegate;
                BillingConfig billingConfig = (BillingConfig) context;
                Boolean bool = (Boolean) object;
                Intrinsics.checkNotNullParameter(purchased, "$purchased");
                Intrinsics.checkNotNullParameter(billingConfig, "this$0");
                // A null isBillingSupported fails here rather than at unboxing.
                Intrinsics.checkNotNullParameter(bool, "isBillingSupported");
                boolean booleanValue = bool;
                // Only when billing is supported is purchased wrapped into the chain; the later
                // stages receive billingConfig through the three callbacks.
                if (booleanValue) {
                    return new rj.b_2(
                            new rj.m_2(
                                    new rj.i(
                                            new rj.g_2(
                                                    new FunctionCallable(purchased, 1)),
                                            new CallbackAdapter(2, new PurchaseResultCallback(billingConfig, 0))),
                                    new FunctionAdapter(1, new BillingCallback(billingConfig, 0))),
                            new ActionAdapter(3, new LambdaDispatcher(billingConfig, 1)));
                }
                // Unsupported billing yields false, and purchased is never run.
                return dj.m_2.d(Boolean.FALSE);
            case 2: {
                vk.x_2 mapper = (vk.x_2) context;
                ChannelQueries channelQueries = (ChannelQueries) delegate;
                SqlCursor sqlCursor = (SqlCursor) object;
                Intrinsics.checkNotNullParameter(mapper, "$mapper");
                Intrinsics.checkNotNullParameter(channelQueries, "this$0");
                Intrinsics.checkNotNullParameter(sqlCursor, "cursor");

                // Values in select order; nullable columns are decoded through the channel adapter
                Object[] values = new Object[41];
                // Columns 0, 1, 2 and 4 must be non-null; a NULL there throws NullPointerException
                // instead of producing a row.
                String column0 = sqlCursor.getString(0);
                Intrinsics.checkNotNull(column0);
                values[0] = column0;
                String column1 = sqlCursor.getString(1);
                Intrinsics.checkNotNull(column1);
                values[1] = column1;
                String column2 = sqlCursor.getString(2);
                Intrinsics.checkNotNull(column2);
                values[2] = column2;
                values[3] = sqlCursor.getString(3);
                String column4 = sqlCursor.getString(4);
                Intrinsics.checkNotNull(column4);
                values[4] = column4;
                values[5] = sqlCursor.getString(5);
                values[6] = sqlCursor.getString(6);
                Long column7 = sqlCursor.getLong(7);
                // The adapter is read once and shared by every decoded column below.
                Channel.Adapter adapter = channelQueries.adapter;
                values[7] = column7 != null ? tl.f_2.a_2.a(android.support.v4.media.session.a_2.e(column7, adapter)) : null;
                values[8] = sqlCursor.getString(8);
                values[9] = sqlCursor.getString(9);
                values[10] = sqlCursor.getString(10);
                values[11] = sqlCursor.getString(11);
                values[12] = sqlCursor.getString(12);
                values[13] = sqlCursor.getBoolean(13);
                values[14] = sqlCursor.getBoolean(14);
                values[15] = sqlCursor.getBoolean(15);
                values[16] = sqlCursor.getBoolean(16);
                values[17] = sqlCursor.getBoolean(17);
                Long column18 = sqlCursor.getLong(18);
                // The decoded long is narrowed to int, so values outside the int range wrap, e.g.
                // 2147483648 becomes -2147483648.
                values[18] = column18 != null ? BoxingUtils.boxInt((int) android.support.v4.media.session.a_2.e(column18, adapter)) : null;
                values[19] = sqlCursor.getBoolean(19);
                values[20] = sqlCursor.getBoolean(20);
                values[21] = sqlCursor.getBoolean(21);
                Long column22 = sqlCursor.getLong(22);
                values[22] = column22 != null ? BoxingUtils.boxInt((int) android.support.v4.media.session.a_2.e(column22, adapter)) : null;
                values[23] = sqlCursor.getBoolean(23);
                Long column24 = sqlCursor.getLong(24);
                // Each duration column goes through its own adapter: 24 first, 26 second, 27
                // third, 30 fourth. The pairing must follow the select order.
                values[24] = column24 != null ? new fl.a_2(((fl.a_2) adapter.firstDurationAdapter.a(column24.longValue())).a) : null;
                Long column25 = sqlCursor.getLong(25);
                values[25] = column25 != null ? tl.f_2.a_2.a(android.support.v4.media.session.a_2.e(column25, adapter)) : null;
                Long column26 = sqlCursor.getLong(26);
                values[26] = column26 != null ? new fl.a_2(((fl.a_2) adapter.secondDurationAdapter.a(column26.longValue())).a) : null;
                Long column27 = sqlCursor.getLong(27);
                values[27] = column27 != null ? new fl.a_2(((fl.a_2) adapter.thirdDurationAdapter.a(column27.longValue())).a) : null;
                // Column 28 is passed through as a raw Long, null included.
                values[28] = sqlCursor.getLong(28);
                values[29] = sqlCursor.getString(29);
                Long column30 = sqlCursor.getLong(30);
                values[30] = column30 != null ? new fl.a_2(((fl.a_2) adapter.fourthDurationAdapter.a(column30.longValue())).a) : null;
                values[31] = sqlCursor.getBoolean(31);
                Long column32 = sqlCursor.getLong(32);
                values[32] = column32 != null ? BoxingUtils.boxInt((int) android.support.v4.media.session.a_2.e(column32, adapter)) : null;
                values[33] = sqlCursor.getBoolean(33);
                values[34] = sqlCursor.getBoolean(34);
                Double column35 = sqlCursor.getDouble(35);
                // Double columns are narrowed to float before conversion, so extra precision is
                // dropped, e.g. 0.1 becomes the float 0.1f, about 0.10000000149.
                values[35] = column35 != null ? androidx.activity.b_2.c((float) column35.doubleValue()) : null;
                values[36] = sqlCursor.getBoolean(36);
                values[37] = sqlCursor.getString(37);
                Double column38 = sqlCursor.getDouble(38);
                values[38] = column38 != null ? androidx.activity.b_2.c((float) column38.doubleValue()) : null;
                Double column39 = sqlCursor.getDouble(39);
                values[39] = column39 != null ? androidx.activity.b_2.c((float) column39.doubleValue()) : null;
                Double column40 = sqlCursor.getDouble(40);
                values[40] = column40 != null ? androidx.activity.b_2.c((float) column40.doubleValue()) : null;
                // The mapper receives all 41 values positionally, so each array index must match
                // its cursor index.
                return mapper.q(values);
            }

            case 3: {
                vk.r_2 mapper = (vk.r_2) context;
                ChannelQueries channelQueries = (ChannelQueries) delegate;
                SqlCursor sqlCursor = (SqlCursor) object;
                Intrinsics.checkNotNullParameter(mapper, "$mapper");
                Intrinsics.checkNotNullParameter(channelQueries, "this$0");
                Intrinsics.checkNotNullParameter(sqlCursor, "cursor");

                // id and url are required; a NULL in either throws NullPointerException.
                String id = sqlCursor.getString(0);
                Intrinsics.checkNotNull(id);
                String url = sqlCursor.getString(1);
                Intrinsics.checkNotNull(url);

                Long column2 = sqlCursor.getLong(2);
                Channel.Adapter adapter = channelQueries.adapter;
                // Null duration columns stay null rather than being passed to an adapter.
                fl.a_2 secondDuration = column2 != null ? new fl.a_2(((fl.a_2) adapter.secondDurationAdapter.a(column2.longValue())).a) : null;
                Long column3 = sqlCursor.getLong(3);
                fl.a_2 thirdDuration = column3 != null ? new fl.a_2(((fl.a_2) adapter.thirdDurationAdapter.a(column3.longValue())).a) : null;

                return mapper.d(
                        id,
                        url,
                        secondDuration,
                        thirdDuration
                );
            }
            case 4: {
                vk.x_2 mapper = (vk.x_2) context;
                DirectoryQueries directoryQueries = (DirectoryQueries) delegate;
                SqlCursor sqlCursor2 = (SqlCursor) object;

                Intrinsics.checkNotNullParameter(mapper, "$mapper");
                Intrinsics.checkNotNullParameter(directoryQueries, "this$0");
                Intrinsics.checkNotNullParameter(sqlCursor2, "cursor");

                // Values in select order; nullable columns are decoded through the directory adapter
                Object[] values = new Object[26];
                // Columns 0, 1 and 2 are required; everything else may be null.
                String column0 = sqlCursor2.getString(0);
                Intrinsics.checkNotNull(column0);
                values[0] = column0;
                String column1 = sqlCursor2.getString(1);
                Intrinsics.checkNotNull(column1);
                values[1] = column1;
                Boolean column2 = sqlCursor2.getBoolean(2);
                Intrinsics.checkNotNull(column2);
                values[2] = column2;
                values[3] = sqlCursor2.getBoolean(3);
                values[4] = sqlCursor2.getBoolean(4);
                values[5] = sqlCursor2.getBoolean(5);
                values[6] = sqlCursor2.getBoolean(6);
                values[7] = sqlCursor2.getBoolean(7);
                values[8] = sqlCursor2.getBoolean(8);
                values[9] = sqlCursor2.getBoolean(9);
                values[10] = sqlCursor2.getBoolean(10);
                Long column11 = sqlCursor2.getLong(11);
                Directory.Adapter adapter = directoryQueries.adapter;
                // Unlike the channel mapper, directory int columns are cast directly without the
                // adapter; values outside the int range wrap.
                values[11] = column11 != null ? BoxingUtils.boxInt((int) column11.longValue()) : null;
                values[12] = sqlCursor2.getBoolean(12);
                Long column13 = sqlCursor2.getLong(13);
                values[13] = column13 != null ? new fl.a_2(((fl.a_2) adapter.firstDurationAdapter.a(column13.longValue())).a) : null;
                Long column14 = sqlCursor2.getLong(14);
                values[14] = column14 != null ? new fl.a_2(((fl.a_2) adapter.secondDurationAdapter.a(column14.longValue())).a) : null;
                Long column15 = sqlCursor2.getLong(15);
                values[15] = column15 != null ? new fl.a_2(((fl.a_2) adapter.thirdDurationAdapter.a(column15.longValue())).a) : null;
                values[16] = sqlCursor2.getLong(16);
                values[17] = sqlCursor2.getBoolean(17);
                Long column18 = sqlCursor2.getLong(18);
                values[18] = column18 != null ? BoxingUtils.boxInt((int) column18.longValue()) : null;
                values[19] = sqlCursor2.getBoolean(19);
                values[20] = sqlCursor2.getBoolean(20);
                Long column21 = sqlCursor2.getLong(21);
                Color color;
                if (column21 != null) {
                    // Only the low 32 bits survive: a stored 4294967295 becomes -1.
                    int colorValue = (int) column21.longValue();
                    // Static reads that initialise the color helpers before the color is built
                    bl.i colorPattern = ColorConstants.PATTERN;
                    Object colorCompanion = Color.Companion;
                    color = new Color(colorValue);
                } else {
                    color = null;
                }
                values[21] = color;
                values[22] = sqlCursor2.getBoolean(22);
                Double column23 = sqlCursor2.getDouble(23);
                values[23] = column23 != null ? androidx.activity.b_2.c((float) column23.doubleValue()) : null;
                Double column24 = sqlCursor2.getDouble(24);
                values[24] = column24 != null ? androidx.activity.b_2.c((float) column24.doubleValue()) : null;
                Double column25 = sqlCursor2.getDouble(25);
                values[25] = column25 != null ? androidx.activity.b_2.c((float) column25.doubleValue()) : null;

                // 26 values in cursor order; each index must match the mapper's expected position.
                return mapper.q(values);
            }

            case 5:
                Ref.ObjectRef previousCronFactory = (Ref.ObjectRef) this.context;
                RssReaderNotificationCronActivity notificationActivity = (RssReaderNotificationCronActivity) this.delegate;
                Cron cron = (Cron) object;
                int DEFAULT_COLOR = RssReaderNotificationCronActivity.defaultValue;
                Intrinsics.checkNotNullParameter(previousCronFactory, "$currentCron");
                Intrinsics.checkNotNullParameter(notificationActivity, "this$0");
                // An existing cron in the ref wins; the default is only built when it is null.
                Cron currentCron = (Cron) previousCronFactory.element;
                if (currentCron == null) {
                    RssReaderUtils.getDatabase(notificationActivity);
                    tl.k_2 defaultTime = PreferenceDefaults.DEFAULT_COLOR;
                    Intrinsics.checkNotNullParameter(defaultTime, "localTime");
                    LocalTime localTime = defaultTime.a;
                    // Daily cron expression at the default time: "minute hour * * *"
                    currentCron = Cron.Companion.parse(localTime.getMinute() + " " + localTime.getHour() + " * * *");
                }
                // The parsed default is not written back to the ref, so each call with an empty
                // ref parses again. For 07:30 the expression is "30 7 * * *".
                return currentCron;
                
            case 6:
                PurchaseAble pairConverter = (PurchaseAble) context;
                BillingController viewModel = (BillingController) delegate;
                w5.b_2 billingClient = (w5.b_2) object;
                Intrinsics.checkNotNullParameter(pairConverter, "$purchaseAble");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(billingClient, "client");
                return new sj.a_2(
                        new DispatchCallback(pairConverter, billingClient, viewModel, 8));
                        
            case 7:
                SingleLineDialogFragment dialogFragment = (SingleLineDialogFragment) context;
                PreferenceBinding preferenceBinding = (PreferenceBinding) delegate;
                String text = (String) object;
                int ID = SingleLineDialogFragment.NO_ID;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(preferenceBinding, "$binding");
                // The text reaches textSubject before postAction and dismiss run.
                dialogFragment.textSubject.onSuccess(text);
                EditText editText = preferenceBinding.editText;
                Intrinsics.checkNotNullExpressionValue(editText, "editText");
                AnalyticsUtils.postAction(editText);
                dialogFragment.dismiss();
                return Unit.INSTANCE;

            default:
                // Every mode not listed above lands here; on an error the pending runnable is
                // removed from timerHolder.c.
                hl.d_2 timerHolder = (hl.d_2) context;
                Runnable runnable = (Runnable) delegate;
                Throwable cause = (Throwable) object;
                timerHolder.c.removeCallbacks(runnable);
                return Unit.INSTANCE;

        }
    }
}
