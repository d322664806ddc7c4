/*
 * Builds the support screen: it inflates the layout, checks that every required child view exists,
 * wires the rate, share, more-apps and contact actions, and loads in-app product prices. The
 * billing client is created here and connected. It is then asked for the prices of the SKUs from
 * supportMeProducts, and the result goes to ProductsCallback on the main thread, while a failure
 * shows the error view instead. The billing teardown and the price subscription are both added to
 * the disposables container inherited from BaseActivity.
 */
package com.vanniktech.feature.billing;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ShareCompat;
import androidx.viewbinding.ViewBindings;

import app.AppConfigKt;
import app.callbacks2.GooglePlayLogger;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ThemingKt;
import app.settings.FeedLogger;

import com.vanniktech.feature.rating.RateActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.ScrollView;
import com.vanniktech.ui.Toolbar;
import com.vanniktech.ui.theming.ThemeManager;

import databinding.SupportMeBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import productviews.ProductsCallback;

import rxbilling.RxBilling;

public final class SupportMeActivity extends BaseActivity {

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // No parent is given, so the inflated root is used directly as the content view. The cast to
    // com.vanniktech.ui.LinearLayout further down requires the layout's root to be that type.
    final View view = getLayoutInflater().inflate(R.layout.billing_activity_support_me, null, false);

    // Looks up every required view; the first missing one is reported by its resource name.
    int id = R.id.contact;
    final PrimaryTextView contact = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.contact);
    if (contact != null) {
      id = R.id.error;
      final PrimaryTextView error = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.error);
      if (error != null) {
        id = R.id.moreAppsByMe;
        final PrimaryTextView moreAppsByMe = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.moreAppsByMe);
        if (moreAppsByMe != null) {
          id = R.id.products;
          final LinearLayout products = (LinearLayout) ViewBindings.findChildViewById(view, R.id.products);
          if (products != null) {
            id = R.id.rate;
            final PrimaryTextView rate = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.rate);
            if (rate != null) {
              id = R.id.recyclerView;
              // The scroll view is only checked for presence. It is not kept or passed to the
              // binding.
              if ((ScrollView) ViewBindings.findChildViewById(view, R.id.recyclerView) != null) {
                id = R.id.share;
                final PrimaryTextView share = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.share);
                if (share != null) {
                  id = R.id.text;
                  final PrimaryTextView text = (PrimaryTextView) ViewBindings.findChildViewById(view, R.id.text);
                  if (text != null) {
                    id = R.id.toolbar;
                    final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                      final com.vanniktech.ui.LinearLayout root = (com.vanniktech.ui.LinearLayout) view;
                      // The binding takes the root and eight children in this fixed order. The
                      // scroll view is not among them.
                      final SupportMeBinding binding = new SupportMeBinding(root, contact, error, moreAppsByMe,
                          products, rate, share, text, toolbar);

                      // The same theme colors paint the root background and, further down, the
                      // action bar background.
                      final ThemeManager colors = FeedLogger.dependencies(this).getThemeStyle(this);
                      root.setBackgroundColor(colors.getBackground());

                      setContentView(root);

                      // This must run before the getSupportActionBar calls below so that they
                      // return the bar backed by this toolbar.
                      setSupportActionBar(toolbar);

                      // The app name is reused as the subtitle, in the body text and in the share
                      // text.
                      final String appName = ContextUtils.getAppName(this);

                      // getSupportActionBar() is fetched again and null-checked for each setting, so a
                      // missing bar skips title, subtitle, icon and background without failing.
                      final ActionBar supportActionBar = getSupportActionBar();
                      if (supportActionBar != null) {
                        ThemingKt.applyTitle(supportActionBar, getString(R.string.support_me_title));
                      }

                      final ActionBar supportActionBarSubtitle = getSupportActionBar();
                      if (supportActionBarSubtitle != null) {
                        supportActionBarSubtitle.setSubtitle(appName);
                      }

                      final ActionBar supportActionBarNavIcon = getSupportActionBar();
                      if (supportActionBarNavIcon != null) {
                        supportActionBarNavIcon.setHomeAsUpIndicator(ActivityExtensionsKt.getCloseIcon(this));
                      }

                      final ActionBar supportActionBarBackground = getSupportActionBar();
                      if (supportActionBarBackground != null) {
                        supportActionBarBackground.setBackgroundDrawable(new ColorDrawable(colors.getPrimary()));
                      }

                      ThemingKt.applySystemBarColors(this);

                      text.setText(getString(R.string.support_me_text, appName));
                      rate.setOnClickListener(v -> startActivity(RateActivity.intent(this)));
                      // The share text is formatted with the app name and the package name. The
                      // chooser is titled with the about-share string.
                      share.setOnClickListener(v -> new ShareCompat.IntentBuilder(this).setType("text/plain")
                          .setText(getString(R.string.preferences_share_text, appName, getPackageName()))
                          .setChooserTitle(R.string.preferences_about_share_app).startChooser());
                      // Lists the store's apps whose package shares this app's publisher prefix.
                      moreAppsByMe.setOnClickListener(v -> ActivityExtensionsKt.openUrl(this, "https://play.google.com/store/search?c=apps&q=" + getPackageName().substring(0, getPackageName().lastIndexOf('.'))));
                      // Passes "Contact", null and an empty list to sendEmail.
                      contact.setOnClickListener(v -> ActivityExtensionsKt.sendEmail(this, "Contact", null, Collections.emptyList()));

                      // The billing client logs through a GooglePlayLogger that wraps the logger
                      // from the app config.
                      final RxBilling services = new RxBilling(this, new GooglePlayLogger(AppConfigKt.getConfig(this).getLogger()));

                      // Releases the billing connection together with the activity's subscriptions.
                      final Disposable connection = Disposable.fromAction(services::destroy);
                      final CompositeDisposable compositeDisposable = this.disposables;
                      compositeDisposable.add(connection);

                      // Loads the prices of the in-app products (consumables, SupportMeActions) and
                      // delivers them on the main thread. The products are listed cheapest first.
                      final List<SupportMePreference.ActionSupportMe> supportProducts = SupportMeActionsKt.supportMeProducts(this);
                      // SKUs are collected in the same order as supportProducts.
                      final List<String> skus = new ArrayList<>();
                      for (SupportMePreference.ActionSupportMe product : supportProducts) {
                        skus.add(product.getSku());
                      }
                      // queryPrices runs only after connect completes. If connecting fails, the
                      // query is skipped and the failure reaches the error callback.
                      final Single<Map<String, String>> list = services.connect().andThen(services.queryPrices(skus));
                      // The main thread comes last so that both the products callback and the
                      // error callback touch views on the main thread.
                      final Single<Map<String, String>> chunks = list.observeOn(AndroidSchedulers.mainThread());

                      // The callback receives the same product list the SKUs came from, together
                      // with the binding and the billing client.
                      final ProductsCallback onProducts = new ProductsCallback(binding, this, services, supportProducts);
                      // Failures are shown in this screen's error view.
                      final Disposable observer = chunks.subscribe(onProducts, throwable -> {
                        binding.error.setText(R.string.error_failure);
                        binding.error.setVisibility(View.VISIBLE);
                      });
                      compositeDisposable.add(observer);
                      // Returning here skips the throw below, which is reached only when a lookup
                      // returned null.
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

    // id holds the view ID whose lookup failed last, so the message names that view.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
