package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ortiz.touchview.TouchImageView;
import com.vanniktech.ui.ProgressBar;
import com.vanniktech.ui.Toolbar;

/**
 * Fixed references into one inflated layout. getRoot always returns the same LinearLayout given to
 * the constructor, so callers may compare it by identity.
 */
public final class ImageProgressBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull TouchImageView image;

  public final @NonNull ProgressBar progress;

  public ImageProgressBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView image,
      @NonNull ProgressBar progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }
}
