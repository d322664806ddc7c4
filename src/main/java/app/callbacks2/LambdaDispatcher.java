package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import adapter.delegates.DelegationAdapter;
import alerts.ErrorViews;
import binding.ChipPairBinding;
import binding.LinearOrFrameBinding;
import collections.CollectionsKt;
import app.coroutines.BuildersKt;
import data.Channel;
import app.rssreader.ChannelDelegateAction;
import app.rssreader.ChannelQueries;
import app.rssreader.DirectoryQueries;
import app.rssreader.Failure;
import app.rssreader.Success;
import app.rssreader.TypedBase;
import delegates.AdapterDelegate;
import descriptors.ClassDescriptorBase;
import app.dialogs.SingleLineDialogFragment;
import app.rss.download.PositionUpdateCoroutine;
import functions.Function1;
import functions.Function5;
import functions.Function6;
import lang.Pair;
import lang.Result;
import lang.ResultKt;
import lang.Unit;
import purchases.PurchaseResult;
import recovery.ExceptionCopier;
import search.ChannelSearchItem;
import search.ChannelSearchPlaceholder;
import search.ChannelSearchResult;
import search.SubscribedChannel;
import app.db.ParamBinder;
import app.db.SqlCursor;
import app.startup.StartupException;
import support.Intrinsics;
import text.StringsKt;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import uikit.ChannelMenu;
import urls.FeedUrls;
import util.ViewFinder;

import com.vanniktech.feature.billing.BillingConfig;
import com.vanniktech.feature.billing.SkuBilling;
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;
import com.vanniktech.feature.preferences.ColorView;
import com.vanniktech.feature.rssreader.channels.search.RssReaderChannelSearchActivity;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService;
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId;
import com.vanniktech.rssreader.R;
import com.vanniktech.rssreader.RssReaderMainActivity;
import com.vanniktech.ui.Chip;
import com.vanniktech.ui.TextIconView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Single-argument callback. kind selects the behaviour, and owner must be the type cast in that
 * branch or the call throws ClassCastException.
 */
public final class LambdaDispatcher implements Function1 {
	public final int kind;
	public final Object owner;


