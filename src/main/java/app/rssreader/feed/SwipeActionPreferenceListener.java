package app.rssreader.feed;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderPreferences;
import app.rssreader.ui.SwipeDirection;

import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;

import support.PreviousInfo;

/** Recreates the swipe helper of a side when its swipe action preference changes. */
public final class SwipeActionPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final RssReaderDependencies rssReader;
  public final PreviousInfo itemTouchHelperStart;
  public final RssReaderFeedView feedView;
  public final PreviousInfo itemTouchHelperEnd;

  public SwipeActionPreferenceListener(
      final RssReaderDependencies rssReader,
      final PreviousInfo itemTouchHelperStart,
      final RssReaderFeedView view,
      final PreviousInfo itemTouchHelperEnd
  ) {
    this.rssReader = rssReader;
    this.itemTouchHelperStart = itemTouchHelperStart;
    this.feedView = view;
    this.itemTouchHelperEnd = itemTouchHelperEnd;
  }

  @Override
  public final void onSharedPreferenceChanged(final SharedPreferences preferences, final String s) {
    // A null key carries no preference name, so nothing is recreated.
    if (s == null) {
      return;
    }
    // Each hash constant pairs with the key compared in its branch, and equals guards against
    // collisions. Renaming a key without changing its constant makes that branch unreachable.
    final int hashCode = s.hashCode();
    final RssReaderPreferences settings = rssReader.settings;
    if (hashCode != -2051948373) {
      if (hashCode != -519288782) {
        return;
      }
      if (!s.equals("swipeActionStart")) {
        return;
      }
      final ItemTouchHelper itemTouchHelper = (ItemTouchHelper) itemTouchHelperStart.value;
      if (itemTouchHelper != null) {
        // The previous helper, if any, gets h(null) before its replacement is stored.
        itemTouchHelper.h(null);
      }
      // The start side uses the header style and the end side the text style. The new helper is
      // stored so the next change can reach it.
      itemTouchHelperStart.value = feedView.createSwipeHelper(SwipeDirection.START, settings.getHeaderStyle());
    } else {
      if (!s.equals("swipeActionEnd")) {
        return;
      }
      final ItemTouchHelper itemTouchHelper = (ItemTouchHelper) itemTouchHelperEnd.value;
      if (itemTouchHelper != null) {
        itemTouchHelper.h(null);
      }
      itemTouchHelperEnd.value = feedView.createSwipeHelper(SwipeDirection.END, settings.getTextStyle());
    }
  }
}
