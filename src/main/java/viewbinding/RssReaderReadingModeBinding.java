/*
 * Finds the five required children of the reading mode layout by id and wraps them together with
 * their LinearLayout root, failing at once when any of them is absent. inflate builds the view
 * tree and hands it to bind. bind is the only path to the private constructor, so every instance
 * has all five views.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.Toolbar;

/** Binding of R.layout.rss_reader_activity_reading_mode (reading mode screen). */
public final class RssReaderReadingModeBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull BannerView bannerView;

  public final @NonNull ImageView imageView;

  public final @NonNull PrimaryTextView text;

  public final @NonNull PrimaryTextView title;

  public final @NonNull Toolbar toolbar;

  private RssReaderReadingModeBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerView,
      @NonNull ImageView imageView, @NonNull PrimaryTextView text, @NonNull PrimaryTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imageView = imageView;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and attachToRoot false, so the tree comes back detached and the caller
   * attaches getRoot() itself, for example through setContentView.
   */
  public static @NonNull RssReaderReadingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.rss_reader_activity_reading_mode, null, false));
  }

  /**
   * Looks the views up in a fixed order and reassigns id before each lookup, so the exception
   * names the first view that is absent. For example, with bannerView present but imageView
   * missing, id holds the imageView id when the nested checks fall through.
   */
  public static @NonNull RssReaderReadingModeBinding bind(@NonNull View rootView) {
    int id = R.id.bannerView;
    BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
    if (bannerView != null) {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
        id = R.id.text;
        PrimaryTextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
          id = R.id.title;
          PrimaryTextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
              // The cast throws ClassCastException when rootView is not a LinearLayout, rather
              // than the NullPointerException used for missing children.
              return new RssReaderReadingModeBinding((LinearLayout) rootView, bannerView, imageView, text, title, toolbar);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
