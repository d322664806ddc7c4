package productviews;

import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.billing.SkuBilling;
import com.vanniktech.feature.billing.SupportMePreference;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.PrimaryTextView;

import databinding.SupportMeBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

import app.rssreader.ui.BaseActivity;
import rxbilling.RxBilling;

/**
 * Shows one row per support product, with its price where the store knows one. Tapping a row buys
 * it as a consumable, like SupportMePreference: only PURCHASED thanks the user.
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
    binding.products.removeAllViews();
    for (SupportMePreference.ActionSupportMe product : products) {
      final String price = prices.get(product.getSku());
      final PrimaryTextView row = new PrimaryTextView(activity, null);
      row.setText(price == null ? product.getDescription() : product.getDescription() + " " + price);
      row.setOnClickListener(v -> activity.disposables.add(new SkuBilling(activity.getApplication(), services, product.getSku(), null).purchaseState(true)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(purchaseState -> {
            if (purchaseState == Billing.PurchaseState.PURCHASED) {
              activity.snackbar(activity.getView(), activity.getString(R.string.thanks_for_support)).show();
            } else if (purchaseState == Billing.PurchaseState.BILLING_NOT_SUPPORTED) {
              activity.snackbar(activity.getView(), activity.getString(R.string.not_supported)).show();
            }
            // A declined or cancelled purchase shows nothing.
          }, throwable -> activity.snackbar(activity.getView(), product.getDescription()).show())));
      binding.products.addView(row);
    }
  }
}
