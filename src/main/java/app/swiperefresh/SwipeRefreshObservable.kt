package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Looper
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class SwipeRefreshObservable(
  view: com.vanniktech.ui.SwipeRefreshLayout
) : Observable<Unit>() {
  val view: SwipeRefreshLayout = view

  override fun subscribeActual(o: Observer<in Unit>) {
    if (!checkMainThread(o)) return
    // The listener goes to o.onSubscribe first, then becomes the layout's refresh listener.
    RefreshListener(view = view, o = o).also(o::onSubscribe).run(view::setOnRefreshListener)
  }

  class RefreshListener(
    val view: SwipeRefreshLayout,
    val o: Observer<in Unit>
  ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
      if (!isDisposed) o.onNext(Unit)
    }

    /**
     * Clearing the layout's listener stops any further refresh events.
     */
    override fun onDispose() = view.setOnRefreshListener(null)
  }
}

/**
 * Like RxBinding's check: off the main thread the observer gets an error and nothing is registered.
 */
private fun checkMainThread(observer: Observer<*>): Boolean {
  if (Looper.myLooper() != Looper.getMainLooper()) {
    observer.onSubscribe(Disposable.empty())
    observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
    return false
  }
  return true
}
