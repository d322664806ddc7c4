/*
 * When invoked, builds and starts loading a banner ad, then separately requests an interstitial.
 * If both the banner container and the slot are present, it creates a ManagerBannerView whose
 * listener is a BannerAdListener. Screens at least 728 wide use the tablet slot. The ad loads only
 * from the Prepared state, and failures are reported as adLoadError events through
 * ChannelRegistry. The created view is then handed to the host with setAdsSettings, where
 * DeferredAction kind 1 can read it back. A non-null url triggers loadInterstitial whether or not
 * the banner step ran.
 */
package app.actions;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.feature.billing.Billing;

import java.util.HashMap;
import java.util.Map;

import app.rssreader.ui.BaseActivity;
import ads.ManagerBannerView;
import ads.mediation.ChannelRegistry;
import app.rssreader.ui.ActivityExtensionsKt;
import bannerads.Ad;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BannerLoadCallback implements Function0 {
  public final BannerView bannerView;
  public final String adSlot;
  public final BaseActivity activity;
  public final PlaywireAds host;
  public final Billing purchaseInteractor;
  public final boolean showRemoveButton;
  public final String url;

  public BannerLoadCallback(BannerView bannerView, final String adSlot, final BaseActivity activity, PlaywireAds host, final Billing purchaseInteractor, final boolean showRemoveButton, final String url) {
    this.bannerView = bannerView;
    this.adSlot = adSlot;
    this.activity = activity;
    this.host = host;
    this.purchaseInteractor = purchaseInteractor;
    this.showRemoveButton = showRemoveButton;
    this.url = url;
  }

  @Override
  public Object
  invoke() {
    String slot;
    final PlaywireAds this$0 = host;
    if (this.bannerView != null && this.adSlot != null) {
      int n;
      // Example: a width of 1024 sets n to 1 and the slot becomes the 728x90 tablet slot; a width
      // of 600 keeps adSlot.
      if (ActivityExtensionsKt.getScreenWidth(activity) >= 728) {
        n = 1;
      }
      else {
        n = 0;
      }
      slot = adSlot;
      if (n != 0) {
        slot = "banner-tablet-728x90";
      }
      final ManagerBannerView adView = new ManagerBannerView(activity, slot, new BannerAdListener(this$0, this.bannerView, purchaseInteractor, showRemoveButton));
      // The ad is only loaded from the prepared state; otherwise the failure is reported.
      final HashMap map = MapsKt.hashMapOf(new Pair<>("error", "ad not prepared to be loaded"));
      if (adView.getLoadStatus() != Ad.LoadStatus.Prepared) {
        ChannelRegistry.INSTANCE.dispatch("adLoadError", true, adView.getParams(), map);
      }
      else {
        // Targeting is cleared first. If it is still null when params are recorded below, an empty
        // map is stored under "load targeting" instead.
        adView.setTargeting(null);
        final Context context = adView.getContext();
        adView.setInnerAdView(adView.createAdView(context));
        if (adView.getInnerAdView() == null) {
          // The error is dispatched but execution continues; the null check that follows is what
          // marks the ad Failed.
          ChannelRegistry.INSTANCE.dispatch("adLoadError", true, adView.getParams(), MapsKt.hashMapOf(new Pair<>("error", "ad internal representation not prepared")));
        }
        final View view = adView.getInnerAdView();
        if (view == null) {
          adView.setLoadStatus(Ad.LoadStatus.Failed);
        }
        else {
          adView.addView(view);
          final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          // Gravity value 1 is Gravity.CENTER_HORIZONTAL, and weight 1 gives the inner view the
          // container's spare space.
          params.gravity = 1;
          params.weight = 1.0F;
          view.setLayoutParams(params);
          final Map<String, Object> events = adView.getParams();
          if (events != null) {
            final Map<String, String> targeting = adView.getTargeting();
            events.put("load targeting", targeting == null ? MapsKt.emptyMap() : targeting);
          }
          adView.setLoadStatus(Ad.LoadStatus.Loading);
          adView.load();
        }
      }
      // Runs after every outcome of the banner path, including a failed or unprepared ad. The host
      // therefore holds the newest view even when that view never loaded.
      this$0.setAdsSettings(adView);
    }
    // slot is reused to hold the url. This step is reached even when bannerView or adSlot is null.
    slot = this.url;
    if (slot != null) {
      this$0.loadInterstitial(activity, slot);
    }
    return Unit.INSTANCE;
  }
}
