/*
 * Reacts to banner ad events, and only onAdLoaded does work, only if the delegate is not yet
 * destroyed when the load arrives. It subscribes to the hasRemovedAds stream on the main thread,
 * passes each emission to a visibility handler, and adds the subscription to the banner view's
 * composite disposable, whose disposal ends it.
 */
package app.actions

import bannerads.Ad
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.billing.Billing
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

class BannerAdListener(
  val delegate: PlaywireAds,
  val bannerView: BannerView,
  val purchaseInteractor: Billing,
  val showPurchaseOffer: Boolean,
) : Ad.AdListenerSpi {
  override fun onAdLoaded(ad: Ad) {
    if (!delegate.destroyed.get()) {
      val onHasRemovedAds = DeferredAction(delegate, 1)
      // React to purchase state changes on the main thread while the banner is shown
      bannerView.compositeDisposable += purchaseInteractor.hasRemovedAds()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onNext = BannerVisibilityHandler(bannerView, onHasRemovedAds, showPurchaseOffer, purchaseInteractor)::invoke)
    }
  }

  override fun onAdOpened(ad: Ad) = Unit

  override fun onAdClicked(ad: Ad) = Unit

  override fun onAdClosed(ad: Ad) = Unit

  override fun onAdFailedToLoad(ad: Ad) = Unit

  override fun onAdImpression(ad: Ad) = Unit
}
