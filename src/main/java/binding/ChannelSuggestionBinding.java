/*
 * Bundles the views of a suggested-channel card: the CardView root plus its container, icon, text
 * and action label. The constructor sets each field once, so an adapter reaches them without
 * lookups, and getRoot returns the card itself.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;

/**
 * Binding of rss_reader_adapter_item_recommendation: a card with icon, text and an add action.
 */
public final class ChannelSuggestionBinding implements ViewBinding {
  public final @NonNull CardView root;

  /**
   * action is a PrimaryTextView rather than a button, so a click handler has to be set on this
   * view directly.
   */
  public final @NonNull PrimaryTextView action;

  public final @NonNull LinearLayout container;

  public final @NonNull ImageView icon;

  public final @NonNull PrimaryTextView text;

  public ChannelSuggestionBinding(@NonNull CardView root, @NonNull PrimaryTextView action, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull PrimaryTextView text) {
    this.root = root;
    this.action = action;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public @NonNull View getRoot() {
    return root;
  }
}
