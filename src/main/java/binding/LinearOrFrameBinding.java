/*
 * View binding for layouts with a root and two child views. Kind 0 means a LinearLayout root, and
 * any other kind means a FrameLayout root.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearOrFrameBinding implements ViewBinding {

  public final int kind;
  public final ViewGroup root;
  public final View first;
  public final View second;

  public LinearOrFrameBinding(ViewGroup root, View first, View second,
                               int kind) {
    this.kind = kind;
    this.root = root;
    this.first = first;
    this.second = second;
  }

  @Override
  public View getRoot() {
    // The cast throws a ClassCastException when kind and root class disagree; for example, kind 1
    // with a LinearLayout root.
    switch (kind) {
      case 0:
      return (LinearLayout) root;
      default:
      return (FrameLayout) root;
    }
  }

}
