/*
 * Serves a RecyclerView from the list an AsyncListDiffer keeps, and hands each view type to an
 * AdapterDelegate held by an AdapterDelegatesManager. getItemViewType picks a delegate by asking
 * each one in turn. RecyclerView passes that type back to onCreateViewHolder and stores it on the
 * holder, so the attach, detach, recycle and failed-recycle callbacks find the same delegate again
 * through holder.getItemViewType(). Binding forwards the differ's current list, the same list
 * getItemCount counts.
 */
package adapter.delegates;

import adapter.viewholders.AdapterDelegateViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.rssreader.ui.ItemDiffCallback;

import java.util.List;

import v.i;

// Adapter that diffs its items in the background and lets an AdapterDelegate handle each view type
public class DelegationAdapter<T> extends RecyclerView.Adapter {
	/**
	 * getItemViewType and every holder callback read this; the stored order decides which delegate
	 * wins when several match.
	 */
	public final AdapterDelegatesManager<List<T>> delegatesManager;
	/**
	 * getItemCount and binding read its current list rather than the list last given to setItems.
	 */
	public final AsyncListDiffer<T> differ;

	/**
	 * Builds its own manager with a new delegate store and adds the delegates in argument order.
	 */
	public DelegationAdapter(ItemDiffCallback itemCallback, AdapterDelegate... delegates) {
		differ = new AsyncListDiffer<>(this, itemCallback);
		AdapterDelegatesManager manager = new AdapterDelegatesManager<>(0);
		manager.delegates = new i<>();
		for (int i = 0; i < delegates.length; i++) {
			AdapterDelegate<List<T>> d = delegates[i];
			manager.addDelegate(d);
		}
		delegatesManager = manager;
	}

	/**
	 * The manager is shared, not copied, so delegates added to it later are seen here too.
	 */
	public DelegationAdapter(ItemDiffCallback itemCallback, AdapterDelegatesManager<List<T>> manager) {
		differ = new AsyncListDiffer<>(this, itemCallback);
		delegatesManager = manager;
	}

	public final void setItems(List<T> newItems){
		// The diff runs off the main thread, so getItemCount and binding may still see the old
		// list until it finishes.
		differ.submitList(newItems);
	}

	@Override public final int getItemCount() {
		return differ.getCurrentList().size();
	}

	@Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		delegatesManager.onBindViewHolder(differ.getCurrentList(), position, holder, payloads);
	}

	@Override public final int getItemViewType(int position) {
		List<T> items = differ.getCurrentList();
		AdapterDelegatesManager<List<T>> manager = delegatesManager;
		if (items == null) {
			throw new NullPointerException("Items datasource is null!");
		}
		i<AdapterDelegate<List<T>>> delegates = manager.delegates;
		int size = delegates.c;
		// Returns at the first delegate whose isForViewType is true, so when two delegates match,
		// the earlier one always gets the item.
		for (int index = 0; index < size; index++) {
			if (((AdapterDelegate) delegates.b[index]).isForViewType(position, items)) {
				return delegates.a[index];
			}
		}
		String message = items instanceof List
				? "No AdapterDelegate added that matches item=" + items.get(position).toString() + " at position=" + position
				+ " in data source" : "No AdapterDelegate added for item at position=" + position + ". items=" + items;
		// Reaching here means no delegate accepted the position, and the adapter fails rather than
		// inventing a type.
		throw new NullPointerException(message);
	}

	@NonNull
	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		AdapterDelegate delegate = delegatesManager.getDelegateForViewType(viewType);
		if (delegate == null) {
			throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
		}
		AdapterDelegateViewHolder holder = delegate.onCreateViewHolder(parent);
		// A null holder would fail later inside RecyclerView, so it is rejected here with the
		// delegate and type named.
		if (holder == null) {
			throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType =" + viewType
					+ " is null!");
		}
		return holder;
	}

	@Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Null payloads ask the delegate for a full bind.
		delegatesManager.onBindViewHolder(differ.getCurrentList(), position, holder, null);
	}

	@Override
	public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
		// The holder keeps the view type it was created with, so this finds the delegate that
		// created it.
		AdapterDelegate<List<T>> delegate = delegatesManager.getDelegateForViewType(holder.getItemViewType());
		if (delegate == null) {
			throw new NullPointerException("No delegate found for " + holder + " for item at position = "
					+ holder.getAdapterPosition() + " for viewType = " + holder.getItemViewType());
		}
		delegate.onFailedToRecycle(holder);
		// Always false, so RecyclerView does not reuse this view, whatever the delegate did.
		return false;
	}

	@Override
	public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		AdapterDelegate<List<T>> delegate = delegatesManager.getDelegateForViewType(holder.getItemViewType());
		if (delegate == null) {
			throw new NullPointerException("No delegate found for " + holder + " for item at position = "
					+ holder.getAdapterPosition() + " for viewType = " + holder.getItemViewType());
		}
		delegate.onViewAttached(holder);
	}

	@Override
	public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
		AdapterDelegate<List<T>> delegate = delegatesManager.getDelegateForViewType(holder.getItemViewType());
		if (delegate == null) {
			throw new NullPointerException("No delegate found for " + holder + " for item at position = "
					+ holder.getAdapterPosition() + " for viewType = " + holder.getItemViewType());
		}
		delegate.onViewDetached(holder);
	}

	@Override
	public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
		AdapterDelegate<List<T>> delegate = delegatesManager.getDelegateForViewType(holder.getItemViewType());
		if (delegate == null) {
			throw new NullPointerException("No delegate found for " + holder + " for item at position = "
					+ holder.getAdapterPosition() + " for viewType = " + holder.getItemViewType());
		}
		delegate.onViewRecycled(holder);
	}
}
