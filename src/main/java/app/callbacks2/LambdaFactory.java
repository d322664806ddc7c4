package app.callbacks2;

import app.actions.AdsKt;
import app.actions.MappingFunction;
import adapter.delegates.AdapterDelegatesManager;
import adapter.delegates.DelegationAdapter;
import app.settings.FunctionDispatcher;
import com.vanniktech.feature.billing.BillingFactory;
import com.vanniktech.feature.billing.SkuBilling;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.feature.rssreader.search.RssReaderSearchActivity;
import com.vanniktech.rssreader.RssReaderMainActivity;
import descriptors.ClassDescriptorBase;
import format.Formatter;
import functions.Function0;
import serial.SerialDescriptor;
import support.Intrinsics;
import text.TextPattern;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ItemDiffCallback;
import util.ViewFinder;

/**
 * Zero-argument factory. kind picks what to build, and target must be the matching type or the
 * cast throws ClassCastException. Each call builds a fresh object and caches nothing.
 */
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
		objInvoke4 = switch (this.kind) {
			case 0 -> {
				SkuBilling this$0 = (SkuBilling) target;
				Intrinsics.checkNotNullParameter(this$0, "this$0");
				// Returns the billing state current at call time, not a live view of it.
				directoryAdapter = this$0.billing.getState();
				yield directoryAdapter;
			}
			case 1 -> {
				RssReaderChannelsActivity rssReaderChannelsActivity = (RssReaderChannelsActivity) target;
				int defaultIndex = RssReaderChannelsActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(rssReaderChannelsActivity, "this$0");
				// Items are diffed through the dispatcher. The delegates below are registered in
				// this fixed order.
				FunctionDispatcher functionDispatcher = new FunctionDispatcher(14);
				ItemDiffCallback itemDiffCallback = new ItemDiffCallback(functionDispatcher);
				AdapterDelegatesManager adapterDelegatesManager = new AdapterDelegatesManager<>();
				adapterDelegatesManager.add(rssReaderChannelsActivity.titleAdapter);
				adapterDelegatesManager.add(rssReaderChannelsActivity.drawerPreviewAdapter);
				adapterDelegatesManager.add(rssReaderChannelsActivity.emptyStateAdapter);
				adapterDelegatesManager.add(rssReaderChannelsActivity.channelTitleAdapter);
				adapterDelegatesManager.add(rssReaderChannelsActivity.recommendationsAdapter);
				adapterDelegatesManager.add(rssReaderChannelsActivity.channelAdapter);
				adapterDelegatesManager.add(rssReaderChannelsActivity.directoryAdapter);
				Object delegationAdapter = new DelegationAdapter<>(itemDiffCallback, adapterDelegatesManager);
				yield delegationAdapter;
			}
			case 2 -> {
				RssReaderChannelSearchActivity rssReaderChannelSearchActivity = (RssReaderChannelSearchActivity) target;
				int defaultIndex = RssReaderChannelSearchActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(rssReaderChannelSearchActivity, "this$0");
				// The search screen only ever shows the empty state or channel results.
				MappingFunction mappingFunction = new MappingFunction(13);
				ItemDiffCallback itemDiffCallback2 = new ItemDiffCallback(mappingFunction);
				AdapterDelegatesManager adapterDelegatesManager2 = new AdapterDelegatesManager<>();
				adapterDelegatesManager2.add(rssReaderChannelSearchActivity.emptyStateAdapter);
				adapterDelegatesManager2.add(rssReaderChannelSearchActivity.channelAdapter);
				Object delegationAdapter2 = new DelegationAdapter<>(itemDiffCallback2, adapterDelegatesManager2);
				yield delegationAdapter2;
			}
			case 3 -> {
				RssReaderSearchActivity rssReaderSearchActivity = (RssReaderSearchActivity) target;
				int defaultIndex = RssReaderSearchActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(rssReaderSearchActivity, "this$0");
				// Builds a new ads delegate on every invoke.
				objBuild = AdsKt.getAdsDelegateFactory(rssReaderSearchActivity).create();
				yield objBuild;
			}
			case 4 -> {
				RssReaderMainActivity rssReaderMainActivity = (RssReaderMainActivity) target;
				int requestCode = RssReaderMainActivity.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(rssReaderMainActivity, "this$0");
				// Ties the remove-ads billing to the activity's disposables, so it is cleaned up
				// with them.
				objInvoke3 = BillingFactory.createRemoveAds((BaseActivity) rssReaderMainActivity, rssReaderMainActivity.disposables);
				yield objInvoke3;
			}
			case 5 -> {
				Formatter formatter = (Formatter) target;
				TextPattern pattern = Formatter.PATTERN;
				Intrinsics.checkNotNullParameter(formatter, "this$0");
				// The formatter is formatted with argument 3 and the result is returned as a
				// String.
				objInvoke2 = Formatter.format(formatter, 3).toString();
				yield objInvoke2;
			}
			default -> {
				ClassDescriptorBase this$02 = (ClassDescriptorBase) target;
				Intrinsics.checkNotNullParameter(this$02, "this$0");
				// The lazily held field descriptors are resolved on first use and passed as an
				// array.
				objInvoke = ViewFinder.describe(this$02, (SerialDescriptor[]) this$02.fields.getValue());
				yield objInvoke;
			}
		};
		return objInvoke4;
	}
}
