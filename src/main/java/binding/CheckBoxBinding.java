package binding;

import android.view.View;

import com.vanniktech.ui.CheckBox;

import layout.LayoutBinding;

/**
 * Binding whose root is the CheckBox itself.
 */
public final class CheckBoxBinding implements LayoutBinding {

  public final CheckBox root;

  public CheckBoxBinding(CheckBox root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
