/*
 * Holds the views of one channel search result row, and the row's icon callback loads images into
 * imageView. The constructor only stores its arguments, and getRoot returns the top layout.
 */
package viewbinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;

/**
 * Binding of rss_reader_adapter_item_channel_search_result: one feed found by the channel search,
 * with its image, texts and the add / remove button (icon).
 */
public final class ChannelSearchItemBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull LinearLayout root;

  public final @NonNull TextIconView icon;

  public final @NonNull ImageView imageView;

  public final @NonNull PrimaryTextView subtitle;

  public final @NonNull PrimaryTextView title;

  public final @NonNull PrimaryTextView topics;

  public final @NonNull PrimaryTextView url;

  public ChannelSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextIconView icon,
      @NonNull ImageView imageView, @NonNull PrimaryTextView subtitle, @NonNull PrimaryTextView title,
      @NonNull PrimaryTextView topics, @NonNull PrimaryTextView url) {
    this.rootView = rootView;
    // root is the same LinearLayout as rootView, not a separate child, so code using either field
    // reaches the same row. The constructor has no parameter of its own for it.
    this.root = rootView;
    this.icon = icon;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
    this.topics = topics;
    this.url = url;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }
}
