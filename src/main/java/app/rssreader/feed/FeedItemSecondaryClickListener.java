/*
 * On click, starts an UpdateFavoritesCoroutine for the captured item as a coroutine in the
 * activity's lifecycle scope, so the update runs outside the click callback and is bound to that
 * activity's lifecycle. The boolean given at construction is passed to the job unchanged.
 */
package app.rssreader.feed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.rssreader.RssReaderFeedItem;
import app.rssreader.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItemSecondaryClickListener implements View.OnClickListener {
  public final BaseActivity f$0;
  /**
   * Flag handed as is to UpdateFavoritesCoroutine.
   */
  public final boolean f$1;
  public final RssReaderFeedItem f$2;

  public FeedItemSecondaryClickListener(BaseActivity baseActivity, boolean z, RssReaderFeedItem rssReaderFeedItem) {
    this.f$0 = baseActivity;
    this.f$1 = z;
    this.f$2 = rssReaderFeedItem;
  }

  @Override
  public final void onClick(View view) {
    BaseActivity activity = this.f$0;
    Intrinsics.checkNotNullParameter(activity, "$activity");
    RssReaderFeedItem rssReaderFeedItem = this.f$2;
    Intrinsics.checkNotNullParameter(rssReaderFeedItem, "$rssReaderFeedItem");
    UpdateFavoritesCoroutine job = new UpdateFavoritesCoroutine(this.f$1, activity, rssReaderFeedItem);
    // With the default context and start, the job runs on the lifecycle scope's dispatcher and is
    // cancelled along with that scope when the activity's lifecycle is destroyed.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> job.update(continuation));
  }
}
