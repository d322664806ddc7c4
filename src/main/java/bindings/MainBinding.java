/*
 * Wraps the main screen's layout. inflate builds it from rss_reader_activity_main without a
 * parent, and bind looks up each required child by id and hands them to the private constructor.
 * Only bind calls that constructor, so every field is non-null once an instance exists.
 * drawerLayout and rootView are one object, because the layout's root is the DrawerLayout. If a
 * child is absent, bind throws, naming the resource of the first missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.rssreader.R;
import com.vanniktech.rssreader.RssReaderFilterBar;
import com.vanniktech.ui.RecyclerView;
import com.vanniktech.ui.TextButton;
import com.vanniktech.ui.Toolbar;

/**
 * Typed handle to the views of rss_reader_activity_main, the main screen: a drawer around the toolbar,
 * the filter bar, the status line, the feed (mainView, whose list is {@link #list}) and the banner.
 */
public final class MainBinding implements ViewBinding {
  public final @NonNull DrawerLayout rootView;

  public final @NonNull BannerView bannerView;

  public final @NonNull DrawerLayout drawerLayout;

  public final @NonNull RecyclerView drawerRecyclerView;

  public final @NonNull RssReaderFilterBar filterBar;

  public final @NonNull RecyclerView list;

  public final @NonNull RssReaderFeedView mainView;

  public final @NonNull TextButton markAllAsRead;

  public final @NonNull TextView statusText;

  public final @NonNull Toolbar toolbar;

  private MainBinding(@NonNull DrawerLayout rootView, @NonNull BannerView bannerView,
      @NonNull RecyclerView drawerRecyclerView, @NonNull RssReaderFilterBar filterBar,
      @NonNull RecyclerView list, @NonNull RssReaderFeedView mainView,
      @NonNull TextButton markAllAsRead, @NonNull TextView statusText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    // drawerLayout has no parameter of its own; the root passed in is reused, so both fields point
    // at the same view.
    this.drawerLayout = rootView;
    this.drawerRecyclerView = drawerRecyclerView;
    this.filterBar = filterBar;
    this.list = list;
    this.mainView = mainView;
    this.markAllAsRead = markAllAsRead;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull DrawerLayout getRoot() {
    return rootView;
  }

  public static @NonNull MainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the inflated root is attached to nothing
    // and the caller places it.
    return bind(inflater.inflate(R.layout.rss_reader_activity_main, null, false));
  }

  public static @NonNull MainBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below. Lookups run in a fixed order and stop at the first missing view.
    missingId: {
      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      id = R.id.drawerRecyclerView;
      RecyclerView drawerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawerRecyclerView == null) {
        break missingId;
      }
      id = R.id.filterBar;
      RssReaderFilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      // The feed's own list, inside mainView.
      id = R.id.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.mainView;
      RssReaderFeedView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }
      id = R.id.markAllAsRead;
      TextButton markAllAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAllAsRead == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast to DrawerLayout throws ClassCastException when rootView is another view type,
      // even though every child was found.
      return new MainBinding((DrawerLayout) rootView, bannerView, drawerRecyclerView, filterBar, list,
          mainView, markAllAsRead, statusText, toolbar);
    }
    // getResourceName gives the id's full resource name, so the message names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
