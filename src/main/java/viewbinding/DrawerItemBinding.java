/*
 * Finds and holds the views of one drawer item preview row. bind looks up each child by id in turn
 * and builds the binding only when every lookup succeeds. The constructor on its own just stores
 * views that were already found.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;

/**
 * Binding of rss_reader_adapter_item_drawer_item_preview: a drawer item shown on the channels
 * screen with its icon, title and the buttons that move it up and down.
 */
public final class DrawerItemBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull ImageView icon;

  public final @NonNull PrimaryTextView title;

  public final @NonNull TextIconView moveButton;

  public final @NonNull TextIconView settingsButton;

  public DrawerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull PrimaryTextView title, @NonNull TextIconView moveButton,
      @NonNull TextIconView settingsButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.moveButton = moveButton;
    this.settingsButton = settingsButton;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull DrawerItemBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so when a lookup fails, the exception below names that
    // first missing view.
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.title;
      PrimaryTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.moveUp;
        TextIconView moveButton = ViewBindings.findChildViewById(rootView, id);
        if (moveButton != null) {
          id = R.id.moveDown;
          TextIconView settingsButton = ViewBindings.findChildViewById(rootView, id);
          if (settingsButton != null) {
            // The cast requires the row's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new DrawerItemBinding((LinearLayout) rootView, icon, title, moveButton, settingsButton);
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
