/*
 * Switch listener that updates the CronView schedule for the toggle chosen by kind. Kind 0 reacts
 * in both directions: it passes ConverterCallback(23) when checked and MappingFunction(26) when
 * unchecked.
 */
package app.rssreader.ui;

import android.widget.CompoundButton;

import app.actions.MappingFunction;
import app.callbacks2.ConverterCallback;
import app.feature.callbacks.HeadersFunction;
import com.vanniktech.ui.CronView;

public final class CronMonthListener implements CompoundButton.OnCheckedChangeListener {

  public final int kind;
  public final CronView cronView;

  public CronMonthListener(CronView cronView, int kind) {
    this.kind = kind;
    this.cronView = cronView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (kind) {
      case 0:
        if (isChecked) {
          cronView.updateCron(new ConverterCallback(23));
        } else {
          cronView.updateCron(new MappingFunction(26));
        }
        break;
      // Every other kind acts only when checked, passing HeadersFunction(17); unchecking leaves
      // the schedule untouched.
      default:
        if (isChecked) {
          cronView.updateCron(new HeadersFunction(17));
        }
    }
  }

}
