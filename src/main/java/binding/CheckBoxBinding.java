/*
 * View binding for a layout whose root view is itself a CheckBox, so root and checkBox are the
 * same object.
 */
package binding;

import android.view.View;

import com.vanniktech.ui.CheckBox;

import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {

  public final CheckBox root;

  /** The root again, under its id (adapter_item_selection_item). */
  public final CheckBox checkBox;

  public CheckBoxBinding(CheckBox root) {
    this.root = root;
    this.checkBox = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CheckBoxBinding bind(View rootView) {
    // bind rejects a null view with a NullPointerException, and a root that is not a CheckBox
    // fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CheckBoxBinding((CheckBox) rootView);
  }
}
