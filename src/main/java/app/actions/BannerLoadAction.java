/*
 * Starts ad setup on the host when invoked and ignores its argument. host.initialize receives a
 * BannerLoadCallback built from the stored banner container, title, billing interactor,
 * remove-button flag and url. The Disposable that initialize returns is added to the shared
 * CompositeDisposable, so disposing that container also disposes this setup. Each invocation
 * starts a new initialize call and adds a new Disposable.
 */
package app.actions;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.feature.billing.Billing;

import app.rssreader.ui.BaseActivity;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BannerLoadAction implements Function1 {
  public final CompositeDisposable compositeDisposable;
  public final PlaywireAds host;
  public final BaseActivity activity;
  public final BannerView bannerView;
  public final String title;
  public final Billing purchaseInteractor;
  public final boolean showRemoveButton;
  public final String url;

  public BannerLoadAction(
  CompositeDisposable compositeDisposable, PlaywireAds host, BaseActivity activity, BannerView bannerView, String title, Billing purchaseInteractor, boolean showRemoveButton, String url) {
    this.compositeDisposable = compositeDisposable;
    this.host = host;
    this.activity = activity;
    this.bannerView = bannerView;
    this.title = title;
    this.purchaseInteractor = purchaseInteractor;
    this.showRemoveButton = showRemoveButton;
    this.url = url;
  }

  @Override
  public Object invoke(Object p0) {
    final BannerView b$bannerView = bannerView;
    String b$title = title;
    Billing b$purchaseInteractor = purchaseInteractor;
    boolean b$showRemoveButton = showRemoveButton;
    String b$url = url;
    Object p0_final = (Object)p0;
    final CompositeDisposable $compositeDisposable = compositeDisposable;
    // The title field becomes the callback's adSlot.
    $compositeDisposable.add(host.initialize(activity, (Function0)(new BannerLoadCallback(b$bannerView, b$title, activity, host, b$purchaseInteractor, b$showRemoveButton, b$url))));
    return Unit.INSTANCE;
  }
}
