/*
 * Two callbacks for the billing flow share this class and a BillingConfig. Kind 0 is a
 * price-lookup error handler: it logs the failure and returns dj.m_2.d applied to a Price whose
 * two fields are null. Any other kind starts the purchase of the received inventory product
 * through config.billing.launchPurchase. It then wraps the purchase result so that it is paired
 * with the inventory, using InventoryPairFunction kind 1 inside a SwitchingListener.
 * BillingSupportCheck uses the second kind as its purchase-launching step.
 */
package app.callbacks2;

import app.billing.InventoryProduct;
import app.billing.Product;
import app.settings.FeedLogger;

import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.billing.PurchaseInteractor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@code kind} 0 logs a failed price lookup and falls back to an empty price;
 * otherwise starts the purchase of the given inventory product.
 */
public final class PurchaseErrorHandler implements Function1 {
    public final int kind;
    public final BillingConfig config;

    public PurchaseErrorHandler(BillingConfig config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        BillingConfig config = this.config;
        switch (kind) {
            case 0:
                {
                    Throwable error = (Throwable) value;
                    Intrinsics.checkNotNullParameter(config, "this$0");
                    Intrinsics.checkNotNullParameter(error, "it");
                    // String.valueOf turns a null message into the text "null". For example, the
                    // log then reads: Error getting price for "premium" -> null.
                    String message = String.valueOf(error.getMessage());
                    FeedLogger.getComponent(config.application).getLogger().logError("InAppPurchase", "Error getting price for \"" + config.sku + "\" -> " + message, error);
                    // The error is swallowed, and callers receive the empty price instead of the
                    // failure.
                    return dj.m_2.d(new PurchaseInteractor.Price(null, null));
                }
            default:
                {
                    Product inventory = (InventoryProduct) value;
                    Intrinsics.checkNotNullParameter(config, "this$0");
                    Intrinsics.checkNotNullParameter(inventory, "inventory");
                    // The log line uses the product's id from getProductId, not config.sku.
                    FeedLogger.getComponent(config.application).getLogger().logInfo("InAppPurchase", "Initiating purchase of " + inventory.getProductId());
                    sj.m_2 purchase = config.billing.launchPurchase(inventory);
                    InventoryPairFunction toPair = new InventoryPairFunction(inventory, 1);
                    SwitchingListener mapper = new SwitchingListener(2, toPair);
                    // The getClass() call throws NullPointerException if launchPurchase returned
                    // null, before the result is wrapped.
                    purchase.getClass();
                    return new sj.i<>(purchase, mapper);
                }
        }
    }

}
