/*
 * Fills a nested RecyclerView with the colors of one bound list item. On each call it builds an
 * adapter around the activity's shared color delegate, sets a grid whose span count comes from the
 * item, and submits the item's colors.
 */
package app.preferences2;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rssreader.ui.ItemDiffCallback;

import binding.RecyclerBinding;

import com.vanniktech.feature.preferences.ColorPreferencePickerActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorListBinder implements Function1 {

	public ColorListBinder(ColorPreferencePickerActivity activity, RecyclerBinding holder, AdapterDelegateViewHolder adapterDelegate) {
		this.activity = activity;
		this.holder = holder;
		this.adapterDelegate = adapterDelegate;
	}

	public final ColorPreferencePickerActivity activity;
	public final RecyclerBinding holder;
	public final AdapterDelegateViewHolder adapterDelegate;

	// Shows the colors of the bound item in a grid
	@Override
	public final Object invoke(Object o) {
		final List<?> it = (java.util.List<?>) o;
		ColorPreferencePickerActivity this$0 = activity;
		RecyclerBinding $holder = holder;
		AdapterDelegateViewHolder $this$adapterDelegate = adapterDelegate;
		// A new adapter is made on every call; the identity lambda hands each color itself to
		// ItemDiffCallback.
		AsyncListDifferDelegationAdapter sectionAdapter = new AsyncListDifferDelegationAdapter(new ItemDiffCallback<Object>(color -> color), this$0.colorAdapter);
		RecyclerView recyclerView = $holder.root;
		int spanCount = ((AdapterItemColorPreferenceColors) $this$adapterDelegate.getItem()).getSpanCount();
		recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
		recyclerView.setAdapter(sectionAdapter);

		// Keeps the grid from scrolling on its own inside the outer list.
		recyclerView.setNestedScrollingEnabled(false);

		sectionAdapter.setItems(
				((AdapterItemColorPreferenceColors) $this$adapterDelegate.getItem()).getColors());
		// Kotlin's Function1 needs a return value, so Unit is returned.
		return Unit.INSTANCE;
	}
}
