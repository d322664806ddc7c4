package app.rssreader

import app.actions.AdsDelegateProvider
import app.actions.DelegateLambda
import actions.askToWatchAd
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity
import com.vanniktech.ui.copyToClipboard
import com.vanniktech.ui.lifecycleOwner
import app.rssreader.feed.MarkReadWhileScrolling
import lifecycle.lifecycleScope
import loading.fetch
import app.cache.strategy.FetchParameters
import purchase.PurchaseController
import app.rssreader.ui.BaseActivity
import util.mapSingleObservable

// Runs one of several deferred actions, chosen by [kind], on the two captured values.
class UiActionSupplier(val kind : Int, val first : Any?, val second : Any?) : () -> Any? {
    /**
     * first and second are cast to the types each kind expects; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        // Kinds outside 0 to 5 all fall through to the descriptor branch.
        return when (kind) {
            1 -> {
                val controller = first as PurchaseController
                val fetchParameters = second as FetchParameters
                sj.j_2(controller.activity.getDatabase().fetch(fetchParameters), fj.a_2.a()).mapSingleObservable(DelegateLambda(controller, 6))
            }
            2 -> {
                val context = first as Context
                val view = second as RssReaderFeedView
                // The view's layout manager must be a LinearLayoutManager, or this cast throws.
                MarkReadWhileScrolling(
                    context.lifecycleOwner().lifecycleScope(),
                    context.getDatabase(),
                    view.binding.recyclerView.layoutManager as LinearLayoutManager,
                    view.adapterFeedItems,
                )
            }
            3 -> {
                val feedActivity = (first as RssReaderFilterActivity)
                // second must be a () -> Unit callback; kind 3 uses the primary rewarded ad unit.
                feedActivity.adsDelegate.askToWatchAd(feedActivity, feedActivity.getDatabase().rewardedAdUnit, allProducts, second as () -> Unit)
            }
            4 -> {
                // Kind 4 uses the fallback ad unit and needs the activity to implement
                // AdsDelegateProvider.
                val activity = first as BaseActivity
                (activity as AdsDelegateProvider).adsDelegate.askToWatchAd(activity, activity.getDatabase().rewardedAdUnitFallback, allProducts, second as () -> Unit)
            }
            5 -> {
                cm.i.c(first as String, cm.k_2.d_2.a, emptyArray<cm.e_2>(), DelegateLambda(second as em.l1_2<*>, 16))
            }
            // Copies the reason's message and returns Unit rather than the clipboard call's
            // result.
            0 -> {
                val firstInt = first as Context
                (firstInt.applicationContext.getSystemService("clipboard") as ClipboardManager).copyToClipboard((second as DisplayReason).message)
                Unit
            }
            else -> {
                val descriptor = first as cm.e_2
                androidx.activity.k_2.h(second)
                val count = descriptor.d()
                val names = arrayOfNulls<String>(count)
                // A descriptor with elements cannot be resolved here.
                if (count > 0) {
                    descriptor.e(0)
                    throw NullPointerException()
                }
                // Reached only when count is zero, so this array is always empty.
                names
            }
        }
    }
}
