package adapter.delegates;

import adapter.viewholders.AdapterDelegateViewHolder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base class to extend in order to implement the actions on a concrete view type. Its generic type
 * refers to the type of the items in the backed data set list and can be either an specific type
 * or an Object if it's going to deal with various types. See {@link AdapterDelegatesManager}
 */
public abstract class AdapterDelegate<T> {

  /**
   * Method that respond {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)} to create
   * the ViewHolder.
   *
   * @param parent the ViewGroup parent of the inflated view in the ViewHolder.
   * @return The ViewHolder already inflated and ready to be used.
   */
  @NonNull
  public abstract AdapterDelegateViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

  /**
   * Method that respond {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder,
   * int)}
   * to bind the data on the ViewHolder.
   *
   * @param items      The backed data set.
   * @param position   The position of the ViewHolder in the data set.
   * @param holder     The ViewHolder already created.
   * @param payloads   The partial update payloads, or null for a full bind.
   */
  public abstract void onBindViewHolder(List<T> items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads);

  /**
   * Method that respond {@link RecyclerView.Adapter#onFailedToRecycleView(RecyclerView.ViewHolder)}
   *
   * @param holder   The ViewHolder that could not be recycled.
   */
  public void onFailedToRecycle(@NonNull RecyclerView.ViewHolder holder) {}

  /**
   * Method that respond {@link RecyclerView.Adapter#onViewAttachedToWindow(RecyclerView.ViewHolder)}
   *
   * @param holder   The ViewHolder already attached.
   */
  public void onViewAttached(@NonNull RecyclerView.ViewHolder holder) {}

  /**
   * Method that respond {@link RecyclerView.Adapter#onViewDetachedFromWindow(RecyclerView.ViewHolder)}
   *
   * @param holder   The ViewHolder already detached.
   */
  public void onViewDetached(@NonNull RecyclerView.ViewHolder holder) {}

  /**
   * This method is called by the RecyclerView (through its Adapter) to know if this delegate is
   * meant to deal with the item at the given position, in order to let the manager know which
   * AdapterDelegate to use.
   *
   * @param position the position of the item in the data set.
   * @param items     the backed data set of the already associated Adapter.
   * @return true if it will manage the item at this position or false otherwise.
   */
  public abstract boolean isForViewType(int position, @NonNull List<T> items);

  /**
   * Method called by the Adapter when the ViewHolder is recycled to release resources.
   *
   * @param holder the ViewHolder to release.
   */
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {}
}
