/*
 * Adapts a Kotlin function to a TimerTask and calls it when the timer fires.
 */
package renlatix

import java.util.TimerTask

class ScheduledInvoker(
    private val task : () -> Unit
): TimerTask() {
    override fun run() {
        task.invoke()
    }

}
