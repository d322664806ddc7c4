/*
 * Function object that calls cancel(false) on its future, ignoring the cause.
 */
package app.rss.download

import app.util.futures.ListenableFuture

class FutureCancellation(
    private val future: ListenableFuture<Any?>,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
