/*
 * Shows the stored rewarded ad; yields null without showing when no ad is loaded.
 */
package rewardedads

import rewards.RewardListenerAdapter

class RewardedShowAction(private val controller: RewardedAdController) : () -> Unit? {
    override fun invoke(): Unit? {
        return controller.rewardedAd
            ?.show(controller.activity, RewardListenerAdapter(controller, 25))
    }
}
