/*
 * Reports the controller as loaded exactly while it holds a rewarded ad.
 */
package rewardedads

class RewardedLoadedCheck(private val controller: RewardedAdController) : () -> Boolean {
    override fun invoke() = controller.rewardedAd != null
}
