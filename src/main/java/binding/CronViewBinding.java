/*
 * Holds the views of a schedule editor: one check box per weekday, weekly and monthly radio
 * buttons, a monthly container with its value text, and the time row. The constructor only stores
 * the references it is handed. Nothing here inflates, finds or null-checks views.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.CheckBox;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.RadioButton;
import com.vanniktech.ui.configuration.AnyConfigurationVerticalView;

/**
 * Views of view_cron, merged into the CronView that is its root.
 */
public final class CronViewBinding implements ViewBinding {

  public final View root;
  /**
   * The seven day check boxes are ordered alphabetically by name, not by weekday, in both the
   * fields and the constructor parameters.
   */
  public final CheckBox friday;
  public final CheckBox monday;
  public final RadioButton monthly;
  public final LinearLayout monthlyContainer;
  public final PrimaryTextView monthlyValue;
  public final CheckBox saturday;
  public final CheckBox sunday;
  public final CheckBox thursday;
  public final AnyConfigurationVerticalView time;
  public final CheckBox tuesday;
  public final CheckBox wednesday;
  public final RadioButton weekly;

  /**
   * Arguments are positional, and several share a type (seven CheckBoxes, two RadioButtons).
   * Swapping two of them still compiles but wires the wrong view.
   */
  public CronViewBinding(View root, CheckBox friday, CheckBox monday, RadioButton monthly,
      LinearLayout monthlyContainer, PrimaryTextView monthlyValue, CheckBox saturday, CheckBox sunday,
      CheckBox thursday, AnyConfigurationVerticalView time, CheckBox tuesday, CheckBox wednesday,
      RadioButton weekly) {
    this.root = root;
    this.friday = friday;
    this.monday = monday;
    this.monthly = monthly;
    this.monthlyContainer = monthlyContainer;
    this.monthlyValue = monthlyValue;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.time = time;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.weekly = weekly;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
