/*
 * Keeps the views of an empty-state screen (emoji, title, subtitle and call-to-action button) next
 * to the root they belong to. Each is stored exactly as the constructor receives it.
 */
package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.Button;
import com.vanniktech.ui.PrimaryTextView;

/**
 * Views of view_empty_state, merged into the EmptyStateView that is its root.
 */
public final class EmptyStateViewBinding implements ViewBinding {

  public final View root;
  public final Button cta;
  public final PrimaryTextView emojiView;
  public final PrimaryTextView subtitle;
  public final PrimaryTextView title;

  /**
   * The three PrimaryTextView parameters come as emojiView, subtitle, title. Passing them in
   * reading order would swap subtitle and title.
   */
  public EmptyStateViewBinding(View root, Button cta, PrimaryTextView emojiView, PrimaryTextView subtitle,
      PrimaryTextView title) {
    this.root = root;
    this.cta = cta;
    this.emojiView = emojiView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
