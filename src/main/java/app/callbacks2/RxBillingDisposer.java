/*
 * Teardown action that disposes the RxBilling holder's current subscription, if any, then nulls
 * the field so a second run or a missing subscription does nothing.
 */
package app.callbacks2;

import billing.RxBilling;
import reactive.Action;
import rx.Disposable;
import support.Intrinsics;

public final class RxBillingDisposer implements Action {
	public final RxBilling rxBilling;

	public RxBillingDisposer(RxBilling rxBilling) {
		this.rxBilling = rxBilling;
	}

	@Override
	public final void run() {
		RxBilling rxBilling = this.rxBilling;
		Intrinsics.checkNotNullParameter(rxBilling, "$rxBilling");
		Disposable disposable = rxBilling.subscription;
		if (disposable != null) {
			disposable.dispose();
		}
		rxBilling.subscription = null;
	}
}
