/*
 * Turns a map of prices keyed by SKU into clickable rows under binding.products, one for each
 * entry of the given product list, in list order. The subscription of each purchase a tap starts
 * is kept in the activity's disposables, and any message the purchase reports is shown as a
 * snackbar.
 */
package productviews;

import com.vanniktech.feature.billing.SupportMePreference;
import com.vanniktech.feature.billing.SupportMePreferenceKt;
import com.vanniktech.ui.PrimaryTextView;

import databinding.SupportMeBinding;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.rssreader.ui.BaseActivity;
import rxbilling.RxBilling;

/**
 * Shows one row per support product, with its price where the store knows one. Tapping a row buys
 * it as a consumable, as SupportMePreference does (purchaseSupport).
 */
public final class ProductsCallback implements Consumer<Map<String, String>> {
  private final SupportMeBinding binding;
  private final BaseActivity activity;
  private final RxBilling services;
  private final List<SupportMePreference.ActionSupportMe> products;

  public ProductsCallback(SupportMeBinding binding, BaseActivity activity, RxBilling services, List<SupportMePreference.ActionSupportMe> products) {
    this.binding = binding;
    this.activity = activity;
    this.services = services;
    this.products = products;
  }

  @Override
  public void accept(Map<String, String> prices) {
    // accept may run again when new prices arrive, and clearing first keeps each product to a
    // single row.
    binding.products.removeAllViews();
    for (SupportMePreference.ActionSupportMe product : products) {
      final String price = prices.get(product.getSku());
      final PrimaryTextView row = new PrimaryTextView(activity, null);
      // A product whose SKU has no price in the map shows its description alone. Description
      // "Coffee" with price "€1.99" reads "Coffee €1.99".
      row.setText(price == null ? product.getDescription() : product.getDescription() + " " + price);
      row.setOnClickListener(v -> activity.disposables.add(SupportMePreferenceKt.purchaseSupport(activity, services, product.getSku(), product.getDescription(), message -> {
        activity.snackbar(activity.getView(), message).show();
        // The Kotlin callback returns Unit, so the Java lambda has to return Unit.INSTANCE.
        return Unit.INSTANCE;
      })));
      binding.products.addView(row);
    }
  }
}
