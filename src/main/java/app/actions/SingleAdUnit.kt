package app.actions

/**
 * The onNotRewarded of askToWatchAd: nothing is reverted when no reward was earned.
 */
class SingleAdUnit(private val kind: Int) : () -> Unit {
  override fun invoke() = Unit
}
