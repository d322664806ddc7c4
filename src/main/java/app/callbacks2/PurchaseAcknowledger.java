/*
 * Two unrelated callbacks share this class. Kind 0 takes a completed purchase as a Pair of
 * InventoryProduct and PurchaseData, logs it, and returns a chain that either consumes or
 * acknowledges the purchase on config.billing. Each branch wraps the billing call with a result
 * function and an a2 callback built from the config and the purchase data. Any other kind handles
 * an upsale failure: it shows a retry toast and logs the error. The boolean means "consume on
 * purchase" for kind 0, while the other kind only writes it into the log message as offerPremium.
 */
package app.callbacks2;

import android.app.Application;

import com.vanniktech.feature.billing.Billing;
import app.billing.ConsumableProduct;
import app.billing.InventoryProduct;
import app.billing.PurchaseData;
import app.callbacks.ConsumeResultFunction;
import app.callbacks.FunctionAdapter;
import app.callbacks.MapperAdapter;
import app.common.Logger;
import app.settings.FeedLogger;
import app.rssreader.ui.BaseActivity;

import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.ui.ContextUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@code kind} 0 consumes or acknowledges a completed purchase; otherwise reports a failed upsale.
 */
public final class PurchaseAcknowledger implements Function1 {
    /**
     * Kind 0 expects a BillingConfig owner, and any other kind expects a BaseActivity owner.
     */
    public final int kind;
    public final Object owner;
    public final boolean consumeOnPurchase;

    public PurchaseAcknowledger(int kind, Object owner, boolean consumeOnPurchase) {
        this.kind = kind;
        this.owner = owner;
        this.consumeOnPurchase = consumeOnPurchase;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        boolean consumeOnPurchase = this.consumeOnPurchase;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    BillingConfig config = (BillingConfig) owner;
                    Pair pair = (Pair) value;
                    Intrinsics.checkNotNullParameter(config, "this$0");
                    Intrinsics.checkNotNullParameter(pair, "<destruct>");
                    // The first element is cast without a check. The second is checked for null
                    // and then cast to PurchaseData.
                    InventoryProduct product = (InventoryProduct) pair.getFirst();
                    Object second = pair.getSecond();
                    Intrinsics.checkNotNullExpressionValue(second, "component2(...)");
                    PurchaseData purchaseData = (PurchaseData) second;
                    Application application = config.application;
                    // Every purchase is logged under the "InAppPurchase" tag before the branch, so
                    // the log line appears whichever path follows.
                    FeedLogger.getComponent(application).getLogger().logInfo("InAppPurchase", "Purchased " + config.sku);
                    Billing billing = config.billing;
                    String token = purchaseData.token;
                    sj.k_2 single;
                    // Both conditions must hold for the consume path. For example, a consumable
                    // product with consumeOnPurchase false, or a non-consumable one with it true,
                    // is acknowledged instead.
                    if (consumeOnPurchase && product instanceof ConsumableProduct) {
                        FeedLogger.getComponent(application).getLogger().logInfo("InAppPurchase", "Consuming " + token);
                        sj.m_2 consume = billing.consume(purchaseData);
                        ConsumeResultFunction consumeResult = new ConsumeResultFunction(3, config, purchaseData);
                        MapperAdapter consumeMapper = new MapperAdapter(4, consumeResult);
                        // The getClass() call throws NullPointerException if consume returned
                        // null, before the result is wrapped.
                        consume.getClass();
                        sj.i consumed = new sj.i<>(consume, consumeMapper);
                        a2.l0_2 onConsumed = new a2.l0_2(16, config, purchaseData);
                        single = new sj.k_2<>(consumed, onConsumed);
                    } else {
                        FeedLogger.getComponent(application).getLogger().logInfo("InAppPurchase", "Acknowledging " + token);
                        sj.m_2 acknowledge = billing.acknowledge(purchaseData);
                        AcknowledgeResultFunction acknowledgeResult = new AcknowledgeResultFunction(0, config, purchaseData);
                        FunctionAdapter acknowledgeMapper = new FunctionAdapter(4, acknowledgeResult);
                        // This is the same null check, for the acknowledge result.
                        acknowledge.getClass();
                        sj.i acknowledged = new sj.i<>(acknowledge, acknowledgeMapper);
                        a2.g_2 onAcknowledged = new a2.g_2(14, config, purchaseData);
                        single = new sj.k_2<>(acknowledged, onAcknowledged);
                    }
                    return single;
                }
            default:
                {
                    // Any kind other than 0: the owner is the activity that showed the upsale
                    // dialog, and the value is the failure.
                    BaseActivity activity = (BaseActivity) owner;
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter(activity, "$this_maybeUpSaleDialog");
                    ContextUtils.showToast(com.vanniktech.rssreader.R.string.error_retry, activity);
                    Logger logger = FeedLogger.getComponent(activity).getLogger();
                    // For example, with the flag set to true the log message reads "Failed to
                    // upsale offerPremium=true".
                    String message = "Failed to upsale offerPremium=" + consumeOnPurchase;
                    // A null error throws here, after the toast has already been shown and before
                    // anything is logged.
                    Intrinsics.checkNotNull(error);
                    logger.logError("Upsale", message, error);
                    return Unit.INSTANCE;
                }
        }
    }

}
