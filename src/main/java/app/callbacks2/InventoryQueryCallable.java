/*
 * The Callable runs the stored query function only when call() is invoked, and kind decides the
 * argument. Kind 0 passes the result of kk.m_2.b0 on the two-element array {sku, description}. Any
 * other kind passes the sku string alone, and BillingSupportCheck uses kind 1. The query's result
 * is cast to dj.j_2, so a function that returns another type makes call throw ClassCastException.
 */
package app.callbacks2;

import com.vanniktech.feature.billing.BillingConfig;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the inventory query either for both configured ids ({@code kind} 0) or only for the sku.
 */
public final class InventoryQueryCallable implements Callable {

    public final int kind;
    public final Function1 query;
    public final BillingConfig config;

    public InventoryQueryCallable(Function1 query, BillingConfig config, int kind) {
        this.kind = kind;
        this.query = query;
        this.config = config;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        BillingConfig config = this.config;
        Function1 query = this.query;
        // Both branches check query and config for null before invoking the query, so a missing
        // one fails inside call rather than when the object is built.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(config, "this$0");
                return (dj.j_2) query.invoke(kk.m_2.b0(new String[]{config.sku, config.description}));
            default:
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(config, "this$0");
                return (dj.j_2) query.invoke(config.sku);
        }
    }
}
