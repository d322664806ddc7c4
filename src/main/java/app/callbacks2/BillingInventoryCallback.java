/*
 * Answers three billing callbacks for one BillingConfig, chosen by type. Type 0 logs whether the
 * configured sku is purchased. Type 1 turns an inventory list into a Billing.Price for the
 * configured sku and for the sku held in description. Any other type tests one inventory item
 * against the configured sku. Every branch only reads the config and writes no state.
 */
package app.callbacks2;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.BillingConfig;
import components.Components;
import store.Inventory;
import store.Product;

import java.util.Iterator;
import java.util.List;

// Billing callbacks selected by the type passed in the constructor.
public final class BillingInventoryCallback implements vk.l_2 {
   /**
    * Selects the branch in invoke; every value other than 0 and 1 falls through to the sku test.
    */
   public final int type;
   public final BillingConfig param;

   public BillingInventoryCallback(BillingConfig billingController, int type) {
      this.type = type;
      this.param = billingController;
   }

   @Override
   public final Object invoke(Object obj) {
      switch (this.type) {
         case 0:
            BillingConfig billingController = this.param;
            Boolean bool = (Boolean) obj;
            wk.k_2.e(billingController, "this$0");
            Components.of(billingController.application).getLogger().info("InAppPurchase", "Has \"" + billingController.sku + "\" purchased -> " + bool);
            return jk.z_2.a;
         case 1:
            BillingConfig billingController2 = this.param;
            List list = (List) obj;
            wk.k_2.e(billingController2, "this$0");
            wk.k_2.e(list, "inventories");
            Iterator it = list.iterator();
            // Only the first match is used; with no match the sku price stays null.
            Object skuMatch = null;
            while (it.hasNext()) {
               Object next = it.next();
               if (wk.k_2.a(((Inventory) next).getSku(), billingController2.sku)) {
                  skuMatch = next;
                  break;
               }
            }
            Inventory skuInventory = (Inventory) skuMatch;
            String skuPrice = skuInventory != null ? skuInventory.getPrice() : null;
            Iterator it2 = list.iterator();
            // The second price is looked up with the description field used as a sku.
            String otherSku = billingController2.description;
            Object otherMatch = null;
            while (it2.hasNext()) {
               Object next = it2.next();
               if (wk.k_2.a(((Inventory) next).getSku(), otherSku)) {
                  otherMatch = next;
                  break;
               }
            }
            Inventory otherInventory = (Inventory) otherMatch;
            String otherPrice = null;
            if (otherInventory != null) {
               String price = otherInventory.getPrice();
               // A price is kept only when both it and that second sku are non-null, so a null
               // description gives a null second price even when an entry was found.
               if (price != null && otherSku != null) {
                  otherPrice = price;
               }
            }
            return new Billing.Price(skuPrice, otherPrice);
         default:
            BillingConfig billingController3 = this.param;
            // The Inventory is compared by sku through wk.k_2.a, and the result is boxed as a
            // Boolean.
            Product product = (Inventory) obj;
            wk.k_2.e(billingController3, "this$0");
            wk.k_2.e(product, "it");
            return Boolean.valueOf(wk.k_2.a(product.getSku(), billingController3.sku));
      }
   }
}
