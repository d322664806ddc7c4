package app.actions

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the owned products of the remove-ads billing (remove_ads_in_app or premium) to whether ads
 * are removed.
 */
class RemoveAdsMapper(private val kind: Int) : Function<List<String>, Boolean> {
  override fun apply(purchases: List<String>): Boolean = purchases.isNotEmpty()
}
