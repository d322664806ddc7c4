/*
 * Converts between lists of Bundles and lists of other objects by applying a caller-supplied
 * function to each element in order. Each method returns a new list and leaves its input list
 * unchanged.
 */
package app.core2;

import android.os.Bundle;

import app.base.Function;
import app.collect.ImmutableList;
import app.collect.RegularImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class BundleUtils {
    
    /**
     * Produces an immutable list in input order. A null element makes requireNonNull throw
     * NullPointerException before the function is called.
     */
    public static <T> RegularImmutableList fromBundleList(
      Function<Bundle, T> fromBundleMethod,
      List<Bundle> list) {
    ImmutableList.Builder<T> builder = new ImmutableList.Builder<>();
    for (int i = 0; i < list.size(); i++) {
      T item = fromBundleMethod.apply(Objects.requireNonNull(list.get(i)));
      builder.add(item);
    }
    return builder.build();
  }
    
  /**
   * Presizes the ArrayList to the collection's size. Order follows the collection's iteration
   * order.
   */
  public static <T> ArrayList<Bundle> toBundleList(
      Collection<T> items, Function<T, Bundle> toBundleMethod) {
    ArrayList<Bundle> bundleItems = new ArrayList<>(items.size());
    for (T item : items) {
      bundleItems.add(toBundleMethod.apply(item));
    }
    return bundleItems;
  }
    
  /**
   * Despite its name, this turns arbitrary elements into Bundles. Unlike fromBundleList, it passes
   * null elements to the function unchecked.
   */
  public static <T> RegularImmutableList fromBundleListCast(
      Function<T, Bundle> fromBundleMethod, List<T> bundleList) {
    ImmutableList.Builder<Bundle> builder = new ImmutableList.Builder<>();
    for (int i = 0; i < bundleList.size(); i++) {
      Bundle playlistItem = fromBundleMethod.apply(bundleList.get(i));
      builder.add(playlistItem);
    }
    return builder.build();
  }
}
