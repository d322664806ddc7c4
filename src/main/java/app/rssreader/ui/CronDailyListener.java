/*
 * Switch listener that changes the CronView schedule when toggled. Checking passes a
 * ConverterCallback(22) to updateCron and unchecking passes a MappingFunction(25), so every toggle
 * sends exactly one function.
 */
package app.rssreader.ui;

import android.widget.CompoundButton;

import app.actions.MappingFunction;
import app.callbacks2.ConverterCallback;
import com.vanniktech.ui.CronView;

public final class CronDailyListener implements CompoundButton.OnCheckedChangeListener {

  public final CronView cronView;

  public CronDailyListener(CronView cronView) {
    this.cronView = cronView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      cronView.updateCron(new ConverterCallback(22));
    } else {
      cronView.updateCron(new MappingFunction(25));
    }
  }

}
