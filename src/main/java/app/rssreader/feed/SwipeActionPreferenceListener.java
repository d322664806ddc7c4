package app.rssreader.feed;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderPreferences;
import app.rssreader.ui.SwipeDirection;

import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;

import kotlin.jvm.internal.Ref;

/** Recreates the swipe helper of a side when its swipe action preference changes. */
public final class SwipeActionPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final RssReaderDependencies rssReader;
  public final Ref.ObjectRef itemTouchHelperStart;
  public final RssReaderFeedView feedView;
  public final Ref.ObjectRef itemTouchHelperEnd;

  public SwipeActionPreferenceListener(
      final RssReaderDependencies rssReader,
      final Ref.ObjectRef itemTouchHelperStart,
      final RssReaderFeedView view,
      final Ref.ObjectRef itemTouchHelperEnd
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
    final RssReaderPreferences settings = rssReader.getSettings();
    if (hashCode != -2051948373) {
      if (hashCode != -519288782) {
        return;
      }
      if (!s.equals("swipeActionStart")) {
        return;
      }
      final ItemTouchHelper itemTouchHelper = (ItemTouchHelper) itemTouchHelperStart.element;
      if (itemTouchHelper != null) {
        // The previous helper, if any, is detached before its replacement is stored.
        itemTouchHelper.attachToRecyclerView(null);
      }
      // The start side uses swipeActionStart and the end side swipeActionEnd. The new helper is
      // stored so the next change can reach it.
      itemTouchHelperStart.element = feedView.createSwipeHelper(SwipeDirection.START, settings.getSwipeActionStart());
    } else {
      if (!s.equals("swipeActionEnd")) {
        return;
      }
      final ItemTouchHelper itemTouchHelper = (ItemTouchHelper) itemTouchHelperEnd.element;
      if (itemTouchHelper != null) {
        itemTouchHelper.attachToRecyclerView(null);
      }
      itemTouchHelperEnd.element = feedView.createSwipeHelper(SwipeDirection.END, settings.getSwipeActionEnd());
    }
  }
}
