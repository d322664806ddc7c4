/*
 * Holds the image screen's views: a LinearLayout root with a zoomable image, a progress bar and a
 * toolbar. inflate builds the layout without a parent and looks up each child in turn. A missing
 * view therefore fails at once instead of leaving a null field.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;

import com.ortiz.touchview.TouchImageView;
import com.vanniktech.ui.ProgressBar;
import com.vanniktech.ui.Toolbar;

public final class ImageProgressBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull TouchImageView image;

  public final @NonNull ProgressBar progress;

  public final @NonNull Toolbar toolbar;

  public ImageProgressBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView image,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.rss_reader_activity_image (image screen). */
  public static @NonNull ImageProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is not added to any parent here, so the
    // caller must attach it.
    View rootView = inflater.inflate(R.layout.rss_reader_activity_image, null, false);
    // id is set before each lookup so the error names the first missing view, checked in the order
    // image, progress, toolbar.
    int id = R.id.image;
    TouchImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // The root is cast to LinearLayout; a different root type would throw
          // ClassCastException.
          return new ImageProgressBinding((LinearLayout) rootView, image, progress, toolbar);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
