/*
 * View binding for a LinearLayout root that holds a color picker; getRoot returns the
 * LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import com.vanniktech.ui.Button;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;
import com.vanniktech.ui.view.ColorPickerView;

import androidx.viewbinding.ViewBinding;

public final class ColorPickerBinding implements ViewBinding {

  public final LinearLayout root;
  public final ColorPickerView picker;

  public ColorPickerBinding(LinearLayout root, TextIconView iconView,
      ColorPickerView picker, Button button, PrimaryTextView label) {
    // Only root and picker are stored; the icon view, button and label arguments are accepted but
    // not kept.
    this.root = root;
    this.picker = picker;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
