/*
 * View binding whose root is the first view and which also holds a PrimaryTextView label. Kind 0
 * expects a LinearLayout root, and other kinds return first unchecked.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import com.vanniktech.ui.PrimaryTextView;

import androidx.viewbinding.ViewBinding;

public final class PrimaryTextBinding implements ViewBinding {

  public final int kind;
  public final View first;
  public final View second;
  public final PrimaryTextView label;

  public PrimaryTextBinding(View first, View second, PrimaryTextView label,
                             int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.label = label;
  }

  @Override
  public View getRoot() {
    // For kind 0, a first view that is not a LinearLayout throws a ClassCastException.
    switch (kind) {
      case 0:
        return (LinearLayout) first;
      default:
        return first;
    }
  }

}
