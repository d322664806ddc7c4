/*
 * Holds the views of the item search screen: the toolbar, the search field, the feed view and the
 * banner. It is built only through its public constructor, which stores the views as given without
 * looking them up.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.ui.TextInputEditText;
import com.vanniktech.ui.Toolbar;

/** Binding of R.layout.rss_reader_activity_search (item search screen). */
public final class RssReaderSearchBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull BannerView bannerView;

  public final @NonNull RssReaderFeedView rssFeedView;

  public final @NonNull TextInputEditText searchEditText;

  public final @NonNull Toolbar toolbar;

  /**
   * Nothing ties these views to rootView, so callers must pass children of that same root.
   */
  public RssReaderSearchBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerView,
      @NonNull RssReaderFeedView rssFeedView, @NonNull TextInputEditText searchEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.rssFeedView = rssFeedView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }
}
