/*
 * Rewarded-ad contract: show with reward and failure callbacks, then destroy.
 */
package app.actions

interface RewardedAdController {
    fun show(
        onRewarded: () -> Unit,
        onFailure: (AdFailureReason) -> Unit,
    )

    fun destroy()
}
