/*
 * Reacts to a Boolean flag that says whether ads are removed: false shows the banner container and
 * true hides it. The first time the container is shown while empty, it is filled with the view
 * from bannerFactory. For a DeferredAction of kind 1, that view is the host's stored ad view. If
 * the factory returns null, an IllegalStateException is logged rather than thrown. When
 * showRemoveButton is set, an outline "remove ads" button is also added. Its clicks go to
 * ClickAction kind 1 together with the container and the billing interactor.
 */
package app.actions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.OutlineButton;

import app.settings.FeedLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import listeners.ClickAction;

public final class BannerVisibilityHandler implements Function1 {
  public final BannerView bannerView;
  public final Function0 bannerFactory;
  public final boolean showRemoveButton;
  public final Billing purchaseInteractor;

  public BannerVisibilityHandler(final BannerView bannerView, final DeferredAction bannerFactory, final boolean showRemoveButton, final Billing purchaseInteractor) {
    this.bannerView = bannerView;
    this.bannerFactory = bannerFactory;
    this.showRemoveButton = showRemoveButton;
    this.purchaseInteractor = purchaseInteractor;
  }

  @Override public Object invoke(final Object p0) {
    final BannerView bannerView = this.bannerView;
    // p0 must be a non-null Boolean; a null fails when it is unboxed by the negations below.
    final Boolean removed = (Boolean)p0;
    Intrinsics.checkNotNullParameter(bannerView, "this$0");
    final Function0 bannerFactory = this.bannerFactory;
    Intrinsics.checkNotNullParameter(bannerFactory, "$bannerView");
    final Billing purchaseInteractor = this.purchaseInteractor;
    Intrinsics.checkNotNullParameter(purchaseInteractor, "$purchaseInteractor");
    bannerView.setVisibility(!removed ? View.VISIBLE : View.GONE);
    // Because nothing here removes children, filling happens only once. Later emissions only
    // toggle visibility, and a hidden container is never filled.
    if (!removed && bannerView.getChildCount() == 0) {
      final View bannerAd = (View)bannerFactory.invoke();
      if (bannerAd != null) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gravity value 17 is Gravity.CENTER.
        lp.gravity = 17;
        bannerView.addView(bannerAd, (ViewGroup.LayoutParams)lp);
      }
      else {
        // Only logs; the remove button below is still added if showRemoveButton is set, even
        // without a banner.
        final Context context = bannerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        FeedLogger.INSTANCE.logger(context).error("BannerView", "BannerView in onCreate() is null", new IllegalStateException("BannerView in onCreate() is null"));
      }
      if (showRemoveButton) {
        Context context2 = bannerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        final OutlineButton removeAdButton = new OutlineButton(context2, null);
        removeAdButton.setText((CharSequence)bannerView.getContext().getString(R.string.ads_remove));
        removeAdButton.setOnClickListener((View.OnClickListener)new ClickAction(1, bannerView, purchaseInteractor));
        final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = 17;
        // One small dimension is used for all four margins of the button.
        final int margin = bannerView.getContext().getResources().getDimensionPixelSize(R.dimen.small);
        lp2.setMargins(margin, margin, margin, margin);
        Unit unit = Unit.INSTANCE;
        bannerView.addView((View)removeAdButton, (ViewGroup.LayoutParams)lp2);
      }
    }
    return Unit.INSTANCE;
  }
}
