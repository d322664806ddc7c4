/*
 * Holds an enclosure row's LinearLayout root with its OutlineButton and IconView, so callers reach
 * them as fields without id lookups. The constructor stores each view as given, and getRoot
 * returns that same root.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.IconView;
import com.vanniktech.ui.OutlineButton;

/** Binding of R.layout.rss_reader_view_feed_item_enclosure, merged into an EnclosureView. */
public final class EnclosureBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull OutlineButton button;

  public final @NonNull IconView delete;

  public EnclosureBinding(@NonNull LinearLayout rootView, @NonNull OutlineButton button,
      @NonNull IconView delete) {
    this.rootView = rootView;
    this.button = button;
    this.delete = delete;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }
}
