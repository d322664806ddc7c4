/*
 * Binds a view holding a divider and a text child, finding both by id. It fails with the missing
 * id's resource name if either is absent. bind always creates variant 0.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Divider;
import com.vanniktech.ui.PrimaryTextView;

import androidx.viewbinding.ViewBindings;

public final class DividerBinding implements ViewBinding {
  // Selects the layout this binding belongs to; variant 0 has a LinearLayout root.
  public final int variant;

  public final @NonNull View rootView;

  public final @NonNull View divider;

  public final @NonNull PrimaryTextView text;

  public DividerBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull PrimaryTextView text, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.divider = divider;
    this.text = text;
  }

  @Override
  public @NonNull View getRoot() {
    // Variant 0 casts the root to LinearLayout, so a root of another type throws
    // ClassCastException here; other variants return it unchanged.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static DividerBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the first view not
    // found. With no divider the message names R.id.divider, even if textView is missing too.
    int id;
    missingId: {
      id = R.id.divider;
      Divider divider = (Divider) ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textView;
      PrimaryTextView text = (PrimaryTextView) ViewBindings.findChildViewById(rootView, R.id.textView);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DividerBinding((LinearLayout) rootView, divider, text, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
