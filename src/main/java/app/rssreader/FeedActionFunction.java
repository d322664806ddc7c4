/*
 * Runs one of two captured actions chosen by kind. Kind 0 opens a loading dialog, loads the feed
 * from the app database with the given fetch parameters, moves the result to the Android main
 * thread and hands it to an ActionDispatcher built from the dialog, the activity and the composite
 * disposable. The other body toggles the filter screen's last-12-hours chip and narrows the filter
 * to that range. A Ref shared between chip handlers holds the one selected date chip, so selecting
 * this chip clears whichever chip was selected before.
 */
package app.rssreader;

import android.view.View;

import app.cache.strategy.FetchParameters;
import app.callbacks2.ActionDispatcher;
import app.feed.FeedLoaderKt;
import app.filter.DateRange;
import app.filter.RssReaderFilter;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;
import app.util.AppUtilsKt;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.google.android.material.chip.Chip;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityFilterBinding;

/** Several no-argument lambdas in one class; {@code kind} selects the body that runs. */
public final class FeedActionFunction implements Function0 {
  /**
   * Chooses the body in invoke. first, second and third are cast to that body's types, so a value
   * built with the wrong kind fails with ClassCastException when invoked.
   */
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public FeedActionFunction(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke() {
    // Each kind casts first, second and third to its own types. Any kind other than 0 runs the
    // date chip body.
    switch (this.kind) {
      case 0:
        BaseActivity activity = (BaseActivity) this.first;
        FetchParameters fetchParameters = (FetchParameters) this.second;
        CompositeDisposable disposable = (CompositeDisposable) this.third;
        Intrinsics.checkNotNullParameter(activity, "$this_load");
        Intrinsics.checkNotNullParameter(fetchParameters, "$fetchParameters");
        Intrinsics.checkNotNullParameter(disposable, "$compositeDisposable");
        // The dialog is created before the load is built, so it is already showing while the
        // Single runs. It is then passed on to the dispatcher together with the activity and the
        // disposable.
        LoadingDialog loading = LoadingDialog.Companion.create(activity);
        Single loadFeed = FeedLoaderKt.loadFeed(RssReaderUtils.getDatabase(activity), fetchParameters);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // observeOn comes before the mapping, so the dispatcher's callbacks run on the main
        // thread, where the dialog and activity may be touched.
        return AppUtilsKt.mapSingleObservable(
            loadFeed.observeOn(mainThread),
            new ActionDispatcher(loading, activity, disposable));
      default:
        RssReaderFilterActivity this$0 = (RssReaderFilterActivity) this.first;
        View it = (View) this.second;
        Ref.ObjectRef previous = (Ref.ObjectRef) this.third;
        int defaultFlags = RssReaderFilterActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(previous, "$previous");
        RssReaderActivityFilterBinding filterBinding = this$0.binding;
        // binding is a late-initialised property and the helper always throws. This body must
        // therefore only run after the activity has set both its binding and its rssReaderFilter.
        if (filterBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        boolean isSelected = it.isSelected();
        // The chip takes the opposite of the clicked view's state. Example: this chip is
        // unselected and previous holds the this-month chip. This chip becomes selected, the
        // this-month chip is cleared and previous now holds this chip. A second click clears this
        // chip and previous becomes null.
        filterBinding.onlyFromLast12Hours.setSelected(!isSelected);
        Chip chip2 = (Chip) previous.element;
        if (chip2 != null) {
          chip2.setSelected(false);
        }
        RssReaderActivityFilterBinding filterBinding2 = this$0.binding;
        if (filterBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Chip chip3;
        if (filterBinding2.onlyFromLast12Hours.isSelected()) {
          RssReaderActivityFilterBinding filterBinding3 = this$0.binding;
          if (filterBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          chip3 = filterBinding3.onlyFromLast12Hours;
        } else {
          chip3 = null;
        }
        previous.element = chip3;
        RssReaderFilter rssReaderFilter = this$0.rssReaderFilter;
        if (rssReaderFilter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("rssReaderFilter");
          throw null;
        }
        this$0.rssReaderFilter = rssReaderFilter.withOnlyFrom(DateRange.LAST_12_HOURS);
        return Unit.INSTANCE;
    }
  }
}
