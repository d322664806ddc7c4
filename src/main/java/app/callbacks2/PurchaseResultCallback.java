/*
 * Reacts to a purchase outcome for one BillingConfig. Type 0 takes a Purchase: it stores the clock
 * time under "last-updated", stores the purchase state keyed by the sku, and logs all three. Any
 * other type maps a Throwable to a dj.m_2 result. Response code 1 gives USER_CANCELED and code 7
 * gives PURCHASED. Anything else is logged as an error and handed to dj.m_2.c.
 */
package app.callbacks2;

import android.app.Application;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.BillingConfig;
import components.Components;
import app.preferences.SharedPreferencesSettings;
import store.BillingException;
import store.Purchase;

// Handles a purchase update (type 0) or a purchase error (any other type).
public final class PurchaseResultCallback implements vk.l_2 {
   public final int type;
   public final BillingConfig param;

   public PurchaseResultCallback(BillingConfig billingController, int type) {
      this.type = type;
      this.param = billingController;
   }

   @Override
   public final Object invoke(Object param) {
      switch(this.type) {
         case 0:
            BillingConfig config = this.param;
            Purchase purchase = (Purchase)param;
            wk.k_2.e(config, "this$0");
            Application application = config.application;
            long currentTime = Components.of(application).getClock().a().e();
            SharedPreferencesSettings preferences = config.preferences;
            // Both preference writes pass the value before the key.
            preferences.putLong(currentTime, "last-updated");
            String purchaseSku = purchase.getSku();
            preferences.put(purchase.getState(), purchaseSku);
            Components.of(application).getLogger().info("InAppPurchase", purchase.getSku() + " with state " + purchase.getState() + " on " + purchase.getDate());
            return jk.z_2.a;
         default:
            BillingConfig billingController2 = this.param;
            Throwable t = (Throwable)param;
            wk.k_2.e(billingController2, "this$0");
            wk.k_2.e(t, "it");
            dj.m_2 single;
            // Only a BillingException carries a responseCode, so any other throwable skips both
            // checks and reaches the error branch. Code 1 is logged at info level as a user
            // cancel, not as an error.
            if(t instanceof BillingException && ((BillingException) t).responseCode == 1) {
               String sku = billingController2.sku;
               Components.of(billingController2.application).getLogger().info("InAppPurchase", "User cancelled " + sku);
               single = dj.m_2.d(Billing.PurchaseState.USER_CANCELED);
            } else if(t instanceof BillingException && ((BillingException) t).responseCode == 7) {
               // Code 7 is logged as already owned and reported as PURCHASED instead of as a
               // failure.
               String sku = billingController2.sku;
               Components.of(billingController2.application).getLogger().info("InAppPurchase", "User already owned " + sku);
               single = dj.m_2.d(Billing.PurchaseState.PURCHASED);
            } else {
               String sku = billingController2.sku;
               Components.of(billingController2.application).getLogger().error("InAppPurchase", "Error buying \"" + sku + "\" -> " + t.getMessage(), t);
               // Unrecognised errors keep the original Throwable, which goes to dj.m_2.c together
               // with the error log.
               single = dj.m_2.c(t);
            }
            return single;
      }
   }
}
