/*
 * View binding with a root and two child views. Kind 0 expects a LinearLayout root, and other
 * kinds return the root unchecked.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewRootBinding implements ViewBinding {

  public final int kind;
  public final View root;
  public final View first;
  public final View second;

  public ViewRootBinding(View root, View first, View second,
                          int kind) {
    this.kind = kind;
    this.root = root;
    this.first = first;
    this.second = second;
  }

  @Override
  public View getRoot() {
    // A root that is not a LinearLayout with kind 0 throws a ClassCastException.
    switch (kind) {
      case 0:
        return (LinearLayout) root;
      default:
        return root;
    }
  }

}
