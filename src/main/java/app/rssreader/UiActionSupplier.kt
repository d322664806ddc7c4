/*
 * Dispatches on an integer kind as a zero-argument function, casting the two captured values to
 * whatever types that branch needs, so wrong types fail with ClassCastException only when invoke
 * runs. Kind 1 fetches with the given parameters and maps the result through a DelegateLambda.
 * Kind 2 builds a MarkReadWhileScrolling for a feed view. Kinds 3 and 4 both ask to watch a
 * rewarded ad but differ in which ad unit they use.
 */
package app.rssreader

import app.actions.AdsDelegateProvider
import app.actions.DelegateLambda
import app.actions.askToWatchAd
import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity
import com.vanniktech.ui.copyToClipboard
import com.vanniktech.ui.getActivity
import app.rssreader.feed.MarkReadWhileScrolling
import androidx.lifecycle.lifecycleScope
import app.cache.strategy.FetchParameters
import billing.ActivityHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.rssreader.ui.BaseActivity
import app.util.mapSingleObservable

// Runs one of several deferred actions, chosen by [kind], on the two captured values.
class UiActionSupplier(val kind : Int, val first : Any?, val second : Any?) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds outside 1 to 4 all fall through to the clipboard branch.
        return when (kind) {
            1 -> {
                val controller = first as ActivityHolder
                val fetchParameters = second as FetchParameters
                // Results are observed on the Android main thread and then passed to a
                // DelegateLambda of kind 6 built from the same holder.
                controller.activity.getDatabase().fetch(fetchParameters).observeOn(AndroidSchedulers.mainThread()).mapSingleObservable { DelegateLambda(controller, 6).invoke(it) }
            }
            2 -> {
                val context = first as Context
                val view = second as RssReaderFeedView
                // The feed view's recycler must use a LinearLayoutManager, or this cast throws.
                MarkReadWhileScrolling(
                    context.getActivity().lifecycleScope,
                    context.getDatabase(),
                    view.binding.recyclerView.layoutManager as LinearLayoutManager,
                    view.adapterFeedItems,
                )
            }
            3 -> {
                val feedActivity = (first as RssReaderFilterActivity)
                // second must be a zero-argument function; the cast checks only that, not its
                // return type.
                feedActivity.adsDelegate.askToWatchAd(feedActivity, feedActivity.getDatabase().rewardedAdUnit, allProducts, second as () -> Unit)
            }
            4 -> {
                // Unlike kind 3, this uses the fallback ad unit, the activity must also implement
                // AdsDelegateProvider, and the safe call skips the prompt when adsDelegate is
                // null.
                val activity = first as BaseActivity
                (activity as AdsDelegateProvider).adsDelegate?.askToWatchAd(activity, activity.getDatabase().rewardedAdUnitFallback, allProducts, second as () -> Unit)
            }
            else -> {
                // first must be a Context; the ClipboardManager is looked up from its application
                // context, and second must be a DisplayReason.
                val firstInt = first as Context
                (firstInt.applicationContext.getSystemService("clipboard") as ClipboardManager).copyToClipboard((second as DisplayReason).message)
                // Returns Unit so this branch still yields a value from invoke.
                Unit
            }
        }
    }
}
