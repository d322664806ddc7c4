/*
 * Holds the views of the support-me screen as final fields, so callers reach them without looking
 * them up again. The constructor only stores what it is given, and getRoot hands back the screen's
 * root layout. ProductsCallback clears products and refills it with one row per support product.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.Toolbar;

/** Binding of R.layout.billing_activity_support_me (support-me screen). */
public final class SupportMeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child views, which are public
   * fields.
   */
  private final @NonNull com.vanniktech.ui.LinearLayout rootView;

  public final @NonNull PrimaryTextView contact;

  public final @NonNull PrimaryTextView error;

  public final @NonNull PrimaryTextView moreAppsByMe;

  public final @NonNull LinearLayout products;

  public final @NonNull PrimaryTextView rate;

  public final @NonNull PrimaryTextView share;

  public final @NonNull PrimaryTextView text;

  public final @NonNull Toolbar toolbar;

  public SupportMeBinding(@NonNull com.vanniktech.ui.LinearLayout rootView, @NonNull PrimaryTextView contact,
      @NonNull PrimaryTextView error, @NonNull PrimaryTextView moreAppsByMe, @NonNull LinearLayout products,
      @NonNull PrimaryTextView rate, @NonNull PrimaryTextView share, @NonNull PrimaryTextView text, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contact = contact;
    this.error = error;
    this.moreAppsByMe = moreAppsByMe;
    this.products = products;
    this.rate = rate;
    this.share = share;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull com.vanniktech.ui.LinearLayout getRoot() {
    return rootView;
  }
}
