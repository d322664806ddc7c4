package listeners

import android.view.View
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.billing.Billing
import com.vanniktech.feature.billing.PurchaseFlow
import com.vanniktech.ui.getActivity

/**
 * Kind 1: the banner's "Remove ads" button starts the remove-ads purchase; the banner hides itself
 * once the purchase is seen (BannerVisibilityHandler).
 */
class ClickAction(private val kind: Int, private val bannerView: BannerView, private val billing: Billing) : View.OnClickListener {
  override fun onClick(view: View) {
    bannerView.compositeDisposable.add(PurchaseFlow.purchase(billing, bannerView.context.getActivity()) {})
  }
}
