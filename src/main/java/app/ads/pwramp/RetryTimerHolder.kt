/*
 * Shares the pending retry Timer between RetryCallback, which sets it, and RetryTimerTask, which
 * cancels and clears it when it fires.
 */
package app.ads.pwramp

import java.util.Timer

internal class RetryTimerHolder {
    var timer: Timer? = null
}
