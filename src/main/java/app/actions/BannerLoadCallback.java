package app.actions;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.feature.billing.Billing;

import java.util.HashMap;
import java.util.Map;

import app.rssreader.ui.BaseActivity;
import base.Screens;
import kk.g0_2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds and loads a banner only when both banner and slot are present. The url load afterwards
 * runs either way.
 */
public final class BannerLoadCallback implements Function0 {
  public final BannerView bannerView;
  public final String adSlot;
  public final BaseActivity activity;
  public final AdsController host;
  public final Billing purchaseInteractor;
  public final boolean showRemoveButton;
  public final String url;

  public BannerLoadCallback(BannerView bannerView, final String adSlot, final BaseActivity activity, AdsController host, final Billing purchaseInteractor, final boolean showRemoveButton, final String url) {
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
    final AdsController this$0 = host;
    if (this.bannerView != null && this.adSlot != null) {
      int n;
      // A width of 728 or more replaces the given slot with the 728x90 slot.
      if (Screens.getScreenWidth(activity) >= 728) {
        n = 1;
      }
      else {
        n = 0;
      }
      slot = adSlot;
      if (n != 0) {
        slot = "banner-tablet-728x90";
      }
      final ne.a_2 adView = new ne.a_2(activity, slot, new BannerListener(this$0, this.bannerView, purchaseInteractor, showRemoveButton), new gl.y_2());
      // The ad is only loaded from the prepared state; otherwise the failure is reported.
      final HashMap map = g0_2.R0(new Pair<>("error", "ad not prepared to be loaded"));
      if (adView.m != me.b_2.b_3.Prepared) {
        he.p_2.b("adLoadError", true, adView.o, map);
      }
      else {
        // Targeting is cleared before each load, so the events map records the fallback unless j
        // sets it again.
        adView.i = null;
        final Context context = adView.getContext();
        // A null representation is reported here, and the state then becomes Failed below.
        if ((adView.l = adView.j(context)) == null) {
          he.p_2.b("adLoadError", true, adView.o, g0_2.R0(new Pair<>("error", "ad internal representation not prepared")));
        }
        final View view = adView.l;
        if (view == null) {
          adView.m = me.b_2.b_3.Failed;
        }
        else {
          adView.addView(view);
          final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          params.gravity = 1;
          params.weight = 1.0F;
          view.setLayoutParams(params);
          final Map<String, Object> events = adView.o;
          if (events != null) {
            final Map<String, String> targeting = adView.i;
            events.put("load targeting", targeting == null ? kk.x_2.a : targeting);
          }
          // The state is set to Loading before f() runs.
          adView.m = me.b_2.b_3.Loading;
          adView.f();
        }
      }
      // Stored even when loading did not start, because DeferredAction reads the host's adView as
      // the banner to show.
      this$0.adView = adView;
    }
    slot = this.url;
    // Loaded whether or not a banner was created.
    if (slot != null) {
      this$0.load(activity, slot);
    }
    return Unit.INSTANCE;
  }
}
