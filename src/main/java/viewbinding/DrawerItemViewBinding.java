/*
 * Holds the views of one drawer row as public final fields. The constructor only stores the views
 * it is passed, and getRoot returns rootView, so once a row is bound, its views are reached
 * directly.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.Divider;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;

/**
 * Typed handle to the views of rss_reader_adapter_item_drawer_item, one row of the drawer. The views
 * are looked up by DelegatingLambda kind 6; the arguments follow the alphabetical id order.
 */
public final class DrawerItemViewBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull LinearLayout content;

  /**
   * Both spaces are plain Android Space views, which take up room in the layout but draw nothing.
   */
  public final @NonNull Space directorySpace1;

  public final @NonNull Space directorySpace2;

  public final @NonNull Divider divider;

  public final @NonNull ImageView icon;

  public final @NonNull TextIconView rightIcon;

  public final @NonNull PrimaryTextView rightText;

  public final @NonNull PrimaryTextView subtitle;

  public final @NonNull PrimaryTextView title;

  /**
   * The other views follow the root in the same order as the fields. Two arguments of the same
   * type, such as the two spaces or subtitle and title, can be swapped without any compile error.
   */
  public DrawerItemViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull Space directorySpace1, @NonNull Space directorySpace2, @NonNull Divider divider,
      @NonNull ImageView icon, @NonNull TextIconView rightIcon, @NonNull PrimaryTextView rightText,
      @NonNull PrimaryTextView subtitle, @NonNull PrimaryTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.directorySpace1 = directorySpace1;
    this.directorySpace2 = directorySpace2;
    this.divider = divider;
    this.icon = icon;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }
}
