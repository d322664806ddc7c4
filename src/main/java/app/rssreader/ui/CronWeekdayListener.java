/*
 * Switch listener that updates the CronView schedule for the toggle chosen by kind. Kind 0 acts
 * only when checked and passes MappingFunction(24).
 */
package app.rssreader.ui;

import android.widget.CompoundButton;

import app.actions.MappingFunction;
import app.feature.callbacks.ComponentFunction;
import app.settings.FunctionDispatcher;
import com.vanniktech.ui.CronView;

public final class CronWeekdayListener implements CompoundButton.OnCheckedChangeListener {

  public final int kind;
  public final CronView cronView;

  public CronWeekdayListener(CronView cronView, int kind) {
    this.kind = kind;
    this.cronView = cronView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (kind) {
      case 0:
        if (isChecked) {
          cronView.updateCron(new MappingFunction(24));
        }
        break;
      // Every other kind reacts in both directions: FunctionDispatcher(25) when checked and
      // ComponentFunction(20) when unchecked.
      default:
        if (isChecked) {
          cronView.updateCron(new FunctionDispatcher(25));
        } else {
          cronView.updateCron(new ComponentFunction(20));
        }
    }
  }

}
