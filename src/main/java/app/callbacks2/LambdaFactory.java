/*
 * Lazily builds objects for screens as a Kotlin no-argument callback: the constructor's kind picks
 * what to build and target is the screen it is built for. Kinds 1 and 2 assemble list adapters
 * from the screen's own row delegates plus a diff callback, kind 3 creates an ads delegate, and
 * any other kind creates the remove-ads billing object for the main activity. Target must be the
 * type the chosen branch casts it to.
 */
package app.callbacks2;

import app.actions.AdsKt;
import app.actions.MappingFunction;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import app.settings.FunctionDispatcher;
import com.vanniktech.feature.billing.BillingFactory;
import com.vanniktech.feature.billing.SkuBilling;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.feature.rssreader.search.RssReaderSearchActivity;
import com.vanniktech.rssreader.RssReaderMainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ItemDiffCallback;

public final class LambdaFactory implements Function0 {
	public final int kind;
	public final Object target;

	public LambdaFactory(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Object invoke() {
		Object objInvoke;
		Object objInvoke2;
		Object objBuild;
		Object objInvoke3;
		Object directoryAdapter;
		Object objInvoke4;
		Object target = this.target;
		// Every kind other than 1, 2 or 3 lands in the default branch, so target must then be the
		// main activity.
		objInvoke4 = switch (this.kind) {
			case 1 -> {
				RssReaderChannelsActivity rssReaderChannelsActivity = (RssReaderChannelsActivity) target;
				int defaultIndex = RssReaderChannelsActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(rssReaderChannelsActivity, "this$0");
				FunctionDispatcher functionDispatcher = new FunctionDispatcher(14);
				ItemDiffCallback itemDiffCallback = new ItemDiffCallback(functionDispatcher);
				// Delegates are registered in this order; the manager asks them in registration
				// order whether they handle an item, so an earlier delegate wins when two accept
				// the same one.
				AdapterDelegatesManager adapterDelegatesManager = new AdapterDelegatesManager<>();
				adapterDelegatesManager.addDelegate(rssReaderChannelsActivity.getTitleAdapter());
				adapterDelegatesManager.addDelegate(rssReaderChannelsActivity.getDrawerPreviewAdapter());
				adapterDelegatesManager.addDelegate(rssReaderChannelsActivity.getEmptyStateAdapter());
				adapterDelegatesManager.addDelegate(rssReaderChannelsActivity.getChannelNameAdapter());
				adapterDelegatesManager.addDelegate(rssReaderChannelsActivity.getRecommendationsAdapter());
				adapterDelegatesManager.addDelegate(rssReaderChannelsActivity.getChannelsAdapter());
				adapterDelegatesManager.addDelegate(rssReaderChannelsActivity.getDirectoryAdapter());
				// The async differ computes list changes off the main thread with the diff
				// callback, so submitted lists update only the changed rows.
				Object delegationAdapter = new AsyncListDifferDelegationAdapter<>(itemDiffCallback, adapterDelegatesManager);
				yield delegationAdapter;
			}
			case 2 -> {
				RssReaderChannelSearchActivity rssReaderChannelSearchActivity = (RssReaderChannelSearchActivity) target;
				int defaultIndex = RssReaderChannelSearchActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(rssReaderChannelSearchActivity, "this$0");
				MappingFunction mappingFunction = new MappingFunction(13);
				ItemDiffCallback itemDiffCallback2 = new ItemDiffCallback(mappingFunction);
				// Same construction as kind 1 but with only two delegates, empty state first.
				AdapterDelegatesManager adapterDelegatesManager2 = new AdapterDelegatesManager<>();
				adapterDelegatesManager2.addDelegate(rssReaderChannelSearchActivity.getEmptyStateAdapter());
				adapterDelegatesManager2.addDelegate(rssReaderChannelSearchActivity.getChannelAdapter());
				Object delegationAdapter2 = new AsyncListDifferDelegationAdapter<>(itemDiffCallback2, adapterDelegatesManager2);
				yield delegationAdapter2;
			}
			case 3 -> {
				RssReaderSearchActivity rssReaderSearchActivity = (RssReaderSearchActivity) target;
				Intrinsics.checkNotNullParameter(rssReaderSearchActivity, "this$0");
				// Returns the created ads delegate from the factory obtained for the search
				// screen.
				objBuild = AdsKt.getAdsDelegateFactory(rssReaderSearchActivity).create();
				yield objBuild;
			}
			default -> {
				RssReaderMainActivity rssReaderMainActivity = (RssReaderMainActivity) target;
				int requestCode = RssReaderMainActivity.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(rssReaderMainActivity, "this$0");
				// The main activity's disposables are passed along with the activity, cast here to
				// its BaseActivity supertype.
				objInvoke3 = BillingFactory.createRemoveAds((BaseActivity) rssReaderMainActivity, rssReaderMainActivity.disposables);
				yield objInvoke3;
			}
		};
		return objInvoke4;
	}
}