	public LambdaDispatcher(final Object owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object obj) {
		Object obj1;
		switch (this.kind) {
			case 0: {
				var owner_ = (SkuBilling) owner;
				var it = (List) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter(it, "it");
				// The list is copied to an array so it can be passed as varargs.
				String[] strArr = (String[]) ((Collection) it).toArray(new String[0]);
				obj1 = owner_.billing.queryDetails(Arrays.copyOf(strArr, strArr.length));
				break;
			}
			case 1: {
				var owner_ = (BillingConfig) owner;
				var it = (PurchaseResult) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter(it, "it");
				int responseCode = it.getResponseCode();
				// Returns true for exactly response codes 0 and 7, and false for every other code.
				obj1 = Boolean.valueOf(responseCode == 0 || responseCode == 7);
				break;
			}
			case 2: {
				var owner_ = (ColorPreferencePickerActivity) owner;
				var $this$adapterDelegate = (AdapterDelegate) obj;
				int i = ColorPreferencePickerActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter($this$adapterDelegate, "$this$adapterDelegate");
				View rootView = $this$adapterDelegate.itemView;
				// i2 follows the view currently being looked up, so the exception below names the
				// first ID that is missing.
				int i2 = R.id.colorView;
				ColorView colorView = (ColorView)
						ViewFinder.find(R.id.colorView, rootView);
				if (colorView != null) {
					i2 = R.id.selectedView;
					TextIconView selectedView = (TextIconView)
							ViewFinder.find(R.id.selectedView, rootView);
					if (selectedView != null) {
						var binding = new LinearOrFrameBinding(
								(FrameLayout) rootView, colorView, selectedView, 1);
						$this$adapterDelegate.bind(
								new AdapterBindLambda($this$adapterDelegate, binding, owner_, 1)
						);
						obj1 = Unit.INSTANCE;
						break;
					}
				}
				String resourceName = rootView.getResources().getResourceName(i2);
				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
			}
			case 3: {
				var mapper = (Function5) owner;
				var cursor = (SqlCursor) obj;
				Intrinsics.checkNotNullParameter(mapper, "$mapper");
				Intrinsics.checkNotNullParameter(cursor, "cursor");
				// Columns 0 to 3 must be non-null. Column 4 is passed through and may be null.
				String p1 = cursor.getString(0);
				Intrinsics.checkNotNull(p1);
				String p2 = cursor.getString(1);
				Intrinsics.checkNotNull(p2);
				String p3 = cursor.getString(2);
				Intrinsics.checkNotNull(p3);
				String p4 = cursor.getString(3);
				Intrinsics.checkNotNull(p4);
				obj1 = mapper.invoke(p1, p2, p3, p4, cursor.getString(4));
				break;
			}
			case 4: {
				var owner_ = (ChannelQueries.RefreshOnStartUpChannelsQuery) owner;
				var binder = (ParamBinder) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter(binder, "$this$executeQuery");
				// Binds the single query parameter at index 0.
				binder.bindBoolean(0, owner_.refreshOnStartUp);
				obj1 = Unit.INSTANCE;
				break;
			}
			case 5: {
				var owner_ = (DirectoryQueries.ByNameQuery) owner;
				var binder = (ParamBinder) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter(binder, "$this$executeQuery");
				binder.bindString(0, owner_.name);
				obj1 = Unit.INSTANCE;
				break;
			}
			case 6: {
				var mapper = (Function6) owner;
				var cursor = (SqlCursor) obj;
				Intrinsics.checkNotNullParameter(mapper, "$mapper");
				Intrinsics.checkNotNullParameter(cursor, "cursor");
				// Column 0 is read as a long. Columns 1 to 4 must be non-null, and column 5 may be
				// null.
				Long p1 = cursor.getLong(0);
				Intrinsics.checkNotNull(p1);
				String p2 = cursor.getString(1);
				Intrinsics.checkNotNull(p2);
				String p3 = cursor.getString(2);
				Intrinsics.checkNotNull(p3);
				String p4 = cursor.getString(3);
				Intrinsics.checkNotNull(p4);
				String p5 = cursor.getString(4);
				Intrinsics.checkNotNull(p5);
				obj1 = mapper.invoke(p1, p2, p3, p4, p5, cursor.getString(5));
				break;
			}
			case 7: {
				var owner_ = (RssReaderChannelSearchActivity) owner;
				var pair = (Pair) obj;
				int i = RssReaderChannelSearchActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				var it = (List) pair.first;
				var result = (TypedBase) pair.second;
				// On Success the adapter gets one entry per result, in the same order. On Failure
				// an error is shown. Any other result type throws.
				if (result instanceof Success) {
					var adapter = (DelegationAdapter) owner_.adapter.getValue();
					var rssReaderChannelSearchResults =
							(List) ((Success) result).data;
					Intrinsics.checkNotNullParameter(rssReaderChannelSearchResults,
							"rssReaderChannelSearchResults");
					Intrinsics.checkNotNullParameter(it, "currentChannels");
					var destination =
							new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rssReaderChannelSearchResults, 10));
					for (ChannelSearchResult item : (Iterable<ChannelSearchResult>) rssReaderChannelSearchResults) {
						// Placeholders pass through unchanged. Any other result type that is not a
						// ChannelSearchItem throws.
						if (!Intrinsics.areEqual(item, ChannelSearchPlaceholder.INSTANCE)) {
							if (!(item instanceof ChannelSearchItem)) {
								throw new StartupException();
							}
							var searchItem = (ChannelSearchItem) item;
							// Marks the result as subscribed when a current channel has the same feed
							Channel match = null;
							// The first current channel whose feed URL matches wins. With no
							// match, subscribed is null.
							for (Object candidate : (Iterable) it) {
								var channel = (Channel) candidate;
								if (FeedUrls.isSame(searchItem.feedUrl, channel.feedUrl)) {
									match = channel;
									break;
								}
							}
							var subscribed = match != null ? new SubscribedChannel(match.id, match.title) : null;
							String id = searchItem.id;
							String title = searchItem.title;
							String description = searchItem.description;
							String websiteUrl = searchItem.websiteUrl;
							String imageUrl = searchItem.imageUrl;
							String language = searchItem.language;
							String category = searchItem.category;
							String author = searchItem.author;
							Intrinsics.checkNotNullParameter(id, "id");
							String feedUrl = searchItem.feedUrl;
							Intrinsics.checkNotNullParameter(feedUrl, "feedUrl");
							List<String> topics = searchItem.topics;
							Intrinsics.checkNotNullParameter(topics, "topics");
							// A new item is built rather than modifying the search result in
							// place.
							item = new ChannelSearchItem(id, title, description, feedUrl, websiteUrl,
									imageUrl, language, category, author, topics, subscribed);
						}
						destination.add(item);
					}
					adapter.setItems(destination);
				} else {
					if (!(result instanceof Failure)) {
						throw new StartupException();
					}
					ErrorViews.showError(owner_, ((Failure) result).error);
				}
				obj1 = Unit.INSTANCE;
				break;
			}
			case 8: {
				var obj2 = (RssReaderItemDownloadBackgroundService) owner;
				// The emitted value is ignored. A position update is launched only while a
				// download is in progress.
				var it = (Long) obj;
				int i = RssReaderItemDownloadBackgroundService.NOTIFICATION_ID;
				Intrinsics.checkNotNullParameter(obj2, "this$0");
				RssReaderItemDownloadId currentId = obj2.currentId();
				if (currentId != null) {
					BuildersKt.launch(obj2.scope, null, null,
							new PositionUpdateCoroutine(obj2, currentId, null), 3);
				}
				obj1 = Unit.INSTANCE;
				break;
			}
			case 9: {
				var startMainActivity = (RssReaderMainActivity) owner;
				var it = (Unit) obj;
				int i = RssReaderMainActivity.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(startMainActivity, "this$0");
				AnimationType animationType = AnimationType.MODALLY;
				Intent intent = new Intent(
						startMainActivity, RssReaderFilterActivity.class)
						.putExtra("arg-ui-animation-type", 1);
				Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
				// The screen is started for a result with request code 4321. The transition is
				// overridden after the start call.
				startMainActivity.startActivityForResult(intent, 4321, null);
				ActivityExtensionsKt.overrideTransition(startMainActivity, animationType);
				obj1 = Unit.INSTANCE;
				break;
			}
			case 10: {
				var listener = (ChannelMenu.Listener) owner;
				var adapterDelegate = (AdapterDelegate) obj;
				Intrinsics.checkNotNullParameter(listener, "$listener");
				Intrinsics.checkNotNullParameter(adapterDelegate, "$this$adapterDelegate");
				View view = adapterDelegate.itemView;
				if (view == null) {
					throw new NullPointerException("rootView");
				}
				// itemView must itself be a Chip. It serves as both the root and the chip of the
				// binding.
				Chip newBinding = (Chip) view;
				ChipPairBinding chipPairBinding = new ChipPairBinding(
						newBinding, newBinding, 0);
				adapterDelegate.bind(
						new ChannelDelegateAction(chipPairBinding, adapterDelegate, listener, 3));
				obj1 = Unit.INSTANCE;
				break;
			}
			case 11: {
				var dialog = (SingleLineDialogFragment) owner;
				var it = (String) obj;
				int i = SingleLineDialogFragment.NO_ID;
				Intrinsics.checkNotNullParameter(dialog, "this$0");
				Intrinsics.checkNotNullParameter(it, "it");
				// Blank input is accepted only when allowEmpty is set. Non-blank input is accepted
				// only when it matches inputCapitalization.
				if ((StringsKt.isBlank(it)
						|| !dialog.inputCapitalization.matches(it))
						&& (!dialog.allowEmpty || !StringsKt.isBlank(it))) {
					obj1 = Boolean.FALSE;
				} else {
					obj1 = Boolean.TRUE;
				}
				break;
			}
			case 12: {
				var block = (Function1) owner;
				var throwable = (Throwable) obj;
				int i = ExceptionCopier.MODE;
				Object createFailure;
				// If the block throws or returns null, the result is null.
				try {
					Throwable copy = (Throwable) block.invoke(throwable);
					createFailure = copy;
					// The copy is only kept when it preserves the original message
					if (!Intrinsics.areEqual(throwable.getMessage(), copy.getMessage())
							&& !Intrinsics.areEqual(copy.getMessage(), throwable.toString())) {
						createFailure = null;
					}
				} catch (Throwable th) {
					createFailure = ResultKt.createFailure(th);
				}
				// A failed copy becomes null, so callers only ever get the copy or null.
				obj1 = (Throwable) (!(createFailure instanceof Result.Failure) ? createFailure : null);
				break;
			}
			default: {
				var owner_ = (ClassDescriptorBase) owner;
				var it = (Integer) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				// Produces "name: serialName" for element index it. An index out of range throws.
				obj1 = owner_.elementNames[it] + ": " +
						owner_.getElementDescriptor(it).getSerialName();
				break;
			}
		}
		return obj1;
	}
}
