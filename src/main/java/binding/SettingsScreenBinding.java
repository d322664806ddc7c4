/*
 * Holds a direct reference to each view of one inflated layout, so callers reach the keypad views
 * without lookups; getRoot returns the ConstraintLayout root. The constructor stores each argument
 * in the field of the same name. Callers must pass the views in exactly the parameter order,
 * because 14 of the 15 non-root parameters share the PrimaryTextView type and a swap would still
 * compile.
 */
package binding;

import android.view.View;

import com.vanniktech.ui.ConstraintLayout;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_duration: the ui ConstraintLayout root, back, clear, the ten digits, display,
 * done and the quick amounts list.
 */
public final class SettingsScreenBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final PrimaryTextView back;
  public final PrimaryTextView clear;
  /**
   * Each digit field's number matches the digit key it refers to; for example, digit7 is the 7
   * key.
   */
  public final PrimaryTextView digit0;
  public final PrimaryTextView digit1;
  public final PrimaryTextView digit2;
  public final PrimaryTextView digit3;
  public final PrimaryTextView digit4;
  public final PrimaryTextView digit5;
  public final PrimaryTextView digit6;
  public final PrimaryTextView digit7;
  public final PrimaryTextView digit8;
  public final PrimaryTextView digit9;
  public final PrimaryTextView display;
  public final PrimaryTextView done;
  /**
   * The only non-text child is this list of quick amounts.
   */
  public final RecyclerView quickAmountsRecyclerView;

  /**
   * Arguments run root, back, clear, digit0 to digit9 in ascending order, display, done, and then
   * the list.
   */
  public SettingsScreenBinding(ConstraintLayout root, PrimaryTextView back, PrimaryTextView clear,
      PrimaryTextView digit0, PrimaryTextView digit1, PrimaryTextView digit2, PrimaryTextView digit3,
      PrimaryTextView digit4, PrimaryTextView digit5, PrimaryTextView digit6, PrimaryTextView digit7,
      PrimaryTextView digit8, PrimaryTextView digit9, PrimaryTextView display,
      PrimaryTextView done, RecyclerView quickAmountsRecyclerView) {
    this.root = root;
    this.back = back;
    this.clear = clear;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.display = display;
    this.done = done;
    this.quickAmountsRecyclerView = quickAmountsRecyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
