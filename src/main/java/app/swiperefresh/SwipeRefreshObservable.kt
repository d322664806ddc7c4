package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.rx.checkMainThread
import dj.g_2
import dj.k_2
import ej.a_2

class SwipeRefreshObservable(
  view: com.vanniktech.ui.SwipeRefreshLayout
) : g_2<Unit>() {
  val view: SwipeRefreshLayout = view

  override fun j(o: k_2<in Unit>) {
    if (!checkMainThread(o)) return
    // The listener goes to o.a first, then becomes the layout's refresh listener.
    RefreshListener(view = view, o = o).also(o::a).run(view::setOnRefreshListener)
  }

  class RefreshListener(
    val view: SwipeRefreshLayout,
    val o: k_2<in Unit>
  ) : a_2(), SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
      if (!a.get()) o.b(Unit)
    }

    /**
     * Clearing the layout's listener stops any further refresh events.
     */
    override fun b() = view.setOnRefreshListener(null)
  }
}
