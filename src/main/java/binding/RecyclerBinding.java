/*
 * View binding for two layouts. Kind 0 is used when the RecyclerView is the root, and kind 1 when
 * another view is the root and holds the RecyclerView.
 */
package binding;

import android.view.View;

import com.vanniktech.ui.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

  public final int kind;

  /**
   * first is the root view for kind 1, and the same RecyclerView as root for kind 0.
   */
  public final View first;
  public final RecyclerView root;

  public RecyclerBinding(RecyclerView root, RecyclerView first) {
    kind = 0;
    this.root = root;
    this.first = first;
  }

  public RecyclerBinding(View first, RecyclerView root) {
    kind = 1;
    this.first = first;
    this.root = root;
  }

  /** The binding of a layout whose root is the RecyclerView itself. */
  public static RecyclerBinding bind(View rootView) {
    // A view that is not a RecyclerView throws a ClassCastException.
    return new RecyclerBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }

  @Override
  public View getRoot() {
    // Kind 0 returns the RecyclerView and kind 1 the outer view, so for kind 1 the field named
    // root is not what getRoot returns.
    switch (kind) {
      case 0:
        return root;
      default:
        return first;
    }
  }

}
