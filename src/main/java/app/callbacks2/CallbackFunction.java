/*
 * Routes one callback by kind to one of three handlers over the three captured values: reporting a
 * failed purchase, reacting to the cron switch, and checking billing feature support. Kind 0 and
 * kind 1 have their own branches, and every other kind runs the billing check. Each branch casts
 * first, second and third to the types it expects, so a kind paired with values of other types
 * fails with ClassCastException at the cast.
 */
package app.callbacks2;

import app.actions.DataMapper;
import billing.FeatureChecker;
import core.LogScope;
import core.ViewFinder;
import app.rssreader.RssReaderUtils;
import purchases.BillingError;
import app.settings.FeedLogger;
import app.rssreader.ui.BaseActivity;
import viewbinding.CronBinding;

import com.android.billingclient.api.BillingResult;
import com.vanniktech.feature.rssreader.preference.background.RssReaderNotificationCronActivity;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.CronView;

public final class CallbackFunction implements vk.l_2 {
    /**
     * Selects the branch in invoke; the type and role of first, second and third depend on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind comes last among the arguments here; the three values must be passed in the order the
     * chosen branch casts them.
     */
    public CallbackFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseActivity this_showDialog = (BaseActivity) this.first;
                PremiumFeature premiumFeature = (PremiumFeature) this.second;
                vk.a_2 onNotPurchased = (vk.a_2) this.third;
                Throwable error = (Throwable) obj;
                wk.k_2.e(this_showDialog, "$this_showDialog");
                wk.k_2.e(premiumFeature, "$premiumFeature");
                wk.k_2.e(onNotPurchased, "$onNotPurchased");
                // The retry toast is shown before the failure is logged under the InAppPurchase
                // tag, and onNotPurchased runs last, after both.
                ContextUtils.showToast(com.vanniktech.rssreader.R.string.error_retry, this_showDialog);
                LogScope logScope = FeedLogger.from(this_showDialog).logger();
                String message = "Failed to buy " + premiumFeature.sku;
                wk.k_2.b(error);
                logScope.error("InAppPurchase", message, error);
                onNotPurchased.invoke();
                return jk.z_2.a;
            }
            case 1: {
                CronBinding binding = (CronBinding) this.first;
                wk.b0_2 currentCron = (wk.b0_2) this.second;
                RssReaderNotificationCronActivity this$0 = (RssReaderNotificationCronActivity) this.third;
                Boolean it = (Boolean) obj;
                int i = RssReaderNotificationCronActivity.defaultValue;
                wk.k_2.e(binding, "$binding");
                wk.k_2.e(currentCron, "$currentCron");
                wk.k_2.e(this$0, "this$0");
                CronView cronView = binding.cronView;
                wk.k_2.d(cronView, "cronView");
                // The cron editor is hidden while the Boolean is true and shown while it is false.
                ViewFinder.setVisible(cronView, !it.booleanValue());
                // True clears the cron in three places: the captured currentCron's a field, the
                // stored notification cron setting, and an event record.
                if (it.booleanValue()) {
                    currentCron.a = null;
                    RssReaderUtils.getDatabase(this$0).settings.setNotificationCron(null);
                    RssReaderUtils.getDatabase(this$0).events.record("changed cron to null");
                } else {
                    // False leaves the stored setting untouched here and hands the view a
                    // DataMapper of kind 5 that captures the same currentCron and activity.
                    cronView.updateCron(new DataMapper(5, currentCron, this$0));
                }
                return jk.z_2.a;
            }
            default: {
                String featureType = (String) this.first;
                FeatureChecker this$02 = (FeatureChecker) this.second;
                String skuType = (String) this.third;
                w5.b_2 client = (w5.b_2) obj;
                wk.k_2.e(featureType, "$featureType");
                wk.k_2.e(this$02, "this$0");
                wk.k_2.e(skuType, "$skuType");
                wk.k_2.e(client, "client");
                BillingResult billingResult = client.d(featureType);
                wk.k_2.d(billingResult, "isFeatureSupported(...)");
                dj.a_2 completable;
                int i2 = billingResult.a;
                // A response code of 0 logs support and yields nj.a_2.a. Any other code yields
                // nj.b_2 wrapping a BillingError with the debug message, a not-supported text
                // naming skuType, and that code. For example, skuType subs gives the text Billing
                // for subs is not supported.
                if (i2 == 0) {
                    this$02.logger.log("Billing " + featureType + " is supported");
                    completable = nj.a_2.a;
                } else {
                    String debugMessage = billingResult.b;
                    wk.k_2.d(debugMessage, "getDebugMessage(...)");
                    completable = new nj.b_2(new BillingError(debugMessage, "Billing for " + skuType + " is not supported", i2));
                }
                return completable;
            }
        }
    }
}
