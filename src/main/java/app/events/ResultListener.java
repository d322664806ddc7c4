/*
 * Callback contract receiving a purchase request together with its result.
 */
package app.events;

import app.billing.PurchaseRequest;
import app.billing.PurchaseResult;

public interface ResultListener {
    void onResult(PurchaseRequest request,PurchaseResult result);
}
