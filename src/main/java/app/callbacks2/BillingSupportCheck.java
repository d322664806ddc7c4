/*
 * Turns a billing-supported flag into the purchase flow. When the flag is false, the result is
 * dj.m_2.d applied to BILLING_NOT_SUPPORTED. When it is true, the steps are chained in order:
 * query the inventory for the sku, map it through the config functions, attach an
 * IllegalStateException naming the sku, launch the purchase through PurchaseErrorHandler kind 1,
 * consume or acknowledge it through PurchaseAcknowledger kind 0, and map the outcome with
 * PurchaseResultFunction. Building the chain runs none of these steps; each object only wraps the
 * previous one.
 */
package app.callbacks2;

import app.callbacks.FunctionAdapter;

import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.billing.PurchaseInteractor;

import app.ads2.ie_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the purchase flow once billing support is known; without support it reports
 * {@code BILLING_NOT_SUPPORTED}.
 */
public final class BillingSupportCheck implements Function1 {
    public final BillingConfig config;
    public final Function1 query;
    /**
     * This flag is passed on as PurchaseAcknowledger's consumeOnPurchase. It decides whether a
     * consumable product is consumed rather than acknowledged.
     */
    public final boolean supported;

    /**
     * The accept argument is stored as supported, and the SwitchedCallback is kept only as a
     * Function1.
     */
    public BillingSupportCheck(BillingConfig config, SwitchedCallback query, boolean accept) {
        this.config = config;
        this.query = query;
        this.supported = accept;
    }

    @Override
    public final Object invoke(Object bool) {
        Boolean it = (Boolean) bool;
        BillingConfig config = this.config;
        Intrinsics.checkNotNullParameter(config, "this$0");
        Function1 query = this.query;
        Intrinsics.checkNotNullParameter(query, "$query");
        // A null flag throws here, before either branch is built.
        Intrinsics.checkNotNullParameter(it, "isBillingSupported");
        dj.m_2 single;
        if (it) {
            // Kind 1 makes the inventory query pass only config.sku, not the description.
            InventoryQueryCallable inventoryQuery = new InventoryQueryCallable(query, config, 1);
            rj.g_2 fromCallable = new rj.g_2<>(inventoryQuery);
            BillingConfigFunction configFunction = new BillingConfigFunction(config, 2);
            SwitchingFunction inventoryFunction = new SwitchingFunction(3, configFunction);
            rj.m_2 inventory = new rj.m_2<>(fromCallable, inventoryFunction);
            rj.j_2 inventoryStream = new rj.j_2<>(inventory);
            // The error is created on every supported invoke, with the sku in its text. For
            // example, sku "premium" gives "Could not find an inventory for premium".
            sj.c_2 missingInventory = dj.m_2.c(new IllegalStateException("Could not find an inventory for " + config.sku));
            pj.e_2 inventoryOrError = new pj.e_2<>(inventoryStream, missingInventory);
            PurchaseErrorHandler purchaseLauncher = new PurchaseErrorHandler(config, 1);
            SwitchingMapper purchaseMapper = new SwitchingMapper(3, purchaseLauncher);
            sj.d_2 purchase = new sj.d_2<>(inventoryOrError, purchaseMapper);
            // Kind 0 with the config as owner selects the consume-or-acknowledge step.
            PurchaseAcknowledger acknowledger = new PurchaseAcknowledger(0, config, supported);
            ie_2 acknowledgeMapper = new ie_2(3, acknowledger);
            sj.d_2 acknowledged = new sj.d_2<>(purchase, acknowledgeMapper);
            PurchaseResultFunction resultFunction = new PurchaseResultFunction(config, 1);
            FunctionAdapter resultAdapter = new FunctionAdapter(3, resultFunction);
            single = new sj.l_2<>(acknowledged, resultAdapter);
        } else {
            single = dj.m_2.d(PurchaseInteractor.PurchaseState.BILLING_NOT_SUPPORTED);
        }

        return single;
    }
}
