/*
 * Holds the views of one directory row as public final fields. The constructor only stores them,
 * and getRoot returns the row's root layout, which is also public as rootView.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;

/**
 * Binding of rss_reader_adapter_item_directory: a directory row on the channels screen with its
 * icon, name, move buttons and settings button.
 */
public final class ChannelItemBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull TextIconView icon;

  public final @NonNull TextIconView moveDown;

  public final @NonNull TextIconView moveUp;

  public final @NonNull PrimaryTextView name;

  public final @NonNull TextIconView settings;

  /**
   * After the root, the arguments follow the fields in alphabetical order, so callers pass
   * moveDown before moveUp.
   */
  public ChannelItemBinding(@NonNull LinearLayout rootView, @NonNull TextIconView icon,
      @NonNull TextIconView moveDown, @NonNull TextIconView moveUp, @NonNull PrimaryTextView name,
      @NonNull TextIconView settings) {
    this.rootView = rootView;
    this.icon = icon;
    this.moveDown = moveDown;
    this.moveUp = moveUp;
    this.name = name;
    this.settings = settings;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }
}
