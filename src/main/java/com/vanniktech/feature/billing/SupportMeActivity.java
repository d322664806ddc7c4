package com.vanniktech.feature.billing;

import adapters.ConsumerAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.t_2;

import actions.ActivityAction;

import appbar.SupportBar;

import callbacks.IndexedCallback;

import com.google.android.gms.internal.ads.n02;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.ScrollView;
import com.vanniktech.ui.Toolbar;

import common.ActionBarStyles;
import common.ActionBars;
import common.BaseActivity;
import common.ContextUtils;

import databinding.SupportMeBinding;

import design.ActivityDecor;
import design.DesignComponents;

import disposables.CallbackDisposable;
import disposables.DisposableGroup;

import errors.ErrorCallback;

import observables.Stream;
import observables.ToListSingle;

import observers.CallbackObserver;

import payments.BillingManager;

import productviews.ProductsCallback;

import reactive.Task;

import rxext.Subscriptions;

import singles.MapSingle;
import singles.ObserveOnSingle;

import sorting.ProductSorter;

import supportme.BillingRelease;
import supportme.MoreAppsClickListener;
import supportme.RateClickListener;
import supportme.ShareClickListener;

import theme.ColorPalette;

import threads.Dispatcher;
import threads.MainDispatcher;

import validation.Checks;

/**
 * Screen offering the support products and the rate, share, more-apps and contact actions. Every
 * view is required, and a missing one makes onCreate throw.
 */
public final class SupportMeActivity extends BaseActivity {

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inflated without a parent, so the root is attached only by setContentView below. The cast
    // further down expects that root to be a com.vanniktech.ui.LinearLayout.
    final View view = getLayoutInflater().inflate(R.layout.billing_activity_support_me, null, false);

    // Looks up every required view; the first missing one is reported by its resource name.
    int id = R.id.contact;
    final PrimaryTextView contact = (PrimaryTextView) t_2.c(view, R.id.contact);
    if (contact != null) {
      id = R.id.error;
      final PrimaryTextView error = (PrimaryTextView) t_2.c(view, R.id.error);
      if (error != null) {
        id = R.id.moreAppsByMe;
        final PrimaryTextView moreAppsByMe = (PrimaryTextView) t_2.c(view, R.id.moreAppsByMe);
        if (moreAppsByMe != null) {
          id = R.id.products;
          final LinearLayout products = (LinearLayout) t_2.c(view, R.id.products);
          if (products != null) {
            id = R.id.rate;
            final PrimaryTextView rate = (PrimaryTextView) t_2.c(view, R.id.rate);
            if (rate != null) {
              id = R.id.recyclerView;
              // The scroll view is only checked for presence and is not kept in the binding.
              if ((ScrollView) t_2.c(view, R.id.recyclerView) != null) {
                id = R.id.share;
                final PrimaryTextView share = (PrimaryTextView) t_2.c(view, R.id.share);
                if (share != null) {
                  id = R.id.text;
                  final PrimaryTextView text = (PrimaryTextView) t_2.c(view, R.id.text);
                  if (text != null) {
                    id = R.id.toolbar;
                    final Toolbar toolbar = (Toolbar) t_2.c(view, R.id.toolbar);
                    if (toolbar != null) {
                      final com.vanniktech.ui.LinearLayout root = (com.vanniktech.ui.LinearLayout) view;
                      final SupportMeBinding binding = new SupportMeBinding(root, contact, error, moreAppsByMe,
                          products, rate, share, text, toolbar);

                      final ColorPalette colors = DesignComponents.component(this).colors(this);
                      root.setBackgroundColor(colors.backgroundColor());

                      setContentView(root);

                      setSupportToolbar(toolbar);

                      final String appName = ContextUtils.appName(this);

                      // supportBar() is fetched again and null-checked for each setting, so a
                      // missing bar skips title, subtitle, icon and background without failing.
                      final SupportBar supportActionBar = supportBar();
                      if (supportActionBar != null) {
                        ActionBars.setTitle(supportActionBar, getString(R.string.support_me_title));
                      }

                      final SupportBar supportActionBarSubtitle = supportBar();
                      if (supportActionBarSubtitle != null) {
                        supportActionBarSubtitle.setSubtitle(appName);
                      }

                      final SupportBar supportActionBarNavIcon = supportBar();
                      if (supportActionBarNavIcon != null) {
                        supportActionBarNavIcon.setHomeIcon(ActionBarStyles.homeIcon(this));
                      }

                      final SupportBar supportActionBarBackground = supportBar();
                      if (supportActionBarBackground != null) {
                        supportActionBarBackground.setBackground(ActionBarStyles.background(this));
                      }

                      ActivityDecor.apply(this);

                      text.setText(getString(R.string.support_me_text, appName));
                      rate.setOnClickListener(new RateClickListener(this));
                      share.setOnClickListener(new ShareClickListener(this));
                      moreAppsByMe.setOnClickListener(new MoreAppsClickListener(0, this));
                      contact.setOnClickListener(new ActivityAction(1, this));

                      final BillingManager services = new BillingManager(this,
                          new n02(DesignComponents.component(this).billingConfig()));

                      // Releases the billing connection together with the activity's subscriptions.
                      final CallbackDisposable connection = new CallbackDisposable(new BillingRelease(services));
                      final DisposableGroup compositeDisposable = this.compositeDisposable;
                      Subscriptions.add(compositeDisposable, connection);

                      // Loads the in-app products, sorts them and delivers them on the main thread.
                      final Stream input = services.skuDetails("support_me_in_app_breakfast",
                          "support_me_in_app_dinner", "support_me_in_app_eating_out");
                      Checks.requirePositive(16, "capacityHint");
                      // The sort is applied before the hop to the main thread, so it runs on
                      // whichever thread produces the list.
                      final ToListSingle list = new ToListSingle<>(input);
                      final ProductSorter support = new ProductSorter();
                      final MapSingle sorted = new MapSingle<>(list, support);
                      final Dispatcher mainThread = MainDispatcher.get();
                      // The main dispatcher comes last so that both the products callback and the
                      // error callback touch views on the main thread.
                      final Task chunks = new ObserveOnSingle<>(sorted, mainThread);

                      final ProductsCallback onProducts = new ProductsCallback(binding, this, services, 1);
                      final ConsumerAdapter connector = new ConsumerAdapter(onProducts);
                      // Failures are routed to a callback that holds the binding, so the error is
                      // shown in this screen's views.
                      final ErrorCallback onError = new ErrorCallback(1, this, binding);
                      final IndexedCallback onFailure = new IndexedCallback(5, onError);
                      final CallbackObserver observer = new CallbackObserver<>(connector, onFailure);
                      chunks.subscribe(observer);
                      // Tying the observer to the activity's disposables stops delivery once those
                      // are disposed, along with the billing connection.
                      Subscriptions.add(compositeDisposable, observer);
                      // Reached only when every lookup succeeded, which skips the throw below.
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // id still holds the last ID that was tried, which is the first view found missing.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
