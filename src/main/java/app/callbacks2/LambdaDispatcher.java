/*
 * Packs several unrelated Kotlin one-argument callbacks into one class, with the constructor's
 * kind choosing the branch and owner carrying the captured object that the branch casts to its own
 * type. Branches cover a billing price query, binding a color-picker list row, SQL row mappers and
 * parameter binders, and opening the filter screen. Kind and owner must be paired to match, since
 * each branch casts owner and its argument without checking their types.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import binding.ChipPairBinding;
import binding.LinearOrFrameBinding;
import kotlin.collections.CollectionsKt;
import app.rssreader.ChannelDelegateAction;
import app.rssreader.ChannelQueries;
import app.rssreader.DirectoryQueries;
import app.rssreader.Failure;
import app.rssreader.Success;
import app.rssreader.TypedBase;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;
import app.dialogs.SingleLineDialogFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.Pair;
import kotlin.Unit;
import app.cash.sqldelight.db.SqlPreparedStatement;
import app.cash.sqldelight.db.SqlCursor;
import app.startup.StartupException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import androidx.viewbinding.ViewBindings;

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
		// Kinds 1, 7, 8, 9 and any value not listed fall through to the filter-screen branch at
		// the end.
		switch (this.kind) {
			case 0: {
				var owner_ = (SkuBilling) owner;
				var it = (List) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter(it, "it");
				// Returns whatever the billing price query returns for the given list, so this
				// callback's result is that value rather than Unit.
				obj1 = owner_.getBilling().queryPrices(it);
				break;
			}
			case 2: {
				var owner_ = (ColorPreferencePickerActivity) owner;
				var $this$adapterDelegate = (AdapterDelegateViewHolder) obj;
				int i = ColorPreferencePickerActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter($this$adapterDelegate, "$this$adapterDelegate");
				View rootView = $this$adapterDelegate.itemView;
				// i2 records which view is being looked up so the error below names the first one
				// missing: with colorView found but selectedView absent, it holds
				// R.id.selectedView.
				int i2 = R.id.colorView;
				ColorView colorView = (ColorView)
						ViewBindings.findChildViewById(rootView, R.id.colorView);
				if (colorView != null) {
					i2 = R.id.selectedView;
					TextIconView selectedView = (TextIconView)
							ViewBindings.findChildViewById(rootView, R.id.selectedView);
					if (selectedView != null) {
						// Built only when both child views exist; the row's bind callback then
						// receives the holder, this binding and the activity.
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
				// Columns 0 to 3 must be non-null strings and fail the null check otherwise, while
				// column 4 is passed to the mapper as is and may be null.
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
				var binder = (SqlPreparedStatement) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter(binder, "$this$executeQuery");
				// Fills the query's single parameter at index 0 with the owner's refreshOnStartUp
				// flag before the statement runs.
				binder.bindBoolean(0, owner_.getRefreshOnStartUp());
				obj1 = Unit.INSTANCE;
				break;
			}
			case 5: {
				var owner_ = (DirectoryQueries.ByNameQuery) owner;
				var binder = (SqlPreparedStatement) obj;
				Intrinsics.checkNotNullParameter(owner_, "this$0");
				Intrinsics.checkNotNullParameter(binder, "$this$executeQuery");
				// Same pattern as above, binding the owner's name as the only parameter at index
				// 0.
				binder.bindString(0, owner_.getName());
				obj1 = Unit.INSTANCE;
				break;
			}
			case 6: {
				var mapper = (Function6) owner;
				var cursor = (SqlCursor) obj;
				Intrinsics.checkNotNullParameter(mapper, "$mapper");
				Intrinsics.checkNotNullParameter(cursor, "cursor");
				// Column 0 is read as a Long, columns 1 to 4 as required strings and column 5 as
				// an optional string, giving the mapper six arguments.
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
			case 9:
			default: {
				var startMainActivity = (RssReaderMainActivity) owner;
				var it = (Unit) obj;
				int i = RssReaderMainActivity.REQUEST_CODE;
				Intrinsics.checkNotNullParameter(startMainActivity, "this$0");
				AnimationType animationType = AnimationType.MODALLY;
				Intent intent = new Intent(
						startMainActivity, RssReaderFilterActivity.class)
						.putExtra("arg-ui-animation-type", 1);
				Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
				// Results from the filter screen come back under request code 4321, so a result
				// handler has to check for that value.
				startMainActivity.startActivityForResult(intent, 4321, null);
				ActivityExtensionsKt.overrideTransition(startMainActivity, animationType);
				obj1 = Unit.INSTANCE;
				break;
			}
		}
		return obj1;
	}
}
