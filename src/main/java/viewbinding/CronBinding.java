package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.CheckBox;
import com.vanniktech.ui.CronView;
import com.vanniktech.ui.Toolbar;

/**
 * cronView is the one child view kept as a field. getRoot returns the LinearLayout passed in, never
 * another view.
 */
public final class CronBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull CronView cronView;

  public CronBinding(@NonNull LinearLayout rootView, @NonNull CheckBox autoUpdate,
      @NonNull CronView cron, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cronView = cron;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }
}
