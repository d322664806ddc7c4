/*
 * Holds the views of the notification timing screen: a toolbar, a check box and a CronView.
 * inflate builds the layout without a parent and passes it to bind. bind finds the three children
 * by id in the order check box, cron view, toolbar, and throws a NullPointerException naming the
 * first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.CheckBox;
import com.vanniktech.ui.CronView;
import com.vanniktech.ui.Toolbar;

/** Binding of rss_reader_activity_notification_timing: toolbar, "right away" box and the cron editor. */
public final class RssReaderActivityNotificationTimingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final CheckBox checkBox;
  @NonNull public final CronView cronView;
  @NonNull public final Toolbar toolbar;

  private RssReaderActivityNotificationTimingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull CronView cronView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cronView = cronView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssReaderActivityNotificationTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root.
    return bind(inflater.inflate(R.layout.rss_reader_activity_notification_timing, null, false));
  }

  @NonNull
  public static RssReaderActivityNotificationTimingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.cronView;
      CronView cronView = ViewBindings.findChildViewById(rootView, id);
      if (cronView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This line is reached only once all three views were found; the cast fails if the root is
      // not a LinearLayout.
      return new RssReaderActivityNotificationTimingBinding((LinearLayout) rootView, checkBox, cronView, toolbar);
    }
    // Here id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
