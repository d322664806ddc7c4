/*
 * Switch listener that changes the CronView schedule when toggled. Checking passes a
 * ValueTransformer(19) to updateCron and unchecking passes an ItemListFactory(20), so every toggle
 * sends exactly one function.
 */
package app.rssreader.ui;

import android.widget.CompoundButton;

import app.functions.ValueTransformer;
import app.settings.ItemListFactory;
import com.vanniktech.ui.CronView;

public final class CronYearlyListener implements CompoundButton.OnCheckedChangeListener {

  public final CronView cronView;

  public CronYearlyListener(CronView cronView) {
    this.cronView = cronView;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      cronView.updateCron(new ValueTransformer(19));
    } else {
      cronView.updateCron(new ItemListFactory(20));
    }
  }

}
