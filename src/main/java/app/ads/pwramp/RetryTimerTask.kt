/*
 * Runs one scheduled retry after cancelling and dropping the holder's Timer, so the Timer's thread
 * ends once this task finishes.
 */
package app.ads.pwramp

import java.util.TimerTask

internal class RetryTimerTask(
    private val holder: RetryTimerHolder,
    private val runBlock: () -> Unit
) : TimerTask() {
    override fun run() {
        holder.timer?.cancel()
        holder.timer = null
        runBlock()
    }
}
