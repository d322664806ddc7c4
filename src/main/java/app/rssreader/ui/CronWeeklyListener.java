/*
 * Switch listener that changes the CronView schedule when toggled. Checking passes a
 * ComponentFunction(19) to updateCron and unchecking passes a HeadersFunction(16), so every toggle
 * sends exactly one function.
 */
package app.rssreader.ui;

import android.widget.CompoundButton;

import app.feature.callbacks.ComponentFunction;
import app.feature.callbacks.HeadersFunction;
import com.vanniktech.ui.CronView;

public final class CronWeeklyListener implements CompoundButton.OnCheckedChangeListener {

  public final CronView cronView;

  public CronWeeklyListener(CronView cronView) {
    this.cronView = cronView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      cronView.updateCron(new ComponentFunction(19));
    } else {
      cronView.updateCron(new HeadersFunction(16));
    }
  }

}
