/*
 * Holds the views of a card layout: a ConstraintLayout root plus its button, text, icon, image and
 * spacer children. Each field is assigned once in the constructor and never changes, and getRoot
 * returns the root.
 */
package viewbinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.ConstraintLayout;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.OutlineButton;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;

public final class CardBinding implements ViewBinding {
  public final @NonNull ConstraintLayout rootView;

  public final @NonNull OutlineButton button;

  public final @NonNull TextIconView actionIcon;

  public final @NonNull PrimaryTextView caption;

  public final @NonNull ImageView image;

  public final @NonNull TextIconView leadingIcon;

  public final @NonNull TextIconView menuIcon;

  public final @NonNull Space spacer;

  public final @NonNull PrimaryTextView subtitle;

  public final @NonNull PrimaryTextView title;

  public final @NonNull TextIconView trailingIcon;

  /**
   * The parameter order differs from the field order; for example, caption comes before actionIcon
   * and subtitle before title. Several parameters share a type (three PrimaryTextView, four
   * TextIconView), so a swapped pair of arguments still compiles.
   */
  public CardBinding(@NonNull ConstraintLayout rootView, @NonNull OutlineButton button,
      @NonNull PrimaryTextView caption, @NonNull TextIconView actionIcon,
      @NonNull PrimaryTextView subtitle, @NonNull Space spacer, @NonNull ImageView image,
      @NonNull TextIconView leadingIcon, @NonNull TextIconView trailingIcon,
      @NonNull TextIconView menuIcon, @NonNull PrimaryTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.caption = caption;
    this.actionIcon = actionIcon;
    this.subtitle = subtitle;
    this.spacer = spacer;
    this.image = image;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.menuIcon = menuIcon;
    this.title = title;
  }

  @Override
  public @NonNull View getRoot() {
    // Returns the ConstraintLayout passed first, never one of its children.
    return rootView;
  }
}
