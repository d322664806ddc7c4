/*
 * Runs the onPurchased callback and then returns a ValueSingle holding PURCHASED, as a no-argument
 * callback. The three kind branches are identical, so kind does not change the result.
 */
package app.rssreader.feed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import purchase.PurchaseState;
import reactive.ValueSingle;

public final class PurchaseGuardedAction implements Function0 {
    public final int kind;
    public final Function0 onPurchased;

    public PurchaseGuardedAction(int kind, Function0 onPurchased) {
        this.kind = kind;
        this.onPurchased = onPurchased;
    }

    @Override
    public final Object invoke() {
        PurchaseState.Purchased purchased = PurchaseState.PURCHASED;
        Function0 onPurchased = this.onPurchased;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                // The callback runs at invoke time, before the Single exists; if it throws, invoke
                // exits without returning a Single.
                onPurchased.invoke();
                return new ValueSingle(purchased);
            case 1:
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                onPurchased.invoke();
                return new ValueSingle(purchased);
            default:
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                onPurchased.invoke();
                return new ValueSingle(purchased);
        }
    }
}
